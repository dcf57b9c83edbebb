/*
 * Backs a screen that lists C2E entries as SurveyNotice rows, loaded page by page from the GetC2Es
 * use case and narrowed by search text, a category filter and a progress flag. restoreState must
 * run first: it reads the auth mode and filter from the bundle, starts the category request and
 * builds the paged list. After that, search, progress and category changes only update LiveData
 * fields, and invalidate() makes Paging ask the factory for a fresh ListDataSource. Each new data
 * source reads those fields when it loads. Results go back through _totalCount, mutableFirst
 * (network state) and mutableSecond (Event(true) on reload, Event(false) when nothing loaded).
 */
package me.obteno.io.architecture.c2e.main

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
import app.usecase.C2ECategoryRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import app.injection.UseCaseProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.UseCaseExecutor
import me.obteno.io.architecture.c2e.main.domain.usecase.GetC2Es
import me.obteno.io.architecture.c2e.main.filter.C2EMainFilter
import me.obteno.io.architecture.common.filter.data.FilterOption
import me.obteno.io.architecture.common.view.IOSelectView
import me.obteno.io.architecture.data.C2E
import me.obteno.io.architecture.data.c2e.usecase.GetC2ECategoryList
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.util.AnalysisLegacy
import app.notice.model.SurveyNotice
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.text.AppUtils
import me.obteno.io.cps.R

@HiltViewModel
class C2EMainViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context), ResultListener {
    /**
     * Built from UseCaseProvider when the view model is constructed, so it exists before
     * injection; loadCategories hands it to useCaseHandler together with a CategoryListCallback
     * that holds this view model.
     */
    internal val getC2ECategoryList: GetC2ECategoryList = UseCaseProvider.createGetC2ECategoryList(context)
    /**
     * Field-injected, so it is usable only after Hilt has injected the instance; createPagedList
     * reads it when it builds the factory.
     */
    @Inject
    lateinit var getC2Es: GetC2Es
    /**
     * Lateinit: reading it before restoreState or createPagedList has run, for example through
     * invalidate or scrollToItem, throws UninitializedPropertyAccessException.
     */
    lateinit var items: LiveData<PagedList<SurveyNotice>>
    /**
     * Passed to the factory by value in createPagedList, so a change after that call is not seen
     * until the paged list is built again.
     */
    private var authMode: Boolean=false

    /**
     * Holds the total already formatted by AppUtils.formatNumberString, written by the data source
     * after each successful page.
     */
    private var _totalCount: MutableLiveData<String> = MutableLiveData("0")
    val totalCount: LiveData<String>
        get() = _totalCount

    /**
     * Defaults to 1 and is sent unchanged as the search type of every request.
     */
    private var _searchType: MutableLiveData<Int> = MutableLiveData(1)
    private val searchType: LiveData<Int> = _searchType

    private var _search: MutableLiveData<String> = MutableLiveData("")
    private val search: LiveData<String> = _search

    /**
     * Starts at 0, the id of the first entry in _categories, and is overwritten by restoreState
     * and by category clicks.
     */
    private var _filterType: MutableLiveData<Int> = MutableLiveData(0)
    val filterType: LiveData<Int>
        get() = _filterType

    /**
     * Starts as false, so the non-null assertions on its value hold; requests send it as 1 or 0.
     */
    private var _progressStatus: MutableLiveData<Boolean> = MutableLiveData(false)
    val progressStatus: LiveData<Boolean>
        get() = _progressStatus

    internal var _categoryList: MutableLiveData<List<FilterOption>> = MutableLiveData()
    val categoryList: LiveData<List<FilterOption>>
        get() = _categoryList

    /**
     * One-shot event, so an observer that subscribes again does not get the last selected entry a
     * second time.
     */
    private var _selectItemEvent: SingleLiveEvent<C2E> = SingleLiveEvent()
    val selectItemEvent: LiveData<C2E>
        get() = _selectItemEvent


    private var _scrollTo: SingleLiveEvent<Int> = SingleLiveEvent()
    val scrollPostionEvent: LiveData<Int>
        get() = _scrollTo

    private val _categories: MutableLiveData<List<IOSelectView.SelectItem>> = MutableLiveData()
    val categories: LiveData<List<IOSelectView.SelectItem>>
        get() = _categories

    private val _addSurvey: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val addSurvey: LiveData<Boolean>
        get() = _addSurvey


    /**
     * Only stores the values and does not invalidate, so the new search applies from the next
     * load; a null text is stored as an empty string.
     */
    fun setSearch(type: Int, text: String?) {
        _searchType.value = type
        _search.value = text ?: ""
    }

    fun toggleProgressStatus() {
        // Flips the flag, then reloads so that the new value reaches the request of the next
        // ListDataSource.
        _progressStatus.value = !progressStatus.value!!
        invalidate()
    }

    override fun reload() {
        invalidate()
    }

    override fun restoreState(bundle: Bundle?) {
        // With a null bundle, the defaults stay: auth mode false and filter 0. Missing keys also
        // read as false and 0.
        if (bundle != null) {

            authMode = bundle.getBoolean("EXTRA_KEY_AUTH_MODE")
            _filterType.value = bundle.getInt("EXTRA_KEY_FILTER")
        }
        //load category
        loadCategories()
        //load
        createPagedList()
    }

    override fun onResult(item: Any) {
        // Only SurveyNotice results are handled: the C2E inside is sent as a selection event, and
        // any other type is ignored.
        when (item) {
            is SurveyNotice -> {
                _selectItemEvent.value = item.item
            }
        }
    }

    fun loadCategories() {
        viewModelScope.launch {
            val request = C2ECategoryRequest()
            useCaseHandler.execute(
                getC2ECategoryList, request,
                CategoryListCallback(this@C2EMainViewModel)
            )
        }

    }

    fun createPagedList() {
        // Pages of 20 rows with an initial load of 20; the next page is requested when the user is
        // 10 rows from the end, and without placeholders the list size equals the rows loaded so
        // far.
        val config = PagedList.Config.Builder()
            .setPageSize(20)
            .setInitialLoadSizeHint(20)
            .setPrefetchDistance(10)
            .setEnablePlaceholders(false)
            .build()

        val factory = ListDataSource.ListDataSourceFactory(
            getC2Es, _totalCount, authMode, _searchType, _search, _progressStatus, _filterType, mutableFirst, viewModelScope
        )

        // When the first load returns no rows, Event(false) goes to mutableSecond, the counterpart
        // of Event(true) sent by invalidate.
        items = LivePagedListBuilder(factory, config).setBoundaryCallback(object : PagedList.BoundaryCallback<SurveyNotice>() {
            override fun onZeroItemsLoaded() {
                super.onZeroItemsLoaded()
                mutableSecond.value = Event(false)
            }
        }).build()
    }

    fun scrollToItem(item: C2E) {
        // indexOfFirst returns -1 when no row has the same c2eId, and that -1 is still emitted;
        // only a list that is not loaded yet (value null) returns early.
        val pos = items.value?.indexOfFirst {
            when (it) {
                is SurveyNotice -> {
                    val s = it.item
                    s.c2eId == item.c2eId;

                }
                else -> false
            }

        } ?: return
        _scrollTo.value = pos
    }

    fun onAddClicked() {
        AnalysisLegacy.logFirebaseEvent("C2EAdd")
        _addSurvey.value=true
    }

     fun invalidate() {
        // Event(true) is posted before the current source is invalidated. A new ListDataSource is
        // then made by the factory and loads from page 0 with the current field values.
        mutableSecond.value = Event(true)
        items.value?.dataSource?.invalidate()
    }


    /**
     * Stores the clicked item's id string as the filter, for example "2" becomes 2, and reloads
     * the list.
     */
    val categoryClickHandler = { item: IOSelectView.SelectItem ->
        _filterType.value = item.id?.toInt()
        invalidate()//reset data
    }

    init {
        // The ids "0" to "2" are the filter values that categoryClickHandler stores in
        // _filterType.
        _categories.value = listOf(
            IOSelectView.SelectItem("0", context.getString(R.string.firstCategoryTitle), R.drawable.firstCategoryIcon),
            IOSelectView.SelectItem("1", context.getString(R.string.secondCategoryTitle), R.drawable.secondCategoryIcon),
            IOSelectView.SelectItem("2", context.getString(R.string.thirdCategoryTitle), R.drawable.thirdCategoryIcon),
        )
    }

    /**
     * Reads the search, filter and progress LiveData values at the moment of each load, so a
     * source always queries with the values current at that time.
     */
    class ListDataSource(private val getC2Es: GetC2Es,
                         internal val totalCount: MutableLiveData<String>,
                         internal val authMode: Boolean,
                         private val searchType: LiveData<Int>,
                         private val search: LiveData<String>,
                         private val progressStatus: LiveData<Boolean>,
                         private val type: LiveData<Int>,
                         internal val networkState: MutableLiveData<Event<NetworkState>>,
                         internal val viewModelScope: CoroutineScope) : PageKeyedDataSource<Int, SurveyNotice>() {

        /**
         * Each data source takes its executor from UseCaseProvider instead of sharing the view
         * model's useCaseHandler.
         */
        private val useCaseHandler: UseCaseExecutor = UseCaseProvider.getArchitectureInstance()



        internal fun setNetworkState(state: NetworkState) {
            // The write is moved into viewModelScope because LiveData.setValue must run on the
            // main thread, and the use-case callback may arrive on another thread.
            viewModelScope.launch {
                networkState.value = Event(state)
            }
        }

        internal fun setTotalCount(count: String) {
            viewModelScope.launch {
                totalCount.value = AppUtils.formatNumberString(count)
            }
        }

        /**
         * Pages only extend forward from the key returned by loadInitial, so earlier pages are
         * never requested.
         */
        override fun loadBefore(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, SurveyNotice>
        ) {
            //Nothing to do
        }

        override fun loadAfter(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, SurveyNotice>
        ) {
            setNetworkState(NetworkState.running())
            // The non-null assertions depend on every LiveData passed in the constructor holding a
            // value; the view model starts each of them with one.
            val progress = if (progressStatus.value!!) 1 else 0

            // params.key is the page number returned by the previous load.
            val request = GetC2Es.Request(
                authMode,
                params.key,
                searchType.value!!,
                search.value!!,
                type.value!!, progress,
                C2EMainFilter.getInstance().params
            )
            val ds = this
            useCaseHandler.execute(
                getC2Es,
                request,
                object : UseCase.UseCaseCallback<GetC2Es.Response2?> {

                    override fun onSuccess(response: GetC2Es.Response2?) {
                        // A null response produces no page and no state change.
                        if (response != null) {

                            // The page is built and handed to the callback on the main dispatcher;
                            // an exception inside is printed, shown as an error state, and ends
                            // paging with an empty page.
                            viewModelScope.launch {
                                try {
                                    val list = ArrayList<SurveyNotice>()
                                    response.items?.map {
                                        list.add(SurveyNotice(it as C2E, authMode))
                                    }
                                    ds.setTotalCount((response.total).toString())
                                    ds.setNetworkState(NetworkState.success())
                                    callback.onResult(list, if (response.hasMore) null else params.key + 1)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    ds.setNetworkState(NetworkState.error(e.message))
                                    callback.onResult(ArrayList(), null)
                                }
                            }
                        }
                    }

                    // The error message is shown through the network state, and the callback is
                    // not called for this page.
                    override fun onError(message: String) {
                        setNetworkState(NetworkState.error(message))
                    }

                })


        }

        override fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, SurveyNotice>
        ) {

            setNetworkState(NetworkState.running())
            // Builds the same request as loadAfter but always for page 0.
            val progress = if (progressStatus.value!!) 1 else 0

            val request = GetC2Es.Request(
                authMode,
                0,
                searchType.value!!,
                search.value!!,
                type.value!!,
                progress, C2EMainFilter.getInstance().params
            )
            val ds = this
            useCaseHandler.execute(getC2Es, request, object : UseCase.UseCaseCallback<GetC2Es.Response2?> {
                override fun onSuccess(response: GetC2Es.Response2?) {
                    if (response != null) {
                        // The page is built in the launched block, which is given this response,
                        // this data source and the initial callback.
                        viewModelScope.launch(
                            block = C2EMainViewModelListDataSourceLoadInitialOnSuccessClosure1x1x1(response, ds, callback)
                        )
                    }
                }

                override fun onError(message: String) {
                    setNetworkState(NetworkState.error(message))
                }

            })


        }

        class ListDataSourceFactory(private val getC2Es: GetC2Es, private val totalCount: MutableLiveData<String>,
                                    private val authMode: Boolean,
                                    private val searchType: LiveData<Int>, private val search: LiveData<String>, private val progressStatus: LiveData<Boolean>, private val type: LiveData<Int>, private val networkState: MutableLiveData<Event<NetworkState>>,
                                    private val viewModelScope: CoroutineScope) : DataSource.Factory<Int, SurveyNotice>() {

            /**
             * Paging calls this once per generation, after each invalidate; because the same
             * LiveData objects are passed each time, the new source sees the latest search and
             * filter.
             */
            override fun create(): DataSource<Int, SurveyNotice> {
                return ListDataSource(getC2Es, totalCount, authMode, searchType, search, progressStatus, type, networkState, viewModelScope)
            }
        }

    }

}
