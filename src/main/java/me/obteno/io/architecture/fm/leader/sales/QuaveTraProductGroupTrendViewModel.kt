/*
 * Holds the screen state for one product group's sales trend: the selected date, the date period,
 * range labels, sort order, filters and workplace, each as LiveData the view observes.
 * restoreState starts the work: it loads the trend chart and the summary, then builds the paged
 * stats list whose data sources read those same LiveData values whenever a page is requested.
 * Moving the date, changing the period or applying filters updates the date fields and the
 * next/previous flags, then invalidates the list and reloads the summary, and also the trend when
 * filters change. restoreState must run before any reload method, because those touch the lateinit
 * items.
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
import dagger.hilt.android.lifecycle.HiltViewModel
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.injection.UseCaseProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.DatePeriod
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraProductGroupStatsList
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraProductGroupSummary
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraProductGroupTrend
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.data.G
import me.obteno.io.net.data.fm.ProductGroupData
import me.obteno.io.shared.workplace.WorkplaceLegacy
import org.joda.time.DateTime
import app.resources2.StringIds
import app.text.AppUtils
import me.obteno.io.cps.R

@HiltViewModel
class QuaveTraProductGroupTrendViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {

    internal val summaryUseCase = UseCaseProvider.createGetQuaveTraProductGroupSummary(context)
    private val statsListUseCase = UseCaseProvider.createGetQuaveTraProductGroupStatsList(context)
    private val trendUseCase = UseCaseProvider.createGetQuaveTraProductGroupTrend(context)

    private val _productGroup = MutableLiveData<ProductGroupData>()
    val productGroup: LiveData<ProductGroupData> = _productGroup
    fun setProductGroup(productGroup: ProductGroupData) {
        _productGroup.value = productGroup
    }

    /**
     * Starts on the current server week in WEEK_YEAR form; goToNext, goToPrevious and the
     * availability checks parse this string back with the same format.
     */
    private val _date = MutableLiveData<String>().apply {
        value = DateTimeUtils.WEEK_YEAR.print(ServerTimeSync.getNow())
    }
    val date: LiveData<String> = _date
    private val _dateLabel = MutableLiveData<String>().apply {
        value = DateTimeUtils.formatWeekYearWeek(ServerTimeSync.getNow())
    }
    val dateLabel: LiveData<String> = _dateLabel

    /**
     * The "6" matches the default period below, which runs from five weeks before now to now, six
     * weekly steps counting both ends.
     */
    private val _rangeLabel = MutableLiveData<String>().apply { value = context.getString(R.string.weeks_range_format, "6") }
    val rangeLabel: LiveData<String> = _rangeLabel

    /**
     * One-shot events, so an observer acts on each request once even after it re-subscribes.
     */
    private val detailRequestInput = MutableLiveData<Event<DatePeriod>>()
    val detailRequest: LiveData<Event<DatePeriod>> = detailRequestInput

    private val _expanded = MutableLiveData<Boolean>().apply { value = false }
    val expanded: LiveData<Boolean> = _expanded
    private val expandedSignalInput = MutableLiveData<Event<Any>>()
    val expandedSignal: LiveData<Event<Any>> = expandedSignalInput

    private val periodStartInput = MutableLiveData<Event<DateTime>>()
    val periodStart: LiveData<Event<DateTime>> = periodStartInput

    private val _orderType = MutableLiveData<String>().apply { value = G.ORDER_TYPE.DESC.type }
    val orderType: LiveData<String> = _orderType
    /**
     * Never read in the code shown; page keys come from the data source's LoadParams.
     */
    val pageIndex = MutableLiveData<String>().apply { value = "0" }
    val totalCount = MutableLiveData<String>()

    /**
     * Each call to getNow is made separately, so start and end come from two reads of the server
     * clock taken moments apart.
     */
    private val _datePeriod = MutableLiveData<DatePeriod>().apply {
        value = DatePeriod(
            ServerTimeSync.getNow().minusWeeks(5),
            ServerTimeSync.getNow(),
            DatePeriod.PERIOD.WEEKLY
        )
    }
    val datePeriod: LiveData<DatePeriod> = _datePeriod
    val datePeriodValue: DatePeriod?
        get() = _datePeriod.value

    internal val trendStateInput = MutableLiveData<Event<String>>()
    val trendState: LiveData<Event<String>> = trendStateInput
    /**
     * Defaults fit a start on the newest week: nothing after it, earlier weeks before it.
     */
    private val _hasNext = MutableLiveData<Boolean>().apply { value = false }
    val hasNext: LiveData<Boolean> = _hasNext
    private val _hasPrevious = MutableLiveData<Boolean>().apply { value = true }
    val hasPrevious: LiveData<Boolean> = _hasPrevious

    internal val trendDataInput = MutableLiveData<Event<Any?>>()
    val trendData: LiveData<Event<Any?>> = trendDataInput

    private val _refreshTrigger = MutableLiveData<Event<Unit>>()
    val refreshTrigger: LiveData<Event<Unit>> = _refreshTrigger

    val filterParams = MutableLiveData<HashMap<String, Any?>>()
    val workplace = MutableLiveData<WorkplaceLegacy>()

    /**
     * Assigned only by initPagedList, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var items: LiveData<PagedList<Any>>

    /**
     * Loads 20 rows at first and 20 per page, asks for more when 10 rows from the end, and shows
     * no placeholders for rows not yet loaded.
     */
    private fun initPagedList() {
        val pagedListConfig = PagedList.Config.Builder()
            .setInitialLoadSizeHint(20)
            .setPageSize(20)
            .setPrefetchDistance(10)
            .setEnablePlaceholders(false)
            .build()

        // The factory gets the LiveData objects themselves, not their current values, so every
        // data source it makes reads the filters and dates in force when it loads.
        val itemDataSourceFactory = ListDataSource.Factory(
                statsListUseCase,
                datePeriod,
                date,
                workplace,
                productGroup,
                orderType,
                filterParams,
                totalCount,
                mutableFirst,
                viewModelScope
            )
        items = LivePagedListBuilder(itemDataSourceFactory, pagedListConfig)
                .setBoundaryCallback(object : PagedList.BoundaryCallback<Any>() {
                    // Runs when the first load returns an empty list; mutableSecond is then set to
                    // false.
                    override fun onZeroItemsLoaded() {
                        super.onZeroItemsLoaded()
                        mutableSecond.value = Event(false)
                    }
                })
                .build()
    }

    /**
     * DAILY and WEEKLY each get a "start~end" label in their own formats; any other period leaves
     * the label as it was.
     */
    private fun updateRangeLabel() {
        _datePeriod.value?.let { datePeriod ->
            when (datePeriod.period) {
                DatePeriod.PERIOD.DAILY -> _rangeLabel.value = "${DateTimeUtils.DOT_DATE.print(datePeriod.start)}~${DateTimeUtils.MONTH_DAY.print(datePeriod.end)}"
                DatePeriod.PERIOD.WEEKLY -> _rangeLabel.value = "${DateTimeUtils.formatWeekYearWeek(datePeriod.start)}~${DateTimeUtils.formatWeekOfYear(datePeriod.end)}"
                else -> { }
            }
        }
    }

    fun refresh() {
        _refreshTrigger.value = Event(Unit)
    }

    /**
     * The request takes whatever date, workplace, product group and filters are current at call
     * time; a null period skips the request entirely.
     */
    fun loadSummary() {
        _datePeriod.value?.let { datePeriod ->
            viewModelScope.launch {

                val requestValue = GetQuaveTraProductGroupSummary.ProductGroupSummaryRequest(
                    date.value,
                    datePeriod.period,
                    workplace.value?.WORKPLACE_ID,
                    productGroup.value?.PRODUCT_GROUP_ID,
                    filterParams.value
                )
                useCaseHandler.execute(summaryUseCase, requestValue, TrendSummaryCallback(this@QuaveTraProductGroupTrendViewModel))
            }
        }
    }

    /**
     * Called from restoreState and reloadAll only; date moves through goToNext or goToPrevious do
     * not fetch the trend again.
     */
    private fun loadTrend() {
        _datePeriod.value?.let { datePeriod ->

            val requestValue = GetQuaveTraProductGroupTrend.ProductGroupTrendRequest(
                datePeriod,
                workplace.value?.WORKPLACE_ID,
                productGroup.value?.PRODUCT_GROUP_ID,
                filterParams.value
            )
            useCaseHandler.execute(trendUseCase, requestValue, object : UseCase.Callback<GetQuaveTraProductGroupTrend.ProductGroupTrendResponse> {
                override fun onSuccess(response: GetQuaveTraProductGroupTrend.ProductGroupTrendResponse?) {
                    // A null response is ignored. A non-null one publishes the trend list, then
                    // the current date, so the chart can mark the selected point.
                    response?.let { response ->
                        //updating stats graph
                        trendDataInput.value = Event(response.trends)
                        date.value?.let { date ->
                            trendStateInput.value = Event(date)
                        }
                    }
                }

                override fun onError(message: String?) {
                    // Trend failures go to the same network-state LiveData the paged list uses.
                    mutableFirst.value = Event(NetworkState.FACTORY.error(message))
                }
            })
        }
    }

    /**
     * Moves one day or one week forward depending on the period, then reloads. For example, with a
     * WEEKLY period, the date is parsed with WEEK_YEAR and one week is added. Any other period
     * type leaves dateTime null and nothing happens. hasNext is not checked here.
     */
    fun goToNext() {
        _datePeriod.value?.let { datePeriod ->
            var dateTime: DateTime? = null
            if (datePeriod.period == DatePeriod.PERIOD.DAILY) {
                dateTime = DateTimeUtils.ISO_DATE.parseDateTime(date.value).plusDays(1)
            } else if (datePeriod.period == DatePeriod.PERIOD.WEEKLY) {
                dateTime = DateTimeUtils.parseDate(date.value, DateTimeUtils.WEEK_YEAR).plusWeeks(1)
            }
            dateTime?.let { d ->
                setPeriodDate(d)
                resetAndReload()
            }
        }
    }

    fun goToPrevious() {
        _datePeriod.value?.let { datePeriod ->
            var dateTime: DateTime? = null
            if (datePeriod.period == DatePeriod.PERIOD.DAILY) {
                dateTime = DateTimeUtils.ISO_DATE.parseDateTime(date.value).minusDays(1)
            } else if (datePeriod.period == DatePeriod.PERIOD.WEEKLY) {
                dateTime = DateTimeUtils.parseDate(date.value, DateTimeUtils.WEEK_YEAR).minusWeeks(1)
            }
            dateTime?.let { d ->
                setPeriodDate(d)
                resetAndReload()
            }
        }
    }

    /**
     * For a move to be allowed, the next step must fall strictly before both the period end and
     * the server's current time. For example, in WEEKLY mode on the latest week, date plus one
     * week passes now, so hasNext becomes false.
     */
    private fun updateHasNext() {
        datePeriod.value?.let { datePeriod ->
            if (datePeriod.period == DatePeriod.PERIOD.DAILY) {
                val nextDateTime = DateTimeUtils.parseDate(date.value, DateTimeUtils.ISO_DATE).plusDays(1)
                _hasNext.value = nextDateTime.isBefore(datePeriod.end) && nextDateTime.isBefore(ServerTimeSync.getNow())
            } else if (datePeriod.period == DatePeriod.PERIOD.WEEKLY) {
                val nextDateTime = DateTimeUtils.parseDate(date.value, DateTimeUtils.WEEK_YEAR).plusWeeks(1)
                _hasNext.value = nextDateTime.isBefore(datePeriod.end) && nextDateTime.isBefore(ServerTimeSync.getNow())
            }
        }
    }

    /**
     * Allows a step back while the earlier day or week is still after the start minus one unit,
     * which means the start itself can be reached. For example, with DAILY, start on day 10 and
     * date on day 11, the step back lands on day 10, which is after day 9, so hasPrevious is true.
     */
    private fun updateHasPrevious() {
        datePeriod.value?.let { datePeriod ->
            if (datePeriod.period == DatePeriod.PERIOD.DAILY) {
                val nextDateTime = DateTimeUtils.parseDate(date.value, DateTimeUtils.ISO_DATE).minusDays(1)
                _hasPrevious.value = nextDateTime.isAfter(datePeriod.start.minusDays(1))
            } else if (datePeriod.period == DatePeriod.PERIOD.WEEKLY) {
                val nextDateTime = DateTimeUtils.parseDate(date.value, DateTimeUtils.WEEK_YEAR).minusWeeks(1)
                _hasPrevious.value = nextDateTime.isAfter(datePeriod.start.minusWeeks(1))
            }
        }
    }

    /**
     * Publishes the selected date parsed back to a DateTime, using the parser that matches the
     * period. Other periods emit nothing.
     */
    fun updatePeriodStart() {
        _datePeriod.value?.let { datePeriod ->
            when(datePeriod.period) {
                DatePeriod.PERIOD.DAILY -> periodStartInput.value = Event(DateTimeUtils.parseDate(date.value, DateTimeUtils.ISO_DATE))
                DatePeriod.PERIOD.WEEKLY -> periodStartInput.value = Event(DateTimeUtils.parseDate(date.value, DateTimeUtils.WEEK_YEAR))
                else -> {}
            }
        }
    }

    fun requestDetail() {
        _datePeriod.value?.let { input ->
            detailRequestInput.value = Event(input)
        }
    }

    /**
     * Sets the count to "0" before new data arrives. Invalidating makes LivePagedListBuilder ask
     * the factory for a fresh ListDataSource, which loads from page 0 with the current state. The
     * trend is not reloaded here.
     */
    fun resetAndReload() {
        totalCount.value = "0"
        items.value?.dataSource?.invalidate()
        loadSummary()
    }

    /**
     * Same as resetAndReload but also fetches the trend. Used when filters change the whole data
     * set.
     */
    fun reloadAll() {
        totalCount.value = "0"
        items.value?.dataSource?.invalidate()
        loadSummary()
        loadTrend()
    }

    fun applyFilters(params: HashMap<String, Any?>) {
        // HashMap equality compares contents, so passing an equal map again triggers no reload.
        if (filterParams.value != params) {
            filterParams.value = params
            reloadAll()
        }
    }

    /**
     * Stores the filters without reloading; they take effect on the next load.
     */
    fun updateFilterParams(params: HashMap<String, Any?>) {
        filterParams.value = params
    }

    /**
     * Date and label are formatted only for DAILY or WEEKLY. The flags and the trendState event
     * then follow for any period, based on whatever date is set. The two flag updates read _date,
     * so they must run after it is written.
     */
    fun setPeriodDate(localDate: DateTime?) {
        _datePeriod.value?.let { datePeriod ->
            if (datePeriod.period == DatePeriod.PERIOD.DAILY) {
                _date.value = DateTimeUtils.ISO_DATE.print(localDate)
                _dateLabel.value = DateTimeUtils.DOT_DATE.print(localDate)
            } else if (datePeriod.period == DatePeriod.PERIOD.WEEKLY) {
                _date.value = DateTimeUtils.WEEK_YEAR.print(localDate)
                _dateLabel.value = DateTimeUtils.formatWeekYearWeek(localDate)
            }
        }
        updateHasNext()
        updateHasPrevious()
        date.value?.let { date ->
            trendStateInput.value = Event(date)
        }
    }

    fun setOrderType(orderType: String) {
        _orderType.value = orderType
    }

    /**
     * The label and date are updated in that order, and the date moves to the new period's end. No
     * data is loaded here; callers must reload after.
     */
    fun setDatePeriod(datePeriod: DatePeriod) {
        _datePeriod.value = datePeriod
        updateRangeLabel()
        setPeriodDate(datePeriod.end)
    }

    /**
     * A page-keyed source that reads its inputs from LiveData at load time. It reports progress
     * through networkState and the formatted total through totalCount.
     */
    class ListDataSource(
        private val getQuaveTraProductGroupStatsList: GetQuaveTraProductGroupStatsList,
        private val datePeriod: LiveData<DatePeriod>,
        private val collectDate: LiveData<String>,
        private val workspace: LiveData<WorkplaceLegacy>,
        private val productGroupData: LiveData<ProductGroupData>,
        private val orderType: LiveData<String>,
        private val filterParams: MutableLiveData<HashMap<String, Any?>>,
        internal val totalCount: MutableLiveData<String>,
        internal val networkState: MutableLiveData<Event<NetworkState>>,
        internal val viewModelScope: CoroutineScope
    ) : PageKeyedDataSource<Int, Any>() {

        // While set, loadAfter requests are skipped
        internal var loading = false

        private val useCaseHandler = UseCaseProvider.getArchitectureInstance()

        internal fun setNetworkState(state: NetworkState) {
            // viewModelScope dispatches on the main thread, so setting the LiveData from a
            // use-case callback goes through a coroutine there instead of writing directly.
            viewModelScope.launch { networkState.value = Event(state) }
        }

        internal fun setTotalCount(count: String) {
            // The count string is formatted with AppUtils.formatNumberString before it is shown.
            viewModelScope.launch { totalCount.value = AppUtils.formatNumberString(count) }
        }

        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Any>) {

            // The loading state is published before the request so the view can show progress
            // during the first page.
            setNetworkState(NetworkState.FACTORY.loading())

            // The last argument 0 is the first page key.
            val requestValues = GetQuaveTraProductGroupStatsList.ProductGroupStatsRequest(
                collectDate.value,
                datePeriod.value?.period,
                workspace.value?.WORKPLACE_ID,
                productGroupData.value?.PRODUCT_GROUP_ID,
                orderType.value,
                filterParams.value,
                0
            )
            useCaseHandler.execute(getQuaveTraProductGroupStatsList, requestValues, object : UseCase.Callback<GetQuaveTraProductGroupStatsList.ResponseValue> {
                override fun onSuccess(response: GetQuaveTraProductGroupStatsList.ResponseValue?) {
                    // The response and the paging callback are handed to a coroutine in
                    // viewModelScope; a null response launches nothing, so the callback is never
                    // called.
                    response?.let { response ->
                        viewModelScope.launch(block = QuaveTraProductGroupTrendViewModelListDataSourceLoadInitialOnSuccessClosure1x1x1(this@ListDataSource, response, callback))
                    }
                }

                override fun onError(message: String) {
                    // On failure the paging callback is not called either; only the error state is
                    // published.
                    setNetworkState(NetworkState.FACTORY.error(message))
                }
            })
        }

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) {

            if (loading) {
                return
            }

            setNetworkState(NetworkState.FACTORY.loading())

            // Same request as the first page, but with the key Paging supplies for the next page.
            val requestValues = GetQuaveTraProductGroupStatsList.ProductGroupStatsRequest(
                collectDate.value,
                datePeriod.value?.period,
                workspace.value?.WORKPLACE_ID,
                productGroupData.value?.PRODUCT_GROUP_ID,
                orderType.value,
                filterParams.value,
                params.key
            )
            useCaseHandler.execute(getQuaveTraProductGroupStatsList, requestValues, object : UseCase.Callback<GetQuaveTraProductGroupStatsList.ResponseValue> {
                override fun onSuccess(response: GetQuaveTraProductGroupStatsList.ResponseValue?) {
                    response?.let { response ->
                        viewModelScope.launch(block = QuaveTraProductGroupTrendViewModelListDataSourceLoadAfterOnSuccessClosure1x1x1(this@ListDataSource, response, callback, params))
                    }
                }

                override fun onError(message: String) {
                    setNetworkState(NetworkState.FACTORY.error(message))
                }
            })
        }

        /**
         * The method is left empty, so no page is ever loaded before the first one.
         */
        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) {
            // Pages are only appended
        }

        class Factory(
            private val getQuaveTraProductGroupStatsList: GetQuaveTraProductGroupStatsList,
            private val datePeriod: LiveData<DatePeriod>,
            private val collectDate: LiveData<String>,
            private val workspace: LiveData<WorkplaceLegacy>,
            private val productGroupData: LiveData<ProductGroupData>,
            private val orderType: LiveData<String>,
            private val filterParams: MutableLiveData<HashMap<String, Any?>>,
            private val totalCount: MutableLiveData<String>,
            private val networkState: MutableLiveData<Event<NetworkState>>,
            private val viewModelScope: CoroutineScope
        ) : DataSource.Factory<Int, Any>() {

            /**
             * Called again after every invalidate. Each new source shares the same LiveData
             * references, so it sees the updated date, order and filters.
             */
            override fun create(): DataSource<Int, Any> {
                return ListDataSource(getQuaveTraProductGroupStatsList, datePeriod, collectDate, workspace, productGroupData, orderType, filterParams, totalCount, networkState, viewModelScope)
            }
        }
    }

    /**
     * The bundle is not read. The order matters: initPagedList must run before any reload method
     * touches items.
     */
    override fun restoreState(bundle: Bundle?) {

        loadTrend()
        loadSummary()
        initPagedList()
    }

    /**
     * Flips the flag (false becomes true) and then emits the new value as a one-shot event.
     */
    fun toggleExpanded() {
        val value = _expanded.value
        _expanded.value = value?.not()

        expandedSignalInput.value = Event(expanded.value!!)
    }
}
