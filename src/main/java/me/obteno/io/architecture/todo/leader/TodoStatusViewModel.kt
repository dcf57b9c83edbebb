package me.obteno.io.architecture.todo.leader

import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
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
import me.obteno.io.architecture.common.domain.usecase.C2ECategoryUseCases.C2ECategoryRequest
import me.obteno.io.architecture.common.domain.usecase.C2ECategoryUseCases.C2ECategoryResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import app.injection.UseCaseProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.obteno.io.IOApp
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.common.view.IOSelectView
import me.obteno.io.architecture.data.todo.TodoStatistics
import me.obteno.io.architecture.data.todo.usecase.GetTodoCategoryFilter
import me.obteno.io.architecture.data.todo.usecase.GetTodoStatistics
import me.obteno.io.architecture.data.todo.usecase.GetTodoWorks
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.todo.leader.filter.TodoStatusFilter
import me.obteno.io.data.G.TODO.STATUS.PROGRESS_TPYE
import me.obteno.io.shared.todo.TodoWork
import me.obteno.io.util.FuncSet
import app.resources2.StringIds
import app.text.AppUtils
import util.Analysis
import me.obteno.io.cps.R

@HiltViewModel
class TodoStatusViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context), ResultListener {
    var categoryFilter: GetTodoCategoryFilter = UseCaseProvider.createGetTodoCategoryFilter(IOApp.getLocalizedContext())

    @Inject lateinit var getTodoStatistics: GetTodoStatistics

    @Inject lateinit var getTodoWorks: GetTodoWorks

    /**
     * 列表过滤使用
     */
    private val selectedIndex = MutableLiveData<Int>().apply { value = 0 }
    val selectedIndexLive: LiveData<Int> = selectedIndex

    private val selectedIndexEvent = SingleLiveEvent<Int>()
    val selectedIndexEventLive: LiveData<Int> = selectedIndexEvent

    private val titleText = MutableLiveData<String>().apply { value = context.getString(R.string.initialTitle) }
    val titleLive: LiveData<String> = titleText

    private val refreshEvent = SingleLiveEvent<Any?>()
    val refreshEventLive: LiveData<Any?> = refreshEvent

    private val openWorkEvent = SingleLiveEvent<Any?>()
    val openWorkEventLive: LiveData<Any?> = openWorkEvent

    private val categoriesList = MutableLiveData<List<IOSelectView.SelectItem>?>()
    val categoriesLive: LiveData<List<IOSelectView.SelectItem>?> = categoriesList

    lateinit var data: LiveData<PagedList<TodoWork>>

    private var categoryOptions = MutableLiveData<Any?>()
    val categoryOptionsLive: LiveData<Any?> = categoryOptions

    private val progressType = MutableLiveData<PROGRESS_TPYE>().apply { value = PROGRESS_TPYE.ALL }
    val progressTypeLive: LiveData<PROGRESS_TPYE> = progressType

    private val addEvent = SingleLiveEvent<Any?>()
    val addEventLive: LiveData<Any?> = addEvent

    private val restrictedEvent = SingleLiveEvent<Any?>()
    val restrictedEventLive: LiveData<Any?> = restrictedEvent

    /**
     * Items with a null id are ignored. Otherwise the id must name a PROGRESS_TPYE constant,
     * because valueOf throws IllegalArgumentException for any other string, and the list is then
     * reloaded with the new status.
     */
    val itemSelectHandler: (IOSelectView.SelectItem) -> Unit = { item ->
        item.id?.let {
            progressType.value = PROGRESS_TPYE.valueOf(it)
            refreshPagedList()
        }
    }

    /**
     * Guards restoreState so the initial loads run only once per ViewModel instance.
     */
    var firstLoad = true

    /**
     * Requests counts with the shared filter params. A response is turned into select items, a
     * failure is published on mutableFirst as a failure NetworkState, and a null response changes
     * nothing.
     */
    fun loadTodoStatistics() {
        viewModelScope.launch {
            val useCaseResponse = object : UseCase.UseCaseCallback<GetTodoStatistics.ResponseValue> {

                override fun onSuccess(response: GetTodoStatistics.ResponseValue?) {
                    response?.let { showStatistics(it.statistics) }
                }

                override fun onError(message: String) {
                    mutableFirst.value = Event(NetworkState.FACTORY.failure(message))
                }
            }
            val requestValue = GetTodoStatistics.RequestValues(TodoStatusFilter.getInstance().getParams())
            useCaseHandler.execute(getTodoStatistics, requestValue, useCaseResponse)
        }
    }

    fun loadWorks() {
        // Pages hold 20 items and the first load is hinted at 20 too. A new page is requested when
        // access comes within 10 items of the loaded end, and no placeholders are shown for
        // unloaded rows.
        val queryPageSize = 20
        val config = PagedList.Config.Builder()
                .setPageSize(queryPageSize)
                .setInitialLoadSizeHint(queryPageSize)
                .setPrefetchDistance(10)
                .setEnablePlaceholders(false)
                .build()

        // The factory receives the progressType and selectedIndex holders rather than their
        // values, so each data source created after an invalidation reads whatever they hold at
        // load time.
        val factory = TodoWorkDataSource.TodoWorkDataSourceFactory(getTodoWorks, progressType, selectedIndex, mutableFirst, viewModelScope)
        data = LivePagedListBuilder(factory, config)
                .setBoundaryCallback(object : PagedList.BoundaryCallback<TodoWork>() {
                    // Fires when a load yields an empty list, setting mutableSecond to false after
                    // refreshPagedList had set it to true.
                    override fun onZeroItemsLoaded() {
                        super.onZeroItemsLoaded()
                        mutableSecond.value = Event(false)
                    }
                })
                .build()
    }

    fun triggerRefresh() {
        refreshEvent.clear()
    }

    fun onAddClick() {
        if (FuncSet.permissionModTodo()) {
            addEvent.clear()
        } else {
            restrictedEvent.clear()
        }
    }

    fun emitSelectedIndex() {
        // Copies the current selection into the one-shot event, so observers of
        // selectedIndexEventLive receive it even though the index has not changed.
        selectedIndexEvent.value = selectedIndexLive.value
    }

    fun showStatistics(statistics: TodoStatistics) {

        // Each count is formatted by AppUtils.formatInt, and a null count shows as the literal
        // "0". For example, a null processingListCnt yields a PROCESSING item that shows "0".
        val all = IOSelectView.SelectItem("ALL", wrappedContext.getString(R.string.progressAll), R.drawable.iconAll,
                statistics.totalListCnt?.let { AppUtils.formatInt(it) } ?: "0")


        val process = IOSelectView.SelectItem("PROCESSING", wrappedContext.getString(R.string.progressProcessing), R.drawable.iconProcessing,
                statistics.processingListCnt?.let { AppUtils.formatInt(it) } ?: "0")


        val finish = IOSelectView.SelectItem("FINISH", wrappedContext.getString(R.string.progressFinish), R.drawable.iconFinish,
                statistics.finishListCnt?.let { AppUtils.formatInt(it) } ?: "0")


        categoriesList.value = listOf(all, process, finish)
    }

    override fun reload() {
        loadTodoStatistics()
        refreshPagedList()
    }

    /**
     * Requires that loadWorks has already run, because reading the lateinit data before then
     * throws. If no PagedList has been emitted yet, invalidate is skipped and only the flag is
     * set. Invalidating makes the paging library ask the factory for a fresh data source, which
     * starts again from page 0.
     */
    fun refreshPagedList() {
        mutableSecond.value = Event(true)
        data.value?.dataSource?.invalidate()
    }

    /**
     * 分类选择
     */
    fun selectCategory(index: Int, label: String) {
        // Identical selections are skipped, so picking index 2 twice updates the title and reloads
        // only once.
        if (selectedIndex.value != index) {
            titleText.value = label
            selectedIndex.value = index
            refreshPagedList()
        }
    }

    /**
     * Releasing triggers a full reload of both the statistics and the list.
     */
    override fun onRelease() {
        reload()
    }

    /**
     * The bundle is not read. On later calls the current mutableSecond content is wrapped in a new
     * Event and set again, so observers get that state once more; if mutableSecond has no value,
     * nothing happens.
     */
    override fun restoreState(bundle: Bundle?) {
        if (firstLoad) {
            loadTodoCategories()
            loadWorks()
            loadTodoStatistics()
            firstLoad = false
        } else {
            mutableSecond.value?.let {
                mutableSecond.value = Event(it.peekContent())
            }
        }
    }

    /**
     * A page-keyed source whose keys are page numbers starting at 0. A null next key tells the
     * paging library that no more pages exist.
     */
    class TodoWorkDataSource(private val getTodoWorks: GetTodoWorks,
                             private val currentProgressType: MutableLiveData<PROGRESS_TPYE>,
                             private val currentOption: MutableLiveData<Int>,
                             private val networkState: MutableLiveData<Event<NetworkState>>,
                             private val viewModelScope: CoroutineScope) : PageKeyedDataSource<Int, TodoWork>() {

        private val useCaseHandler = UseCaseProvider.getArchitectureInstance()

        /**
         * Launches on the given scope, so the LiveData assignment runs on that scope's dispatcher
         * rather than on the paging load thread. The new state may therefore be set after this
         * call returns.
         */
        private fun setNetworkState(state: NetworkState) {
            viewModelScope.launch {
                networkState.value = Event(state)
            }
        }

        /**
         * Always loads page 0 and ignores the requested load size. Position 0 is reported because
         * placeholders are off.
         */
        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, TodoWork>) {
            setNetworkState(NetworkState.FACTORY.running())
            val useCaseResponse = object : UseCase.UseCaseCallback<GetTodoWorks.ResponseValue> {
                override fun onSuccess(response: GetTodoWorks.ResponseValue?) {
                    try {
                        if (response != null) {
                            setNetworkState(NetworkState.FACTORY.success())
                            // A last page passes null as the next key, which ends paging;
                            // otherwise page 1 comes next. No previous key is given.
                            if (response.last) {
                                callback.onResult(response.works, 0, null)
                            } else {
                                callback.onResult(response.works, 0, 1)
                            }
                        } else {
                            setNetworkState(NetworkState.FACTORY.failure(""))
                        }
                    } catch (e: Exception) {
                        setNetworkState(NetworkState.FACTORY.failure(""))
                    }
                }

                override fun onError(message: String) {
                    setNetworkState(NetworkState.FACTORY.failure(message))
                }

            }
            // The request carries page 0, the current status, the selected index (which may be
            // null) and the shared filter params.
            val requestValue = GetTodoWorks.RequestValues(0, currentProgressType.value, currentOption.value, TodoStatusFilter.getInstance().getParams())

            useCaseHandler.execute(getTodoWorks, requestValue, useCaseResponse)
        }

        /**
         * Never called for earlier pages, because the initial result gives a null previous key.
         */
        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, TodoWork>) {
        }

        /**
         * Requests page params.key and advances the key by one. For example, after page 1 is
         * loaded and is not the last page, the next key is 2.
         */
        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, TodoWork>) {
            setNetworkState(NetworkState.FACTORY.running())
            val useCaseResponse = object : UseCase.UseCaseCallback<GetTodoWorks.ResponseValue> {
                override fun onSuccess(response: GetTodoWorks.ResponseValue?) {
                    if (response != null) {
                        setNetworkState(NetworkState.FACTORY.success())
                        if (response.last) {
                            callback.onResult(response.works, null)
                        } else {
                            callback.onResult(response.works, params.key + 1)
                        }
                    } else {
                        setNetworkState(NetworkState.FACTORY.failure(""))
                    }
                }

                override fun onError(message: String?) {
                    setNetworkState(NetworkState.FACTORY.failure(message))
                }
            }

            val requestValue = GetTodoWorks.RequestValues(params.key, currentProgressType.value, currentOption.value, TodoStatusFilter.getInstance().getParams())
            useCaseHandler.execute(getTodoWorks, requestValue, useCaseResponse)
        }

        class TodoWorkDataSourceFactory(private val getTodoWorks: GetTodoWorks,
                                        private val currentProgressType: MutableLiveData<PROGRESS_TPYE>,
                                        private val currentOption: MutableLiveData<Int>,
                                        private val networkState: MutableLiveData<Event<NetworkState>>,
                                        private val viewModelScope: CoroutineScope) : DataSource.Factory<Int, TodoWork>() {
            /**
             * Called by the paging library on every invalidation. Each new source shares the same
             * LiveData holders and scope.
             */
            override fun create(): DataSource<Int, TodoWork> {
                return TodoWorkDataSource(getTodoWorks, currentProgressType, currentOption, networkState, viewModelScope)
            }
        }
    }

    override fun onResult(item: Any) {
        if (item is TodoWork) {
            Analysis.TodoTracker.log(Analysis.Todo.Action.ViewChild)
            openWorkEvent.value = item
        }
    }

    /**
     * Fetches category options through categoryFilter and stores the response items. Errors are
     * dropped, so categoryOptions keeps its previous value, which is initially empty.
     */
    fun loadTodoCategories() {
        viewModelScope.launch {
            val requestValues = C2ECategoryRequest()

            val responseCallback = object : UseCase.UseCaseCallback<C2ECategoryResponse> {
                override fun onSuccess(response: C2ECategoryResponse?) {
                    response?.let { categoryOptions.value = response.items }
                }

                override fun onError(message: String) {

                }
            }
            useCaseHandler.execute(categoryFilter, requestValues, responseCallback)
        }
    }
}
