/*
 * Backs a brand sales-detail screen. restoreState reads date, period, workplace, category and
 * brand from a Bundle, fills the header LiveData, picks the product type the brand supports and
 * then builds a paged list. The paged list comes from ListDataSource, which calls the
 * category-stats use case page by page using the current product type and hands each successful
 * response to a block launched on viewModelScope. Expanding the filter starts a separate
 * stats-date request once, while loaded is false. restoreState must run with a full bundle before
 * refresh, because items is only assigned there.
 */
package me.obteno.io.architecture.fm.leader.sales.detail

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
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.datetime.DateTimeUtils
import app.injection.UseCaseProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.DatePeriod
import me.obteno.io.architecture.data.sales.usecase.GetLeaderQuaveTraStatsDate
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraCategoryStatsList
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.data.G.PRODUCT_TYPE
import me.obteno.io.shared.fm.BrandData
import me.obteno.io.shared.fm.SalesCategoryData
import unnamed.ShopLogger
import app.text.AppUtils

/**
 * Implements ResultListener only to satisfy the interface; onResult ignores every item.
 */
@HiltViewModel
class QuaveTraBrandDetailViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context),
    ResultListener {

    companion object {
        /**
         * Used both as the initial load hint and as the page size, so the first and every later
         * page ask for 20 rows; the prefetch distance is set separately to 10.
         */
        private const val INITIAL_PAGE_SIZE = 20
    }

    // Use Case
    internal val statsDateUseCase = UseCaseProvider.createGetLeaderQuaveTraStatsDate(context)
    private val categoryStatsUseCase = UseCaseProvider.createGetQuaveTraCategoryStatsList(context)

    // Request Data
    internal var date: String? = null
    /**
     * Assigned only by loadPagedList, which runs only when restoreState gets a non-null bundle;
     * reading it earlier, as refresh does, throws.
     */
    lateinit var items: LiveData<PagedList<Any>>
    /**
     * While true, expanding the filter does not request the stats date again.
     */
    var loaded = false
    internal var datePeriod: DatePeriod? = null
    internal var workplaceId: String? = null
    internal var category: SalesCategoryData? = null
    internal var brand: BrandData? = null

    // UI Data
    private val highlightTextData = MutableLiveData<String>()
    val highlightText: LiveData<String> = highlightTextData
    private val categoryNameData = MutableLiveData<String>()
    val categoryName: LiveData<String> = categoryNameData
    private val brandNameData = MutableLiveData<String>()
    val brandName: LiveData<String> = brandNameData
    private val totalCountData = MutableLiveData<String>()
    val totalCount: LiveData<String> = totalCountData
    internal val totalSalesData = MutableLiveData<String>()
    val totalSales: LiveData<String> = totalSalesData
    val salesText = MutableLiveData("0")

    // Table Data
    val collectWorkplaceLive = MutableLiveData("0")
    val zeroWorkplaceLive = MutableLiveData("0")
    val salesAvgLive = MutableLiveData("0")
    val maxSalesLive = MutableLiveData("0")
    val minSalesLive = MutableLiveData("0")

    // Table Type Data
    internal val productTypeData = MutableLiveData(PRODUCT_TYPE.GROUP.type)
    val productTypeLive: LiveData<String> = productTypeData

    internal val hasProductGroupData = MutableLiveData(true)
    val hasProductGroup: LiveData<Boolean> = hasProductGroupData
    /**
     * Emits the current product type wrapped in an Event when the product list is requested.
     */
    private val productListData = MutableLiveData<Event<String>>()
    val productList: LiveData<Event<String>> = productListData

    // UI Interactions
    private val filterExpandedData = MutableLiveData(false)
    val filterExpanded: LiveData<Boolean> = filterExpandedData

    override fun restoreState(bundle: Bundle?) {

        bundle?.let { b ->
            date = b.getString("EXTRA_KEY_DATE").orEmpty()
            // The cast is non-nullable, so the bundle must carry a DatePeriod under this key or
            // restoring throws.
            datePeriod = b.getSerializable("EXTRA_KEY_DATE_PERIOD") as DatePeriod
            workplaceId = b.getString("EXTRA_KEY_WORKPLACE_ID")
            // Category and brand are read only when present, but loadPagedList dereferences both
            // with !!, so a bundle lacking either ends in an exception at the end of this block.
            if (b.containsKey("EXTRA_KEY_CATEGORY")) {
                category = b.getSerializable("EXTRA_KEY_CATEGORY") as SalesCategoryData
            }
            if (b.containsKey("EXTRA_KEY_BRAND")) {
                brand = b.getSerializable("EXTRA_KEY_BRAND") as BrandData
            }
            // Weekly periods parse the date as a week-year value and show it as a week; any other
            // period, or a null one, converts an ISO date to the dot format.
            when (datePeriod?.period) {
                DatePeriod.PERIOD.WEEKLY -> {
                    highlightTextData.value = DateTimeUtils.formatWeekYearWeek(
                        DateTimeUtils.parseDate(date, DateTimeUtils.WEEK_YEAR)
                    )
                }
                else -> {
                    highlightTextData.value = DateTimeUtils.convertDateString(
                        date,
                        DateTimeUtils.ISO_DATE, DateTimeUtils.DOT_DATE
                    )
                }
            }
            category?.let { category ->
                categoryNameData.value = category.CATEGORY_NAME
                category.CATEGORY_ID
            }
            brand?.let { brand ->
                brandNameData.value = brand.BRAND_NAME
                brand.BRAND_ID
                // A brand with at least one product group keeps the group table; with a count of 0
                // and the type still set to group, the type becomes product, so the first page
                // request already uses a type the brand has.
                if (brand.PRODUCT_GROUP_CNT > 0) {
                    hasProductGroupData.value = true
                } else {
                    hasProductGroupData.value = false
                    if (productTypeData.value == PRODUCT_TYPE.GROUP.type) {
                        productTypeData.value =
                            PRODUCT_TYPE.PRODUCT.type
                    }
                }
            }
            // Runs last so the data source sees the product type chosen above.
            loadPagedList()
        }
    }

    override fun onResult(item: Any) {
        // Items need no handling on this screen
    }

    fun showProductList() {
        // The !! relies on productTypeData having been created with a non-null initial value.
        productListData.value = Event(productTypeLive.value!!)
    }

    /**
     * Invalidating makes the factory create a fresh ListDataSource, which reloads from key 0 with
     * whatever product type is current; the count is reset to "0" first so the old total is not
     * shown meanwhile.
     */
    fun refresh() {
        // Sets the inherited mutableSecond to true; onZeroItemsLoaded sets the same stream to
        // false.
        mutableSecond.value = Event(true)
        totalCountData.value = "0"
        items.value?.dataSource?.invalidate()
    }

    fun selectProductType(type: String) {
        // Only updates the LiveData; the data source reads productType.value on each request, so
        // the new type takes effect on the next load, for example after refresh.
        productTypeData.value = type
    }

    fun toggleFilterExpanded() {
        filterExpandedData.value = !filterExpandedData.value!!
        // The stats-date request is made only when the filter has just been opened and nothing is
        // loaded yet; closing it never triggers a request.
        if (filterExpandedData.value!! && !loaded) {
            loadSalesStatsDate()
        }
    }

    private fun loadSalesStatsDate() {
        // Guards direct calls as well as the check in toggleFilterExpanded against a duplicate
        // request.
        if (loaded) {
            ShopLogger.instance.logDebug("it is loaded already.")
            return
        }
        mutableLoading.value = Event(true)
        viewModelScope.launch {
            // datePeriod, category and brand must already be restored, or these !! throw inside
            // the coroutine.
            val values = GetLeaderQuaveTraStatsDate.RequestValues(
                date, datePeriod!!.period, category!!.CATEGORY_ID, workplaceId, brand!!.BRAND_ID,
                null, null, null
            )
            // The result is delivered to SalesStatsDateCallback rather than handled inline.
            useCaseHandler.execute(
                statsDateUseCase,
                values,
                SalesStatsDateCallback(this@QuaveTraBrandDetailViewModel)
            )
        }
    }

    private fun loadPagedList() {
        val config = PagedList.Config.Builder()
            .setInitialLoadSizeHint(INITIAL_PAGE_SIZE)
            .setPageSize(INITIAL_PAGE_SIZE)
            .setPrefetchDistance(10)
            .setEnablePlaceholders(false)
            .build()
        // The factory receives productTypeLive itself rather than its value, so every new data
        // source and every page reads the type current at request time; mutableFirst is passed as
        // the network-state stream.
        val factory = ListDataSource.Factory(
            categoryStatsUseCase, datePeriod!!, date!!, workplaceId,
            category!!.CATEGORY_ID.orEmpty(), brand!!.BRAND_ID!!, productTypeLive, totalSalesData,
            totalCountData, mutableFirst, viewModelScope
        )
        items = LivePagedListBuilder(
            factory,
            config
        ).setBoundaryCallback(object : PagedList.BoundaryCallback<Any>() {
            // When the first load returns no rows, the group table is hidden and the type is
            // forced to product.
            override fun onZeroItemsLoaded() {
                super.onZeroItemsLoaded()
                mutableSecond.value = Event(false)
                hasProductGroupData.value = false
                productTypeData.value = PRODUCT_TYPE.PRODUCT.type
            }
        }).build()
    }

    ///////////////////////////////////////////////////////////////////////////
    // PageKeyedDataSource implementation
    ///////////////////////////////////////////////////////////////////////////

    class ListDataSource(
        private val getQuaveTraCategoryStatsList: GetQuaveTraCategoryStatsList,
        private val datePeriod: DatePeriod,
        private val collectDate: String,
        private val workplaceId: String?,
        private val categoryId: String,
        private val brandId: String,
        internal val productType: LiveData<String>,
        internal val totalSales: MutableLiveData<String>,
        internal val totalCount: MutableLiveData<String>,
        internal val networkState: MutableLiveData<Event<NetworkState>>,
        internal val viewModelScope: CoroutineScope
    ) :
        PageKeyedDataSource<Int, Any>() {

        /**
         * Each data source instance obtains its own handler, so a fresh one comes with each
         * invalidation.
         */
        private val useCaseHandler = UseCaseProvider.getArchitectureInstance()

        /**
         * LiveData.value may only be set on the main thread; launching on viewModelScope moves the
         * write there, since paging callbacks may arrive on another thread.
         */
        internal fun setNetworkState(state: NetworkState) {
            viewModelScope.launch {
                networkState.value = Event(state)
            }
        }

        /**
         * The raw count string is formatted for display before it is posted.
         */
        internal fun setTotalCount(count: String) {
            viewModelScope.launch {
                totalCount.value = AppUtils.formatNumberString(count)
            }
        }

        /**
         * The first request always uses page key 0; later keys come from the success block.
         */
        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Any>) {
            setNetworkState(NetworkState.LOADING)
            useCaseHandler.execute(getQuaveTraCategoryStatsList,
                GetQuaveTraCategoryStatsList.CategoryStatsRequest(
                    collectDate,
                    datePeriod.period,
                    workplaceId,
                    categoryId,
                    brandId,
                    productType.value,
                    null,
                    null,
                    0
                ), object : UseCase.UseCaseCallback<GetQuaveTraCategoryStatsList.ResponseValue> {
                    override fun onSuccess(response: GetQuaveTraCategoryStatsList.ResponseValue?) {
                        // A null response is ignored, so neither the paging callback nor any
                        // network state is updated in that case.
                        response?.let { res ->
                            viewModelScope.launch(
                                block = QuaveTraBrandDetailViewModelListDataSourceLoadInitialOnSuccessClosure1x1x1(
                                    this@ListDataSource, res, callback
                                )
                            )
                        }
                    }

                    // Errors only publish an error state; the paging callback is not called.
                    override fun onError(message: String) {
                        setNetworkState(NetworkState.error(message))
                    }
                })
        }

        /**
         * Paging runs only forward, so nothing is ever loaded before the first page.
         */
        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) {
            // not implement
        }

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) {
            setNetworkState(NetworkState.LOADING)
            // Same request as loadInitial except that the page key is taken from params.key.
            useCaseHandler.execute(getQuaveTraCategoryStatsList,
                GetQuaveTraCategoryStatsList.CategoryStatsRequest(
                    collectDate, datePeriod.period, workplaceId,
                    categoryId, brandId, productType.value,
                    null, null,
                    params.key
                ), object : UseCase.UseCaseCallback<GetQuaveTraCategoryStatsList.ResponseValue> {
                    override fun onSuccess(response: GetQuaveTraCategoryStatsList.ResponseValue?) {
                        response?.let { res ->
                            viewModelScope.launch(
                                block = QuaveTraBrandDetailViewModelListDataSourceLoadAfterOnSuccessClosure1x1x1(
                                    this@ListDataSource, res, callback, params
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
         * Factory for ListDataSource
         */
        class Factory(
            private val getQuaveTraCategoryStatsList: GetQuaveTraCategoryStatsList,
            private val datePeriod: DatePeriod,
            private val collectDate: String,
            private val workplaceId: String?,
            private val categoryId: String,
            private val brandId: String,
            private val productType: LiveData<String>,
            private val totalSales: MutableLiveData<String>,
            private val totalCount: MutableLiveData<String>,
            val networkState: MutableLiveData<Event<NetworkState>>,
            private val viewModelScope: CoroutineScope
        ) : DataSource.Factory<Int, Any>() {
            /**
             * Each call builds a new data source sharing the same LiveData, scope and use case,
             * which is what lets invalidation reload with unchanged wiring.
             */
            override fun create(): PageKeyedDataSource<Int, Any> {
                return ListDataSource(
                    getQuaveTraCategoryStatsList, datePeriod, collectDate, workplaceId,
                    categoryId, brandId, productType, totalSales, totalCount, networkState, viewModelScope
                )
            }
        }

        internal var flag = false
    }
}
