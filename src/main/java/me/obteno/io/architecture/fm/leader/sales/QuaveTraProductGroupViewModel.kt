/*
 * Drives a screen of one product group's daily sales figures, keyed by a collect date kept as text
 * in the DOT_DATE_WEEKDAY format and converted to ISO_DATE for every request. Callers first seed
 * the group and date with setProductGroupAndDate, then build the paged list once with
 * loadPagedList, then call reload. Reload resets the count, invalidates the current data source
 * and fetches either the stats-date data or the group summary, depending on the toggle. Each
 * request reads the current date, workplace, group, order type and filter values at the moment it
 * is made, so changing these LiveData and reloading is enough to refetch. Results come back
 * through use case callbacks that write into this model's LiveData.
 */
package me.obteno.io.architecture.fm.leader.sales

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
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.injection.UseCaseProvider
import app.text.AppUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.UseCaseExecutor
import me.obteno.io.architecture.data.DatePeriod
import me.obteno.io.architecture.data.sales.usecase.GetLeaderQuaveTraStatsDate
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraProductGroupStatsList
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraProductGroupSummary
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.data.G
import me.obteno.io.net.data.fm.ProductGroupData
import me.obteno.io.shared.workplace.WorkplaceLegacy
import org.joda.time.DateTime
import unnamed.ShopLogger
import java.util.HashMap

@HiltViewModel
class QuaveTraProductGroupViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {

    internal val salesStatsDate: GetLeaderQuaveTraStatsDate = UseCaseProvider.createGetLeaderQuaveTraStatsDate(context)

    internal val productGroupSummary: GetQuaveTraProductGroupSummary = UseCaseProvider.createGetQuaveTraProductGroupSummary(context)

    private val productGroupStatsList: GetQuaveTraProductGroupStatsList = UseCaseProvider.createGetQuaveTraProductGroupStatsList(context)

    /**
     * Filled only by emitCollectDate, with the collect date text parsed back to a DateTime.
     */
    private val dateEvent: MutableLiveData<Event<DateTime>> = MutableLiveData()
    val dateEvents: LiveData<Event<DateTime>> = dateEvent

    /**
     * Starts at the DESC order type and is passed to the list data source as a holder, so
     * setOrderType alone does not refetch; the new order applies from the next load.
     */
    private var orderType = MutableLiveData<String>().apply { value = G.ORDER_TYPE.DESC.type }
    val orderTypeLive: LiveData<String> = orderType

    val itemCount = MutableLiveData<String>().apply { value = "0" }

    val amountTotal = MutableLiveData<String>().apply { value = "0" }
    val quantityTotal = MutableLiveData<String>().apply { value = "0" }
    val discountTotal = MutableLiveData<String>().apply { value = "0" }
    val taxTotal = MutableLiveData<String>().apply { value = "0" }
    val netTotal = MutableLiveData<String>().apply { value = "0" }

    /**
     * Has no initial value; reload resets it to "0", and ListDataSource.setTotalCount writes
     * formatted counts into it.
     */
    val totalCount: MutableLiveData<String> = MutableLiveData()

    /**
     * Written by setProductGroupAndDate and replaced by the group from each summary response;
     * every request reads PRODUCT_GROUP_ID from it, sending null when it is empty.
     */
    internal var productGroup: MutableLiveData<ProductGroupData> = MutableLiveData()
    val selectedProductGroup: LiveData<ProductGroupData> = productGroup

    /**
     * Holds the date as display text in DOT_DATE_WEEKDAY form; each date step parses it, shifts it
     * by one day and prints it back in the same form.
     */
    private val collectDate: MutableLiveData<String> = MutableLiveData()
    val collectDateSource: LiveData<String> = collectDate

    private var nextEnabled: MutableLiveData<Boolean> = MutableLiveData()
    val nextEnabledSource: LiveData<Boolean> = nextEnabled

    private var refreshTrigger: MutableLiveData<Event<Unit>> = MutableLiveData()
    val refreshEvents: LiveData<Event<Unit>> = refreshTrigger

    private var selectionEvent: MutableLiveData<Event<ProductGroupData>> = MutableLiveData()
    val selectionEvents: LiveData<Event<ProductGroupData>> = selectionEvent

    /**
     * Starts false, so the !! reads in reload and toggleState never meet null; true selects the
     * stats-date load and false the summary load.
     */
    private var isToggled = MutableLiveData<Boolean>().apply { value = false }
    val isToggledData: LiveData<Boolean> = isToggled

    /**
     * Guards loadSalesStatsDate against repeat requests; reload clears it, and setLoaded is the
     * only other writer.
     */
    private var loaded: Boolean = false

    /**
     * lateinit: loadPagedList must run before reload, which reads items and would otherwise throw
     * UninitializedPropertyAccessException.
     */
    lateinit var items: LiveData<PagedList<Any>>

    /**
     * The private setter limits outside changes to updateFilterParams, which reloads on change,
     * and setFilterParams, which never reloads.
     */
    var filterParams = MutableLiveData<HashMap<String, String>>()
        private set

    /**
     * Every request reads WORKPLACE_ID from it; an empty holder sends a null id.
     */
    var workplace: MutableLiveData<WorkplaceLegacy> = MutableLiveData()
        private set

    private fun loadSalesStatsDate() {
        if (loaded) {
            ShopLogger.instance.logDebug("it is loaded already.")
            return
        }

        mutableFourth.value = Event(true)

        viewModelScope.launch {

            // Turns the displayed date text into ISO_DATE text, the form every request here sends.
            val collectDate = DateTimeUtils.convertDateString(collectDateSource.value, DateTimeUtils.DOT_DATE_WEEKDAY, DateTimeUtils.ISO_DATE)

            // Asks for a single DAILY period for the current group, workplace and filters; the
            // null arguments are passed as they stand.
            val requestValues = GetLeaderQuaveTraStatsDate.RequestValues(
                    collectDate,
                    DatePeriod.PERIOD.DAILY,
                    null,
                    workplace.value?.WORKPLACE_ID,
                    null,
                    null,
                    productGroup.value?.PRODUCT_GROUP_ID,
                    filterParams.value
            )

            useCaseHandler.execute(salesStatsDate, requestValues, SalesStatsDateCallback(this@QuaveTraProductGroupViewModel))

        }

    }

    //=======================================================================================
    //
    // Helpers
    //
    //=======================================================================================

    private fun updateNextEnabled() {
        // Example: for a date two days back, the day after is still before the server's now, so
        // next is enabled; for today's date the day after lies ahead, so it is disabled.
        val collectDate = DateTimeUtils.parseDate(collectDate.value, DateTimeUtils.DOT_DATE_WEEKDAY)
        val tomorrow = collectDate.plusDays(1)

        nextEnabled.value = tomorrow.isBefore(ServerTimeSync.getNow())
    }

    /**
     * setup the filter's initial data
     */
    fun setProductGroupAndDate(productGroup: ProductGroupData, collectDate: String) {
        this.productGroup.value = productGroup
        this.collectDate.value = collectDate
    }

    /**
     * emits a refresh event
     */
    fun refresh() {
        refreshTrigger.value = Event(Unit)
    }

    /**
     * load the paged list
     */
    fun loadPagedList() {
        // Uses pages of 20 with a first load of 20, and a prefetch distance of 10 requests the
        // next page once the user is within 10 items of the end. Placeholders are off, so the list
        // only grows as pages arrive.
        val pagedListConfig = PagedList.Config.Builder()
                .setPageSize(20)
                .setInitialLoadSizeHint(20)
                .setPrefetchDistance(10)
                .setEnablePlaceholders(false)
                .build()

        // The factory receives the LiveData holders, not their values, so each data source it
        // creates reads whatever they hold at load time.
        val factory = ListDataSource.ListDataSourceFactory(
                productGroupStatsList,
                collectDateSource,
                workplace,
                productGroup,
                orderTypeLive,
                filterParams,
                totalCount,
                mutableFirst,
                viewModelScope
        )

        // Each call assigns a new LiveData, so observers of the previous items must observe again
        // after calling this a second time.
        items = LivePagedListBuilder(factory, pagedListConfig)
                .setBoundaryCallback(object : PagedList.BoundaryCallback<Any>() {
                    override fun onZeroItemsLoaded() {
                        super.onZeroItemsLoaded()
                        // Runs when the first load yields no rows; reload posts Event(true) to the
                        // same holder before it reloads.
                        mutableSecond.value = Event(false)
                    }
                })
                .build()
    }

    fun loadSaleCategorySummary() {

        viewModelScope.launch {
            val collectDate = DateTimeUtils.convertDateString(collectDateSource.value, DateTimeUtils.DOT_DATE_WEEKDAY, DateTimeUtils.ISO_DATE)

            val request = GetQuaveTraProductGroupSummary.ProductGroupSummaryRequest(
                    collectDate, DatePeriod.PERIOD.DAILY, workplace.value?.WORKPLACE_ID, productGroup.value?.PRODUCT_GROUP_ID, filterParams.value
            )

            useCaseHandler.execute(productGroupSummary, request, SaleCategorySummaryCallback(this@QuaveTraProductGroupViewModel))

        }
    }

    fun goToNextDate() {
        // Example: a date one day back becomes today's date text; reload then recomputes next,
        // which is disabled for today.
        val collectDate = DateTimeUtils.parseDate(collectDate.value, DateTimeUtils.DOT_DATE_WEEKDAY)
        val tomorrow = collectDate.plusDays(1)

        this.collectDate.value = DateTimeUtils.DOT_DATE_WEEKDAY.print(tomorrow)

        reload()
    }

    fun emitCollectDate() {
        dateEvent.value = Event(DateTimeUtils.parseDate(collectDate.value, DateTimeUtils.DOT_DATE_WEEKDAY))
    }

    fun emitSelectedProductGroup() {
        // Emits nothing while no group is selected.
        selectedProductGroup.value?.run {
            selectionEvent.value = Event(this)
        }
    }

    fun goToPreviousDate() {
        val collectDate = DateTimeUtils.parseDate(collectDate.value, DateTimeUtils.DOT_DATE_WEEKDAY)
        val yesterday = collectDate.minusDays(1)

        this.collectDate.value = DateTimeUtils.DOT_DATE_WEEKDAY.print(yesterday)

        reload()
    }

    //=======================================================================================
    //
    // Filter
    //
    //=======================================================================================

    /**
     * reload the data
     */
    override fun reload() {

        // Posted before anything reloads; the boundary callback posts Event(false) to the same
        // holder if the new list comes back empty.
        mutableSecond.value = Event(true)
        // Cleared so the previous total is not shown while the new data source loads its first
        // page.
        totalCount.value = "0"
        // Invalidates the current paged list's data source, so the builder creates a fresh one
        // from the factory.
        items.value?.run { dataSource.invalidate() }
        // Cleared so that the toggled branch below, and any later toggleState, may fetch
        // stats-date data again.
        loaded = false


        // Only one of the two requests is made per reload; the paged list refetches separately
        // through the invalidated data source.
        if (isToggledData.value!!) {

            loadSalesStatsDate()

        } else {
            loadSaleCategorySummary()
        }

        // Runs after the requests are started, so next follows the date that goToNextDate or
        // goToPreviousDate has just set.
        updateNextEnabled()
    }

    fun updateFilterParams(params: HashMap<String, String>) {
        // HashMap equality compares entries, so a map holding the same pairs as the current one
        // does not trigger a reload.
        if (filterParams.value != params) {
            filterParams.value = params
            reload()
        }
    }

    /**
     * do not reload when the filter params are updated...
     */
    fun setFilterParams(params: HashMap<String, String>) {
        filterParams.value = params
    }

    fun setCollectDate(dateTime: DateTime) {
        // Only reformats and stores the date; it neither reloads nor recomputes next.
        collectDate.value = DateTimeUtils.DOT_DATE_WEEKDAY.print(dateTime)
    }

    fun setLoaded(loaded: Boolean) {
        this.loaded = loaded
    }

    fun setOrderType(orderType: String) {
        this.orderType.value = orderType
    }

    fun toggleState() {
        val oldValue = isToggled.value!!

        isToggled.value = !oldValue

        // Turning the toggle on fetches stats-date data once until reload clears loaded. Turning
        // it off fetches nothing and leaves the last summary values in place.
        if (isToggled.value!!) {
            if (!loaded) {
                // load sales data if it was not loaded yet

                loadSalesStatsDate()

            }
        }
    }

    override fun restoreState(bundle: Bundle?) {
        // Ignores the bundle and only rebuilds the next-day flag from the current collect date.
        updateNextEnabled()
    }

    /**
     * Page-keyed source whose integer key is the last request argument: 0 for the first page, then
     * params.key as supplied to each later load.
     */
    class ListDataSource(

        private val getQuaveTraProductGroupStatsList: GetQuaveTraProductGroupStatsList,
        private val collectDate: LiveData<String>,
        private val workspace: LiveData<WorkplaceLegacy>,
        private val productGroup: LiveData<ProductGroupData>,
        private val orderType: LiveData<String>,
        private val filterParams: MutableLiveData<HashMap<String, String>>,
        internal val totalCount: MutableLiveData<String>,
        internal val networkState: MutableLiveData<Event<NetworkState>>,
        internal val viewModelScope: CoroutineScope

    ) : PageKeyedDataSource<Int, Any>() {

        internal var loading: Boolean = false

        private val useCaseHandler: UseCaseExecutor = UseCaseProvider.getArchitectureInstance()

        /**
         * Launched on viewModelScope, whose dispatcher is the main one, so LiveData.value is set
         * on the main thread whatever thread the use case calls back on.
         */
        internal fun setNetworkState(state: NetworkState) {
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
         * A null response leaves callback uncalled, and an error only posts the error state, so in
         * both cases the list gets no initial page.
         */
        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Any>) {

            setNetworkState(NetworkState.FACTORY.running())

            // collect date
            val date = DateTimeUtils.convertDateString(collectDate.value, DateTimeUtils.DOT_DATE_WEEKDAY, DateTimeUtils.ISO_DATE)

            val request = GetQuaveTraProductGroupStatsList.ProductGroupStatsRequest(
                    date, DatePeriod.PERIOD.DAILY, workspace.value?.WORKPLACE_ID, productGroup.value?.PRODUCT_GROUP_ID, orderType.value, filterParams.value, 0
            )

            useCaseHandler.execute(getQuaveTraProductGroupStatsList, request, object : UseCase.UseCaseCallback<GetQuaveTraProductGroupStatsList.ResponseValue> {
                override fun onSuccess(response: GetQuaveTraProductGroupStatsList.ResponseValue?) {

                    response?.run {

                        viewModelScope.launch(block = QuaveTraProductGroupViewModelListDataSourceLoadInitialOnSuccessClosure1x1x1(this@ListDataSource, response, callback))

                    }

                }

                override fun onError(message: String) {
                    setNetworkState(NetworkState.FACTORY.error(message))
                }
            })
        }

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) {
            // Skips the request while loading is true; the callback is not called, so this call
            // delivers no page for its key.
            if (loading) {
                return
            }


            setNetworkState(NetworkState.FACTORY.running())

            // collect date
            val date = DateTimeUtils.convertDateString(collectDate.value, DateTimeUtils.DOT_DATE_WEEKDAY, DateTimeUtils.ISO_DATE)

            val request = GetQuaveTraProductGroupStatsList.ProductGroupStatsRequest(
                    date, DatePeriod.PERIOD.DAILY, workspace.value?.WORKPLACE_ID, productGroup.value?.PRODUCT_GROUP_ID, orderType.value, filterParams.value, params.key
            )

            useCaseHandler.execute(getQuaveTraProductGroupStatsList, request, object : UseCase.UseCaseCallback<GetQuaveTraProductGroupStatsList.ResponseValue> {
                override fun onSuccess(response: GetQuaveTraProductGroupStatsList.ResponseValue?) {

                    response?.run {

                        viewModelScope.launch(block = QuaveTraProductGroupViewModelListDataSourceLoadAfterOnSuccessClosure1x1x1(this@ListDataSource, response, callback, params))

                    }
                }

                override fun onError(message: String) {
                    setNetworkState(NetworkState.FACTORY.error(message))
                }
            })
        }

        /**
         * Left empty, so the list only pages forward from key 0.
         */
        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) {

        }

        class ListDataSourceFactory(

            private val getQuaveTraProductGroupStatsList: GetQuaveTraProductGroupStatsList,
            private val collectDate: LiveData<String>,
            private val workspace: LiveData<WorkplaceLegacy>,
            private val productGroup: LiveData<ProductGroupData>,
            private val orderType: LiveData<String>,
            private val filterParams: MutableLiveData<HashMap<String, String>>,
            private val totalCount: MutableLiveData<String>,
            private val networkState: MutableLiveData<Event<NetworkState>>,
            private val viewModelScope: CoroutineScope

        ) : DataSource.Factory<Int, Any>() {

            /**
             * Called by the paging library after each invalidate, so reload's fresh source gets
             * the same LiveData holders as the old one.
             */
            override fun create(): PageKeyedDataSource<Int, Any> {
                return ListDataSource(
                        getQuaveTraProductGroupStatsList,
                        collectDate,
                        workspace,
                        productGroup,
                        orderType,
                        filterParams,
                        totalCount,
                        networkState,
                        viewModelScope
                )
            }
        }
    }

    /**
     * Takes the product group's summary as the selected group's figures, its collected value as the
     * formatted item count; a null response changes nothing, an error only posts the network state.
     */
    private class SaleCategorySummaryCallback(private val model: QuaveTraProductGroupViewModel) :
        UseCase.UseCaseCallback<GetQuaveTraProductGroupSummary.ResponseValue> {

        override fun onSuccess(response: GetQuaveTraProductGroupSummary.ResponseValue?) {
            response?.let {
                val group = it.getProductGroup()
                model.productGroup.value = group
                // Example: a COLLECT_VALUE of "12.7" becomes 12.7 and then 12, since toInt
                // truncates; a null or non-numeric value gives 0.
                model.itemCount.value = app.text.AppUtils.formatInt(group.COLLECT_VALUE?.toDoubleOrNull()?.toInt() ?: 0)
            }
        }

        override fun onError(message: String?) {
            model.mutableFirst.value = Event(NetworkState.FACTORY.error(message))
        }
    }
}
