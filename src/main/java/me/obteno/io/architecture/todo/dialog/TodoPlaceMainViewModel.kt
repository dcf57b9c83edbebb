package me.obteno.io.architecture.todo.dialog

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
import dagger.hilt.android.qualifiers.ApplicationContext
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.injection.UseCaseProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.todo.TodoTaskResult
import me.obteno.io.architecture.data.todo.toSharedStatusType
import me.obteno.io.architecture.data.todo.usecase.GetLeaderCertainTodoTask
import me.obteno.io.architecture.data.todo.usecase.GetLeaderCertainTodoTask.RequestValues
import me.obteno.io.architecture.data.todo.usecase.GetLeaderCertainTodoTask.ResponseValue
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.widget.todo.TodoWidget
import me.obteno.io.architecture.widget.utils.Widget
import org.joda.time.DateTime
import app.text.AppUtils

/**
 * mutableFirst and mutableSecond come from KotlinBaseViewModel; here the first carries the network
 * state and the second says whether any data is available.
 */
@HiltViewModel
class TodoPlaceMainViewModel @Inject constructor(
    @ApplicationContext context: Context,
) : KotlinBaseViewModel(context), ResultListener {
    /**
     * Read only when initPagedList builds the factory, so a later change takes effect only after
     * initPagedList runs again.
     */
    var workplaceId: String? = null
    /**
     * Set only through setItems from initPagedList; reading it before restoreState has received a
     * non-null bundle throws UninitializedPropertyAccessException.
     */
    private lateinit var items: LiveData<PagedList<Widget>>
    val getLeaderCertainTodoTask = UseCaseProvider.createGetLeaderCertainTodoTask(context)

    /**
     * Holds the formatted total from the latest response, or null when that total was 0 or a
     * refresh is waiting for its first response.
     */
    private val totalCount: MutableLiveData<String?> = MutableLiveData()
    val totalCountData: LiveData<String?> = totalCount

    /**
     * Starts false; each load turns it into "TRUE" or "FALSE" for the request, so a change applies
     * from the next load or refresh.
     */
    val myConfirmList: MutableLiveData<Boolean> = MutableLiveData()
    val myConfirmListData: LiveData<Boolean> = myConfirmList

    /**
     * The day whose tasks are requested, used as both start and end date and read on every load;
     * dateTimeText is not derived from it here, so both must be set together, followed by refresh
     * so all pages share one date.
     */
    val dateTime: MutableLiveData<DateTime> = MutableLiveData()
    val dateTimeText: MutableLiveData<String> = MutableLiveData()
    val dateTimeTextData: LiveData<String> = dateTimeText

    /**
     * Receives the task of a tapped widget from ListDataSource.postResult.
     */
    private val openResultDialog: SingleLiveEvent<TodoTaskResult> = SingleLiveEvent()
    val openResultDialogData: LiveData<TodoTaskResult> = openResultDialog

    /**
     * The list starts on the server's current day rather than the device clock, with the confirm
     * filter off.
     */
    init {
        myConfirmList.value = false
        dateTime.value = ServerTimeSync.getNow()
        dateTimeText.value = DateTimeUtils.DOT_DATE_WEEKDAY.print(ServerTimeSync.getNow())
    }

    /**
     * A null bundle leaves workplaceId and items untouched.
     */
    override fun restoreState(bundle: Bundle?) {
        bundle?.let {
            workplaceId = bundle.getString("EXTRA_KEY_WORKPLACE_ID")
            initPagedList()
        }
    }

    /**
     * Marks data as available first, so an empty state from onZeroItemsLoaded is cleared and set
     * again only if the new load is empty. Clearing totalCount hides the old total until a
     * response arrives. Invalidating makes the LiveData get a new ListDataSource from the factory,
     * which loads page 0 with the current dateTime and myConfirmList. The safe calls skip
     * invalidation when no PagedList has been delivered yet.
     */
    fun refresh() {
        mutableSecond.value = Event(true)
        totalCount.value = null
        items.value?.dataSource?.invalidate()
    }

    fun getDateText(): LiveData<String> = dateTimeTextData

    fun getTotalCount(): LiveData<String?> = totalCountData

    fun getItems(): LiveData<PagedList<Widget>> = items

    fun setItems(items: LiveData<PagedList<Widget>>) {
        this.items = items
    }

    fun getOpenResultDialog(): LiveData<TodoTaskResult> = openResultDialogData

    override fun onResult(item: Any) {

    }

    /**
     * Requests ask for 20 items per page (records 20). Placeholders are off because the total is
     * shown separately as text, not as list size.
     */
    fun initPagedList() {
        // paging configuration
        val myPagedListConfig = PagedList.Config.Builder()
            .setPageSize(20)
            .setInitialLoadSizeHint(20)
            .setPrefetchDistance(10)
            .setEnablePlaceholders(false)
            .build()

        // The LiveData objects are passed by reference, so every ListDataSource the factory
        // creates writes into the same objects the UI observes; workplaceId is passed as its
        // current value.
        val dataSourceFactory = ListDataSource.ListDataSourceFactory(
            getLeaderCertainTodoTask = getLeaderCertainTodoTask,
            totalCount = totalCount,
            dateTime = dateTime,
            workplaceId = workplaceId,
            isMyConfirmList = myConfirmList,
            isDataAvailable = mutableSecond,
            openResultDialog = openResultDialog,
            networkState = mutableFirst,
            viewModelScope = viewModelScope)

        //Building the PagedList
        val pagedList = LivePagedListBuilder(
            dataSourceFactory, myPagedListConfig)
            .setBoundaryCallback(object : PagedList.BoundaryCallback<Widget>() {
                // Runs when loadInitial delivers an empty list, including a response whose items
                // are null; a null response or a failure never calls the callback, so this flag is
                // not changed then.
                override fun onZeroItemsLoaded() {
                    super.onZeroItemsLoaded()
                    mutableSecond.value = Event(false)
                }
            })
            .build()

        setItems(pagedList)
    }

    /**
     * A new instance is created for each invalidation; page keys are page numbers starting at 0.
     */
    class ListDataSource(
        private val getLeaderCertainTodoTask: GetLeaderCertainTodoTask,
        private val totalCount: MutableLiveData<String?>,
        private val dateTime: MutableLiveData<DateTime>,
        private val workplaceId: String?,
        private val isMyConfirmList: MutableLiveData<Boolean>,
        private val isDataAvailable: MutableLiveData<Event<Boolean>>,
        private val openResultDialog: SingleLiveEvent<TodoTaskResult>,
        private val networkState: MutableLiveData<Event<NetworkState>>,
        private val viewModelScope: CoroutineScope)
        : PageKeyedDataSource<Int, Widget>() {
        private val useCaseHandler = UseCaseProvider.getArchitectureInstance()

        /**
         * LiveData values must be set on the main thread; launching on the passed scope, which the
         * view model supplies as its viewModelScope on the main dispatcher, lets the use-case
         * callbacks call this from any thread.
         */
        private fun setNetworkState(state: NetworkState) {
            viewModelScope.launch {
                networkState.value = Event(state)
            }
        }

        /**
         * A count of 0 clears the text instead of showing zero; for example 45 becomes
         * AppUtils.formatInt(45).
         */
        private fun setTotalCount(count: Int) {
            viewModelScope.launch {
                if (0 == count) {
                    totalCount.value = null
                } else {
                    totalCount.value = AppUtils.formatInt(count)
                }
            }
        }

        /**
         * The list only grows forward, so nothing is loaded before the first page.
         */
        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Widget>) {
        }

        /**
         * Requests the page numbered by params.key with the same filters as loadInitial; on an
         * error or a null response the callback is not called, so no page is appended from this
         * request.
         */
        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Widget>) {
            setNetworkState(NetworkState.FACTORY.running())
            useCaseHandler.execute(
                this.getLeaderCertainTodoTask,
                RequestValues(startDate = DateTimeUtils.ISO_DATE.print(dateTime.value),
                    endDate = DateTimeUtils.ISO_DATE.print(dateTime.value),
                    workplaceId = workplaceId,
                    isMyConfirmList = isMyConfirmList.value?.let { if (it) "TRUE" else "FALSE" },
                    _page = params.key,
                    records = 20),
                object : UseCase.UseCaseCallback<ResponseValue> {
                    override fun onSuccess(response: ResponseValue?) {
                        try {
                            // A null response reports an error with an empty message and delivers
                            // no page.
                            response?.apply {
                                setNetworkState(NetworkState.FACTORY.success())
                                // A missing total leaves the previous text in place.
                                this.totalCount?.let { setTotalCount(it) }
                                val result = ArrayList<Widget>()
                                // map is used only for its side effects: each item gets statusType
                                // from its state before it is wrapped, and null items give an
                                // empty page.
                                this.items?.map { item ->
                                    item.statusType = item.state.toSharedStatusType()
                                    val widget = TodoWidget(item)
                                    // The handler captures this item, so a tap posts that exact
                                    // task to openResultDialog.
                                    widget.onClickWidget = { _ ->
                                        postResult(item)
                                    }
                                    result.add(widget)
                                }
                                // Page keys advance by one per load. For example, after page 3 the
                                // next request is page 4, each of 20 records.
                                callback.onResult(result, params.key + 1)
                            } ?: kotlin.run {
                                setNetworkState(NetworkState.FACTORY.error(""))
                            }
                        } catch (ex: Exception) {
                            // Any exception while building widgets or calling the callback is
                            // reported as an error with an empty message, and the page is not
                            // delivered.
                            setNetworkState(NetworkState.FACTORY.error(""))
                            ex.printStackTrace()
                        }
                    }
                    override fun onError(errorMessage: String) {
                        // Passes the use-case message through unchanged to observers of the
                        // network state.
                        setNetworkState(NetworkState.FACTORY.error(errorMessage))
                    }
                })
        }

        /**
         * Always asks for page 0 with 20 records, whatever params.requestedLoadSize holds.
         */
        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Widget>) {
            setNetworkState(NetworkState.FACTORY.running())
            useCaseHandler.execute(
                this.getLeaderCertainTodoTask,
                RequestValues(startDate = DateTimeUtils.ISO_DATE.print(dateTime.value),
                    endDate = DateTimeUtils.ISO_DATE.print(dateTime.value),
                    workplaceId = workplaceId,
                    isMyConfirmList = isMyConfirmList.value?.let { if (it) "TRUE" else "FALSE" },
                    _page = 0,
                    records = 20),
                object : UseCase.UseCaseCallback<ResponseValue> {
                    override fun onSuccess(response: ResponseValue?) {
                        try {
                            response?.apply {
                                setNetworkState(NetworkState.FACTORY.success())
                                this.totalCount?.let { setTotalCount(it) }
                                val result = ArrayList<Widget>()
                                this.items?.map { item ->
                                    item.statusType = item.state.toSharedStatusType()
                                    val widget = TodoWidget(item)
                                    widget.onClickWidget = { _ ->
                                        postResult(item)
                                    }
                                    result.add(widget)
                                }
                                // Page 0 is delivered with previous key 0 and next key 1, so the
                                // first loadAfter asks for page 1.
                                callback.onResult(result, 0, 1)
                            } ?: kotlin.run {
                                setNetworkState(NetworkState.FACTORY.error(""))
                            }
                        } catch (ex: Exception) {
                            setNetworkState(NetworkState.FACTORY.error(""))
                            ex.printStackTrace()
                        }
                    }
                    override fun onError(errorMessage: String) {
                        setNetworkState(NetworkState.FACTORY.error(errorMessage))
                    }
                })
        }

        /**
         * Called from a widget's click handler; sets the shared event that the view model exposes
         * as openResultDialogData.
         */
        private fun postResult(items: TodoTaskResult) {
            openResultDialog.value = items
        }

        class ListDataSourceFactory(
            private val getLeaderCertainTodoTask: GetLeaderCertainTodoTask,
            private val totalCount: MutableLiveData<String?>,
            private val dateTime: MutableLiveData<DateTime>,
            private val workplaceId: String?,
            private val isMyConfirmList: MutableLiveData<Boolean>,
            private val isDataAvailable: MutableLiveData<Event<Boolean>>,
            private val openResultDialog: SingleLiveEvent<TodoTaskResult>,
            private val networkState: MutableLiveData<Event<NetworkState>>,
            private val viewModelScope: CoroutineScope) : DataSource.Factory<Int, Widget>() {
            /**
             * The paging library calls this for the first list and after every invalidate; each
             * new source shares the same LiveData and scope but has no load state from earlier
             * sources.
             */
            override fun create(): DataSource<Int, Widget> {
                return ListDataSource(
                    getLeaderCertainTodoTask = getLeaderCertainTodoTask,
                    totalCount = totalCount,
                    dateTime = dateTime,
                    workplaceId = workplaceId,
                    isMyConfirmList = isMyConfirmList,
                    isDataAvailable = isDataAvailable,
                    openResultDialog = openResultDialog,
                    networkState = networkState,
                    viewModelScope = viewModelScope)
            }
        }
    }
}
