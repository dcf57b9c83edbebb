/*
 * Shows a paged leaderboard for one ID and keeps its header, title, colours, subtitle and total
 * count in LiveData for the screen. restoreState must run first: it rebuilds the menu and target
 * from the Bundle, applies the menu, and then calls loadRank. loadRank builds a
 * LivePagedListBuilder over a factory of RankDataSource instances. Each source reads the shared
 * TAMRankFilterVO singleton when it fetches a page. Filter changes go through reloadData, which
 * invalidates the current source so the factory builds a new one that re-reads the filter.
 */
package me.obteno.io.architecture.tam.leader.rank

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import app.injection.UseCaseProvider
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.text.AppUtils
import app.ui.dialog.SelectionDialog
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.obteno.io.IOApp
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.UseCaseExecutor
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.tam.domain.usecase.GetTargetRank
import me.obteno.io.architecture.tam.filter.TAMRankFilterVO
import me.obteno.io.net.data.SimpleMenu
import me.obteno.io.net.data.TargetData
import me.obteno.io.net.data.TargetRankLegacy
import me.obteno.io.util.FuncSet
import me.obteno.io.cps.R

@HiltViewModel
class TAMLeaderRankViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {
    /**
     * Assigned only in loadRank, so reading it earlier, as reloadData does, throws
     * UninitializedPropertyAccessException; each loadRank call replaces the LiveData instance.
     */
    lateinit var data: LiveData<PagedList<Any>>

    @Inject
    lateinit var getTargetRank: GetTargetRank
    /**
     * Set only when restoreState finds a menu; updateRank reads it and throws if no menu was
     * restored.
     */
    lateinit var isUploadedAchieve: String

    val valueViewPermit = FuncSet.tamValueViewPermit()

    private val subtitle = MutableLiveData<String>()

    private val subtitleData: LiveData<String>
        get() = subtitle
    /*
    TAM総数
     */
    private val totalCount: MutableLiveData<String> = MutableLiveData()
    val totalCountData: LiveData<String>
        get() = totalCount

    private val title = MutableLiveData<String>()
    val titleData: LiveData<String>
        get() = title

    private val headerText = MutableLiveData<String>()
    val headerTextData: LiveData<String>
        get() = headerText

    private val backgroundColor = MutableLiveData<Int>()
    private val backgroundColorData: LiveData<Int>
        get() = backgroundColor

    private val textColor = MutableLiveData<Int>()
    private val textColorData: LiveData<Int>
        get() = textColor

    private var _titleResId: Int = R.drawable.userIcon
    val titleResId: Int
        get() = _titleResId

    /**
     * Wrapped in Event so that each emitted result is delivered as its own value.
     */
    private val rankResult = MutableLiveData<Event<TargetRankLegacy>>()
    val rankResultData: LiveData<Event<TargetRankLegacy>>
        get() = rankResult

    /**
     * Emitted when a refresh action should be triggered.
     */
    private val refreshEvent: MutableLiveData<Event<Unit>> = MutableLiveData()

    val refreshEventData: LiveData<Event<Unit>>
        get() = refreshEvent

    private val retryEvent: MutableLiveData<Event<Unit>> = MutableLiveData()

    val retryEventData: LiveData<Event<Unit>>
        get() = retryEvent

    /**
     * Restored from the Bundle; nothing in this class reads it afterwards.
     */
    var dataList: List<Any>? = null
        private set
    private var menu: SimpleMenu? = null
    var menuType: Int = 0
        private set
    var targetData: TargetData? = null
        private set
    /**
     * JSON form of the filter params from the last load, which refreshIfChanged compares against.
     */
    private var filterParams: String? = null

    /**
     * All three values are restored before applyMenu runs, so menuType and targetData's colours
     * are already set when the header is built, and menuType is set before loadRank passes it to
     * the factory.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            (it.getSerializable("EXTRA_KEY_MENU") as SimpleMenu?)?.let {
                menu = it
                menuType = it.type
                isUploadedAchieve = it.isUploadedAchieve
            }
        }
        savedInstanceState?.let {
            (it.getSerializable("EXTRA_KEY_DATA_LIST") as List<Any>?)?.let { dataList = it }
        }
        savedInstanceState?.let {
            (it.getSerializable("EXTRA_KEY_DATA") as TargetData?)?.let { targetData = it }
        }

        menu?.let {
            applyMenu(it)
        }

        // Loading starts only when a target was restored; with no target, data stays
        // uninitialized.
        targetData?.let {
            loadRank(it.TAM_ID)
        }

    }

    fun getSubtitle(): LiveData<String> = subtitleData

    fun emitRetry() {
        retryEvent.value = Event(Unit)
    }

    fun loadRank(tamId: String) {
        // Snapshots the filter at load time so that a later refreshIfChanged can tell whether it
        // has changed.
        filterParams = AppUtils.toJsonString(TAMRankFilterVO.getInstance().params)
        var pagedListConfig: PagedList.Config = RankDataSource.getPageListConfig()
        // mutableFirst is the base class's LiveData, passed on so the data sources can report
        // loading and error states through it.
        var factory = RankDataSource.RankDataSourceFactory(
            wrappedContext,
            getTargetRank,
            tamId,
            menuType,
            totalCount,
            mutableFirst,
            viewModelScope
        )


        data = LivePagedListBuilder<Int, Any>(factory, pagedListConfig)
            .setBoundaryCallback(object : PagedList.BoundaryCallback<Any>() {
                // Called when the first load returns an empty list; it posts Event(false) on
                // mutableSecond, and reloadData posts Event(true) there.
                override fun onZeroItemsLoaded() {
                    super.onZeroItemsLoaded()
                    mutableSecond.value = Event(false)
                }
            })
            .build()
    }


    /**
     * Stamps the incoming rank with the menu's upload flag before emitting it;
     * AppUtils.isStringOne turns the stored string into that flag.
     */
    fun updateRank(targetRankData: TargetRankLegacy) {

        targetRankData.isUploadedAchieve = AppUtils.isStringOne(isUploadedAchieve)

        rankResult.value = Event(targetRankData)


    }

    fun emitRefresh() {
        // Trigger the event by setting a new Event as a new value
        refreshEvent.value = Event(Unit)
    }

    /**
     * Precondition: loadRank has already run. Invalidating the current source makes the paged list
     * ask the factory for a new RankDataSource, and that source reads the current TAMRankFilterVO
     * params on its first load.
     */
    fun reloadData() {

        // The snapshot is refreshed first, so a refreshIfChanged right after this call finds no
        // change and does not reload again.
        filterParams = AppUtils.toJsonString(TAMRankFilterVO.getInstance().params)

        mutableSecond.value = Event(true)

        data.value?.dataSource?.invalidate()

    }


    /**
     * Compares serialized JSON, so two filters with equal content but different key order would
     * still count as changed.
     */
    fun refreshIfChanged() {
        var paramsNow = AppUtils.toJsonString(TAMRankFilterVO.getInstance().params)
        if (paramsNow == filterParams) return
        reloadData()
    }


    fun applyMenu(menu: SimpleMenu) {
        // Colours come from the target, not the menu; with no target they keep their previous
        // values.
        this.targetData?.let {
            backgroundColor.value = it.colorBg
            textColor.value = it.colorText
        }

        title.value = menu.title

        subtitle.value = IOApp.getAppContext().getString(R.string.rank_subtitle_default)

        // A menuType outside 0 to 2 leaves titleResId at its previous value (the users' icon by
        // default) and headerText unset.
        if (1 == menuType) {
            _titleResId = R.drawable.userIcon
            headerText.value = IOApp.getAppContext().getString(R.string.rank_header_type1)
        } else if (2 == menuType) {
            _titleResId = R.drawable.workplaceIcon
            headerText.value = IOApp.getAppContext().getString(R.string.rank_header_type2)
        } else if (0 == menuType) {
            _titleResId = R.drawable.groupIcon
            headerText.value = IOApp.getAppContext().getString(R.string.rank_header_type0)
        }
    }


    /**
     * A null option clears the segment filter but leaves the subtitle as it was; both paths reload
     * with the new filter.
     */
    fun onSegmentSelected(option: SelectionDialog.ListItem?) {
        if (option != null) {
            TAMRankFilterVO.getInstance().setSegmentId(option.key)
            subtitle.value = option.plainText
        } else {
            TAMRankFilterVO.getInstance().setSegmentId(null)
        }

        reloadData()

    }

    /**
     * A page-keyed source that only loads forward and sends its results to the paged list's
     * callbacks. It also writes the total count and the network state into LiveData owned by the
     * ViewModel.
     */
    class RankDataSource(
        private val context: Context,
        private val getTargetRank: GetTargetRank,
        private val tamId: String,
        private val rankType: Int,
        private val totalCount: MutableLiveData<String>,
        private val networkState: MutableLiveData<Event<NetworkState>>,
        private val viewModelScope: CoroutineScope
    ) : PageKeyedDataSource<Int, Any>() {

        /**
         * Runs the use case; results come back through UseCaseCallback.
         */
        private val useCaseHandler: UseCaseExecutor = UseCaseProvider.getArchitectureInstance()

        /**
         * Launching on viewModelScope, whose default dispatcher is the main thread, lets callbacks
         * from any thread set LiveData.value; after the ViewModel is cleared the scope is
         * cancelled and these updates do not run.
         */
        private fun setTotalCount(txt: String) {
            viewModelScope.launch {
                totalCount?.value = txt
            }
        }

        private fun setNetworkState(value: NetworkState) {
            viewModelScope.launch {
                networkState?.value = Event(value)
            }
        }


        /**
         * Posts the loading state, requests page 0 with the current filter, and on success posts
         * loaded plus the total count before giving the rank list to the callback.
         */
        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Any>) {
            setNetworkState(NetworkState.FACTORY.loading())

            val requestParams = GetTargetRank.Params(tamId, rankType, 0, TAMRankFilterVO.getInstance().params)
            useCaseHandler.execute(getTargetRank,
                requestParams,
                object : UseCase.UseCaseCallback<GetTargetRank.Result> {
                    override fun onSuccess(result: GetTargetRank.Result?) {
                        // successfully loaded
                        try {
                            result?.let {
                                setNetworkState(NetworkState.FACTORY.loaded())
                                setTotalCount(result.totalCount)
                                if (result.isHasMore) {
                                    callback.onResult(result.rank, 0, null)
                                } else {
                                    callback.onResult(result.rank, 0, 1)
                                }
                            } ?: run {
                                // A null result is treated as an error with an empty message.
                                setNetworkState(NetworkState.FACTORY.error(""))
                            }
                        } catch (e: Exception) {
                            // Any exception thrown while handling the result, including from the
                            // paging callback, becomes an error state instead of reaching the use
                            // case executor.
                            setNetworkState(NetworkState.FACTORY.error(""))
                        }
                    }

                    override fun onError(message: String) {
                        setNetworkState(NetworkState.FACTORY.error(message))
                    }
                })
        }

        /**
         * Left empty, so the list never prepends pages before the first load.
         */
        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) {
        }

        /**
         * Requests the page given by params.key with the filter as it is now; unlike loadInitial,
         * this path has no try/catch around the result handling.
         */
        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) {
            setNetworkState(NetworkState.FACTORY.loading())

            val requestParams = GetTargetRank.Params(tamId, rankType, params.key, TAMRankFilterVO.getInstance().params)
            useCaseHandler.execute(getTargetRank,
                requestParams,
                object : UseCase.UseCaseCallback<GetTargetRank.Result> {
                    override fun onSuccess(result: GetTargetRank.Result?) {
                        // successfully loaded

                        result?.let {
                            setNetworkState(NetworkState.FACTORY.loaded())
                            if (result.isHasMore) {
                                callback.onResult(result.rank, null)
                            } else {
                                callback.onResult(result.rank, params.key + 1)
                            }
                        } ?: run {
                            setNetworkState(NetworkState.FACTORY.error(""))
                        }
                    }

                    override fun onError(message: String) {
                        setNetworkState(NetworkState.FACTORY.error(message))
                    }
                })
        }

        companion object {

            /**
             * Pages hold 20 items, the first load also asks for 20, and the next page is requested
             * once the user is within 10 items of the end; placeholders are off, so the list grows
             * only as pages arrive.
             */
            fun getPageListConfig(): PagedList.Config {
                val PAGE_SIZE = 20
                return PagedList.Config.Builder()
                    .setPageSize(PAGE_SIZE)
                    .setInitialLoadSizeHint(PAGE_SIZE)
                    .setPrefetchDistance(PAGE_SIZE / 2)
                    .setEnablePlaceholders(false)
                    .build()
            }
        }

        /**
         * Creates a new RankDataSource for every (re)load of the paged list.
         */
        class RankDataSourceFactory(
            private val context: Context,
            private val getTargetRank: GetTargetRank,
            private val tamId: String,
            private val rankType: Int,
            private val totalCount: MutableLiveData<String>,
            private val networkState: MutableLiveData<Event<NetworkState>>,
            private val viewModelScope: CoroutineScope

        ) : DataSource.Factory<Int, Any>() {
            /**
             * Every source gets the same ID, rank type and LiveData targets, so one invalidation
             * swaps the source without changing what the screen observes.
             */
            override fun create(): DataSource<Int, Any> {
                return RankDataSource(context, getTargetRank, tamId, rankType, totalCount, networkState, viewModelScope)
            }

        }
    }

}
