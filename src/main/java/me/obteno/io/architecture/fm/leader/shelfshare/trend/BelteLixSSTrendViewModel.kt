/*
 * Holds the state of a shelf-share trend screen and turns user choices into trend and target
 * requests. The flow starts in restoreState, which loads categories. Picking a category rebuilds
 * the option list and selects an option. The generalization option then requests statistics
 * directly, and every other option requests a target list first. Replies come back through
 * callback objects given this view model. The selected category, option, brand mode, date range
 * and product all feed those requests. bindChart then reads chartDataList at chartIndex and
 * publishes a date label, prev/next flags, and either product counts or per-series rate items
 * matched to summaryList by position.
 */
package me.obteno.io.architecture.fm.leader.shelfshare.trend

import app.callbacks.ResultListener
import app.collect.stats.FMDetailRateItem
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.format.FmtTarget
import app.fm.model.FMOption
import app.injection.UseCaseProvider
import resources.R
import app.text.AppUtils

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

import kotlinx.coroutines.launch

import me.obteno.io.architecture.common.dialog.DateSelectDialog
import me.obteno.io.architecture.common.view.IOColorListView
import me.obteno.io.architecture.fm.leader.sales.usecase.GetFMCategoryList
import me.obteno.io.architecture.fm.domain.usecase.GetFMCategoryProductList
import me.obteno.io.architecture.fm.leader.data.BradeLixDetail
import me.obteno.io.architecture.fm.leader.data.BradeLixDetailParam
import me.obteno.io.architecture.fm.leader.shelfshare.filter.BelteLixSSTrendFilter
import me.obteno.io.architecture.fm.leader.shelfshare.trend.usecase.GetBelteLixSSTrendList
import me.obteno.io.architecture.fm.leader.shelfshare.trend.usecase.GetBelteLixSSTrendTargetList
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.net.data.ChannelData
import me.obteno.io.net.data.RegionData
import me.obteno.io.net.data.RetailerData
import me.obteno.io.net.data.fm.CategoryData
import me.obteno.io.net.data.fm.ChartData
import me.obteno.io.net.data.fm.OptionSummary
import me.obteno.io.shared.telnolor.ProductData
import me.obteno.io.shared.fm.BrandData

import org.joda.time.DateTime

@HiltViewModel
class BelteLixSSTrendViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context), ResultListener {

    // ──────────────────────────────────────────────────────────────────────────
    // Internal state
    // ──────────────────────────────────────────────────────────────────────────
    internal val trendUseCase = UseCaseProvider.createGetBelteLixSSTrendList(context)
    internal val targetUseCase = UseCaseProvider.createGetBelteLixSSTrendTargetList(context)
    @Inject
    lateinit var getFMCategoryList: GetFMCategoryList
    lateinit var categoryProductUseCase: GetFMCategoryProductList

    /**
     * The rows of the current chart. chartIndex is a cursor into this list, and bindChart reads
     * the row at chartIndex, so the index has to stay within 0 until size.
     */
    var chartDataList: List<ChartData>? = null
    private var selectedProduct: ProductData? = null
    var chartItems: List<CategoryData>? = null
    /**
     * The series definitions of the current chart, set by setColorItems. Entry j labels VALUES[j]
     * of every row, so its order must match the order of the values.
     */
    private var summaryList: List<*>? = null
    var selectedCategory: CategoryData? = null
        private set
    /**
     * The targets that onProductIdSelected searches by id.
     */
    var productList: List<FmtTarget>? = null
    var chartIndex: Int = 0
    internal var productId: String? = null
    /**
     * An option id to select after the next category selection. onCategorySelected uses it once
     * and then sets it to null.
     */
    var pendingOptionKey: String? = null
    /** The category to select once the categories load (the opening screen's), used once. */
    var periodKey: String? = null
    var filterBrand: String? = null
    var filterValue: String? = null
    /**
     * When non-null, this value replaces the default of true for the brand flag on every option
     * change.
     */
    var brandModeOverride: Boolean? = null
    var loading15 = false

    /**
     * The title starts as a fixed period string and is rewritten by onDateRangeChanged.
     */
    private val titleData = MutableLiveData<String>().also { it.value = context.getString(R.string.trend_default_period) }
    val titleLive: LiveData<String> = titleData

    private val categoryNameData = MutableLiveData<String>()
    val categoryNameLive: LiveData<String> = categoryNameData

    private val optionNameData = MutableLiveData<String>()
    val optionNameLive: LiveData<String> = optionNameData

    private val targetTitleData = MutableLiveData<String>()
    val targetTitleLive: LiveData<String> = targetTitleData

    /**
     * Starts true. loadStatistics and loadTargets read it with !!, and every write here passes a
     * non-null value. True picks the plain request types, and false picks the by-brand types.
     */
    internal val showBrandData = MutableLiveData<Boolean>().also { it.value = true }
    val showBrandLive: LiveData<Boolean> = showBrandData

    private val progressData = MutableLiveData<String>()
    val progressLive: LiveData<String> = progressData

    // Product tab display fields
    private val brandFlagData = MutableLiveData<String>()
    val brandFlagLive: LiveData<String> = brandFlagData

    private val productModelData = MutableLiveData<String>()
    val productModelLive: LiveData<String> = productModelData

    private val productBrandData = MutableLiveData<String>()
    val productBrandLive: LiveData<String> = productBrandData

    private val collectCountData = MutableLiveData<String>()
    val collectCountLive: LiveData<String> = collectCountData

    private val workplaceCountData = MutableLiveData<String>()
    val workplaceCountLive: LiveData<String> = workplaceCountData

    private val hasWorkplaceData = MutableLiveData<Boolean>()
    val hasWorkplaceLive: LiveData<Boolean> = hasWorkplaceData

    private val pentRateData = MutableLiveData<String>()
    val pentRateLive: LiveData<String> = pentRateData

    /**
     * The default range runs from eleven weeks before the server's current time up to that time,
     * in week units.
     */
    var startDate: DateTime = ServerTimeSync.getNow().minusWeeks(11)
        private set
    var endDate: DateTime = ServerTimeSync.getNow()
        private set
    var dateType: DateSelectDialog.TYPE = DateSelectDialog.TYPE.WEEK
        private set

    var chartType: String = "4"
        private set

    private var chartDateData = MutableLiveData<String>()
    val chartDateLive: LiveData<String> = chartDateData

    // ── Option / params state ─────────────────────────────────────────────────
    private val paramsData = MutableLiveData<HashMap<*, *>>()

    /**
     * The id of the selected option. "0" is generalization and "5" is product, and many branches
     * below test for these two values.
     */
    private val optionKeyData = MutableLiveData<String>().also { it.value = "0" }
    val optionKeyLive: LiveData<String> = optionKeyData

    private val chartItemsData = MutableLiveData<Event<List<CategoryData>>>()
    val chartItemsLive: LiveData<Event<List<CategoryData>>> = chartItemsData

    private val categorySelectData = MutableLiveData<Event<Unit>>()
    val categorySelectLive: LiveData<Event<Unit>> = categorySelectData

    private val optionItemsData = MutableLiveData<Event<List<FMOption>>>()
    val optionItemsLive: LiveData<Event<List<FMOption>>> = optionItemsData

    private val reloadData = MutableLiveData<Event<Unit>>()
    val reloadLive: LiveData<Event<Unit>> = reloadData

    private val productIdData = MutableLiveData<Event<String>>()
    val productIdLive: LiveData<Event<String>> = productIdData

    private val refreshData = MutableLiveData<Event<Unit>>()
    val refreshLive: LiveData<Event<Unit>> = refreshData

    // Product detail drill-down: one-shot event with (dateType name, collectDate, categoryId, BradeLixDetail)
    private val productDetailData = MutableLiveData<Event<BradeLixDetailParam>>()
    val productDetailLive: LiveData<Event<BradeLixDetailParam>> = productDetailData

    internal val productNameData = MutableLiveData<Event<List<ChartData>>>()
    val productNameLive: LiveData<Event<List<ChartData>>> = productNameData

    internal val brandIdData = MutableLiveData<Event<List<ChartData>>>()
    val brandIdLive: LiveData<Event<List<ChartData>>> = brandIdData

    private var retryData = MutableLiveData<Event<Unit>>()
    val retryLive: LiveData<Event<Unit>> = retryData

    private val hasNextData = MutableLiveData<Boolean>()
    val hasNextLive: LiveData<Boolean> = hasNextData

    private val hasPrevData = MutableLiveData<Boolean>()
    val hasPrevLive: LiveData<Boolean> = hasPrevData

    private val chartEntriesData = MutableLiveData<ArrayList<FMDetailRateItem>>().also { it.value = ArrayList() }
    val chartEntriesLive: LiveData<ArrayList<FMDetailRateItem>> = chartEntriesData

    private val chartIndexData = MutableLiveData<Event<Int>>()
    val chartIndexLive: LiveData<Event<Int>> = chartIndexData

    private val chartIndexAdvData = MutableLiveData<Event<Int>>()
    val chartIndexAdvLive: LiveData<Event<Int>> = chartIndexAdvData

    /**
     * The default list from init has no channel entry. onCategorySelected replaces it with the
     * list built for that category.
     */
    var optionList: List<FMOption>
        private set
    var selectedOption: FMOption
        private set

    private val colorItemsData = MutableLiveData<Event<List<IOColorListView.ColorItem>>>()
    val colorItemsLive: LiveData<Event<List<IOColorListView.ColorItem>>> = colorItemsData

    init {
        val option1 = context.getString(R.string.option_generalization)
        val option2 = context.getString(R.string.option_retailer)
        val option3 = context.getString(R.string.option_region)
        val option4 = context.getString(R.string.option_product)
        // The ids "0", "3", "4" and "5" are the same ids that onCategorySelected and the request
        // mapping use.
        optionList = listOf(FMOption("0", option1), FMOption("3", option2), FMOption("4", option3), FMOption("5", option4))
        selectedOption = optionList[0]
    }

    // ──────────────────────────────────────────────────────────────────────────
    // Business logic
    // ──────────────────────────────────────────────────────────────────────────

    private fun loadCategories() {
        viewModelScope.launch {
            val request = GetFMCategoryList.CategoryListRequest(chartType)
            useCaseHandler.execute(getFMCategoryList, request, CategoryLoadCallback(this@BelteLixSSTrendViewModel))
        }
    }

    /**
     * Publishes the category and option names, marks the first state as loading, then requests
     * trend data for the given category. The request uses the current product, option key, date
     * range, date type and the filter's params.
     */
    internal fun loadStatistics(data: CategoryData) {
        categoryNameData.setValue(data.CATEGORY_NAME)
        optionNameData.setValue(selectedOption.name)
        viewModelScope.launch {
            mutableFirst.value = Event(NetworkState.FACTORY.loading())
            // Generalization and product ignore the brand flag. Channel, retailer, region and any
            // category-specific option id (the else branch) use the plain type when showBrand is
            // true and the _BY_BRAND type when it is false. For example, id "3" with showBrand
            // false maps to RETAILER_BY_BRAND.
            val type = when (selectedOption.id) {
                "0" -> GetBelteLixSSTrendList.Type.GENERALIZATION
                "2" -> if (showBrandData.value!!) {
                    GetBelteLixSSTrendList.Type.CHANNEL
                } else {
                    GetBelteLixSSTrendList.Type.CHANNEL_BY_BRAND
                }
                "3" -> if (showBrandData.value!!) {
                    GetBelteLixSSTrendList.Type.RETAILER
                } else {
                    GetBelteLixSSTrendList.Type.RETAILER_BY_BRAND
                }
                "4" -> if (showBrandData.value!!) {
                    GetBelteLixSSTrendList.Type.REGION
                } else {
                    GetBelteLixSSTrendList.Type.REGION_BY_BRAND
                }
                "5" -> GetBelteLixSSTrendList.Type.PRODUCT
                else -> if (showBrandData.value!!) {
                    GetBelteLixSSTrendList.Type.OPTION
                } else {
                    GetBelteLixSSTrendList.Type.OPTION_BY_BRAND
                }
            }
            val request = GetBelteLixSSTrendList.TrendListRequest(
                type,
                productId,
                optionKeyData.value,
                data.CATEGORY_ID,
                startDate,
                endDate,
                dateType,
                BelteLixSSTrendFilter.getInstance().getParams()
            )
            useCaseHandler.execute(trendUseCase, request, StatisticsLoadCallback(this@BelteLixSSTrendViewModel))
        }
    }

    /**
     * HashMap equality compares contents, so passing an equal map again does not trigger a reload.
     */
    fun setParams(params: HashMap<*, *>) {
        if (paramsData.value != params) {
            paramsData.value = params
            reloadStatistics()
        }
    }

    /**
     * For example, with 12 rows and chartIndex 11, hasNext becomes false. Nothing is published
     * while no rows are loaded.
     */
    private fun updateHasNext() {
        val data = chartDataList
        if (data != null) hasNextData.setValue(chartIndex + 1 < data.size)
    }

    private fun updateHasPrev() {
        val data = chartDataList
        if (data != null) hasPrevData.setValue(chartIndex - 1 >= 0)
    }

    internal fun clearMessage() {
        mutableFirst.setValue(Event(NetworkState.FACTORY.error("")))
    }

    /**
     * Stores the range and builds a title. When both ends fall in the same year, the end part is
     * printed without its year. Afterwards the data is reloaded the same way an option change does
     * it.
     */
    fun onDateRangeChanged(start: DateTime, end: DateTime, dateType: DateSelectDialog.TYPE) {
        startDate = start
        endDate = end
        this.dateType = dateType
        when (dateType) {
            DateSelectDialog.TYPE.DAY -> when {
                start.year != end.year -> titleData.setValue("${DateTimeUtils.DOT_DATE.print(start)}~${DateTimeUtils.DOT_DATE.print(end)}")
                else -> titleData.setValue("${DateTimeUtils.DOT_DATE.print(start)}~${DateTimeUtils.MONTH_DAY.print(end)}")
            }
            DateSelectDialog.TYPE.WEEK -> {
                // If the week containing start began in the previous year, startDate is moved to
                // the first day of start's year, so the request stays within one year. The title
                // below still prints the unmodified start.
                if (start.withDayOfWeek(1).year < start.year) startDate = start.withDayOfYear(1)
                when {
                    start.year != end.year -> titleData.setValue("${DateTimeUtils.formatWeekYearWeek(start)}~${DateTimeUtils.formatWeekYearWeek(end)}")
                    else -> titleData.setValue("${DateTimeUtils.formatWeekYearWeek(start)}~${DateTimeUtils.formatWeekOfYear(end)}")
                }
            }
            DateSelectDialog.TYPE.MONTH -> {
                // Month ranges always request from the first day of the start month.
                startDate = start.withDayOfMonth(1)
                when {
                    start.year != end.year -> titleData.setValue("${DateTimeUtils.YEAR_MONTH_DOT.print(start)}~${DateTimeUtils.YEAR_MONTH_DOT.print(end)}")
                    else -> titleData.setValue("${DateTimeUtils.YEAR_MONTH_DOT.print(start)}~${DateTimeUtils.MONTH.print(end)}")
                }
            }
            else -> {}
        }
        // This runs against the rows of the previous range, because new rows have not arrived yet.
        updateHasNext()
        when (optionKeyData.value) {
            "0" -> selectedCategory?.let { loadStatistics(it) }
            else -> loadTargets()
        }
    }

    /**
     * Selecting an option resets the brand flag each time, to brandModeOverride when one is set
     * and to true otherwise. Generalization then loads statistics at once, but only if a category
     * is selected. Every other option first loads its target list.
     */
    fun onOptionSelected(option: FMOption) {
        selectedOption = option
        optionNameData.setValue(option.name)
        optionKeyData.setValue(selectedOption.id)
        targetTitleData.setValue(wrappedContext.getString(R.string.target_title_format, selectedOption.name))
        if (brandModeOverride != null) {
            showBrandData.setValue(brandModeOverride)
        } else {
            showBrandData.setValue(true)
        }
        when (optionKeyData.value) {
            "0" -> selectedCategory?.let { loadStatistics(it) }
            else -> loadTargets()
        }
    }

    /**
     * Only the target list is reloaded here. The brand flag changes which type loadTargets sends
     * for options other than "0" and "5".
     */
    fun setShowBrand(showBrand: Boolean) {
        showBrandData.setValue(showBrand)
        loadTargets()
    }

    /**
     * Builds the option list for this category. The order is generalization, channel, retailer,
     * region, then each option of the category with OPT_TYPE "2", with product always last.
     */
    fun onCategorySelected(category: CategoryData) {
        selectedCategory = category
        categoryNameData.setValue(category.CATEGORY_NAME)
        (selectedCategory)?.let { selected ->
            val list = mutableListOf<FMOption>()
            val option1 = wrappedContext.getString(R.string.option_generalization)
            list.add(FMOption("0", option1))
            val option2 = wrappedContext.getString(R.string.option_channel)
            list.add(FMOption("2", option2))
            val option3 = wrappedContext.getString(R.string.option_retailer)
            list.add(FMOption("3", option3))
            val option4 = wrappedContext.getString(R.string.option_region)
            list.add(FMOption("4", option4))
            selected.OPTION_LIST?.forEach { option ->
                if (option.OPT_TYPE == "2") {
                    list.add(FMOption(option.OPT_ID, option.OPT_NAME))
                }
            }
            val option43 = wrappedContext.getString(R.string.option_product)
            list.add(FMOption("5", option43))
            optionList = list
            val targetKey = pendingOptionKey
            // first with a predicate throws when no option has that id, so pendingOptionKey must
            // be one of the ids built above. pendingOptionKey is cleared only after
            // onOptionSelected returns.
            val targetOption = if (targetKey != null) list.first { it.id == targetKey } else list.first()
            onOptionSelected(targetOption)
            pendingOptionKey = null
        }
    }

    /**
     * The index is not range-checked here. bindChart indexes the rows directly, so an out-of-range
     * value throws there.
     */
    fun selectChartIndex(index: Int) {
        val data = chartDataList
        if (data != null) {
            chartIndex = index
            bindChart(data)
        }
    }

    /**
     * Emits nothing when chartItems has not been set.
     */
    fun publishChartItems() {
        chartItems?.let { chartItemsData.setValue(Event(it)) }
    }

    fun publishCategorySelect() {
        categorySelectData.setValue(Event(Unit))
    }

    fun publishOptionItems() {
        optionItemsData.setValue(Event(optionList))
    }

    fun publishReload() {
        reloadData.setValue(Event(Unit))
    }

    fun publishRefresh() {
        refreshData.setValue(Event(Unit))
    }

    fun publishProductId() {
        productId?.let { productIdData.setValue(Event(it)) }
    }

    /**
     * A null product clears productId but leaves the name, model and brand fields as they were.
     * Either way, the statistics are reloaded.
     */
    fun onProductSelected(product: ProductData?) {
        product?.let {
            brandFlagData.setValue(it.PRODUCT_NAME)
            productModelData.setValue(it.PRODUCT_MODEL)
            productBrandData.setValue(it.BRAND_NAME)
        }
        selectedProduct = product
        productId = product?.PRODUCT_ID
        reloadStatistics()
    }

    /**
     * Under the product option, a matching target's data is cast to ProductData and selected,
     * which triggers a reload. Under other options, only the target's title is published, with no
     * reload.
     */
    fun onProductIdSelected(id: String) {
        val list = productList
        if (list != null) {
            for (target in list) {
                if (target.getTargetId() == id) {
                    if (optionKeyData.value == "5") {
                        onProductSelected(target.getData() as ProductData)
                    } else {
                        progressData.setValue(target.getTitle())
                    }
                    break
                }
            }
            // This assignment runs after onProductSelected has set productId, so the id passed in
            // always wins.
            productId = id
        } else {
            productId = id
        }
    }

    /**
     * The bundle is ignored, and every restore starts again from the category list.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        loadCategories()
    }

    /**
     * An id of "0", or an item of any type not listed, gets the fallback name. BrandData reads
     * both its id and its name with !!, so a null in either throws.
     */
    fun getItemName(item: Any?): String {
        when (item) {
            is BrandData -> return if (item.BRAND_ID!! != "0") item.BRAND_NAME!! else {
                wrappedContext.getString(R.string.fallback_item_name)
            }
            is ChannelData -> return if (item.CHANNEL_ID != "0") item.CHANNEL_NAME else {
                wrappedContext.getString(R.string.fallback_item_name)
            }
            is RetailerData -> return if (item.RETAILER_ID != "0") item.RETAILER_NAME else {
                wrappedContext.getString(R.string.fallback_item_name)
            }
            is RegionData -> return if (item.REGION_ID != "0") item.REGION_NAME else {
                wrappedContext.getString(R.string.fallback_item_name)
            }
            is OptionSummary -> return if (item.ITEM_ID != "0") item.ITEM_NAME else {
                wrappedContext.getString(R.string.fallback_item_name)
            }
            else -> return wrappedContext.getString(R.string.fallback_item_name)
        }
    }

    /**
     * Colors are chosen by position through AppUtils.getPaletteColor, so series j keeps the same
     * color wherever it appears. The list is stored so bindChart can label values by the same
     * positions.
     */
    fun setColorItems(summaryList: List<*>?) {
        val list = mutableListOf<IOColorListView.ColorItem>()
        summaryList?.forEachIndexed { i, item ->
            list += IOColorListView.ColorItem(AppUtils.getPaletteColor(i), getItemName(item))
        }
        this.summaryList = summaryList
        colorItemsData.setValue(Event(list))
    }

    override fun onResult(item: Any) {
    }

    /**
     * Each date type parses COLLECT_DATE with its own pattern. DAY uses ISO_DATE, WEEK uses
     * WEEK_YEAR and MONTH uses YEAR_MONTH. The date is then printed in a shorter display form.
     */
    fun bindChart(data: List<ChartData>) {
        when (dateType) {
            DateSelectDialog.TYPE.DAY -> chartDateData.setValue(DateTimeUtils.MONTH_DAY.print(DateTimeUtils.parseDate(data[chartIndex].COLLECT_DATE, DateTimeUtils.ISO_DATE)))
            DateSelectDialog.TYPE.WEEK -> chartDateData.setValue(DateTimeUtils.formatWeekYearWeek(DateTimeUtils.parseDate(data[chartIndex].COLLECT_DATE, DateTimeUtils.WEEK_YEAR)))
            DateSelectDialog.TYPE.MONTH -> chartDateData.setValue(DateTimeUtils.YEAR_MONTH_DOT.print(DateTimeUtils.parseDate(data[chartIndex].COLLECT_DATE, DateTimeUtils.YEAR_MONTH)))
            else -> {}
        }
        updateHasNext()
        updateHasPrev()
        // The product option shows the row's collect count, workplace count and rate. Other
        // options show one rate item per series.
        if (optionKeyData.value == "5") {
            collectCountData.setValue(AppUtils.formatInt(data[chartIndex].COLLECT_CNT))
            val workplaceCount = data[chartIndex].WORKPLACE_CNT
            workplaceCountData.setValue(AppUtils.formatInt(workplaceCount))
            // The workplace flag is true only for a count above zero, and openProductDetail
            // likewise requires a non-zero count.
            hasWorkplaceData.setValue(workplaceCount > 0)
            pentRateData.setValue(AppUtils.formatFloatOneDecimal(data[chartIndex].PENT_RATE))
        } else {
            val items = arrayListOf<FMDetailRateItem>()
            summaryList?.let {
                // Each value at position j is paired with summaryList[j], so summaryList needs at
                // least as many entries as VALUES. A null value becomes 0. Entries of any other
                // type add no item.
                for ((j, value) in data[chartIndex].VALUES.withIndex()) {
                    when (val item = it[j]) {
                        is BrandData -> items.add(FMDetailRateItem(item.BRAND_ID!!, getItemName(item), item.BRAND_LOGO, value?.toFloat() ?: 0.0f))
                        is ChannelData -> items.add(FMDetailRateItem(item.CHANNEL_ID, getItemName(item), null, value?.toFloat() ?: 0.0f))
                        is RetailerData -> items.add(FMDetailRateItem(item.RETAILER_ID, getItemName(item), null, value?.toFloat() ?: 0.0f))
                        is RegionData -> items.add(FMDetailRateItem(item.REGION_ID, getItemName(item), null, value?.toFloat() ?: 0.0f))
                        is OptionSummary -> items.add(FMDetailRateItem(item.ITEM_ID, getItemName(item), null, value?.toFloat() ?: 0.0f))
                    }
                }
            }
            chartEntriesData.setValue(items)
            // The second state receives true only when at least one rate item was built.
            mutableSecond.setValue(Event(items.size > 0))
        }
    }

    /**
     * Requests the target list for the selected category, date range and filter params. The type
     * sent is passed to TargetsLoadCallback as well, so the reply is handled against the type that
     * was requested.
     */
    fun loadTargets() {
        viewModelScope.launch {
            val optionType = when {
                optionKeyData.value == "0" || optionKeyData.value == "5" -> optionKeyData.value
                else -> if (!showBrandData.value!!) "1" else optionKeyData.value  // by-brand mode requests type "1"
            }

            val request = GetBelteLixSSTrendTargetList.TargetListRequest(
                optionType,
                selectedCategory?.CATEGORY_ID,
                startDate,
                endDate,
                dateType,
                BelteLixSSTrendFilter.getInstance().getParams()
            )
            useCaseHandler.execute(targetUseCase, request, TargetsLoadCallback(this@BelteLixSSTrendViewModel, optionType))
        }
    }

    /**
     * The index event is emitted even when no rows exist, and then it carries the unchanged index.
     * No upper bound is checked before bindChart.
     */
    fun nextChartIndex() {
        val data = chartDataList
        if (data != null) {
            chartIndex++
            bindChart(data)
        }
        chartIndexAdvData.setValue(Event(chartIndex))
    }

    /**
     * Emits a drill-down event only when all of these hold: a row exists at the cursor, its
     * workplace count is non-zero, a category is selected and a product is selected. Otherwise it
     * does nothing. The counts and the rate are passed on as strings.
     */
    fun openProductDetail() {
        val row = chartDataList?.get(chartIndex)
        if (row != null && row.WORKPLACE_CNT != 0) {
            val categoryId = selectedCategory?.CATEGORY_ID
            if (categoryId != null) {
                val product = selectedProduct ?: return
                productDetailData.setValue(Event(BradeLixDetailParam(
                    dateType.name,
                    row.COLLECT_DATE,
                    categoryId,
                    BradeLixDetail(product.BRAND_NAME, product.BRAND_LOGO, product.PRODUCT_ID, product.PRODUCT_NAME, product.PRODUCT_MODEL, row.COLLECT_CNT.toString(), row.WORKPLACE_CNT.toString(), row.PENT_RATE.toString())
                )))
            }
        }
    }

    fun triggerRetry() {
        retryData.setValue(Event(Unit))
    }

    /**
     * Mirrors nextChartIndex in the other direction. The event is emitted even without rows, and
     * no lower bound is checked.
     */
    fun decrementChartIndex() {
        val data = chartDataList
        if (data != null) {
            chartIndex--
            bindChart(data)
        }
        chartIndexData.setValue(Event(chartIndex))
    }

    /**
     * The second state is set to true and the chart entries are emptied before loading. The
     * request is sent only when a category is selected, so without one the chart simply stays
     * empty.
     */
    fun reloadStatistics() {
        mutableSecond.setValue(Event(true))
        chartEntriesData.setValue(ArrayList())
        selectedCategory?.let { loadStatistics(it) }
    }
}
