/*
 * Backs a sales-by-category view: the selected collect date, category, brand, product type, order
 * type, filter map and workplace are kept in LiveData, and each request is built from their
 * current values. The collect date is stored as DOT_DATE_WEEKDAY text and converted to ISO_DATE
 * for every request, always with the DAILY period. Choosing a category loads its brand list, and
 * that callback picks a brand and calls refresh. refresh invalidates the paged list so its factory
 * creates a fresh ListDataSource that reads the new selection, then loads either the day's stats
 * (toggle on) or the category summary (toggle off). restoreState must run before refresh, since it
 * builds items, which refresh reads.
 */
package me.obteno.io.architecture.fm.leader.sales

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
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ShopLogger
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.DatePeriod
import me.obteno.io.architecture.data.sales.usecase.GetLeaderQuaveTraStatsDate
import me.obteno.io.architecture.fm.leader.sales.usecase.GetFMCategoryList
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraCategoryBrandList
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraCategoryStatsList
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraCategorySummary
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.data.G
import me.obteno.io.net.data.fm.CategoryData
import me.obteno.io.shared.fm.BrandData
import me.obteno.io.shared.fm.SalesCategoryData
import me.obteno.io.shared.workplace.WorkplaceLegacy
import org.joda.time.DateTime
import app.text.AppUtils

/**
 * The collect date text must be set through setCollectDateTime or setSelection before
 * restoreState, refresh, nextDay or previousDay parse it.
 */
@HiltViewModel
class QuaveTraCategoryViewModel @Inject constructor(@ApplicationContext context: Context) :
    KotlinBaseViewModel(context) {

    /**
     * The four internal use cases are run by loadSalesStatsDate, loadCategoryList, loadBrandList
     * and loadSaleCategorySummary; statsListUseCase is handed only to the paged list's data source
     * factory.
     */
    internal val statsDateUseCase = UseCaseProvider.createGetLeaderQuaveTraStatsDate(context)
    internal val categoryListUseCase = UseCaseProvider.createGetFMCategoryList(context)
    internal val brandListUseCase = UseCaseProvider.createGetQuaveTraCategoryBrandList(context)
    internal val summaryUseCase = UseCaseProvider.createGetQuaveTraCategorySummary(context)
    private val statsListUseCase = UseCaseProvider.createGetQuaveTraCategoryStatsList(context)

    /**
     * Each private mutable field is paired with a read-only view of the same object, so a value
     * set here is what the next request builder or data source reads.
     */
    private val categorySelection = MutableLiveData<SalesCategoryData>()
    val categoryLive: LiveData<SalesCategoryData> = categorySelection
    /**
     * Stays null until BrandListCallback stores a non-empty list; while it is null the data source
     * returns an empty first page and loadAfter returns without a request.
     */
    internal val brandListLive = MutableLiveData<List<BrandData>?>()
    private val collectDateInput = MutableLiveData<Event<DateTime>>()
    val collectDateView: LiveData<Event<DateTime>> = collectDateInput
    internal val brandSelection = MutableLiveData<BrandData>()
    val brandLive: LiveData<BrandData> = brandSelection
    /**
     * Starts as the GROUP type; updateHasProductGroup switches it to PRODUCT when the selected
     * brand has no product groups.
     */
    private val productTypeSelection = MutableLiveData<String>().apply { value = G.PRODUCT_TYPE.GROUP.type }
    val productTypeLive: LiveData<String> = productTypeSelection
    private val orderTypeSelection = MutableLiveData<String>().apply { value = G.ORDER_TYPE.DESC.type }
    val orderTypeLive: LiveData<String> = orderTypeSelection
    /**
     * The count fields start at "0" and are overwritten by SalesStatsDateCallback; the summary
     * callback writes only stockCountLive.
     */
    val stockCountLive = MutableLiveData<String>().apply { value = "0" }
    val traceCountLive = MutableLiveData<String>().apply { value = "0" }
    val orderCountLive = MutableLiveData<String>().apply { value = "0" }
    val returnCountLive = MutableLiveData<String>().apply { value = "0" }
    val cancelCountLive = MutableLiveData<String>().apply { value = "0" }
    val dailyCountLive = MutableLiveData<String>().apply { value = "0" }
    /**
     * Receives the formatted total count from the data source's setTotalCount, and refresh resets
     * it to "0".
     */
    val pageIndexLive = MutableLiveData<String>()
    private val collectDateText = MutableLiveData<String>()
    val collectDateLive: LiveData<String> = collectDateText
    private val listSelection = MutableLiveData<Event<List<Any>>>()
    val listLive: LiveData<Event<List<Any>>> = listSelection
    private val refreshTrigger = MutableLiveData<Event<Unit>>()
    /**
     * Relays only the Unit event from triggerRefresh; the paged rows themselves are in items.
     */
    val pagedListLive: LiveData<Event<Unit>> = refreshTrigger
    private val isBeforeToday = MutableLiveData<Boolean>()
    val isBeforeTodayLive: LiveData<Boolean> = isBeforeToday
    val hasProductGroup = MutableLiveData<Boolean>().apply { value = false }
    private val dialogSignal = MutableLiveData<Event<Unit>>()
    val dialogLive: LiveData<Event<Unit>> = dialogSignal
    private val categorySelectSignal = MutableLiveData<Event<SalesCategoryData>>()
    val categorySelectLive: LiveData<Event<SalesCategoryData>> = categorySelectSignal
    /**
     * Starts false; refresh and toggleFilter read it with !!, which relies on this initial value.
     */
    private val toggleState = MutableLiveData<Boolean>().apply { value = false }
    val toggleLive: LiveData<Boolean> = toggleState

    /**
     * Order matters: updateBeforeToday parses collectDateText, and loadPagedList assigns items,
     * which refresh needs; the bundle itself is not read.
     */
    override fun restoreState(savedState: Bundle?) {
        updateBeforeToday()
        loadPagedList()
    }

    /**
     * Passed unchanged into every request; it is null until setFilterParams stores a map.
     */
    val filterParams = MutableLiveData<HashMap<String, Any>>()

    /**
     * HashMap equality compares contents, so a map with the same entries, or the stored instance
     * itself after being changed in place, causes no refresh.
     */
    fun setFilterParams(params: HashMap<String, Any>) {
        if (filterParams.value != params) {
            filterParams.value = params
            refresh()
        }
    }

    /**
     * Only re-evaluates product groups and starts no load; data for the new brand is fetched only
     * when refresh runs later.
     */
    fun selectBrand(brandData: BrandData) {
        brandSelection.value = brandData
        updateHasProductGroup()
    }

    /**
     * BrandListCallback keeps or replaces the brand and then calls refresh, so the new category
     * reaches the list and counts only after that response.
     */
    fun selectCategory(category: SalesCategoryData) {
        categorySelection.value = category
        loadBrandList()
    }

    /**
     * Only the stored text changes; nothing is reloaded here.
     */
    fun setCollectDateTime(dateTime: DateTime) {
        collectDateText.value = DateTimeUtils.DOT_DATE_WEEKDAY.print(dateTime)
    }

    fun setOrderType(orderType: String) {
        orderTypeSelection.value = orderType
    }

    fun setProductType(productType: String) {
        productTypeSelection.value = productType
    }

    /**
     * Turning the toggle on loads the day's stats once per refresh cycle, guarded by loaded;
     * turning it off loads nothing.
     */
    fun toggleFilter() {
        toggleState.value = !toggleState.value!!
        if (toggleState.value!!) {
            if (!loaded)
                loadSalesStatsDate()
        }
    }

    /**
     * Sets three selections at once without starting any load or the product-group check.
     */
    fun setSelection(collectDate: String, categoryData: SalesCategoryData, brandData: BrandData) {
        collectDateText.value = collectDate
        categorySelection.value = categoryData
        brandSelection.value = brandData
    }

    val workplaceLive = MutableLiveData<WorkplaceLegacy>()

    /**
     * Reads every filter from the LiveData it was given at the moment a page is requested, so an
     * instance created after invalidate uses the current selection. Pages are keyed by Int
     * starting at 0, and successful responses are handed to the closure classes launched on
     * viewModelScope.
     */
    class ListDataSource(
        private val getQuaveTraCategoryStatsList: GetQuaveTraCategoryStatsList,
        private val brandList: LiveData<List<BrandData>?>,
        private val collectDate: LiveData<String>,
        private val workspace: LiveData<WorkplaceLegacy>,
        private val categoryData: LiveData<SalesCategoryData>,
        private val brandData: LiveData<BrandData>,
        internal val productType: LiveData<String>,
        private val orderType: LiveData<String>,
        private val filterParams: MutableLiveData<HashMap<String, Any>>,
        internal val totalCount: MutableLiveData<String>,
        internal val networkState: MutableLiveData<Event<NetworkState>>,
        internal val viewModelScope: CoroutineScope
    ) : PageKeyedDataSource<Int, Any>() {
        private val useCaseHandler = UseCaseProvider.getArchitectureInstance()
        // loadAfter skips a request while this is true.
        internal var isLoading = false
        // Paging calls loadInitial and loadAfter off the main thread, where setting LiveData.value
        // throws, so the value is set in a coroutine on viewModelScope, which runs on the main
        // dispatcher.
        internal fun setNetworkState(state: NetworkState) {
            viewModelScope.launch {
                networkState.value = Event(state)
            }
        }

        // Same main-thread hand-off as setNetworkState; the count string is formatted with
        // AppUtils before it is stored.
        internal fun setTotalCount(count: String) {
            viewModelScope.launch {
                totalCount.value = AppUtils.formatNumberString(count)
            }
        }

        // With no brand list yet, the page is empty with position 0 and no next key, so paging
        // stops and the boundary callback's onZeroItemsLoaded fires. Otherwise the first page is
        // requested with key 0; a null response or an error never calls callback.
        override fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, Any>
        ) {
            if (brandList.value == null) {
                callback.onResult(ArrayList(), 0, null)
            } else {
                setNetworkState(NetworkState.FACTORY.running())
                val date = DateTimeUtils.convertDateString(
                    collectDate.value, DateTimeUtils.DOT_DATE_WEEKDAY,
                    DateTimeUtils.ISO_DATE
                )
                // Unset selections go out as null ids instead of blocking the request; the last
                // argument is the page key, and the load size in params is not sent.
                val listRequest = GetQuaveTraCategoryStatsList.CategoryStatsRequest(
                    date,
                    DatePeriod.PERIOD.DAILY,
                    workspace.value?.WORKPLACE_ID,
                    categoryData.value?.CATEGORY_ID,
                    brandData.value?.BRAND_ID,
                    productType.value,
                    orderType.value,
                    filterParams.value,
                    0
                )

                useCaseHandler.execute(getQuaveTraCategoryStatsList,
                    listRequest,
                    object : UseCase.UseCaseCallback<GetQuaveTraCategoryStatsList.ResponseValue?> {
                        override fun onSuccess(response: GetQuaveTraCategoryStatsList.ResponseValue?) {
                            if (response != null) {
                                viewModelScope.launch(
                                    block = QuaveTraCategoryViewModelListDataSourceLoadInitialOnSuccessClosure1x1x1(
                                        this@ListDataSource, response, callback
                                    )
                                )
                            }
                        }

                        // Only the error state is posted; callback.onResult is not called, so this
                        // load yields no page.
                        override fun onError(message: String) {
                            setNetworkState(NetworkState.FACTORY.error(message))
                        }
                    })
            }
        }

        // Only forward paging exists, so pages before key 0 are never loaded.
        override fun loadBefore(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, Any>
        ) {
            //do nothing
        }

        // Returns without calling callback while isLoading is true or no brand list has loaded.
        override fun loadAfter(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, Any>
        ) {
            if (brandList.value != null && !isLoading) {
                setNetworkState(NetworkState.FACTORY.running())
                val date = DateTimeUtils.convertDateString(
                    collectDate.value, DateTimeUtils.DOT_DATE_WEEKDAY,
                    DateTimeUtils.ISO_DATE
                )

                // Same request as loadInitial except the page key, which is the next key returned
                // with the previous page.
                val listRequest = GetQuaveTraCategoryStatsList.CategoryStatsRequest(
                    date,
                    DatePeriod.PERIOD.DAILY,
                    workspace.value?.WORKPLACE_ID,
                    categoryData.value?.CATEGORY_ID,
                    brandData.value?.BRAND_ID,
                    productType.value,
                    orderType.value,
                    filterParams.value,
                    params.key
                )

                useCaseHandler.execute(getQuaveTraCategoryStatsList,
                    listRequest,
                    object : UseCase.UseCaseCallback<GetQuaveTraCategoryStatsList.ResponseValue?> {
                        override fun onSuccess(response: GetQuaveTraCategoryStatsList.ResponseValue?) {
                            if (response != null) {
                                viewModelScope.launch(
                                    block = QuaveTraCategoryViewModelListDataSourceLoadAfterOnSuccessClosure1x1x1(
                                        this@ListDataSource, response, callback, params
                                    )
                                )
                            }
                        }

                        override fun onError(message: String) {
                            setNetworkState(NetworkState.FACTORY.error(message))
                        }
                    })
            }
        }

        // create runs on each invalidate, which refresh triggers, so every refresh gets a new
        // ListDataSource sharing the same LiveData and scope.
        class ListDataSourceFactory(
            private val getQuaveTraCategoryStatsList: GetQuaveTraCategoryStatsList,
            private val brandList: LiveData<List<BrandData>?>,
            private val collectDate: LiveData<String>,
            private val workspace: LiveData<WorkplaceLegacy>,
            private val categoryData: LiveData<SalesCategoryData>,
            private val brandData: LiveData<BrandData>,
            private val productType: LiveData<String>,
            private val orderType: LiveData<String>,
            private val filterParams: MutableLiveData<HashMap<String, Any>>,
            private val totalCount: MutableLiveData<String>,
            private val networkState: MutableLiveData<Event<NetworkState>>,
            private val viewModelScope: CoroutineScope
        ) : DataSource.Factory<Int, Any>() {
            override fun create(): DataSource<Int, Any> {
                return ListDataSource(
                    getQuaveTraCategoryStatsList, brandList, collectDate, workspace,
                    categoryData, brandData, productType, orderType, filterParams,
                    totalCount, networkState, viewModelScope
                )
            }
        }
    }

    /**
     * Assigned by loadPagedList from restoreState; refresh reads it, so refresh running earlier
     * (also through setFilterParams, nextDay, previousDay or a brand list response) throws
     * UninitializedPropertyAccessException.
     */
    lateinit var items: LiveData<PagedList<Any>>


    /**
     * Category choices filled by CategoryListCallback; null until that succeeds.
     */
    var itemList: List<SalesCategoryData>? = null
    /**
     * Set true when a stats date response arrives and cleared by refresh, so loadSalesStatsDate
     * sends at most one request between refreshes.
     */
    var loaded = false

    /**
     * Pages of 20 with a first load of 20, fetching the next page within 10 items of the end; with
     * placeholders off the list holds only loaded rows. mutableFirst receives the data source's
     * network state and pageIndexLive its total count.
     */
    private fun loadPagedList() {
        val config = PagedList.Config.Builder()
            .setPageSize(20)
            .setInitialLoadSizeHint(20)
            .setPrefetchDistance(10)
            .setEnablePlaceholders(false)
            .build()

        val dataSourceFactory = ListDataSource.ListDataSourceFactory(
            statsListUseCase, brandListLive, collectDateLive, workplaceLive, categoryLive,
            brandLive, productTypeLive, orderTypeLive, filterParams, pageIndexLive,
            mutableFirst, viewModelScope
        )
        val pagedListBuilder: LivePagedListBuilder<Int, Any> = LivePagedListBuilder(dataSourceFactory, config)
            .setBoundaryCallback(object : PagedList.BoundaryCallback<Any>() {
                // mutableSecond is set true by refresh and false here when a load yields no rows,
                // including the empty page returned before a brand list exists.
                override fun onZeroItemsLoaded() {
                    super.onZeroItemsLoaded()
                    mutableSecond.value = Event(false)
                }
            })
        items = pagedListBuilder.build()
    }

    /**
     * Same date conversion and selection ids as the list request, but without product type, order
     * type or page key; the result goes to SaleCategorySummaryCallback.
     */
    private fun loadSaleCategorySummary() {
        viewModelScope.launch {
            val date = DateTimeUtils.convertDateString(
                collectDateLive.value, DateTimeUtils.DOT_DATE_WEEKDAY,
                DateTimeUtils.ISO_DATE
            )
            val summaryRequest = GetQuaveTraCategorySummary.CategorySummaryRequest(
                date,
                DatePeriod.PERIOD.DAILY,
                workplaceLive.value?.WORKPLACE_ID,
                categoryLive.value?.CATEGORY_ID,
                brandLive.value?.BRAND_ID,
                filterParams.value
            )
            useCaseHandler.execute(
                summaryUseCase,
                summaryRequest,
                SaleCategorySummaryCallback(this@QuaveTraCategoryViewModel)
            )
        }
    }

    /**
     * A null category sends a null id rather than skipping the request.
     */
    fun loadBrandList() {
        viewModelScope.launch {
            val brandListRequest = GetQuaveTraCategoryBrandList.CategoryBrandListRequest(
                categoryLive.value?.CATEGORY_ID
            )
            useCaseHandler.execute(
                brandListUseCase,
                brandListRequest,
                BrandListCallback(this@QuaveTraCategoryViewModel)
            )
        }
    }

    /**
     * Requires a selected brand and throws IllegalAccessError otherwise; that is an Error, not an
     * Exception, so catch (e: Exception) does not stop it.
     */
    fun loadCategoryList() {
        if (brandLive.value == null) {
            throw IllegalAccessError("brand id is null!")
        } else {
            viewModelScope.launch {
                val categoryListRequest =
                    GetFMCategoryList.CategoryListRequest("1")
                useCaseHandler.execute(
                    categoryListUseCase,
                    categoryListRequest,
                    CategoryListCallback(this@QuaveTraCategoryViewModel)
                )
            }
        }
    }

    /**
     * mutableFourth is set true before the request and false by SalesStatsDateCallback on success
     * or error, so it brackets the request; two request fields are always sent as null.
     */
    fun loadSalesStatsDate() {
        if (loaded) {
            ShopLogger.instance.logDebug("it is loaded already.")
        } else {
            mutableFourth.value = Event(true)
            viewModelScope.launch {
                val date = DateTimeUtils.convertDateString(
                    collectDateLive.value, DateTimeUtils.DOT_DATE_WEEKDAY,
                    DateTimeUtils.ISO_DATE
                )
                val request = GetLeaderQuaveTraStatsDate.RequestValues(
                    date,
                    DatePeriod.PERIOD.DAILY,
                    categoryLive.value?.CATEGORY_ID,
                    workplaceLive.value?.WORKPLACE_ID,
                    brandLive.value?.BRAND_ID,
                    null,
                    null,
                    filterParams.value
                )
                useCaseHandler.execute(
                    statsDateUseCase,
                    request,
                    SalesStatsDateCallback(this@QuaveTraCategoryViewModel)
                )
            }
        }
    }

    /**
     * Parses the text back to a date, adds one day and prints it in the same form, then reloads
     * through refresh; Joda rolls the month, so the 31st of January becomes the 1st of February.
     */
    fun nextDay() {
        val newDate = DateTimeUtils.parseDate(collectDateText.value, DateTimeUtils.DOT_DATE_WEEKDAY)
            .plusDays(1)
        val newDateText = DateTimeUtils.DOT_DATE_WEEKDAY.print(newDate)
        collectDateText.value = newDateText
        refresh()
    }

    /**
     * Emits the current date as a one-shot Event, so the observer handles each emission once.
     */
    fun updateCollectDate() {
        collectDateInput.value = Event(
            DateTimeUtils.parseDate(
                collectDateText.value,
                DateTimeUtils.DOT_DATE_WEEKDAY
            )
        )
    }

    /**
     * Emits the stored brand list as a one-shot Event; nothing is emitted while no list has
     * loaded.
     */
    fun publishBrandList() {
        brandListLive.value?.let {
            listSelection.value = Event(it as List<Any>)
        }
    }

    fun triggerRefresh() {
        refreshTrigger.value = Event(Unit)
    }

    /**
     * The !! throws NullPointerException when no category is selected.
     */
    fun publishItems() {
        categorySelectSignal.value = Event(categoryLive.value!!)
    }

    /**
     * Mirror of nextDay one day back; the 1st of a month becomes the last day of the previous
     * month.
     */
    fun previousDay() {
        val newDate = DateTimeUtils.parseDate(collectDateText.value, DateTimeUtils.DOT_DATE_WEEKDAY)
            .minusDays(1)
        val newDateText = DateTimeUtils.DOT_DATE_WEEKDAY.print(newDate)
        collectDateText.value = newDateText
        refresh()
    }


    /**
     * mutableSecond is set true and the total reset to "0" before invalidate; loaded is cleared
     * before loadSalesStatsDate so its guard lets the request through. The safe call skips
     * invalidate when no paged list has been emitted yet.
     */
    fun refresh() {
        mutableSecond.value = Event(true)
        pageIndexLive.value = "0"
        items.value?.dataSource?.invalidate()
        loaded = false
        if (toggleLive.value!!)
            loadSalesStatsDate()
        else
            loadSaleCategorySummary()
        updateBeforeToday()
    }

    /**
     * Adds one day before comparing with server time: if the parsed date sits at the start of its
     * day, yesterday's date gives today's start, which is before now (true), while today's date
     * gives tomorrow's start (false).
     */
    private fun updateBeforeToday() {
        val date =
            DateTimeUtils.parseDate(collectDateText.value, DateTimeUtils.DOT_DATE_WEEKDAY).plusDays(1)
        val today = ServerTimeSync.getNow()
        isBeforeToday.value = date.isBefore(today)
    }

    fun triggerDialog() {
        dialogSignal.value = Event(Unit)
    }

    /**
     * Looks up the selected brand in brandListLive by BRAND_ID; with no list or no match nothing
     * changes. For example, PRODUCT_GROUP_CNT 3 sets true and leaves the product type, while 0
     * sets false and turns GROUP into PRODUCT.
     */
    fun updateHasProductGroup() {
        brandListLive.value?.let {
            val selected = brandLive.value
            val brand = it.firstOrNull { brand ->
                brand.BRAND_ID == selected?.BRAND_ID
            }
            brand?.let {
                if (it.PRODUCT_GROUP_CNT > 0)
                    hasProductGroup.value = true
                else {
                    hasProductGroup.value = false
                    if (productTypeSelection.value == G.PRODUCT_TYPE.GROUP.type) {
                        productTypeSelection.value = G.PRODUCT_TYPE.PRODUCT.type
                    }

                }
            }
        }


    }

    /**
     * Takes the category's brand list: keeps the earlier selection when a brand with the same
     * BRAND_ID is still present, otherwise selects the first brand, then refreshes. An empty list
     * leaves the previous list and selection unchanged.
     */
    private class BrandListCallback(private val model: QuaveTraCategoryViewModel) :
        UseCase.UseCaseCallback<GetQuaveTraCategoryBrandList.CategoryBrandListResponse> {

        /**
         * setValue is synchronous, so brandSelection is set before updateHasProductGroup reads
         * brandLive and before refresh makes the new data source read the brand.
         */
        override fun onSuccess(response: GetQuaveTraCategoryBrandList.CategoryBrandListResponse?) {
            response?.let { brandResponse ->
                @Suppress("UNCHECKED_CAST")
                val brands = brandResponse.getBrands() as List<BrandData>
                if (brands.isNotEmpty()) {
                    model.brandListLive.value = brands

                    var brandData: BrandData = brands[0]
                    model.brandLive.value?.let {
                        for (candidate in brands) {
                            if (candidate.BRAND_ID == it.BRAND_ID) {
                                brandData = candidate
                                break
                            }
                        }
                    }

                    model.brandSelection.value = brandData
                    model.updateHasProductGroup()
                    model.refresh()
                } else {
                    ShopLogger.logDebug("brand is empty.")
                }
            }
        }

        /**
         * Errors go to mutableFirst, the same field that carries the data source's network state;
         * the list and selection are left as they were.
         */
        override fun onError(errorMessage: String?) {
            model.mutableFirst.value = Event(NetworkState.FACTORY.error(errorMessage))
        }
    }

    /**
     * Copies each category's id and name into the picker list; a null response leaves the list as
     * it was.
     */
    private class CategoryListCallback(private val model: QuaveTraCategoryViewModel) :
        UseCase.UseCaseCallback<GetFMCategoryList.CategoryListResponse> {

        override fun onSuccess(response: GetFMCategoryList.CategoryListResponse?) {
            response?.let {
                val categories = ArrayList<SalesCategoryData>()
                // An empty response still replaces itemList with an empty list; each item must be
                // a CategoryData, or the cast throws ClassCastException.
                for (item in it.getCategories()) {
                    val categoryData = item as CategoryData
                    val salesCategoryData = SalesCategoryData()
                    salesCategoryData.CATEGORY_ID = categoryData.CATEGORY_ID
                    salesCategoryData.CATEGORY_NAME = categoryData.CATEGORY_NAME
                    categories.add(salesCategoryData)
                }
                model.itemList = categories
            }
        }

        override fun onError(error: String?) {
            model.mutableFirst.value = Event(NetworkState.FACTORY.error(error))
        }
    }

    /**
     * Copies the day's stats into the count fields; the loading indicator is cleared whether or
     * not a response arrived.
     */
    private class SalesStatsDateCallback(private val model: QuaveTraCategoryViewModel) :
        UseCase.UseCaseCallback<GetLeaderQuaveTraStatsDate.ResponseValue> {

        /**
         * Mapping: stock from totalSalesCnt, trace from collectWorkplaceCnt, order from
         * salesZeroWorkplaceCnt, return from salesAvg with one decimal, cancel from maxSalesCnt,
         * daily from minSalesCnt. A null response leaves loaded false, so the next call requests
         * again.
         */
        override fun onSuccess(response: GetLeaderQuaveTraStatsDate.ResponseValue?) {
            response?.let {
                model.stockCountLive.value = AppUtils.formatInt(it.totalSalesCnt)
                model.traceCountLive.value = AppUtils.formatInt(it.collectWorkplaceCnt)
                model.orderCountLive.value = AppUtils.formatInt(it.salesZeroWorkplaceCnt)
                model.returnCountLive.value = AppUtils.formatFloatOneDecimal(it.salesAvg)
                model.cancelCountLive.value = AppUtils.formatInt(it.maxSalesCnt)
                model.dailyCountLive.value = AppUtils.formatInt(it.minSalesCnt)
                model.loaded = true
            }
            model.mutableFourth.value = Event(false)
        }

        /**
         * loaded stays false here, so turning the toggle on again retries the request.
         */
        override fun onError(error: String?) {
            model.mutableFirst.value = Event(NetworkState.FACTORY.error(error))
            model.mutableFourth.value = Event(false)
        }
    }

    /**
     * The summary total is written to the stock count field; an error only posts the network
     * state.
     */
    private class SaleCategorySummaryCallback(private val model: QuaveTraCategoryViewModel) :
        UseCase.UseCaseCallback<GetQuaveTraCategorySummary.CategorySummaryResponse> {

        override fun onSuccess(response: GetQuaveTraCategorySummary.CategorySummaryResponse?) {
            response?.let {
                // The other count fields keep their earlier values, including any set by a
                // previous stats date response.
                model.stockCountLive.value = AppUtils.formatInt(it.total)
            }
        }

        override fun onError(error: String?) {
            model.mutableFirst.value = Event(NetworkState.FACTORY.error(error))
        }
    }
}
