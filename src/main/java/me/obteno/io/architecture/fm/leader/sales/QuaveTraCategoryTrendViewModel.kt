/*
 * Runs a sales trend screen for one category and one or more selected brands. It keeps every
 * selection as LiveData: category, brands, date period, selected date, product type, order type
 * and filter params. Those values go into use case requests, and the callbacks write results back
 * into LiveData that the view observes. With one brand selected, it uses the single-brand trend
 * and summary use cases and a paged stats list. With several brands, one multi-brand trend
 * response becomes chart series, a color legend and sorted brand rows, all without paging. The
 * paged data source holds the same LiveData objects and reads them at load time, so a selection
 * change takes effect when the source is invalidated. restoreState must run before reloadData,
 * because reloadData reads the lateinit pagedItems.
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
import app.quavetra.model.QuaveTraBrandList
import app.resources2.StringIds
import app.text.AppUtils

import dagger.hilt.android.lifecycle.HiltViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.common.view.IOColorListView
import me.obteno.io.architecture.data.DatePeriod
import me.obteno.io.architecture.data.LineChartData
import me.obteno.io.architecture.fm.leader.sales.usecase.GetFMCategoryList
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraCategoryBrandList
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraCategoryBrandTrend
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraCategoryStatsList
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraCategorySummary
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraCategoryTrend
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.data.G.ORDER_TYPE
import me.obteno.io.data.G.PRODUCT_TYPE
import me.obteno.io.net.data.fm.TrendData
import me.obteno.io.shared.fm.BrandData
import me.obteno.io.shared.fm.SalesCategoryData
import me.obteno.io.shared.workplace.WorkplaceLegacy

import org.joda.time.DateTime
import me.obteno.io.cps.R

@HiltViewModel
class QuaveTraCategoryTrendViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {

    /**
     * These three use cases are run with callback objects that take this view model, and they are
     * internal rather than private like the three below.
     */
    internal val categoryUseCase = UseCaseProvider.createGetFMCategoryList(context)
    internal val brandUseCase = UseCaseProvider.createGetQuaveTraCategoryBrandList(context)
    internal val detailUseCase = UseCaseProvider.createGetQuaveTraCategorySummary(context)

    /**
     * The stats list use case goes only to the paged data source factory; the two trend use cases
     * are used by loadTrendData, one per selection mode.
     */
    private val listUseCase = UseCaseProvider.createGetQuaveTraCategoryStatsList(context)
    private val trendUseCase = UseCaseProvider.createGetQuaveTraCategoryTrend(context)
    private val brandTrendUseCase = UseCaseProvider.createGetQuaveTraCategoryBrandTrend(context)

    /**
     * The size of this list chooses the mode: exactly one brand means the single-brand path, more
     * than one means the multi-brand path. Several methods dereference it with !!, so it must be
     * set before they run.
     */
    private var _selectedBrands = MutableLiveData<List<BrandData>>()
    val selectedBrands: LiveData<List<BrandData>> = _selectedBrands

    private var _brandName = MutableLiveData<String>()
    private val brandName: LiveData<String> = _brandName

    private var _selectedCategory = MutableLiveData<SalesCategoryData>()
    val selectedCategory: LiveData<SalesCategoryData> = _selectedCategory

    /**
     * The format of this string follows the period: WEEK_YEAR for weekly and ISO_DATE for daily.
     * It starts weekly to match the initial WEEKLY datePeriod. It is compared by equality against
     * timeKeys and seriesNames entries, so both sides must use the same format.
     */
    private var _selectedDate = MutableLiveData<String>().apply {
        value = DateTimeUtils.WEEK_YEAR.print(ServerTimeSync.getNow())
    }
    private var selectedDate: LiveData<String> = _selectedDate

    /**
     * Display label for the selected date: formatWeekYearWeek for weekly, DOT_DATE for daily, as
     * set by updateSelectedDate.
     */
    private var _weekDate = MutableLiveData<String>().apply {
        value = DateTimeUtils.formatWeekYearWeek(ServerTimeSync.getNow())
    }
    private var weekDate: LiveData<String> = _weekDate

    /**
     * The initial "6" matches the default datePeriod below, which runs from five weeks before now
     * through now and so spans six weekly buckets.
     */
    private var _periodLabel = MutableLiveData<String>().apply {
        value = context.getString(R.string.recentWeeksFormat, "6")
    }
    private var periodLabel: LiveData<String> = _periodLabel

    /**
     * The data source uses this brand list as a gate: while it is null, loadInitial returns an
     * empty page and loadAfter makes no request. updateBrandState and getProductGroupCount look
     * brands up in it by BRAND_ID.
     */
    internal var brandDataList = MutableLiveData<List<BrandData>>()

    private val _datePeriodState = MutableLiveData<Event<DatePeriod>>()
    private val datePeriodState: LiveData<Event<DatePeriod>> = _datePeriodState

    /**
     * A SingleLiveEvent, written only by updatePreviousDate.
     */
    private val _previousDate = SingleLiveEvent<DateTime>()
    private val previousDate: LiveData<DateTime> = _previousDate

    internal var _colorLegend = MutableLiveData<Event<List<IOColorListView.ColorItem>>>()
    private val colorLegend: LiveData<Event<List<IOColorListView.ColorItem>>> = _colorLegend

    /**
     * Starts at GROUP; updateBrandState can switch it to PRODUCT when the selected brand has no
     * product groups.
     */
    private var _productType = MutableLiveData<String>().apply { value = PRODUCT_TYPE.GROUP.type }
    private val productType: LiveData<String> = _productType

    private var _orderType = MutableLiveData<String>().apply { value = ORDER_TYPE.DESC.type }
    private val orderType: LiveData<String> = _orderType

    /**
     * Starts false so that reloadData's !! read is non-null even before any brand is selected;
     * setSelectedBrands and setCategoryAndBrand keep it in step with the brand count.
     */
    private var _hasMultipleBrands = MutableLiveData<Boolean>().apply { value = false }
    private val hasMultipleBrands: LiveData<Boolean> = _hasMultipleBrands

    val salesTotal = MutableLiveData<String>().apply { value = "0" }

    /**
     * The data source writes this count through AppUtils.formatCount, and reloadData and
     * reloadFiltered reset it to "0" before the list reloads.
     */
    val totalCount = MutableLiveData<String>()

    private val _brandRows = MutableLiveData<List<QuaveTraBrandList>>()
    private val brandRows: LiveData<List<QuaveTraBrandList>> = _brandRows

    /**
     * The default is a weekly period ending at the current server time, which is why hasNextPeriod
     * starts false and hasPreviousPeriod starts true.
     */
    private val _datePeriod = MutableLiveData<DatePeriod>().apply {
        value = DatePeriod(ServerTimeSync.getNow().minusWeeks(5), ServerTimeSync.getNow(), DatePeriod.PERIOD.WEEKLY)
    }
    private val datePeriod: LiveData<DatePeriod> = _datePeriod

    private val _hasNextPeriod = MutableLiveData<Boolean>().apply { value = false }
    private val hasNextPeriod: LiveData<Boolean> = _hasNextPeriod

    private val _hasPreviousPeriod = MutableLiveData<Boolean>().apply { value = true }
    private val hasPreviousPeriod: LiveData<Boolean> = _hasPreviousPeriod

    private val _isFilterOpen = MutableLiveData<Boolean>().apply { value = false }
    val isFilterOpen: LiveData<Boolean> = _isFilterOpen

    private var _filterOpenEvent = MutableLiveData<Event<Boolean>>()
    private val filterOpenEvent: LiveData<Event<Boolean>> = _filterOpenEvent

    private var _refreshEvent = MutableLiveData<Event<Unit>>()
    private val refreshEvent: LiveData<Event<Unit>> = _refreshEvent

    private var _categoryListEvent = MutableLiveData<Event<List<SalesCategoryData>>>()
    private val categoryListEvent: LiveData<Event<List<SalesCategoryData>>> = _categoryListEvent

    private var _brandListEvent = MutableLiveData<Event<List<BrandData>>>()
    private val brandListEvent: LiveData<Event<List<BrandData>>> = _brandListEvent

    internal var _chartData = MutableLiveData<Event<List<LineChartData>>>()
    private val chartData: LiveData<Event<List<LineChartData>>> = _chartData

    private var _hasData = MutableLiveData<Boolean>().apply { value = false }

    private var _clickEvent = MutableLiveData<Event<Unit>>()
    private val clickEvent: LiveData<Event<Unit>> = _clickEvent

    internal var _chartState = MutableLiveData<Event<Int>>()
    private val chartState: LiveData<Event<Int>> = _chartState

    /**
     * Compared by map equality in applyFilterParams, so supplying a map with the same contents
     * triggers no reload.
     */
    private var filterParams = MutableLiveData<HashMap<String, Any>>()

    private var workplace = MutableLiveData<WorkplaceLegacy>()

    /**
     * Set from the multi-brand response's summary list. Index i here lines up with index i of
     * every brand's VALUES and RATES.
     */
    var timeKeys: List<String>? = null

    private var trendLabels: List<String>? = null

    /**
     * Brand series from the multi-brand response. buildBrandRows and the chart builder read each
     * entry's VALUES by position in timeKeys.
     */
    var brandTrendData: List<BrandData>? = null

    /**
     * Set only by loadPagedList, which restoreState calls. Reading it earlier throws, as it does
     * for any uninitialized lateinit property.
     */
    lateinit var pagedItems: LiveData<PagedList<Any>>

    var selectedIndex = 0

    var categoryList: List<SalesCategoryData>? = null

    /**
     * X-axis labels of the chart shown now. findSelectedIndex searches them for the selected date.
     */
    var seriesNames: ArrayList<String>? = null

    fun getWorkplace(): MutableLiveData<WorkplaceLegacy> = workplace

    fun getBrandNameLive(): LiveData<String> = brandName

    /**
     * Example: three brands whose first is named A give the label "A +2" and set the multiple
     * flag. An empty list stores the list but leaves the name and flag unchanged. updateBrandState
     * then checks product groups, which matters only for a single brand.
     */
    fun setSelectedBrands(brandList: List<BrandData>) {
        _selectedBrands.value = brandList
        if (brandList.size == 1) {
            _brandName.value = brandList[0].BRAND_NAME
            _hasMultipleBrands.value = false
        } else if (brandList.size > 1) {
            _brandName.value = brandList[0].BRAND_NAME + " +" + (brandList.size - 1)
            _hasMultipleBrands.value = true
        }
        updateBrandState()
    }

    /**
     * Ascending order by collectCount, used when orderType is not DESC.
     */
    private fun comparePrevMonth(o1: QuaveTraBrandList, o2: QuaveTraBrandList): Int {
        return o1.collectCount - o2.collectCount
    }

    /**
     * Descending order by collectCount, used for ORDER_TYPE.DESC.
     */
    private fun compareNextMonth(o1: QuaveTraBrandList, o2: QuaveTraBrandList): Int {
        return o2.collectCount - o1.collectCount
    }

    /**
     * Pages hold 20 items, the next page is fetched when 10 items remain, and there are no
     * placeholders. The factory receives the LiveData objects, not their values, so each data
     * source created after an invalidate reads the current selections. mutableFirst is handed over
     * as the data source's network state target.
     */
    private fun loadPagedList() {
        val pagedListConfig = PagedList.Config.Builder()
            .setPageSize(20)
            .setInitialLoadSizeHint(20)
            .setPrefetchDistance(10)
            .setEnablePlaceholders(false).build()

        val itemDataSourceFactory: ListDataSource.ListDataSourceFactory = ListDataSource.ListDataSourceFactory(
            listUseCase,
            brandDataList,
            datePeriod,
            selectedDate,
            workplace,
            selectedCategory,
            selectedBrands,
            productType,
            orderType,
            filterParams,
            totalCount,
            mutableFirst,
            viewModelScope
        )

        pagedItems = LivePagedListBuilder(itemDataSourceFactory, pagedListConfig)
            .setBoundaryCallback(object : PagedList.BoundaryCallback<Any>() {
                // Paging calls this when the initial load returns no items, and the view model
                // then posts Event(false) to mutableSecond.
                override fun onZeroItemsLoaded() {
                    super.onZeroItemsLoaded()
                    mutableSecond.value = Event(false)
                }
            }).build()
    }

    /**
     * Runs only when exactly one brand is selected and a period exists; otherwise it makes no
     * request. The summary callback receives this view model to deliver its result.
     */
    private fun loadSaleCategorySummary() {
        val brands = selectedBrands.value
        if (brands != null && brands.size == 1) {
            datePeriod.value?.let { datePeriod ->
                viewModelScope.launch {
                    val collectDate = getSelectedDate().value
                    val workplaceId = getWorkplace().value?.WORKPLACE_ID
                    val categoryId = selectedCategory.value?.CATEGORY_ID
                    val brandId = selectedBrands.value!![0].BRAND_ID

                    val request: GetQuaveTraCategorySummary.CategorySummaryRequest =
                        GetQuaveTraCategorySummary.CategorySummaryRequest(collectDate, datePeriod.period, workplaceId,
                            categoryId, brandId, getFilterParams().value)
                    useCaseHandler.execute(detailUseCase, request, SaleCategorySummaryCallback(this@QuaveTraCategoryTrendViewModel))
                }
            }
        }
    }

    /**
     * Builds sorted rows for the multi-brand table at the selected date. If timeKeys is null, or
     * the selected date is not among its entries, nothing changes. Example: if timeKeys has six
     * entries and the selected date equals the fourth, selectPos is 3, and each brand contributes
     * VALUES[3] and RATES[3].
     */
    fun buildBrandRows() {
        val timeKeys = timeKeys ?: return
        val size = timeKeys.size

        var selectPos = -1
        for (pos in 0 until size) {
            if (timeKeys[pos] == selectedDate.value) {
                selectPos = pos
                break
            }
        }
        if (selectPos > -1) {
            val comparator: Comparator<QuaveTraBrandList>
            val salesBrandData: MutableList<QuaveTraBrandList> = ArrayList()
            brandTrendData?.forEach { brandData ->
                val brandId = brandData.BRAND_ID ?: ""
                // VALUES and RATES must each hold at least selectPos + 1 entries. Converting the
                // value with toInt drops any fraction before the value is used for sorting.
                val value = brandData.VALUES!![selectPos].toInt()
                val rate = brandData.RATES!![selectPos]
                val item = QuaveTraBrandList(brandId, brandData.BRAND_NAME, value, rate)
                salesBrandData.add(item)
            }
            // DESC puts the largest collectCount first; any other order type puts the smallest
            // first.
            if (orderType.value == ORDER_TYPE.DESC.type) {
                comparator = Comparator { o1: QuaveTraBrandList, o2: QuaveTraBrandList -> compareNextMonth(o1, o2) }
            } else {
                comparator = Comparator { o1: QuaveTraBrandList, o2: QuaveTraBrandList -> comparePrevMonth(o1, o2) }
            }
            salesBrandData.sortWith(comparator)

            _brandRows.value = salesBrandData
            // Posts true when at least one row exists, and false when brandTrendData is null or
            // empty.
            mutableSecond.value = Event(salesBrandData.size > 0)
        }
    }

    fun loadCategoryList() {
        viewModelScope.launch {
            val categoryRequest = GetFMCategoryList.CategoryListRequest("1")
            useCaseHandler.execute(categoryUseCase, categoryRequest, CategoryListCallback(this@QuaveTraCategoryTrendViewModel))
        }
    }

    /**
     * Uses the category selected now; a null category passes a null id into the request.
     */
    fun loadBrandList() {
        viewModelScope.launch {
            val categoryId = selectedCategory.value?.CATEGORY_ID
            val brandRequest = GetQuaveTraCategoryBrandList.CategoryBrandListRequest(categoryId)
            useCaseHandler.execute(brandUseCase, brandRequest, BrandListCallback(this@QuaveTraCategoryTrendViewModel))
        }
    }

    /**
     * With one brand it fetches a single trend series; otherwise it fetches per-brand trends and
     * builds the multi-brand chart. It does nothing while datePeriod is null. Failures in either
     * branch post an error NetworkState to mutableFirst.
     */
    fun loadTrendData() {
        datePeriod.value?.let { datePeriod ->
            val brands = selectedBrands.value
            if (brands != null && brands.size == 1) {
                val workplaceId = workplace.value?.WORKPLACE_ID
                val categoryId = selectedCategory.value?.CATEGORY_ID
                val brandId = selectedBrands.value!![0].BRAND_ID

                val request = GetQuaveTraCategoryTrend.CategoryTrendRequest(datePeriod, workplaceId, categoryId, brandId, filterParams.value)
                useCaseHandler.execute(trendUseCase, request, object : UseCase.UseCaseCallback<GetQuaveTraCategoryTrend.CategoryTrendResponse> {
                    override fun onSuccess(response: GetQuaveTraCategoryTrend.CategoryTrendResponse?) {
                        response?.let { value ->
                            val chartData: ArrayList<LineChartData.LineData> = ArrayList()

                            val dateList = ArrayList<String>()

                            // Each trend item is cast to TrendData. Its NAME becomes both the x
                            // label and the entry in seriesNames, and COLLECT_VAL becomes the y
                            // value of the only series.
                            value.trendList.forEach { item ->
                                val trendData = item as TrendData
                                chartData.add(LineChartData.LineData(trendData.NAME, trendData.COLLECT_VAL.toFloat()))
                                dateList.add(trendData.NAME)
                            }

                            val series: LineChartData = LineChartData(chartData)

                            val mList: MutableList<LineChartData> = java.util.ArrayList()
                            mList.add(series)
                            _chartData.value = Event(mList)

                            // seriesNames must be replaced before findSelectedIndex runs, so the
                            // chart highlight index refers to the new labels.
                            seriesNames = dateList
                            _chartState.value = Event(findSelectedIndex())
                        }
                    }

                    override fun onError(msg: String?) {
                        mutableFirst.value = Event(NetworkState.error(msg))
                    }
                })
                // The return keeps the single-brand case from also reaching the multi-brand
                // request below.
                return
            }

            // A brand with a null BRAND_ID is sent as an empty string, so the number of ids always
            // equals the number of selected brands.
            val brandIds = ArrayList<String>()
            selectedBrands.value!!.forEach { brandData ->
                brandIds.add(brandData.BRAND_ID ?: "")
            }
            val workplaceId = workplace.value?.WORKPLACE_ID
            val categoryId = selectedCategory.value?.CATEGORY_ID

            val request = GetQuaveTraCategoryBrandTrend.CategoryBrandTrendRequest(datePeriod, workplaceId, categoryId, brandIds, filterParams.value)
            useCaseHandler.execute(brandTrendUseCase, request, object : UseCase.UseCaseCallback<GetQuaveTraCategoryBrandTrend.CategoryBrandTrendResponse> {
                override fun onSuccess(response: GetQuaveTraCategoryBrandTrend.CategoryBrandTrendResponse?) {
                    response?.let { value ->
                        @Suppress("UNCHECKED_CAST")
                        timeKeys = value.getSummaryList() as List<String>
                        @Suppress("UNCHECKED_CAST")
                        setTrendLabels(value.getTrendList() as List<String>)
                        @Suppress("UNCHECKED_CAST")
                        brandTrendData = value.getBrandList() as List<BrandData>
                        buildBrandRows()

                        val chartList = ArrayList<LineChartData>()
                        val colorList = ArrayList<IOColorListView.ColorItem>()
                        val labelList = ArrayList<String>()
                        // Each brand becomes one series, and its color comes from its position i,
                        // so legend entry i matches series i. Every brand's VALUES must be at
                        // least as long as timeKeys.
                        brandTrendData?.let { brands ->
                            for (i in brands.indices) {
                                val brandData = brands[i]
                                val lineData = ArrayList<LineChartData.LineData>()
                                for (j in timeKeys!!.indices) {
                                    val label = timeKeys!![j]
                                    val point = brandData.VALUES!![j].toFloat()
                                    lineData.add(LineChartData.LineData(label, point))
                                    // x-axis labels are collected once, from the first brand
                                    if (i == 0) {
                                        labelList.add(timeKeys!![j])
                                    }
                                }
                                chartList.add(LineChartData(lineData))
                                val color = AppUtils.getColorByIndex(i)
                                colorList.add(IOColorListView.ColorItem(color, brandData.BRAND_NAME ?: ""))
                            }
                        }
                        _chartData.value = Event(chartList)
                        _colorLegend.value = Event(colorList)
                        // Because labels are taken from the first brand only, seriesNames ends up
                        // equal to timeKeys when at least one brand exists, and empty otherwise.
                        seriesNames = labelList
                        _chartState.value = Event(findSelectedIndex())
                    }
                }

                override fun onError(msg: String?) {
                    mutableFirst.value = Event(NetworkState.error(msg))
                }
            })
        }
    }

    /**
     * Parses the selected date with the format its period uses and emits it once. Periods other
     * than daily and weekly emit nothing.
     */
    fun updatePreviousDate() {
        datePeriod.value?.let { datePeriod ->
            when (datePeriod.period) {
                DatePeriod.PERIOD.DAILY -> {
                    _previousDate.value = DateTimeUtils.parseDate(selectedDate.value, DateTimeUtils.ISO_DATE)
                }
                DatePeriod.PERIOD.WEEKLY -> {
                    _previousDate.value = DateTimeUtils.parseDate(selectedDate.value, DateTimeUtils.WEEK_YEAR)
                }
                else -> {}
            }
        }
    }

    /**
     * Steps one day or one week forward and reloads; the step is not checked against period
     * bounds. Other period types leave nextDate null, and then nothing happens.
     */
    fun goToNextPeriod() {
        var nextDate: DateTime? = null
        datePeriod.value?.let { datePeriod ->
            if (datePeriod.period == DatePeriod.PERIOD.DAILY) {
                nextDate = DateTimeUtils.ISO_DATE.parseDateTime(selectedDate.value).plusDays(1)
            } else if (datePeriod.period == DatePeriod.PERIOD.WEEKLY) {
                nextDate = DateTimeUtils.parseDate(selectedDate.value, DateTimeUtils.WEEK_YEAR).plusWeeks(1)
            }

            nextDate?.let {
                updateSelectedDate(it)
                reloadData()
            }
        }
    }

    /**
     * Mirrors goToNextPeriod, stepping one day or week back; updateSelectedDate recomputes both
     * navigation flags after the move.
     */
    fun goToPreviousPeriod() {
        var previousDate: DateTime? = null
        datePeriod.value?.let { datePeriod ->
            if (datePeriod.period == DatePeriod.PERIOD.DAILY) {
                previousDate = DateTimeUtils.ISO_DATE.parseDateTime(selectedDate.value).minusDays(1)
            } else if (datePeriod.period == DatePeriod.PERIOD.WEEKLY) {
                previousDate = DateTimeUtils.parseDate(selectedDate.value, DateTimeUtils.WEEK_YEAR).minusWeeks(1)
            }

            previousDate?.let {
                updateSelectedDate(it)
                reloadData()
            }
        }
    }

    /**
     * Forward navigation is allowed only when the next unit lies strictly before both the period
     * end and the current server time. Example: weekly, with the selected week at the period end,
     * plus one week is not before end, so the flag is false.
     */
    fun updateHasNextPeriod() {
        datePeriod.value?.let { datePeriod ->
            if (datePeriod.period == DatePeriod.PERIOD.DAILY) {
                val nextDay = DateTimeUtils.parseDate(selectedDate.value, DateTimeUtils.ISO_DATE).plusDays(1)
                _hasNextPeriod.value = nextDay.isBefore(datePeriod.end) && nextDay.isBefore(ServerTimeSync.getNow())
                return
            }
            if (datePeriod.period == DatePeriod.PERIOD.WEEKLY) {
                val nextWeek = DateTimeUtils.parseDate(selectedDate.value, DateTimeUtils.WEEK_YEAR).plusWeeks(1)
                _hasNextPeriod.value = nextWeek.isBefore(datePeriod.end) && nextWeek.isBefore(ServerTimeSync.getNow())
            }
        }
    }

    /**
     * The previous unit must lie after one unit before the start. The earliest allowed step
     * therefore lands at the start itself, not one unit before it.
     */
    fun updateHasPreviousPeriod() {
        datePeriod.value?.let { datePeriod ->
            if (datePeriod.period == DatePeriod.PERIOD.DAILY) {
                val previousDay = DateTimeUtils.parseDate(selectedDate.value, DateTimeUtils.ISO_DATE).minusDays(1)
                _hasPreviousPeriod.value = previousDay.isAfter(datePeriod.start.minusDays(1))
                return
            }
            if (datePeriod.period == DatePeriod.PERIOD.WEEKLY) {
                val previousWeek = DateTimeUtils.parseDate(selectedDate.value, DateTimeUtils.WEEK_YEAR).minusWeeks(1)
                _hasPreviousPeriod.value = previousWeek.isAfter(datePeriod.start.minusWeeks(1))
            }
        }
    }

    /**
     * Daily labels print the start with DOT_DATE and the end with MONTH_DAY, joined by "~"; weekly
     * labels use the week formatters. Other periods leave the label unchanged.
     */
    fun updatePeriodLabel() {
        datePeriod.value?.let { datePeriod ->
            when (datePeriod.period) {
                DatePeriod.PERIOD.DAILY -> {
                    _periodLabel.value = DateTimeUtils.DOT_DATE.print(datePeriod.start) +
                            "~" + DateTimeUtils.MONTH_DAY.print(datePeriod.end)
                }
                DatePeriod.PERIOD.WEEKLY -> {
                    _periodLabel.value = DateTimeUtils.formatWeekYearWeek(datePeriod.start) +
                            "~" + DateTimeUtils.formatWeekOfYear(datePeriod.end)
                }
                else -> {}
            }
        }
    }

    /**
     * Wraps the current period in a one-shot Event; nothing is emitted while the period is null.
     */
    fun emitDatePeriod() {
        datePeriod.value?.let { datePeriod ->
            _datePeriodState.value = Event(datePeriod)
        }
    }

    fun getHasDataLive(): MutableLiveData<Boolean> = _hasData

    /**
     * Emits only when the brand list has loaded.
     */
    fun emitBrandItems() {
        brandDataList.value?.let { brandList ->
            _brandListEvent.value = Event(brandList)
        }
    }

    fun emitCategoryList() {
        categoryList?.let { categoryList ->
            _categoryListEvent.value = Event(categoryList)
        }
    }

    fun emitRefresh() {
        _refreshEvent.value = Event(Unit)
    }

    fun emitClickEvent() {
        _clickEvent.value = Event(Unit)
    }

    /**
     * In multi-brand mode only the rows are rebuilt, from the cached trend data at the new
     * selected date, with no request. In single-brand mode the count is reset, the current data
     * source is invalidated so the factory creates one with fresh values, and the summary is
     * reloaded.
     */
    fun reloadData() {
        mutableSecond.value = Event(true)
        if (hasMultipleBrands.value!!) {
            buildBrandRows()
            return
        }
        totalCount.value = "0"
        pagedItems.value?.dataSource?.invalidate()
        loadSaleCategorySummary()
    }

    /**
     * Unlike reloadData, this refetches trends in both modes, because filter params change the
     * trend data itself. The summary step still runs only for a single brand.
     */
    fun reloadFiltered() {
        mutableSecond.value = Event(true)
        totalCount.value = "0"
        loadSaleCategorySummary()
        loadTrendData()
        pagedItems.value?.dataSource?.invalidate()
    }

    /**
     * Looks up the single selected brand in brandDataList and does nothing if the brand is missing
     * there. When it has no product groups, hasData turns false, and a GROUP product type switches
     * to PRODUCT and reloads. After that the type is PRODUCT, so later calls do not reload again.
     */
    fun updateBrandState() {
        val brands = selectedBrands.value
        if (brands != null && brands.size == 1) {
            val selectedBrand = selectedBrands.value!![0]
            brandDataList.value?.let { brandList ->
                val existBrand = brandList.find { brandData -> brandData.BRAND_ID == selectedBrand.BRAND_ID } ?: return
                if (existBrand.PRODUCT_GROUP_CNT > 0) {
                    _hasData.value = true
                    return
                }
                _hasData.value = false
                if (_productType.value == PRODUCT_TYPE.GROUP.type) {
                    _productType.value = PRODUCT_TYPE.PRODUCT.type
                    reloadData()
                }
            }
        }
    }

    /**
     * Changing the category starts a new brand list load for it.
     */
    fun setSelectedCategory(category: SalesCategoryData) {
        _selectedCategory.value = category
        loadBrandList()
    }

    /**
     * Sets the category and one brand directly, without loading brands and without the product
     * group check in updateBrandState.
     */
    fun setCategoryAndBrand(categoryData: SalesCategoryData, brandData: BrandData) {
        _selectedCategory.value = categoryData
        _selectedBrands.value = mutableListOf(brandData)
        _brandName.value = brandData.BRAND_NAME
        _hasMultipleBrands.value = false
    }

    /**
     * The bundle is not read. It starts the brand list load and builds the paged list, which
     * reloadData and reloadFiltered both depend on.
     */
    override fun restoreState(bundle: Bundle?) {
        loadBrandList()
        loadPagedList()
    }

    fun getPeriodLabelLive(): LiveData<String> = periodLabel

    /**
     * Returns 0 while seriesNames is null, and -1 when the labels exist but none equals the
     * selected date. Example: labels of length 6 whose third entry matches give 2.
     */
    fun findSelectedIndex(): Int {
        seriesNames?.let { names ->
            names.forEachIndexed { index, label ->
                if (label == _selectedDate.value) {
                    return index
                }
            }
            return -1
        }
        return 0
    }

    fun getWeekLabelLive(): LiveData<String> = weekDate

    fun setTrendLabels(labels: List<String>?) {
        trendLabels = labels
    }

    fun getFilterParams(): MutableLiveData<HashMap<String, Any>> = filterParams

    fun setFilterParams(params: HashMap<String, Any>) {
        filterParams.value = params
    }

    fun getSelectedDate(): LiveData<String> = selectedDate

    fun getPeriodStateLive(): LiveData<Event<DatePeriod>> = datePeriodState

    /**
     * Stores the date in the string formats of the current period, then recomputes both navigation
     * flags and the chart highlight. With a null period, or one that is neither daily nor weekly,
     * the strings keep their old values.
     */
    fun updateSelectedDate(selectedDate: DateTime?) {
        datePeriod.value?.let {
            if (it.period == DatePeriod.PERIOD.DAILY) {
                _selectedDate.value = DateTimeUtils.ISO_DATE.print(selectedDate)
                _weekDate.value = DateTimeUtils.DOT_DATE.print(selectedDate)
            } else if (it.period == DatePeriod.PERIOD.WEEKLY) {
                _selectedDate.value = DateTimeUtils.WEEK_YEAR.print(selectedDate)
                _weekDate.value = DateTimeUtils.formatWeekYearWeek(selectedDate)
            }
        }

        updateHasNextPeriod()
        updateHasPreviousPeriod()
        _chartState.value = Event(findSelectedIndex())
    }

    fun setOrderType(orderType: String) {
        _orderType.value = orderType
    }

    fun setProductType(productType: String) {
        _productType.value = productType
    }

    /**
     * The period is stored first, because the label and the selected date are both derived from
     * it. The selected date moves to the period end.
     */
    fun setDatePeriod(datePeriod: DatePeriod) {
        _datePeriod.value = datePeriod
        updatePeriodLabel()
        updateSelectedDate(datePeriod.end)
    }

    /**
     * Returns 0 when brands have not loaded or the id is absent.
     */
    fun getProductGroupCount(brandId: String): Int {
        val brandList = brandDataList.value ?: return 0
        val brandData = brandList.firstOrNull { it.BRAND_ID == brandId } ?: return 0
        return brandData.PRODUCT_GROUP_CNT
    }

    fun getPreviousDateLive(): LiveData<DateTime> = previousDate

    fun getHasNextPeriodLive(): LiveData<Boolean> = hasNextPeriod

    fun getHasPreviousPeriodLive(): LiveData<Boolean> = hasPreviousPeriod

    fun getHasMultipleBrandsLive(): LiveData<Boolean> = hasMultipleBrands

    fun getChartStateLive(): LiveData<Event<Int>> = chartState

    fun getChartDataLive(): LiveData<Event<List<LineChartData>>> = chartData

    fun getColorLegendLive(): LiveData<Event<List<IOColorListView.ColorItem>>> = colorLegend

    fun getBrandRowsLive(): LiveData<List<QuaveTraBrandList>> = brandRows

    fun getBrandListEventLive(): LiveData<Event<List<BrandData>>> = brandListEvent

    fun getCategoryListEventLive(): LiveData<Event<List<SalesCategoryData>>> = categoryListEvent

    fun getRefreshEventLive(): LiveData<Event<Unit>> = refreshEvent

    fun getClickEventLive(): LiveData<Event<Unit>> = clickEvent

    fun getFilterOpenEventLive(): LiveData<Event<Boolean>> = filterOpenEvent

    fun getOrderTypeLive(): LiveData<String> = orderType

    fun getProductTypeLive(): LiveData<String> = productType

    fun getDatePeriodLive(): LiveData<DatePeriod> = datePeriod

    fun getCurrentDatePeriod(): DatePeriod? = datePeriod.value

    /**
     * Reloads only when the new map differs from the stored one.
     */
    fun applyFilterParams(params: HashMap<String, Any>) {
        if (filterParams.value != params) {
            filterParams.value = params
            reloadFiltered()
        }
    }

    /**
     * The open state starts false, so flipping it and reading it back with !! yields a value for
     * the event.
     */
    fun toggleFilter() {
        _isFilterOpen.value = _isFilterOpen.value?.not()
        _filterOpenEvent.value = Event(isFilterOpen.value!!)
    }

    /**
     * A page-keyed source with Int keys: the first page uses key 0, and later pages use the key
     * given in LoadParams. Each load reads the current LiveData values, so one instance reflects
     * the selections it sees at request time. Successful responses are processed in a block
     * launched on the passed scope.
     */
    class ListDataSource(
        private val getQuaveTraCategoryStatsList: GetQuaveTraCategoryStatsList,
        private val brandList: LiveData<List<BrandData>>,
        private val datePeriod: LiveData<DatePeriod>,
        private val collectDate: LiveData<String>,
        private val workspace: LiveData<WorkplaceLegacy>,
        private val categoryData: LiveData<SalesCategoryData>,
        private val brandData: LiveData<List<BrandData>>,
        internal val productType: LiveData<String>,
        private val orderType: LiveData<String>,
        private val filterParams: MutableLiveData<HashMap<String, Any>>,
        internal val totalCount: MutableLiveData<String>,
        internal val networkState: MutableLiveData<Event<NetworkState>>,
        internal val viewModelScope: CoroutineScope
    ) : PageKeyedDataSource<Int, Any>() {

        /**
         * When true, loadAfter makes no request.
         */
        internal var isLastPage = false

        private val useCaseHandler = UseCaseProvider.getArchitectureInstance()

        /**
         * Network callbacks may arrive off the main thread, so LiveData writes go through a launch
         * on the scope, which is the view model scope on the main thread.
         */
        internal fun setNetworkState(state: NetworkState) {
            viewModelScope.launch {
                networkState.value = Event(state)
            }
        }

        internal fun setTotalCount(count: String?) {
            viewModelScope.launch {
                totalCount.value = AppUtils.formatCount(count)
            }
        }

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) {
            // Only the first selected brand's id is sent, and brandData must be non-null here
            // because of the !! dereference.
            if (brandList.value != null && !isLastPage) {
                setNetworkState(NetworkState.loading())
                val selectedDate = collectDate.value
                val period = datePeriod.value?.period
                val workplaceId = workspace.value?.WORKPLACE_ID
                val categoryId = categoryData.value?.CATEGORY_ID
                val brandId = brandData.value!![0].BRAND_ID
                val request = GetQuaveTraCategoryStatsList.CategoryStatsRequest(selectedDate, period, workplaceId, categoryId,
                    brandId, productType.value, orderType.value, filterParams.value, params.key)
                useCaseHandler.execute(getQuaveTraCategoryStatsList, request, object : UseCase.UseCaseCallback<GetQuaveTraCategoryStatsList.ResponseValue> {
                    override fun onSuccess(response: GetQuaveTraCategoryStatsList.ResponseValue?) {
                        if (response != null) {
                            viewModelScope.launch(
                                block = QuaveTraCategoryTrendViewModelListDataSourceLoadAfterOnSuccessClosure1x1x1(
                                    this@ListDataSource, response, callback, params
                                )
                            )
                        }
                    }

                    override fun onError(message: String) {
                        setNetworkState(NetworkState.error(message))
                    }
                })
            }
        }

        /**
         * Paging runs forward only; nothing is loaded before the first page.
         */
        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) {
        }

        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Any>) {
            // With no brand list yet, the source returns an empty first page and a null next key,
            // so no loadAfter follows until the source is invalidated.
            if (brandList.value == null) {
                callback.onResult(ArrayList(), 0, null)
                return
            }
            setNetworkState(NetworkState.loading())
            val selectedDate = collectDate.value
            val period = datePeriod.value?.period
            val workplaceId = workspace.value?.WORKPLACE_ID
            val categoryId = categoryData.value?.CATEGORY_ID
            val brandId = brandData.value!![0].BRAND_ID
            val request = GetQuaveTraCategoryStatsList.CategoryStatsRequest(selectedDate, period, workplaceId, categoryId,
                brandId, productType.value, orderType.value, filterParams.value, 0)
            useCaseHandler.execute(getQuaveTraCategoryStatsList, request, object : UseCase.UseCaseCallback<GetQuaveTraCategoryStatsList.ResponseValue> {
                override fun onSuccess(response: GetQuaveTraCategoryStatsList.ResponseValue?) {
                    if (response != null) {
                        viewModelScope.launch(
                            block = QuaveTraCategoryTrendViewModelListDataSourceLoadInitialOnSuccessClosure1x1x1(
                                this@ListDataSource, response, callback
                            )
                        )
                    }
                }

                override fun onError(message: String) {
                    setNetworkState(NetworkState.error(message))
                }
            })
        }

        /**
         * Paging calls create once at the start and again after each invalidate, and every new
         * source shares the same LiveData references.
         */
        class ListDataSourceFactory(
            private val getQuaveTraCategoryStatsList: GetQuaveTraCategoryStatsList,
            private val brandList: LiveData<List<BrandData>>,
            private val datePeriod: LiveData<DatePeriod>,
            private val collectDate: LiveData<String>,
            private val workspace: LiveData<WorkplaceLegacy>,
            private val categoryData: LiveData<SalesCategoryData>,
            private val brandData: LiveData<List<BrandData>>,
            private val productType: LiveData<String>,
            private val orderType: LiveData<String>,
            private val filterParams: MutableLiveData<HashMap<String, Any>>,
            private val totalCount: MutableLiveData<String>,
            private val networkState: MutableLiveData<Event<NetworkState>>,
            private val viewModelScope: CoroutineScope
        ) : DataSource.Factory<Int, Any>() {

            override fun create(): DataSource<Int, Any> {
                return ListDataSource(
                    getQuaveTraCategoryStatsList, brandList, datePeriod, collectDate, workspace, categoryData,
                    brandData, productType, orderType, filterParams, totalCount, networkState, viewModelScope
                )
            }
        }
    }
}
