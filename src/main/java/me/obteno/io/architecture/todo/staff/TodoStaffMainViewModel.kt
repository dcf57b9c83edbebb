/*
 * Keeps the state for a staff to-do screen: a short summary list of tasks and a paged task list
 * for a selected date. restoreState must run first. Its first call loads categories, builds the
 * paged list and loads the summary tasks, and later calls only re-emit the category flag.
 * ListDataSource feeds the paged list and reads the shared date, confirm type and search LiveData
 * each time it loads a page. So a filter change followed by reloadItems invalidates the source and
 * fetches page 0 again with the new values, and date steps, the incomplete-only toggle and
 * onRelease all end in reloadItems.
 */
package me.obteno.io.architecture.todo.staff

import dagger.hilt.android.qualifiers.ApplicationContext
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
import dagger.hilt.android.lifecycle.HiltViewModel
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.injection.UseCaseProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.UseCaseExecutor
import me.obteno.io.architecture.data.todo.usecase.GetTodoCategories
import me.obteno.io.architecture.data.todo.usecase.GetTodoUserTasks
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.todo.staff.filter.TodoStaffMainFilter
import me.obteno.io.architecture.widget.todo.TodoSummaryWidget
import me.obteno.io.architecture.widget.todo.TodoWidget
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.data.G.TODO.CONFIRM_TYPE
import me.obteno.io.shared.todo.TodoTask
import org.joda.time.DateTime
import app.text.AppUtils

@HiltViewModel
class TodoStaffMainViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context), ResultListener {

    /**
     * Filled by loadUserTasks and read by updateWidgets to build the summary widgets; it stays
     * null until the first successful response.
     */
    private var todoTasks: List<TodoTask>? = null
    /**
     * True once loadCategories gets a non-empty category list; restoreState re-emits it through
     * refreshEvent on its later calls.
     */
    var hasCategories = false

    /**
     * Assigned only in setupPagedList, so reading it earlier, for example through reloadItems
     * before the first restoreState, throws because it is lateinit.
     */
    lateinit var items: LiveData<PagedList<Widget>>

    @Inject
    lateinit var getTodoCategories: GetTodoCategories
    @Inject
    lateinit var getTodoUserTasks: GetTodoUserTasks
    /**
     * loadUserTasks uses this one for the summary list, while getTodoUserTasks goes to the paged
     * list's data source factory.
     */
    @Inject
    lateinit var getTodoUserTasks2: GetTodoUserTasks

    private val widgets = MutableLiveData<List<Widget>>(ArrayList())
    fun getWidgets(): LiveData<List<Widget>> = widgets
    private val totalCount = MutableLiveData<String?>()
    fun getTotalCount(): LiveData<String?> = totalCount
    /**
     * Starts false, and updateWidgets reads it with !!, so it must never be set to null.
     */
    private val isExpanded = MutableLiveData(false)
    fun getIsExpandedLive(): LiveData<Boolean> = isExpanded
    /**
     * True when the summary request returns four or more tasks, one more than the three shown
     * while collapsed.
     */
    private val hasMoreTasks = MutableLiveData(false)
    fun getHasMoreTasksLive(): LiveData<Boolean> = hasMoreTasks
    private val showIncompleteOnly = MutableLiveData(false)
    fun getShowIncompleteOnlyLive(): LiveData<Boolean> = showIncompleteOnly
    private val isNextDayDisabled = MutableLiveData(false)
    fun getNextDayDisabledLive(): LiveData<Boolean> = isNextDayDisabled

    /**
     * Starts at the server's current time and is replaced by setDate and the day-step methods;
     * each data source reads its value when it loads a page.
     */
    private val selectedDate = MutableLiveData(ServerTimeSync.getNow())
    private val selectedDateText = MutableLiveData(
        DateTimeUtils.DOT_DATE_WEEKDAY.print(
            ServerTimeSync.getNow()
        )
    )

    fun getSelectedDateText(): LiveData<String> = selectedDateText

    private val search = MutableLiveData<String?>()
    private val dateChangeEvent = SingleLiveEvent<DateTime?>()
    val dateChangeEventLive: LiveData<DateTime?> get() = dateChangeEvent
    private val taskClickEvent = SingleLiveEvent<TodoTask>()
    val taskClickEventLive: LiveData<TodoTask> get() = taskClickEvent
    private val refreshEvent = SingleLiveEvent<Boolean>()
    val refreshEventLive: LiveData<Boolean> get() = refreshEvent
    /**
     * Null sends no confirm type in the paged request; toggleIncompleteOnly switches it between
     * null and INCOMPLETE.
     */
    private val confirmTypeFilter =
        MutableLiveData<CONFIRM_TYPE?>()
    /**
     * Limits the one-time setup in restoreState to its first call.
     */
    private var isFirstLoad = true

    /**
     * Set by the paged data source when a page arrives (true) or when there is nothing to show
     * (false); the screen shows the list or the empty view from it.
     */
    private val loadingState = MutableLiveData<Event<Boolean>>()
    val listVisibleEvent: LiveData<Event<Boolean>> get() = loadingState

    /**
     * Errors are ignored, so hasCategories keeps its previous value and no refresh event fires.
     */
    private fun loadCategories() {
        val requestValues: GetTodoCategories.RequestValues =
            GetTodoCategories.RequestValues()
        useCaseHandler.execute(
            getTodoCategories, requestValues, object : UseCase.UseCaseCallback<GetTodoCategories.ResponseValue> {
                override fun onSuccess(response: GetTodoCategories.ResponseValue?) {
                    if (response != null) {
                        try {
                            hasCategories =
                                !response.categories.isEmpty()
                            refreshEvent.value = hasCategories
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onError(message: String) {
                }
            })
    }

    /**
     * A nested, not inner, class, so it reaches the view model's state only through the LiveData
     * objects passed in. Each instance serves one generation of the list, and invalidating it
     * makes the factory build a fresh one.
     */
    class ListDataSource(
        private val getTodoUserTasks: GetTodoUserTasks,
        private val totalCount: MutableLiveData<String?>,
        private val confirmType: MutableLiveData<CONFIRM_TYPE?>,
        private val dateTime: MutableLiveData<DateTime>,
        private val search: MutableLiveData<String?>,
        private val isDataAvailable: MutableLiveData<Event<Boolean>>,
        private val moveResult: SingleLiveEvent<TodoTask>,
        private val networkState: MutableLiveData<Event<NetworkState>>,
        private val viewModelScope: CoroutineScope
    ) :
        PageKeyedDataSource<Int, Widget>() {
        private val useCaseHandler: UseCaseExecutor = UseCaseProvider.getArchitectureInstance()
        override fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, Widget>
        ) {
            setNetworkState(NetworkState.FACTORY.loading())

            // Asks for page 0 with 20 items, using the confirm type, the date printed as an ISO
            // date, the search text and the filter params as they are at this moment.
            val requestValues: GetTodoUserTasks.RequestValues =
                GetTodoUserTasks.RequestValues(
                    0,
                    20,
                    confirmType.value,
                    DateTimeUtils.ISO_DATE.print(dateTime.value),
                    search.value,
                    TodoStaffMainFilter.getInstance().params
                )
            useCaseHandler.execute(
                getTodoUserTasks,
                requestValues,
                object : UseCase.UseCaseCallback<GetTodoUserTasks.ResponseValue> {
                    override fun onSuccess(response: GetTodoUserTasks.ResponseValue?) {
                        response?.run {
                            try {
                                setNetworkState(NetworkState.FACTORY.loaded())
                                setTotalCount(totalCount)
                                val list: MutableList<Widget> =
                                    ArrayList()
                                todoTasks?.forEach {
                                    val widget =
                                        TodoWidget(it)
                                    widget.marginBottom = 15
                                    widget.onClickWidget = {
                                        handleWidgetClick(
                                            widget
                                        )
                                    }
                                    list.add(widget)
                                }
                                // Passes no previous key and next key 1, so the first loadAfter
                                // call asks with key 1.
                                callback.onResult(list, 0, 1)
                            } catch (e: Exception) {
                                setNetworkState(NetworkState.FACTORY.error(""))
                                e.printStackTrace()
                            }
                        } ?: setNetworkState(NetworkState.FACTORY.error(""))
                    }

                    override fun onError(message: String) {
                        setNetworkState(
                            NetworkState.FACTORY.error(
                                message
                            )
                        )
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
            setNetworkState(NetworkState.FACTORY.loading())
            // Same request as loadInitial but starting at params.key. For example, key 1 from
            // loadInitial fetches the next 20, and this result hands on key 2.
            val requestValues: GetTodoUserTasks.RequestValues =
                GetTodoUserTasks.RequestValues(
                    params.key,
                    20,
                    confirmType.value,
                    DateTimeUtils.ISO_DATE.print(dateTime.value),
                    search.value,
                    TodoStaffMainFilter.getInstance().params
                )
            useCaseHandler.execute(
                getTodoUserTasks,
                requestValues,
                object : UseCase.UseCaseCallback<GetTodoUserTasks.ResponseValue> {
                    override fun onSuccess(response: GetTodoUserTasks.ResponseValue?) {
                        try {
                            if (response != null) {
                                setNetworkState(NetworkState.FACTORY.loaded())
                                setTotalCount(response.totalCount)
                                val list: MutableList<Widget> =
                                    ArrayList()
                                // Tasks with a null tdWorkInfo are left out of this page.
                                response.todoTasks?.forEach { task: TodoTask ->
                                    if (task.tdWorkInfo != null) {
                                        val widget =
                                            TodoWidget(
                                                task
                                            )
                                        widget.marginBottom = 15
                                        widget.onClickWidget = {
                                            handleWidgetClick(
                                                widget
                                            )
                                        }
                                        list.add(widget)
                                    }
                                }
                                callback.onResult(list, params.key + 1)
                            } else {
                                setNetworkState(NetworkState.FACTORY.error(""))
                            }
                        } catch (e: Exception) {
                            setNetworkState(NetworkState.FACTORY.error(""))
                            e.printStackTrace()
                        }
                    }

                    override fun onError(message: String) {
                        setNetworkState(
                            NetworkState.FACTORY.error(
                                message
                            )
                        )
                    }
                })
        }

        /**
         * A count of 0 becomes null and any other count is formatted by AppUtils.formatInt. The
         * write is launched on viewModelScope, whose dispatcher is the main thread, so the
         * assignment runs where LiveData.value may be set.
         */
        private fun setTotalCount(count: Int) {
            viewModelScope.launch {
                if (count == 0) {
                    totalCount.value = null
                } else {
                    totalCount.value = AppUtils.formatInt(count)
                }
            }
        }

        /**
         * Wraps the state in Event and sets it on the main thread, the same way as setTotalCount.
         */
        private fun setNetworkState(state: NetworkState) {
            viewModelScope.launch {
                networkState.value = Event(state)
            }
        }

        private fun handleWidgetClick(w: Widget) {
            if (w is TodoWidget) moveResult.value =
                w.item
        }

        /**
         * Holds the same shared objects and hands them to each new ListDataSource, so every data
         * source created after an invalidation reads the current filter values.
         */
        class ListDataSourceFactory(
            private val getTodoUserTasks: GetTodoUserTasks,
            private val totalCount: MutableLiveData<String?>,
            private val confirmType: MutableLiveData<CONFIRM_TYPE?>,
            private val dateTime: MutableLiveData<DateTime>,
            private val search: MutableLiveData<String?>,
            private val isDataAvailable: MutableLiveData<Event<Boolean>>,
            private val moveResult: SingleLiveEvent<TodoTask>,
            private val networkState: MutableLiveData<Event<NetworkState>>,
            private val viewModelScope: CoroutineScope
        ) :
            DataSource.Factory<Int, Widget>() {
            override fun create(): PageKeyedDataSource<Int, Widget> {
                return ListDataSource(
                    getTodoUserTasks,
                    totalCount,
                    confirmType,
                    dateTime,
                    search,
                    isDataAvailable,
                    moveResult,
                    networkState,
                    viewModelScope
                )
            }
        }
    }

    /**
     * Fetches every task with the RE_REQUIRED confirm type in one request, with no date or search
     * and Int.MAX_VALUE as the page size.
     */
    fun loadUserTasks() {
        val requestValues =
            GetTodoUserTasks.RequestValues(
                0,
                Int.MAX_VALUE,
                CONFIRM_TYPE.RE_REQUIRED,
                null,
                null,
                TodoStaffMainFilter.getInstance().params
            )
        useCaseHandler.execute(
            getTodoUserTasks2,
            requestValues,
            object : UseCase.UseCaseCallback<GetTodoUserTasks.ResponseValue> {
                override fun onSuccess(response: GetTodoUserTasks.ResponseValue?) {
                    if (response != null) {
                        try {
                            todoTasks = response.todoTasks
                            val tasks = response.todoTasks
                            if (tasks != null) {
                                // For example, five tasks sets this to true, while the collapsed
                                // summary shows only the first three.
                                hasMoreTasks.value =
                                    tasks.size >= 4
                            }
                            updateWidgets()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onError(message: String) {
                }
            })
    }

    /**
     * Loads pages of 20 and fetches the next page once the view is 10 items from the end. Without
     * placeholders, the list holds only items that have loaded.
     */
    private fun setupPagedList() {
        val config = PagedList.Config.Builder()
            .setPageSize(20)
            .setInitialLoadSizeHint(20)
            .setPrefetchDistance(10)
            .setEnablePlaceholders(false)
            .build()
        // The click event is the same one the summary widgets use, so taps in both lists reach one
        // observer; network state goes to mutableFirst.
        val factory = ListDataSource.ListDataSourceFactory(
            getTodoUserTasks,
            totalCount,
            confirmTypeFilter,
            selectedDate,
            search,
            loadingState,
            taskClickEvent,
            mutableFirst,
            viewModelScope
        )
        items =
            LivePagedListBuilder(factory, config)
                .setBoundaryCallback(object : PagedList.BoundaryCallback<Widget>() {
                    // Runs when the initial load returns no items, telling the screen there is
                    // nothing to list.
                    override fun onZeroItemsLoaded() {
                        super.onZeroItemsLoaded()
                        loadingState.value = Event(false)
                    }
                })
                .build()
    }

    fun updateWidgets() {
        val list: MutableList<Widget> = ArrayList()
        todoTasks?.let { tasks ->
            for ((index, task) in tasks.withIndex()) {
                val widget = TodoSummaryWidget(task)
                widget.singleLine = true
                // Captures the task rather than the widget, so a tap emits the task itself.
                widget.onClickWidget = {
                    taskClickEvent.value = task
                }
                list.add(widget)
                // While collapsed, only the first three tasks are shown
                if (index >= 2 && !isExpanded.value!!) {
                    break
                }
            }
        }
        widgets.value = list
    }

    /**
     * The visibility flag and count are reset first. Invalidating the current data source then
     * makes LivePagedListBuilder create a new one through the factory and run loadInitial with the
     * current filters, and the summary list is fetched again alongside it.
     */
    fun reloadItems() {
        loadingState.value = Event(true)
        totalCount.value = null
        items.value?.dataSource?.invalidate()
        loadUserTasks()
    }

    override fun onResult(item: Any) {}

    /**
     * A release notice reloads both lists.
     */
    override fun onRelease() {
        reloadItems()
    }

    /**
     * The bundle is not read. Later calls only re-emit hasCategories, which makes observers
     * refresh without new requests.
     */
    override fun restoreState(bundle: Bundle?) {
        if (isFirstLoad) {
            loadCategories()
            setupPagedList()
            loadUserTasks()
            isFirstLoad = false
        } else {
            refreshEvent.value = hasCategories
        }
    }

    /**
     * Sets the date first, then derives the text and the next-day flag from it, so the reload at
     * the end requests the new date.
     */
    fun setDate(dateTime: DateTime) {
        selectedDate.value = dateTime
        selectedDateText.value = DateTimeUtils.DOT_DATE_WEEKDAY.print(
            selectedDate.value
        )
        // The flag is true when the selected date plus one day is after the server's now, as the
        // date picker allows no day after today. For example, with now at 12:00 and a selected
        // date of today at 11:00, plus one day is tomorrow at 11:00, so the flag is true.
        isNextDayDisabled.value = dateTime.plusDays(1)
            .isAfter(ServerTimeSync.getNow())
        reloadItems()
    }

    fun toggleExpanded() {
        // Flips the flag and rebuilds at once, so the summary switches between all tasks and the
        // first three.
        isExpanded.value = isExpanded.value?.not()
        updateWidgets()
    }

    /**
     * True maps to INCOMPLETE and false to null, and the reload applies the new filter to the
     * paged list.
     */
    fun toggleIncompleteOnly() {
        showIncompleteOnly.value = !showIncompleteOnly.value!!
        confirmTypeFilter.value = if (showIncompleteOnly.value!!) CONFIRM_TYPE.INCOMPLETE else null
        reloadItems()
    }

    /**
     * Steps the date here, then passes it to setDate, which sets it again and derives the text,
     * flag and reload. selectedDate starts non-null, so the !! holds.
     */
    fun showPreviousDay() {
        selectedDate.value = selectedDate.value?.minusDays(1)
        setDate(selectedDate.value!!)
    }

    /**
     * Emits the current date once through the single live event; later observers do not receive it
     * again.
     */
    fun emitDateChange() {
        dateChangeEvent.value = selectedDate.value
    }

    fun showNextDay() {
        selectedDate.value = selectedDate.value?.plusDays(1)
        setDate(selectedDate.value!!)
    }


}
