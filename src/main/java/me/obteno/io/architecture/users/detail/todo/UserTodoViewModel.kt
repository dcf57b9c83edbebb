package me.obteno.io.architecture.users.detail.todo

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import app.callbacks.ResultListener
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.injection.UseCaseProvider
import app.text.AppUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.UseCaseExecutor
import me.obteno.io.architecture.data.todo.TodoTaskResult
import me.obteno.io.architecture.data.todo.toSharedStatusType
import me.obteno.io.architecture.data.todo.usecase.GetLeaderCertainTodoTask
import me.obteno.io.architecture.data.todo.usecase.GetLeaderCertainTodoTask.RequestValues
import me.obteno.io.architecture.data.todo.usecase.GetLeaderCertainTodoTask.ResponseValue
import me.obteno.io.architecture.data.todo.usecase.GetTodoCategories
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.widget.todo.TodoSummaryWidget
import me.obteno.io.architecture.widget.todo.TodoWidget
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.data.G.TODO.CONFIRM_TYPE
import me.obteno.io.shared.user.UserLegacy
import org.joda.time.DateTime

@HiltViewModel
class UserTodoViewModel @Inject constructor(@ApplicationContext context: Context) :
    KotlinBaseViewModel(context),
    ResultListener {

    /**
     * Page-keyed source whose keys are numbers placed in the request: the first page sends 0 and
     * returns next key 1, and each later page sends its key and returns key + 1. It reads the date
     * and the flag LiveData at load time, so a new instance after invalidation picks up their
     * latest values. userId is a copied value fixed when the source is built.
     */
    class ListDataSource(
        private val getLeaderCertainTodoTask: GetLeaderCertainTodoTask,
        private val totalCount: MutableLiveData<String?>,
        private val dateTime: MutableLiveData<DateTime?>,
        private val userId: String?,
        private val isMyConfirmList: MutableLiveData<Boolean?>,
        private val openResultDialog: SingleLiveEvent<TodoTaskResult?>,
        private val isDataAvailable: MutableLiveData<Event<Boolean>>,
        private val networkState: MutableLiveData<Event<NetworkState>>,
        private val viewModelScope: CoroutineScope
    ) : PageKeyedDataSource<Int, Widget>() {
        /**
         * Executor fetched once per source instance from UseCaseProvider. Both loads run their
         * requests through it.
         */
        private val useCaseHandler: UseCaseExecutor =
            UseCaseProvider.getArchitectureInstance()

        /**
         * Sets the click result directly on the shared SingleLiveEvent, so each observer receives
         * it once.
         */
        private fun setOpenResult(todoTaskResult: TodoTaskResult) {
            openResultDialog.value = todoTaskResult
        }

        /**
         * Hands the assignment to viewModelScope, whose dispatcher is the main thread, because
         * LiveData.setValue must run on the main thread and the use-case callback may arrive
         * elsewhere.
         */
        private fun setNetworkState(state: NetworkState) {
            viewModelScope.launch {
                networkState.value = Event(state)
            }
        }

        /**
         * A count of 0 clears the text to null rather than showing a formatted zero; any other
         * count goes through AppUtils.formatInt. Like setNetworkState, the write is moved onto
         * viewModelScope.
         */
        private fun setTotalCount(count: Int) {
            viewModelScope.launch {
                if (count == 0) {
                    totalCount.value = null
                } else {
                    totalCount.setValue(AppUtils.formatInt(count))
                }
            }
        }

        override fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, Widget>
        ) {
            setNetworkState(NetworkState.FACTORY.running())

            // Start and end are printed from the same selected date, so the request covers that
            // single day. A null date reaches the printer as null.
            val startTimeString = DateTimeUtils.ISO_DATE.print(dateTime.value)
            val endTimeString = DateTimeUtils.ISO_DATE.print(dateTime.value)
            // The Boolean flag is sent as the strings "TRUE" or "FALSE", or null when the LiveData
            // holds null.
            val boolToString = isMyConfirmList.value?.let { if (it) "TRUE" else "FALSE" }

            useCaseHandler.execute(
                getLeaderCertainTodoTask,
                RequestValues(
                    startTimeString,
                    endTimeString,
                    null,
                    userId,
                    null,
                    boolToString,
                    0,
                    20
                ),
                object : UseCase.Callback<ResponseValue> {
                    override fun onSuccess(
                        response: ResponseValue?
                    ) {
                        response?.run {
                            try {
                                setNetworkState(NetworkState.FACTORY.success())
                                // Inside response.run, totalCount is the response's own value,
                                // which shadows the ListDataSource field of the same name. It is
                                // converted with toInt and handed to setTotalCount.
                                totalCount?.let { totalCount -> setTotalCount(totalCount.toInt()) }

                                /**
                                 * TRANSFORMATION: create a widget wrapping each result
                                 */
                                val transformedWidgets = mutableListOf<Widget>()
                                items?.map { item ->
                                    item.statusType = item.state.toSharedStatusType()
                                    transformedWidgets.add(TodoWidget(item)
                                        .also {
                                            it.onClickWidget = { _ ->
                                                setOpenResult(item)
                                            }
                                        })
                                }

                                // Previous key 0 and next key 1. The next loadAfter therefore
                                // receives key 1, sends it in the request and answers with 2.
                                callback.onResult(transformedWidgets, 0, 1)

                            } catch (e: java.lang.Exception) {
                                setNetworkState(NetworkState.FACTORY.error(""))
                                e.printStackTrace()
                            }
                        } ?: run {
                            setNetworkState(NetworkState.FACTORY.error(""))
                        }
                    }

                    override fun onError(message: String
                    ) {
                        setNetworkState(NetworkState.FACTORY.error(message))
                    }
                })
        }

        override fun loadBefore(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, Widget>
        ) {
        }

        override fun loadAfter(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, Widget>
        ) {
            // Same request as loadInitial, except the page key from the previous load goes where
            // the initial request sends 0, still with 20 items.
            setNetworkState(NetworkState.FACTORY.running())
            useCaseHandler.execute(
                getLeaderCertainTodoTask,
                RequestValues(
                    DateTimeUtils.ISO_DATE.print(
                        dateTime.value
                    ),
                    DateTimeUtils.ISO_DATE.print(
                        dateTime.value
                    ),
                    null,
                    userId,
                    null,
                    isMyConfirmList.value?.let { if (it) "TRUE" else "FALSE" },
                    params.key,
                    20
                ),
                object : UseCase.Callback<ResponseValue> {
                    override fun onSuccess(
                        response: ResponseValue?
                    ) {
                        response?.run {
                            try {
                                setNetworkState(NetworkState.FACTORY.success())
                                totalCount?.let { totalCount -> setTotalCount(totalCount.toInt()) }

                                val transformedWidgets = mutableListOf<Widget>()
                                items?.map { item ->
                                    item.statusType = item.state.toSharedStatusType()
                                    transformedWidgets.add(
                                        TodoWidget(
                                            item
                                        ).also {
                                            it.onClickWidget = { _ ->
                                                setOpenResult(item)
                                            }
                                        }
                                    )
                                }

                                // Returns key + 1 as the next key. For example, the page loaded
                                // with key 3 hands out key 4 for the following load.
                                callback.onResult(
                                    transformedWidgets,
                                    params.key + 1
                                )
                            } catch (e: java.lang.Exception) {
                                setNetworkState(NetworkState.FACTORY.error(""))
                                e.printStackTrace()
                            }
                        } ?: run {
                            setNetworkState(NetworkState.FACTORY.error(""))
                        }
                    }

                    override fun onError(message: String
                    ) {
                        setNetworkState(NetworkState.FACTORY.error(message))
                    }
                })
        }

        /**
         * Paging calls create each time the current source is invalidated. Every created source
         * gets the same shared LiveData objects and the userId captured when this factory was
         * built.
         */
        class ListDataSourceFactory(
            private val getLeaderCertainTodoTask: GetLeaderCertainTodoTask,
            private val totalCount: MutableLiveData<String?>,
            private val dateTime: MutableLiveData<DateTime?>,
            private val userId: String?,
            private val isMyConfirmList: MutableLiveData<Boolean?>,
            private val openResultDialog: SingleLiveEvent<TodoTaskResult?>,
            private val isDataAvailable: MutableLiveData<Event<Boolean>>,
            private val networkState: MutableLiveData<Event<NetworkState>>,
            private val viewModelScope: CoroutineScope
        ) : DataSource.Factory<Int, Widget>() {
            override fun create(): PageKeyedDataSource<Int, Widget> {
                return ListDataSource(
                    getLeaderCertainTodoTask,
                    totalCount,
                    dateTime,
                    userId,
                    isMyConfirmList,
                    openResultDialog,
                    isDataAvailable,
                    networkState,
                    viewModelScope
                )
            }
        }
    }

    // USE CASES
    @Inject
    internal lateinit var todoCategories: GetTodoCategories

    @Inject
    internal lateinit var leaderCertainTodoTask: GetLeaderCertainTodoTask

    /**
     * Used only by fetchLeaderTasks, for the summary list. The paged list uses
     * leaderCertainTodoTask.
     */
    @Inject
    internal lateinit var secondLeaderCertainTodoTask: GetLeaderCertainTodoTask

    // DATA
    private var tasks: MutableList<TodoTaskResult>? = null

    /**
     * Holds the current list of summary widgets, typed as Any?. It starts as an empty list and is
     * replaced wholesale by buildWidgetList.
     */
    private val widgets = MutableLiveData<Any?>().apply { value = arrayListOf<Widget>() }
    private val widgetList: LiveData<Any?> = widgets

    private lateinit var pagedItems: LiveData<PagedList<Widget>>

    private val totalCount = MutableLiveData<String?>()
    private val totalCountLiveData: LiveData<String?> = totalCount

    /**
     * My taks
     */
    private val myConfirmToggle = MutableLiveData<Boolean?>().apply { value = false }
    /**
     * Read by buildWidgetList to choose between showing one summary widget or all of them.
     * toggleMyConfirmList flips it.
     */
    private val myConfirmList: LiveData<Boolean?> = myConfirmToggle


    /**
     * True only when the summary fetch returned more than one task. getLoading and
     * getIsDataAvailable both expose it.
     */
    private val isDataAvailable = MutableLiveData<Boolean?>().apply { value = false }
    private val isDataAvailableLiveData: LiveData<Boolean?> = isDataAvailable

    private val isLoadingMore = MutableLiveData<Boolean?>().apply { value = false }
    private val isLoadingMoreLiveData: LiveData<Boolean?> = isLoadingMore

    private val canGoNext = MutableLiveData<Boolean?>().apply { value = false }
    private val canGoNextLiveData: LiveData<Boolean?> = canGoNext

    private val selectedDate = MutableLiveData<DateTime?>().apply { value = ServerTimeSync.getNow() }
    private val selectedDateText = MutableLiveData<String?>().apply { value = DateTimeUtils.DOT_DATE_WEEKDAY.print(ServerTimeSync.getNow()) }
    private val selectedDateTextLiveData: LiveData<String?> = selectedDateText

    private val networkState = MutableLiveData<NetworkState?>()

    private val selectedDateEvent = SingleLiveEvent<DateTime?>()
    private val selectedDateEventLiveData: LiveData<DateTime?> = selectedDateEvent

    private val widgetClickEvent = SingleLiveEvent<TodoTaskResult?>()
    private val widgetClickLiveData: LiveData<TodoTaskResult?> = widgetClickEvent

    private var userId: String? = null

    /**
     * Passed to the paged data source as its flag. toggleMyConfirmList changes myConfirmToggle,
     * not this one, so the paged request keeps sending "FALSE" unless this value is set elsewhere.
     */
    private val isMyConfirmList = MutableLiveData<Boolean?>().apply { value = false }
    private val isMyConfirmListLiveData: LiveData<Boolean?> = isMyConfirmList
    override fun onResult(item: Any) {
    }

    private var initialLoad: Boolean = true

    /**
     * Builds summary widgets from [tasks]; while the list is collapsed only the first task is shown.
     */
    private fun buildWidgetList(
    ) {
        // For example, with 3 tasks and the toggle false, the loop adds the first widget and
        // breaks, publishing 1 widget; with the toggle true, it publishes 3. Null tasks publish an
        // empty list.
        val transformedWidgets = mutableListOf<Widget>()
        tasks?.also { tasks ->
            for (result in tasks) {
                transformedWidgets.add(
                    TodoSummaryWidget(result)
                        .also { todoWidget ->
                            todoWidget.singleLine = true
                            todoWidget.onClickWidget = { _ ->
                                widgetClickEvent.value = result
                            }
                        }
                )
                // The value is read with !!. It stays non-null because it starts false and the
                // toggle only negates a non-null value.
                if (!myConfirmList.value!!) break
            }
        }

        widgets.value = transformedWidgets
    }

    /**
     * Fetches every re-required task for the user in one request, with no date bounds, flag
     * "FALSE", start 0 and a limit of Int.MAX_VALUE. The selected date does not affect this list.
     */
    private fun fetchLeaderTasks() {
        useCaseHandler.execute(
            secondLeaderCertainTodoTask,
            RequestValues(
                null,
                null,
                null,
                userId,
                CONFIRM_TYPE.RE_REQUIRED,
                "FALSE",
                0,
                Int.MAX_VALUE
            ),
            object : UseCase.Callback<ResponseValue> {
                override fun onSuccess(
                    response: ResponseValue?
                ) {
                    response?.run {
                        try {
                            // When items is null, tasks becomes null and isDataAvailable keeps its
                            // old value. buildWidgetList then publishes an empty list.
                            tasks = items?.toMutableList()
                            items?.run {
                                // For example, 1 item sets false and 2 items set true.
                                isDataAvailable.value = size > 1
                            }
                            buildWidgetList()

                        } catch (e: java.lang.Exception) {

                            e.printStackTrace()
                        }
                    }
                }

                override fun onError(message: String
                ) {

                }

            })
    }

    /**
     * Page size and initial load are 20, matching the 20 sent in each request. Prefetch distance
     * 10 asks for the next page when the user is within 10 items of the end.
     */
    private fun initPagedList() {
        /**
         * Pagination setup
         */
        val config = PagedList.Config.Builder()
            .setPageSize(20)
            .setInitialLoadSizeHint(20)
            .setPrefetchDistance(10)
            .setEnablePlaceholders(false)
            .build()

        // Arguments are matched by position. mutableLoading and mutableFirst, from the base class,
        // fill the isDataAvailable and networkState slots. userId must already be set, because the
        // factory copies it here.
        val listDataSourceFactory =
            ListDataSource.ListDataSourceFactory(
                leaderCertainTodoTask,
                totalCount,
                selectedDate,
                userId,
                isMyConfirmList,
                widgetClickEvent,
                mutableLoading,
                mutableFirst,
                viewModelScope
            )

        val pagedlistBuilder = LivePagedListBuilder(listDataSourceFactory, config)
            .setBoundaryCallback(
                object : PagedList.BoundaryCallback<Widget>() {
                    // When the first load yields no items, the loading event is cleared here,
                    // since no page arrives to end it.
                    override fun onZeroItemsLoaded() {
                        super.onZeroItemsLoaded()
                        mutableLoading.value = Event(false)
                    }
                })

        setPagedItems(pagedlistBuilder.build())
    }

    /**
     * Triggers data source refresh.
     */
    fun refresh() {
        // Emits a loading event and clears the count before reloading. getPagedItems needs
        // initPagedList to have run, otherwise the lateinit property throws.
        mutableLoading.value = Event(true)
        totalCount.value = null

        // Invalidating makes the factory create a fresh source that reloads from key 0 with the
        // current date and flag.
        getPagedItems().value
            ?.let { items ->
                items.dataSource.invalidate()
            }

        fetchLeaderTasks()
    }

    fun setSelectedDate(dateTime: DateTime) {
        selectedDate.value = dateTime
        // The text is printed from the stored value just assigned, so it always matches
        // selectedDate.
        selectedDateText.value = DateTimeUtils.DOT_DATE_WEEKDAY.print(selectedDate.value)
        // Forward navigation is allowed only if the day after the selected moment already lies in
        // the past. Selecting two days ago gives true; selecting the current moment gives false.
        canGoNext.value = dateTime.plusDays(1).isBefore(ServerTimeSync.getNow())
        refresh()
    }

    fun setPagedItems(pagedItems: LiveData<PagedList<Widget>>) {
        this.pagedItems = pagedItems
    }

    /**
     * Only changes how many summary widgets show. It rebuilds from the stored tasks without a new
     * request.
     */
    fun toggleMyConfirmList() {
        myConfirmToggle.value = myConfirmList.value?.let { !it }
        buildWidgetList()
    }

    override fun onRelease() {
        refresh()
    }

    /**
     * The argument under "EXTRA_KEY_DATA" must be a UserLegacy, or the cast throws. Without that
     * argument, nothing is initialized and pagedItems stays unset.
     */
    override fun restoreState(arguments: Bundle?) {
        arguments?.getSerializable("EXTRA_KEY_DATA")?.also {
            (it as UserLegacy).run {
                // Assigned before initPagedList, because the factory built there copies userId,
                // and fetchLeaderTasks reads it too.
                this@UserTodoViewModel.userId = UserId
                initPagedList()
                fetchLeaderTasks()
            }
        }
    }

    fun nextDay() {
        // Steps the stored date by one day, then setSelectedDate refreshes the text, the forward
        // flag and both lists. previousDay mirrors this backwards.
        selectedDate.value = selectedDate.value?.plusDays(1)
        setSelectedDate(selectedDate.value!!)
    }

    fun emitSelectedDate() {
        // Publishes the current date once through the SingleLiveEvent that getSelectedDate
        // exposes, not the selectedDate value itself.
        selectedDateEvent.value = selectedDate.value
    }

    fun previousDay() {
        selectedDate.value = selectedDate.value?.minusDays(1)
        setSelectedDate(selectedDate.value!!)
    }

    fun getCanGoNext(): LiveData<Boolean?> {
        return canGoNextLiveData
    }

    fun getSelectedDateText(): LiveData<String?> {
        return selectedDateTextLiveData
    }

    /** The date line's text (the binding's avatarText). */
    fun getAvatarText(): LiveData<String?> {
        return selectedDateTextLiveData
    }

    /** More than one task asked again: the toggle shows (the binding's loading). */
    fun getLoading(): LiveData<Boolean?> {
        return isDataAvailableLiveData
    }

    fun getLeaderCertainTodoTask(): GetLeaderCertainTodoTask {
        return leaderCertainTodoTask
    }

    fun getSecondLeaderCertainTodoTask(): GetLeaderCertainTodoTask {
        return secondLeaderCertainTodoTask
    }

    fun getPagedItems(): LiveData<PagedList<Widget>> {
        return pagedItems
    }

    fun getSelectedDate(): LiveData<DateTime?> {
        return this.selectedDateEventLiveData
    }

    fun getWidgetClick(): LiveData<TodoTaskResult?> {
        return widgetClickLiveData
    }

    fun getWidgets(): LiveData<Any?> {
        return (widgetList)
    }

    fun getTotalCount(): LiveData<String?> {
        return totalCountLiveData
    }

    fun getIsDataAvailable(): LiveData<Boolean?> {
        return isDataAvailableLiveData
    }

    fun getMyConfirmList(): LiveData<Boolean?> {
        return myConfirmList
    }
}
