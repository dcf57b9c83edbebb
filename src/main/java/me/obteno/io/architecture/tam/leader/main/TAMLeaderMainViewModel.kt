/*
 * Backs a leader's target screen with two feeds: a one-shot upcoming-targets list and a paged
 * target list built with the Paging library. restoreState starts both loads and publishes a
 * date-range label. Each page load goes through TargetDataSource, which calls GetLeaderTargets
 * with the current TAMFilterVO params and reports progress as NetworkState events. Filtering or
 * refreshing invalidates the current data source so a new one reloads from page 0. That only works
 * after loadPagedTargets has assigned data, so restoreState must run first.
 */
package me.obteno.io.architecture.tam.leader.main

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.injection.UseCaseProvider
import java.util.Collections
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.UseCaseExecutor
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.tam.domain.usecase.GetLeaderTargets
import me.obteno.io.architecture.tam.domain.usecase.GetLeaderUpcomingTargets
import me.obteno.io.architecture.tam.filter.TAMFilterVO
import me.obteno.io.net.data.TargetData

@HiltViewModel
class TAMLeaderMainViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {
    /**
     * Starts as an empty list, but clearTargets later sets it to null, so observers must handle
     * both.
     */
    private val targetList = MutableLiveData<List<TargetData>>().apply { value = emptyList() }
    val targetListLiveData: LiveData<List<TargetData>> = targetList
    /**
     * True when upcoming targets were published, false when they were cleared.
     */
    private val loadingState = MutableLiveData<Event<Boolean>>()
    val loadingStateLiveData: LiveData<Event<Boolean>> = loadingState

    private val refreshState = MutableLiveData<Event<Unit>>()
    val refreshStateLiveData: LiveData<Event<Unit>> = refreshState
    private val selectedTarget = MutableLiveData<Event<TargetData>>()
    val selectedTargetLiveData: LiveData<Event<TargetData>> = selectedTarget

    private val upcomingTargets = MutableLiveData<String>()
    val upcomingTargetsLiveData: LiveData<String> = upcomingTargets

    @Inject
    lateinit var getLeaderTargets: GetLeaderTargets
    @Inject
    lateinit var getLeaderUpcomingTargets: GetLeaderUpcomingTargets

    /**
     * Assigned only in loadPagedTargets; refreshTargets or invalidatePagedTargets called before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var data: LiveData<PagedList<TargetData>>

    /**
     * Page-keyed source whose key is a page index starting at 0; only forward loading is
     * implemented.
     */
    class TargetDataSource(private val context: Context,
                           private val getLeaderTargets: GetLeaderTargets,
                           private val networkState: MutableLiveData<Event<NetworkState>>,
                           private val viewModelScope: CoroutineScope) :
            PageKeyedDataSource<Int, TargetData>() {

        private val useCaseHandler: UseCaseExecutor = UseCaseProvider.getArchitectureInstance()

        // Launching on viewModelScope sets LiveData.value on the main thread even when the use
        // case callback arrives on another thread.
        private fun setNetworkState(state: NetworkState) { viewModelScope.launch { networkState.value = Event(state) } }

        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, TargetData>) {
            setNetworkState(NetworkState.FACTORY.running())
            // Filter params are read at load time, so a source created after invalidation picks up
            // any filter change.
            val requestValues = GetLeaderTargets.TargetsParams(0, TAMFilterVO.getInstance(context).params)
            useCaseHandler.execute(getLeaderTargets, requestValues, object : UseCase.UseCaseCallback<GetLeaderTargets.Result2> {
                override fun onSuccess(response: GetLeaderTargets.Result2?) {
                    try {
                        response?.run {
                            setNetworkState(NetworkState.FACTORY.success())

                            // The last argument is the next page key; null tells the Paging
                            // library nothing follows this page, otherwise loadAfter later
                            // receives 1.
                            if (hasMore) callback.onResult(targets, 0, null)
                            else callback.onResult(targets, 0, 1)
                        } ?: setNetworkState(NetworkState.FACTORY.error(""))
                    } catch (e: Exception) {
                    }
                }

                override fun onError(message: String) { setNetworkState(NetworkState.FACTORY.error(message)) } })
        }

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, TargetData>) {
            setNetworkState(NetworkState.FACTORY.running())
            // params.key is the next-page key handed back by the previous onResult.
            val requestValues = GetLeaderTargets.TargetsParams(params.key, TAMFilterVO.getInstance(context).params)

            useCaseHandler.execute(getLeaderTargets, requestValues,
                    object : UseCase.UseCaseCallback<GetLeaderTargets.Result2> {
                        override fun onSuccess(response: GetLeaderTargets.Result2?) {
                            response?.run {
                                setNetworkState(NetworkState.FACTORY.success())

                                // Same key rule as loadInitial: null stops further loadAfter
                                // calls, otherwise the following request uses params.key + 1.
                                if (hasMore) callback.onResult(targets, null)
                                else callback.onResult(targets, params.key + 1)
                            } ?: setNetworkState(NetworkState.FACTORY.error(""))
                        }
                        override fun onError(message: String) { setNetworkState(NetworkState.FACTORY.error(message)) }
                    }) }

        // Left empty, so pages before the first are never requested.
        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, TargetData>) {}

        // LivePagedListBuilder calls create for the first load and again after every invalidate,
        // each source sharing the same use case, state holder and scope.
        class TargetDataSourceFactory(private val context: Context,
                                      private val getLeaderTargets: GetLeaderTargets,
                                      private val networkState: MutableLiveData<Event<NetworkState>>,
                                      private val viewModelScope: CoroutineScope) : Factory<Int, TargetData>() {

            override fun create(): DataSource<Int, TargetData> {
                return TargetDataSource(context, getLeaderTargets, networkState, viewModelScope)
            }
        }
    }

    override fun restoreState(bundle: Bundle?) {
        loadUpcomingTargets()
        loadPagedTargets()

        // Set right away; it does not wait for either load started above.
        upcomingTargets.value = dateRange
    }

    /**
     * The filter is refreshed before invalidating so the next loadInitial reads the new params.
     */
    fun applyFilter(context: Context) { TAMFilterVO.getInstance(context).refresh(); refreshTargets() }

    // Range from one year ago (exclusive) up to today
    private val dateRange: String get() {
        val today = ServerTimeSync.getNow()
        val oldDate = today.minusYears(1).plusDays(1)
        // Both ends use the DOT_DATE pattern and are joined by "~", earlier date first.
        val dateRange = StringBuilder(DateTimeUtils.formatDate(oldDate, DateTimeUtils.DOT_DATE))
                .append("~")
                .append(DateTimeUtils.formatDate(today, DateTimeUtils.DOT_DATE))
                .toString()
        return dateRange
    }

    fun loadUpcomingTargets() {
        viewModelScope.launch {
            val requestValues = GetLeaderUpcomingTargets.UpcomingTargetsParams()
            val useCaseCallback = object : UseCase.UseCaseCallback<GetLeaderUpcomingTargets.Result2> {
                // A null response and an error both end in clearTargets.
                override fun onSuccess(response: GetLeaderUpcomingTargets.Result2?) { response?.run { setTargets(targets) } ?: clearTargets() }
                override fun onError(message: String) { clearTargets() }
            }

            useCaseHandler.execute(getLeaderUpcomingTargets, requestValues, useCaseCallback)
        }
    }

    private fun loadPagedTargets() {
        // Pages of 20 items with a first load hint of 40; the next page is requested once the user
        // is within 5 items of the end, and with placeholders off the list grows only as pages
        // arrive.
        val pagedListConfig = PagedList.Config.Builder()
                .setPageSize(20)
                .setInitialLoadSizeHint(20 * 2)
                .setPrefetchDistance(5)
                .setEnablePlaceholders(false)
                .build()

        // mutableFirst is the holder that receives every source's NetworkState events.
        val dataSourceFactory = TargetDataSource.TargetDataSourceFactory(wrappedContext, getLeaderTargets, mutableFirst, viewModelScope)
        val pagedListBuilder = LivePagedListBuilder(dataSourceFactory, pagedListConfig)

        pagedListBuilder.setBoundaryCallback(object : PagedList.BoundaryCallback<TargetData>() {
            // Called when the initial load returns no items; mutableSecond gets false here and
            // true again in invalidatePagedTargets.
            override fun onZeroItemsLoaded() {
                super.onZeroItemsLoaded()
                mutableSecond.value = Event(false)
            }
        })

        data = pagedListBuilder.build()
    }

    /**
     * The refresh event is emitted before the paged list is invalidated.
     */
    fun refreshTargets() {
        refreshState.value = Event(Unit)
        this.invalidatePagedTargets()
    }

    fun selectTarget(target: TargetData) { selectedTarget.value = Event(target) }
    private fun clearTargets() { targetList.value = null; loadingState.value = Event(false) }

    /**
     * Reverses the given list in place before publishing it, so the caller's list is changed too;
     * an empty list clears instead.
     */
    private fun setTargets(targetList: MutableList<TargetData>) {
        if (targetList.isEmpty()) { clearTargets(); return }
        Collections.reverse(targetList)
        this.targetList.value = targetList
        loadingState.value = Event(true)
    }

    /**
     * Invalidating makes the LivePagedList build a new source from the factory and restart at
     * loadInitial; if no PagedList has been delivered yet, value is null and nothing reloads.
     */
    fun invalidatePagedTargets() { mutableSecond.value = Event(true); data.value?.dataSource?.invalidate() }
}
