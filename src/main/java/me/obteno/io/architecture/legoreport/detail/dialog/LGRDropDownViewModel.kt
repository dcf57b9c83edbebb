/*
 * Backs a searchable, paged drop-down dialog for one report block. bindReportBlock picks title,
 * hint and placeholder resources from the block's CPNT_TYPE code, then builds a LiveData of paged
 * results whose pages come from the GetLegoReportDropList use case. DropListDataSource requests
 * page 0 in loadInitial and numbered pages in loadAfter. For each page it hands the response list
 * that matches the type to the paging callback, and posts running, success and error states plus a
 * formatted total count to LiveData held by the view model. A keyboard search or onRefresh
 * invalidates the current source, so the factory builds a new one that reads the latest
 * searchQuery; bindReportBlock has to run first, since data is assigned only there.
 */
package me.obteno.io.architecture.legoreport.detail.dialog

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PageKeyedDataSource.LoadCallback
import androidx.paging.PageKeyedDataSource.LoadInitialCallback
import androidx.paging.PageKeyedDataSource.LoadInitialParams
import androidx.paging.PageKeyedDataSource.LoadParams
import androidx.paging.PagedList
import app.callbacks.ResultListener
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.injection.UseCaseProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.UseCaseExecutor
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.legoreport.detail.domain.usecase.GetLegoReportDropList
import me.obteno.io.net.data.LegoReportBlock
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.text.AppUtils
import me.obteno.io.cps.R

@HiltViewModel
class LGRDropDownViewModel @Inject constructor(@ApplicationContext context : Context) : KotlinBaseViewModel(context), ResultListener{

    /**
     * The one use case instance handed to every data source the factory creates.
     */
    val getLegoReportDropList = UseCaseProvider.createGetLegoReportDropList(context)

    /**
     * Results delivered through onResult, each wrapped in an Event.
     */
    private val actions = MutableLiveData<Event<Any?>>()
    val actionsLive: LiveData<Event<Any?>> = actions
    /**
     * Fired by onRefresh after the current source is invalidated, with Unit as payload.
     */
    private val refreshEvent = MutableLiveData<Event<Any>>()
    val refreshEventLive: LiveData<Event<Any>> = refreshEvent
    private val navigationEvent = MutableLiveData<Event<Any>>()
    val navigationEventLive: LiveData<Event<Any>> = navigationEvent

    /**
     * Set only from page 0's response message, after formatting by AppUtils.formatNumberString on
     * the main dispatcher.
     */
    private val totalCount = MutableLiveData<String>()
    val totalCountLive: LiveData<String> = totalCount

    /**
     * Holds string resource ids, not text, and stays unset until bindReportBlock sees one of the
     * four known type codes.
     */
    private val titleText = MutableLiveData<Int>()
    val titleTextLive: LiveData<Int> = titleText

    private val hintText = MutableLiveData<Int>()
    val hintTextLive: LiveData<Int> = hintText

    /**
     * Starts at the generic dialog drawable, so observers have an image before bindReportBlock
     * chooses one for the type.
     */
    private val defaultValue = MutableLiveData<Int>().apply { value = R.drawable.ic_dialog_default }
    val defaultValueLive: LiveData<Int> = defaultValue

    /**
     * Read once, trimmed, by each new data source's loadInitial. Typing alone does not reload; the
     * list follows a new value only after invalidation.
     */
    val searchQuery = MutableLiveData<String>()
    private val loading20 = MutableLiveData<Boolean>().apply { value = false }
    val loadingLive: LiveData<Boolean> = loading20
    /**
     * Only the keyboard's search action is consumed (returns true) and triggers a refresh. Every
     * other action returns false, so default handling goes on.
     */
    private val editorActionListener = TextView.OnEditorActionListener { v, actionId, event ->
        when (actionId) {
            EditorInfo.IME_ACTION_SEARCH ->{
                //perform Search
              onRefresh()
              true
            }
            else -> false
        }
    }

    /**
     * Assigned only in bindReportBlock; reading it earlier, as invalidateDataSource does, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: LiveData<PagedList<Any>>
    lateinit var reportBlock: LegoReportBlock

    /**
     * Sets LiveData.value directly, so callers have to be on the main thread.
     */
    override fun onResult(item: Any) {
        actions.value = Event(item)
    }

    fun invalidateDataSource() {
        // The ?. chain does nothing when no PagedList has been emitted yet. Otherwise invalidation
        // makes the LivePagedListBuilder ask the factory for a fresh source.
        data.value?.dataSource?.invalidate()
    }

    /**
     * The search action calls this too, so a keyboard search and a manual refresh take the same
     * path.
     */
    fun onRefresh() {
        invalidateDataSource()
        refreshEvent.value = Event(Unit)
    }

    /**
     * Codes other than 0301 to 0304 leave title, hint and placeholder as they were, but still get
     * a paged list built for that type. Calling it again replaces data with a new LiveData, so
     * observers of the old one have to subscribe again.
     */
    fun bindReportBlock(reportBlock: LegoReportBlock, ) {
        this.reportBlock = reportBlock
        when (reportBlock.CPNT_TYPE) {
            "0301" -> {
                titleText.value = R.string.titleStaff
                hintText.value = R.string.hintStaff
                defaultValue.value = R.drawable.ic_staff_placeholder
            }
            "0302" -> {
                titleText.value = R.string.titleWorkplace
                hintText.value = R.string.hintWorkplace
                defaultValue.value = R.drawable.ic_empty_workplace
            }
            "0303" -> {
                titleText.value = R.string.titleRetailer
                hintText.value = R.string.hintRetailer
                defaultValue.value = R.drawable.ic_dialog_default
            }
            "0304" -> {
                titleText.value = R.string.titleBrand
                hintText.value = R.string.hintBrand
                defaultValue.value = R.drawable.ic_dialog_default
            }
        }
        // Each request returns 20 items; a page with more after it (hasMore) gives the next page's
        // key, the last page none. The next page is requested once the user is within 10
        // items of the end. With placeholders off, the list grows only as pages arrive rather than
        // showing a fixed total size.
        val pagingConfig = PagedList.Config.Builder()
            .setInitialLoadSizeHint(20)
            .setPageSize(20)
            .setPrefetchDistance(10)
            .setEnablePlaceholders(false)
            .build()

        // mutableFirst receives every network-state event the sources post. searchQuery and
        // totalCount are passed as references, so each source created later reads the current
        // query and writes the same count.
        val dataSourceFactory = DropListDataSource.DataSourceFactory(
            getLegoReportDropList,
            reportBlock.CPNT_TYPE,
            searchQuery,
            totalCount,
            mutableFirst,
            viewModelScope
        )
        data = LivePagedListBuilder(dataSourceFactory, pagingConfig)
            .setBoundaryCallback(object : PagedList.BoundaryCallback<Any>() {
                // Runs when a source's initial load comes back with no items, for example a search
                // with no matches, and posts Event(false) to mutableSecond.
                override fun onZeroItemsLoaded() {
                    super.onZeroItemsLoaded()
                    mutableSecond.value = Event(false)
                }
            })
            .build()
    }

    /**
     * Nothing is read from the Bundle, so the type and query are not rebuilt from saved state.
     */
    override fun restoreState(state: Bundle?) {

    }

    fun getEditorActionListener(): TextView.OnEditorActionListener {
        return editorActionListener
    }

    /**
     * Each instance serves one query snapshot for one type code. Keys are page numbers starting at
     * 0, and items are typed Any so the four response lists can share one list type.
     */
    internal class DropListDataSource(
                          private val getLegoReportDropList: GetLegoReportDropList,
                          private val type: String,
                          private val search : MutableLiveData<String>,
                          private val totalCount: MutableLiveData<String>,
                          private val networkState : MutableLiveData<Event<NetworkState>>,
                          private val viewModelScope: CoroutineScope) : PageKeyedDataSource<Int,Any>()
    {
        /**
         * Runs each use-case request and reports back through UseCaseCallback.
         */
        val useCaseHandler: UseCaseExecutor = UseCaseProvider.getArchitectureInstance()

        /**
         * Volatile, so a value written in loadInitial is visible to loadAfter when the two run on
         * different threads.
         */
        @Volatile
        private var query: String? = null

        /**
         * Empty body: no page is ever added in front of page 0.
         */
        override fun loadBefore(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, Any>,
        ) {

        }

        /**
         * viewModelScope runs on the main dispatcher, so launching there lets the value setter run
         * on the main thread, whatever thread the use-case callback came from.
         */
        private fun postTotalCount(count : String) {
            viewModelScope.launch {
                totalCount.value = AppUtils.formatNumberString(count)
            }
        }

        /**
         * Same main-thread hop as postTotalCount, used for running, success and error states.
         */
        private fun postNetworkState(state: NetworkState) {
            viewModelScope.launch {
                networkState.value = Event(state)
            }
        }

        override fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, Any>,
        ) {
            // Null when no text was ever entered; this trimmed value is what page 0 is requested
            // with.
            val searchString = search.value?.trim()
            query = searchString
            // running is posted before each request, and success or error once it answers, so
            // every page load posts its own pair.
            postNetworkState(NetworkState.FACTORY.running())
            useCaseHandler.execute(
                this.getLegoReportDropList, GetLegoReportDropList.GetLegoReportDropListRequest(
                    0,type,searchString
                ), object : UseCase.UseCaseCallback<GetLegoReportDropList.ResponseValue> {
                    override fun onSuccess(response: GetLegoReportDropList.ResponseValue?) {
                        if(response != null)
                        {
                            // An exception from posting or from callback.onResult becomes an error
                            // state with an empty message instead of propagating.
                            try{
                                postNetworkState(NetworkState.FACTORY.success())
                                // Only page 0 updates the total, taken from the response's message
                                // field.
                                postTotalCount(response.message)
                                // Each type code takes its own list from the response. The
                                // previous key is always 0, and the next key is 1 when hasMore is
                                // set, else null, which ends paging. For example, 0302 with
                                // hasMore delivers workplaces, and loadAfter is next called with
                                // key 1.
                                when (type) {
                                    "0301" -> {
                                        if (response.hasMore) {
                                            callback.onResult(response.staff, 0, 1)
                                        } else {
                                            callback.onResult(response.staff, 0, null)
                                        }
                                    }
                                    "0302" -> {
                                        if (response.hasMore) {
                                            callback.onResult(response.workplaces, 0, 1)
                                        } else {
                                            callback.onResult(response.workplaces, 0, null)
                                        }
                                    }
                                    "0304" -> {
                                        if (response.hasMore) {
                                            callback.onResult(response.brands, 0, 1)
                                        } else {
                                            callback.onResult(response.brands, 0, null)
                                        }
                                    }
                                    "0303" -> {
                                        if (response.hasMore) {
                                            callback.onResult(response.retailers, 0, 1)
                                        } else {
                                            callback.onResult(response.retailers, 0, null)
                                        }
                                    }
                                }
                            }catch(e : Exception){
                                postNetworkState(NetworkState.FACTORY.error(""))
                            }

                        }
                        else
                        {
                            // A null response counts as a failure and no result is delivered to
                            // the callback.
                            postNetworkState(NetworkState.FACTORY.error(""))
                        }

                    }

                    // The use case's message is passed on unchanged in the error state.
                    override fun onError(message: String) {
                        postNetworkState(NetworkState.FACTORY.error(message))
                    }

                }
            )
        }

        override fun loadAfter(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, Any>,
        ) {
            // The query kept by loadInitial is sent, so later pages match page 0.
            val searchString = query
            postNetworkState(NetworkState.FACTORY.running())
            // params.key is the page number handed out by the previous page's result.
            useCaseHandler.execute(
                this.getLegoReportDropList, GetLegoReportDropList.GetLegoReportDropListRequest(
                    params.key,type,searchString
                ), object : UseCase.UseCaseCallback<GetLegoReportDropList.ResponseValue> {
                    override fun onSuccess(response: GetLegoReportDropList.ResponseValue?) {
                        if(response != null){
                            postNetworkState(NetworkState.FACTORY.success())
                            // While hasMore holds, the next key is the current key plus one: key 1
                            // leads to 2, then 3, until a page without hasMore gives null. Unlike
                            // loadInitial, no total count is posted here.
                            when (type) {
                                "0301" -> {
                                    if (response.hasMore) {
                                        callback.onResult(response.staff, params.key + 1)
                                    } else {
                                        callback.onResult(response.staff, null)
                                    }
                                }
                                "0302" -> {
                                    if (response.hasMore) {
                                        callback.onResult(response.workplaces, params.key + 1)
                                    } else {
                                        callback.onResult(response.workplaces, null)
                                    }
                                }
                                "0304" -> {
                                    if (response.hasMore) {
                                        callback.onResult(response.brands, params.key + 1)
                                    } else {
                                        callback.onResult(response.brands, null)
                                    }
                                }
                                "0303" -> {
                                    if (response.hasMore) {
                                        callback.onResult(response.retailers, params.key + 1)
                                    } else {
                                        callback.onResult(response.retailers, null)
                                    }
                                }
                            }
                        }
                        else{
                            // A null response gives an error state with an empty message, and no
                            // page is appended.
                            postNetworkState(NetworkState.FACTORY.error(""))
                        }
                    }

                    override fun onError(message: String) {
                        postNetworkState(NetworkState.FACTORY.error(message))
                    }

                }
            )
        }

        /**
         * create returns a new DropListDataSource each time, which is how an invalidation picks up
         * a new query. All instances share the same LiveData targets and coroutine scope.
         */
        class DataSourceFactory(
            private val getLegoReportDropList: GetLegoReportDropList,
            private val type: String,
            private val search : MutableLiveData<String>,
            private val totalCount: MutableLiveData<String>,
            private val networkState : MutableLiveData<Event<NetworkState>>,
            private val viewModelScope: CoroutineScope
        ) : DataSource.Factory<Int,Any>()
        {
            override fun create(): DataSource<Int,Any> {
                return DropListDataSource(getLegoReportDropList, type, search,totalCount,networkState,viewModelScope)
            }
        }
    }
}
