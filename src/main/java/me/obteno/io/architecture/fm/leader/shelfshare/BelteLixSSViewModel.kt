/*
 * Keeps the filter state of a statistics screen: the selected category, date and date granularity,
 * brand, search text and view option. From that state it produces either summary statistics or a
 * paged product list. Every filter change (setDate, nextDate, prevDate, selectOption,
 * setChannelMode, setSearchParams) ends in reloadData. reloadData either invalidates the paged
 * product source or clears the summary collections and calls loadStatistics for the selected
 * category. Summary and category requests run through useCaseHandler with callback objects that
 * are handed this ViewModel. restoreState must run before any product reload because it assigns
 * the lateinit productItems.
 */
package me.obteno.io.architecture.fm.leader.shelfshare

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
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
import app.datetime.ServerTimeSync
import app.injection.UseCaseProvider
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.UseCaseExecutor
import me.obteno.io.architecture.common.dialog.DateSelectDialog
import me.obteno.io.architecture.common.view.IOColorListView
import me.obteno.io.architecture.fm.leader.sales.usecase.GetFMCategoryList
import me.obteno.io.architecture.fm.leader.data.BradeLixDetail
import me.obteno.io.architecture.fm.leader.data.BradeLixDetailParam
import me.obteno.io.architecture.fm.leader.shelfshare.filter.BelteLixSSFilter
import me.obteno.io.architecture.fm.leader.shelfshare.usecase.GetBelteLixSSSummaryGen
import me.obteno.io.architecture.fm.leader.shelfshare.usecase.GetBelteLixSSSummaryList
import me.obteno.io.architecture.fm.leader.shelfshare.usecase.GetBelteLixSSSummaryProduct
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.net.data.fm.CategoryData
import me.obteno.io.net.data.fm.ChannelSummary
import me.obteno.io.net.data.fm.RegionSummary
import me.obteno.io.net.data.fm.RetailerSummary
import me.obteno.io.shared.fm.BrandData
import app.fm.model.FMDetail
import app.fm.model.FMOption
import app.fm.model.FMTrend
import org.joda.time.DateTime
import app.resources2.StringIds
import app.collect.stats.CollectStats
import app.collect.stats.FMDetailCountItem
import app.collect.stats.FMDetailRateItem
import app.text.AppUtils
import unnamed.ShopLogger
import me.obteno.io.cps.R

/**
 * Also acts as a ResultListener: onResult turns clicked result items into one-shot navigation
 * events for the UI.
 */
@HiltViewModel
class BelteLixSSViewModel
    @Inject
    constructor(
        @ApplicationContext context: Context,
    ) : KotlinBaseViewModel(context),
        ResultListener {
        // Summary use cases are created through UseCaseProvider rather than injected, while the
        // category use case below is field-injected and so only usable once Hilt has filled it in.
        internal val summaryGen: GetBelteLixSSSummaryGen =
            UseCaseProvider.createGetBelteLixSSSummaryGen(context)

        @Inject
        lateinit var getFMCategoryList: GetFMCategoryList
        internal val summaryList: GetBelteLixSSSummaryList =
            UseCaseProvider.createGetBelteLixSSSummaryList(context)
        private val summaryProduct: GetBelteLixSSSummaryProduct =
            UseCaseProvider.createGetBelteLixSSSummaryProduct(context)

        private val dateText = MutableLiveData<String>()
        val dateTextLive: LiveData<String> = dateText

        private val categoryName = MutableLiveData<String>()
        val categoryNameLive: LiveData<String> = categoryName

        private val optionTitle = MutableLiveData<String>()
        val optionTitleLive: LiveData<String> = optionTitle

        // Starts on the all-brands label, matching the synthetic brand with id "0" that
        // selectCategory puts first in brandList.
        private val brandName = MutableLiveData<String>().apply { value = context.getString(R.string.all_brands) }
        val brandNameLive: LiveData<String> = brandName

		private val brandLogo = MutableLiveData<String>()
		val brandLogoLive: LiveData<String> = brandLogo

        private val optionHeader = MutableLiveData<String>()
        val optionHeaderLive: LiveData<String> = optionHeader

        // True picks the plain request types in loadStatistics (CHANNEL, RETAILER, REGION,
        // OPTION); false picks their BY_BRAND variants. selectOption resets it to true.
        internal val isChannelMode = MutableLiveData(true)
        val isChannelModeLive: LiveData<Boolean> = isChannelMode

        // Starts at "0", the same id as OPT_SUMMARY, so it agrees with the initial
        // selectedOptionItem.
        private val selectedOptionId = MutableLiveData<String>("0")
        val selectedOptionIdLive: LiveData<String> = selectedOptionId

        // Assigned only by loadProducts; reloadProductList reads it, so calling that before
        // restoreState or loadProducts throws UninitializedPropertyAccessException.
        lateinit var productItems: LiveData<PagedList<Any>>
        private val canGoNext = MutableLiveData(false)
		val canGoNextLive: LiveData<Boolean> = canGoNext
		internal val emptyList = MutableLiveData<List<Any>>(arrayListOf())
		val emptyListLive: LiveData<List<Any>> = emptyList
        private val refreshTrigger = MutableLiveData<Event<Unit>>()
        val refreshTriggerLive: LiveData<Event<Unit>> = refreshTrigger
        private val filteredCategories = MutableLiveData<Event<List<CategoryData>>>()
        val filteredCategoriesLive: LiveData<Event<List<CategoryData>>> = filteredCategories

        private val options = MutableLiveData<Event<List<FMOption>>>()
        val optionsLive: LiveData<Event<List<FMOption>>> = options

        private val brands = MutableLiveData<Event<List<BrandData>>>()
        val brandsLive: LiveData<Event<List<BrandData>>> = brands
        private val summaryClick = MutableLiveData<Event<FMTrend>>()
        val summaryClickLive: LiveData<Event<FMTrend>> = summaryClick

        private val optionClick = MutableLiveData<Event<FMDetail>>()
        val optionClickLive: LiveData<Event<FMDetail>> = optionClick

        private val productDetail = MutableLiveData<Event<BradeLixDetailParam>>()
        val productDetailLive: LiveData<Event<BradeLixDetailParam>> = productDetail

        private val selectedOption = MutableLiveData<Event<FMOption>>()
        val selectedOptionLive: LiveData<Event<FMOption>> = selectedOption

        private val loadingState = MutableLiveData<Event<Unit>>()
        val loadingStateLive: LiveData<Event<Unit>> = loadingState

        private val colorItems = MutableLiveData<Event<List<IOColorListView.ColorItem>>>()
        val colorItemsLive: LiveData<Event<List<IOColorListView.ColorItem>>> = colorItems

		internal val emptyFlag = MutableLiveData<Boolean>().apply { value = false }
		val emptyFlagLive: LiveData<Boolean> = emptyFlag
        // Read by each new ListDataSource when it builds a request; changing it does not reload
        // anything by itself.
        val searchText = MutableLiveData<String>()
        private val searchParams = MutableLiveData<HashMap<String, Any>?>()

        // Rows added by addSummary, one per id; a repeated id appends a second row while the maps
        // below overwrite the entry under that id.
        val summaryRows = arrayListOf<FMOption>()
        // Keyed by the id passed to addSummary. Each of the four maps holds one metric of the same
        // stats: this one gets collectRate, the retailer map collectCount, the region map
        // workplaceCount and the option map penetrationRate.
        val channelSummaryMap = hashMapOf<String, MutableList<FMDetailRateItem>>()
        val retailerSummaryMap = hashMapOf<String, MutableList<FMDetailCountItem>>()
        val regionSummaryMap = hashMapOf<String, MutableList<FMDetailCountItem>>()
        val optionSummaryMap = hashMapOf<String, MutableList<FMDetailRateItem>>()

        // Only afterTextChanged does work; the other two callbacks exist because TextWatcher
        // requires them.
        val searchWatcher =
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                override fun afterTextChanged(s: Editable) {
                    searchText.value = s.toString()
                }
            }

        private var brandList = arrayListOf<BrandData>()
        // Default options until selectCategory replaces the list with one built from the chosen
        // category.
        private var optionList: List<FMOption> =
            listOf(
                FMOption(OPT_SUMMARY, context.getString(R.string.option_summary)),
                FMOption(OPT_CHANNEL, context.getString(R.string.option_channel)),
                FMOption(OPT_RETAILER, context.getString(R.string.option_retailer)),
                FMOption(OPT_REGION, context.getString(R.string.option_region)),
                FMOption(OPT_PRODUCT, context.getString(R.string.option_product)),
            )
        val selectedBrand = MutableLiveData<BrandData>()

        // Starts on the summary option, the first entry of optionList.
        var selectedOptionItem = optionList[0]

        // Starts at the current server time as is; only setDate snaps it to the start of a week or
        // month.
        val selectedDate = MutableLiveData(ServerTimeSync.getNow())
        val dateType = MutableLiveData(DateSelectDialog.TYPE.WEEK)
        // Sent unchanged as the type in every category list request made by loadCategories.
        var selectedOptionType: String = "4"
        val categories = MutableLiveData<List<CategoryData>>()
        val selectedCategory = MutableLiveData<CategoryData>()

        // Publishes the LOADED state first, then runs the category request. The result goes to
        // CategoryListCallback, which gets this ViewModel.
        private fun loadCategories() {
            viewModelScope.launch {
                mutableFirst.value = Event(NetworkState.LOADED)
				val request =
					GetFMCategoryList.CategoryListRequest(selectedOptionType)
                useCaseHandler.execute(getFMCategoryList, request, CategoryListCallback(this@BelteLixSSViewModel))
            }
        }

        fun showLoading() {
            loadingState.value = Event(Unit)
        }

        // Builds a new LiveData of paged lists; the factory shares the filter LiveData objects, so
        // later invalidations pick up the current filter values without rebuilding this.
        fun loadProducts() {
            // Pages of 20 with no placeholders; the next page is requested when the user is within
            // 10 items of the end of what is loaded.
            val pagedListConfig =
                PagedList.Config
                    .Builder()
                    .setPageSize(20)
                    .setInitialLoadSizeHint(20)
                    .setPrefetchDistance(10)
                    .setEnablePlaceholders(false)
                    .build()
            val dataSourceFactory =
                ListDataSource.ListDataSourceFactory(
                    getBelteLixSSSummaryProduct = summaryProduct,
                    category = selectedCategory,
                    date = selectedDate,
                    dateType = dateType,
                    search = searchText,
                    brand = selectedBrand,
                    networkState = mutableFirst,
                    viewModelScope = viewModelScope,
                )
            // The boundary callback only reacts to an empty first load; reloadProductList and
            // reloadData set mutableSecond to true before a reload and this sets it back to false.
            productItems =
                LivePagedListBuilder(dataSourceFactory, pagedListConfig)
                    .setBoundaryCallback(
                        object : PagedList.BoundaryCallback<Any>() {
                            override fun onZeroItemsLoaded() {
                                super.onZeroItemsLoaded()
                                mutableSecond.value = Event(false)
                            }
                        },
                    ).build()
        }

		// Shows the current date in week format, starts the category request and creates the
		// product list. This is the step that makes productItems usable.
		override fun restoreState(savedInstanceState: Bundle?) {
			dateText.value = DateTimeUtils.formatWeekYearWeek(selectedDate.value)
			loadCategories()
			loadProducts()
		}

        // Chooses the request type from selectedOptionItem.id and isChannelMode. The same list and
        // titleList instances are handed to the callback, which fills them when the result
        // arrives. Ids "2", "3" and "4" equal OPT_CHANNEL, OPT_RETAILER and OPT_REGION.
        fun loadStatistics(category: CategoryData) {
            categoryName.value = category.CATEGORY_NAME
            optionTitle.value = selectedOptionItem.name
            val list = ArrayList<Any>()
            // Filled in by the callbacks with the summaries used as titles
            val titleList = AtomicReference<List<CollectStats>?>()
            when (selectedOptionItem.id) {
                OPT_SUMMARY -> {
                    viewModelScope.launch {
                        mutableFirst.value = Event(NetworkState.LOADED)
                        val request =
                            GetBelteLixSSSummaryGen.SummaryGenRequest(category.CATEGORY_ID, selectedDate.value, dateType.value, BelteLixSSFilter.getInstance().params)
                        useCaseHandler.execute(summaryGen, request, BrandStatisticsCallback(this@BelteLixSSViewModel, titleList, list))
                    }
                }
				"2" -> {
					viewModelScope.launch {
						mutableFirst.value = Event(NetworkState.LOADED)
						// The same non-null assertion appears in each branch; isChannelMode starts
						// as true and is only set from a Boolean, so it holds a value here.
						val type =
							if (isChannelMode.value!!) {
								GetBelteLixSSSummaryList.Type.CHANNEL
							} else {
								GetBelteLixSSSummaryList.Type.CHANNEL_BY_BRAND
							}

						val request =
							GetBelteLixSSSummaryList.SummaryListRequest(type, category.CATEGORY_ID, null, selectedDate.value, dateType.value, BelteLixSSFilter.getInstance().params)
						useCaseHandler.execute(summaryList, request, ChannelStatisticsCallback(this@BelteLixSSViewModel, list, titleList))
					}
				}

				"3" -> {
					viewModelScope.launch {
						mutableFirst.value = Event(NetworkState.LOADED)
						val type =
							if (isChannelMode.value!!) {
								GetBelteLixSSSummaryList.Type.RETAILER
							} else {
								GetBelteLixSSSummaryList.Type.RETAILER_BY_BRAND
							}
						val request =
							GetBelteLixSSSummaryList.SummaryListRequest(type, category.CATEGORY_ID, null, selectedDate.value, dateType.value, BelteLixSSFilter.getInstance().params)
						useCaseHandler.execute(summaryList, request, RetailerStatisticsCallback(this@BelteLixSSViewModel, list, titleList))
					}
				}
				"4" -> {
					viewModelScope.launch {
						mutableFirst.value = Event(NetworkState.LOADED)
						val type =
							if (isChannelMode.value!!) {
								GetBelteLixSSSummaryList.Type.REGION
							} else {
								GetBelteLixSSSummaryList.Type.REGION_BY_BRAND
							}
						val request =
							GetBelteLixSSSummaryList.SummaryListRequest(type, category.CATEGORY_ID, null, selectedDate.value, dateType.value, BelteLixSSFilter.getInstance().params)
						useCaseHandler.execute(summaryList, request, SummaryLoadCallback(this@BelteLixSSViewModel, list, titleList))
					}
				}
				else -> {
					// Any other id, including option ids taken from the category's OPTION_LIST, is
					// sent as an OPTION request. Only this branch passes the option id itself.
					viewModelScope.launch {
						mutableFirst.value = Event(NetworkState.LOADED)
						val type =
							if (isChannelMode.value!!) {
								GetBelteLixSSSummaryList.Type.OPTION
							} else {
								GetBelteLixSSSummaryList.Type.OPTION_BY_BRAND
							}
						val request =
							GetBelteLixSSSummaryList.SummaryListRequest(type, category.CATEGORY_ID, selectedOptionItem.id, selectedDate.value, dateType.value, BelteLixSSFilter.getInstance().params)
						useCaseHandler.execute(summaryList, request, OptionSummaryLoadCallback(this@BelteLixSSViewModel, list, titleList))
					}
				}
			}
		}

		// Moves one unit forward for the current granularity and updates the label. canGoNext is
		// true only if one more step would still be before server now. For example, in WEEK mode a
		// date two weeks back moves to one week back, and one more week is still before now, so it
		// stays true.
		fun nextDate() {
			when (dateType.value) {
				DateSelectDialog.TYPE.DAY -> {
					selectedDate.value = selectedDate.value?.plusDays(1)
					dateText.value = DateTimeUtils.DOT_DATE.print(selectedDate.value)
					canGoNext.value = selectedDate.value?.plusDays(1)?.isBefore(ServerTimeSync.getNow())
				}

				DateSelectDialog.TYPE.WEEK -> {
					selectedDate.value = selectedDate.value?.plusWeeks(1)
					dateText.value = DateTimeUtils.formatWeekYearWeek(selectedDate.value)
					canGoNext.value = selectedDate.value?.plusWeeks(1)?.isBefore(ServerTimeSync.getNow())
				}

				DateSelectDialog.TYPE.MONTH -> {
					selectedDate.value = selectedDate.value?.plusMonths(1)
					dateText.value = DateTimeUtils.YEAR_MONTH_DOT.print(selectedDate.value)
					canGoNext.value = selectedDate.value?.plusMonths(1)?.isBefore(ServerTimeSync.getNow())
				}

				else -> {}
			}
			// reloadData runs before updateNextEnabled; updateNextEnabled repeats the same
			// canGoNext check.
			reloadData()
			updateNextEnabled()
		}

        // Dispatches on the runtime type. Types other than the three handled here are ignored.
        override fun onResult(item: Any) {
            when (item) {
                is FMDetail -> { optionClick.value = Event(item) }
                is FMTrend -> { summaryClick.value = Event(item) }
                is BradeLixDetail -> {
                    // A product detail event needs a selected category, a known date type and a
                    // non-null CATEGORY_ID; if any is missing, nothing is published.
                    val category = selectedCategory.value ?: return
                    val cateDate =
                        when (dateType.value) {
                            DateSelectDialog.TYPE.DAY -> DateTimeUtils.ISO_DATE.print(selectedDate.value)
                            DateSelectDialog.TYPE.WEEK -> DateTimeUtils.WEEK_YEAR.print(selectedDate.value)
                            DateSelectDialog.TYPE.MONTH -> DateTimeUtils.YEAR_MONTH.print(selectedDate.value)
                            else -> return
                        }
                    // Falls back to "WEEK" when dateType holds null.
                    val dateTypeValue = dateType.value?.name ?: "WEEK"
                    val categoryId = category.CATEGORY_ID ?: return
                    productDetail.value =
                        Event(
                            BradeLixDetailParam(dateTypeValue, cateDate, categoryId, item),
                        )
                }
            }
        }

        // Single entry point for refreshing after any filter change: the product option reloads
        // pages, every other option rebuilds the summaries.
        fun reloadData() {
            mutableSecond.value = Event(true)
            if (selectedOptionItem.id == OPT_PRODUCT) {
                reloadProductList()
            } else {
                resetSummaries()
            }
        }

        // HashMap equality compares contents, so passing an equal map again does not trigger a
        // reload.
        fun setSearchParams(params: HashMap<String, Any>) {
            if (searchParams.value != params) {
                searchParams.value = params
                reloadData()
            }
        }

		// Invalidating the current source makes LivePagedListBuilder ask the factory for a new
		// ListDataSource, which restarts from page 0 with the current filters.
		fun reloadProductList() {
			mutableSecond.value = Event(true)
			productItems.value?.dataSource?.invalidate()
		}

        // Leaves canGoNext unchanged when dateType is null or another type.
        fun updateNextEnabled() {
            when (dateType.value) {
                DateSelectDialog.TYPE.DAY -> {
                    canGoNext.value =
                        selectedDate.value
                            ?.plusDays(1)
                            ?.isBefore(ServerTimeSync.getNow())
                }

                DateSelectDialog.TYPE.WEEK -> {
                    canGoNext.value =
                        selectedDate.value
                            ?.plusWeeks(1)
                            ?.isBefore(ServerTimeSync.getNow())
                }

                DateSelectDialog.TYPE.MONTH -> {
                    canGoNext.value =
                        selectedDate.value
                            ?.plusMonths(1)
                            ?.isBefore(ServerTimeSync.getNow())
                }

                else -> {}
            }
        }

        // Clears all summary collections before reloading so results from the previous request are
        // not mixed in. With no selected category nothing is reloaded and they stay empty.
        fun resetSummaries() {
            summaryRows.clear()
            channelSummaryMap.clear()
            retailerSummaryMap.clear()
            regionSummaryMap.clear()
            optionSummaryMap.clear()
            selectedCategory.value?.let { loadStatistics(it) }
        }

        fun retryProducts() {
            reloadProductList()
        }

        // Colors are chosen by list position through AppUtils.getPaletteColor, so the first entry
        // always gets palette color 0 whatever its id. A null list publishes an empty item list.
        fun publishColors(data: List<CollectStats>?) {
            val items =
                mutableListOf<IOColorListView.ColorItem>().also { list ->
                    data?.forEachIndexed { index, item ->
                        val name =
                            if (item.id != "0") {
                                // Entries with id "0" stand for the aggregate and are labelled
                                // with the all-items string instead of their own title.
                                item.title
                            } else {
                                wrappedContext.getString(R.string.all_items)
                            }
                        val color = AppUtils.getPaletteColor(index)
                        list.add(IOColorListView.ColorItem(color, name))
                    }
                }
            colorItems.value = Event(items)
        }

        // Reloads right away; in product mode only the paged list is invalidated.
        fun setChannelMode(channel: Boolean) {
            isChannelMode.value = channel
            reloadData()
        }

        // Walks the stats once, building four parallel lists that share id, title and logo but
        // carry a different metric each. It then registers one row and stores the four lists under
        // the same id.
        fun addSummary(id: String, name: String, summaryList: List<CollectStats>) {
            val rates = mutableListOf<FMDetailRateItem>()
            val counts = mutableListOf<FMDetailCountItem>()
            val workplaceCounts = mutableListOf<FMDetailCountItem>()
            val penetrationRates = mutableListOf<FMDetailRateItem>()
            summaryList.forEach {
                val title =
                    if (it.id != "0") {
                        it.title
                    } else {
                        when (it) {
                            is ChannelSummary -> wrappedContext.getString(R.string.all_channels)
                            is RetailerSummary -> wrappedContext.getString(R.string.all_retailers)
                            is RegionSummary -> wrappedContext.getString(R.string.all_regions)
                            else -> wrappedContext.getString(R.string.all_items)
                        }
                    }
                // The aggregate row (id "0") gets a label that depends on its concrete summary
                // type, with all-items as the fallback.
                rates.add(FMDetailRateItem(it.id, title, it.logo, it.collectRate))
                counts.add(FMDetailCountItem(it.id, title, it.logo, it.collectCount))
                workplaceCounts.add(FMDetailCountItem(it.id, title, it.logo, it.workplaceCount))
                penetrationRates.add(FMDetailRateItem(it.id, title, it.logo, it.penetrationRate))
            }
            summaryRows.add(FMOption(id, name))
            channelSummaryMap[id] = rates
            retailerSummaryMap[id] = counts
            regionSummaryMap[id] = workplaceCounts
            optionSummaryMap[id] = penetrationRates
        }

        // Throws NoSuchElementException if no brand in brandList has this id. The product list is
        // reloaded even when a summary option is shown.
        fun selectBrand(id: String) {
            brandList.first { it.BRAND_ID == id }.let {
                selectedBrand.value = it
                brandName.value = it.BRAND_NAME
                brandLogo.value = it.BRAND_LOGO
                reloadProductList()
            }
        }

        // Throws NoSuchElementException if the id is not in optionList. Clearing the search text
        // and returning to channel mode happen before reloadData, so the reload already uses the
        // reset values.
        fun selectOption(id: String) {
            val optItem = optionList.first { it.id == id }
            selectedOptionItem = optItem
            optionTitle.value = selectedOptionItem.name
            selectedOptionId.value = selectedOptionItem.id

            optionHeader.value = wrappedContext.getString(R.string.option_header, selectedOptionItem.name)
            searchText.value = ""
            selectedOption.value = Event(selectedOptionItem)
            isChannelMode.value = true
			ShopLogger.logDebug("option id: ${selectedOptionIdLive.value}")

			reloadData()
		}

		fun selectCategory(id: String) {
			// A null categories list leaves the selection null. A non-null list without this id
			// throws NoSuchElementException.
			val selectedCategoryItem =
				categories.value?.let { cateList ->
					cateList.first { it.CATEGORY_ID == id }
				}
			selectedCategory.value = selectedCategoryItem
			categoryName.value = selectedCategoryItem?.CATEGORY_NAME
			// Rebuilds the options for the category: the four fixed ones first, then category
			// options of OPT_TYPE "2", and the product option always last.
			selectedCategory.value?.also { category ->
				val options = arrayListOf(
					FMOption(OPT_SUMMARY, wrappedContext.getString(R.string.option_summary)),
                    FMOption(OPT_CHANNEL, wrappedContext.getString(R.string.option_channel)),
                    FMOption(OPT_RETAILER, wrappedContext.getString(R.string.option_retailer)),
                    FMOption(OPT_REGION, wrappedContext.getString(R.string.option_region)),
                )
                category.OPTION_LIST?.let {
                    it.forEach { option ->
                        if (option.OPT_TYPE == "2") {
                            options.add(FMOption(option.OPT_ID, option.OPT_NAME))
                        }
                    }
                }
                options.add(FMOption(OPT_PRODUCT, wrappedContext.getString(R.string.option_product)))
                optionList = options
                // Selecting the first option (summary) triggers reloadData, so summaries load for
                // the new category before the brand is reset.
                selectOption(options.first().id)

                // A synthetic all-brands entry with id "0" is always placed first, so the list is
                // never empty at the check below and brand "0" becomes selected.
                brandList =
                    arrayListOf<BrandData>().also {
                            list ->
                        val item = BrandData()
                        item.BRAND_ID = "0"
                        item.BRAND_NAME = wrappedContext.getString(R.string.all_brands)
                        list.add(item)
						list.addAll(category.BRAND_LIST)
					}
				if (brandList.isNotEmpty()) selectBrand(brandList[0].BRAND_ID ?: "")
			}
		}

		// Stores the granularity first because the date handling and updateNextEnabled both depend
		// on it. The label is formatted from the date passed in, not from the normalized one.
		fun setDate(
			date: DateTime,
			dateType: DateSelectDialog.TYPE,
		) {
			this.dateType.value = dateType
			when (dateType) {
				DateSelectDialog.TYPE.DAY -> {
					selectedDate.value = date
					dateText.value = DateTimeUtils.DOT_DATE.print(date)
				}

				DateSelectDialog.TYPE.WEEK -> {
					// Snaps to the Monday of the week. If that Monday is in the previous year (for
					// example, a week containing the first day of a year that starts mid-week),
					// the first day of the year is stored instead.
					if (date.withDayOfWeek(1).year < date.year) {
						selectedDate.value = date.withDayOfYear(1)
					} else {
						selectedDate.value = date.withDayOfWeek(1)
					}
					dateText.value = DateTimeUtils.formatWeekYearWeek(date)
				}

				DateSelectDialog.TYPE.MONTH -> {
					// Months are stored as their first day so stepping by months keeps a valid
					// day.
					selectedDate.value = date.withDayOfMonth(1)
					dateText.value = DateTimeUtils.YEAR_MONTH_DOT.print(date)
				}

				else -> {}
			}
			// Unlike nextDate and prevDate, the enabled check runs before the reload here.
			updateNextEnabled()
			reloadData()
		}

		// Publishes an error state with an empty message on the same state stream the loaders use.
		internal fun clearSearch() {
			mutableFirst.value = Event(NetworkState.error(""))
		}

		// Steps back one unit; there is no lower bound. updateNextEnabled afterwards usually
		// re-enables the next button.
		fun prevDate() {
			when (dateType.value) {
				DateSelectDialog.TYPE.DAY -> {
					selectedDate.value = selectedDate.value?.minusDays(1)
					dateText.value = DateTimeUtils.DOT_DATE.print(selectedDate.value)
				}

				DateSelectDialog.TYPE.WEEK -> {
					selectedDate.value = selectedDate.value?.minusWeeks(1)
					dateText.value = DateTimeUtils.formatWeekYearWeek(selectedDate.value)
				}

				DateSelectDialog.TYPE.MONTH -> {
					selectedDate.value = selectedDate.value?.minusMonths(1)
					dateText.value = DateTimeUtils.YEAR_MONTH_DOT.print(selectedDate.value)
				}

				else -> {}
			}
			reloadData()
			updateNextEnabled()
		}

		// The event carries the brandList instance itself, which selectCategory replaces rather
		// than mutates.
		fun publishBrands() {
			brands.value = Event(brandList)
		}

		// Publishes nothing while categories has no value.
		fun publishFilteredCategories() {
			categories.value?.let {
				filteredCategories.value = Event(it)
			}
		}

		fun refreshPage() {
			refreshTrigger.value = Event(Unit)
		}

        fun publishOptions() {
            options.value = Event(optionList)
        }

        // Page-keyed source whose keys are page indexes: loadInitial sends page 0 and loadAfter
        // sends params.key. Filter values are read from the shared LiveData at request time, not
        // captured at creation.
        class ListDataSource(
            private val getBelteLixSSSummaryProduct: GetBelteLixSSSummaryProduct,
            private val category: MutableLiveData<CategoryData>,
            private val date: MutableLiveData<DateTime>,
            private val dateType: MutableLiveData<DateSelectDialog.TYPE>,
            private val search: MutableLiveData<String>,
            private val brand: MutableLiveData<BrandData>,
            internal val networkState: MutableLiveData<Event<NetworkState>>,
            internal val viewModelScope: CoroutineScope,
        ) : PageKeyedDataSource<Int, Any>() {
            /**
             * Obtains the executor from UseCaseProvider instead of the ViewModel's useCaseHandler,
             * because this class is nested and not inner.
             */
            private val useCaseHandler: UseCaseExecutor = UseCaseProvider.getArchitectureInstance()
            /**
             * Starts at 0, the page requested by loadInitial.
             */
            internal var pageIndex = 0

            override fun loadInitial(
                params: LoadInitialParams<Int>,
                callback: LoadInitialCallback<Int, Any>,
            ) {
                // Without a category, the source returns an empty first page with no next key, so
                // the list ends and onZeroItemsLoaded fires.
                category.value ?: run {
                    callback.onResult(arrayListOf(), 0, null)
                    return
                }
                setNetworkState(NetworkState.LOADED)
                val productParams =
                    GetBelteLixSSSummaryProduct.SummaryProductRequest(category.value?.CATEGORY_ID, date.value, dateType.value, BelteLixSSFilter.getInstance().params, 0, search.value, brand.value?.BRAND_ID)
                useCaseHandler.execute(getBelteLixSSSummaryProduct, productParams, object : UseCase.UseCaseCallback<GetBelteLixSSSummaryProduct.SummaryProductResponse> {
                            override fun onSuccess(response: GetBelteLixSSSummaryProduct.SummaryProductResponse?) {
                                // A null response launches nothing. Non-null results are handed
                                // with the paging callback to the closure, which runs in
                                // viewModelScope.
                                response?.apply {
                                    viewModelScope.launch(
                                        block =
                                            BelteLixSSViewModelListDataSourceLoadInitialOnSuccessClosure1x1x1(
                                                response,
                                                this@ListDataSource,
                                                callback,
                                            ),
                                    )
                                }
                            }

                            // On error only the network state changes; the paging callback is not
                            // called from here.
                            override fun onError(message: String) {
                                setNetworkState(NetworkState.error(message))
                            }
                        },
                )
            }

            /**
             * Left empty: pages are only appended after the initial page, never prepended.
             */
            override fun loadBefore(
                params: LoadParams<Int>,
                callback: LoadCallback<Int, Any>,
            ) {
            }

            override fun loadAfter(
                params: LoadParams<Int>,
                callback: LoadCallback<Int, Any>,
            ) {
                setNetworkState(NetworkState.LOADED)
                // Same request as loadInitial except the page comes from params.key.
                val productParams =
                    GetBelteLixSSSummaryProduct.SummaryProductRequest(category.value?.CATEGORY_ID, date.value, dateType.value, BelteLixSSFilter.getInstance().params, params.key, search.value, brand.value?.BRAND_ID)
                useCaseHandler.execute(getBelteLixSSSummaryProduct, productParams, object : UseCase.UseCaseCallback<GetBelteLixSSSummaryProduct.SummaryProductResponse> {
                            override fun onSuccess(response: GetBelteLixSSSummaryProduct.SummaryProductResponse?) {
                                response?.apply {
                                    viewModelScope.launch(
                                        block =
                                            BelteLixSSViewModelListDataSourceLoadAfterOnSuccessClosure1x1x1(
                                                response,
                                                this@ListDataSource,
                                                callback,
                                                params,
                                            ),
                                    )
                                }
                            }

                            override fun onError(message: String) {
                                setNetworkState(NetworkState.error(message))
                            }
                        },
                )
            }

            /**
             * Paging can call the load methods off the main thread. Launching in viewModelScope,
             * which runs on the main dispatcher, lets the value be set with setValue.
             */
            internal fun setNetworkState(state: NetworkState) {
                viewModelScope.launch {
                    networkState.value = Event(state)
                }
            }

            /**
             * Each create() returns a fresh source sharing the same LiveData holders and scope,
             * which is what makes invalidate pick up changed filters.
             */
            class ListDataSourceFactory(
                private val getBelteLixSSSummaryProduct: GetBelteLixSSSummaryProduct,
                private val category: MutableLiveData<CategoryData>,
                private val date: MutableLiveData<DateTime>,
                private val dateType: MutableLiveData<DateSelectDialog.TYPE>,
                private val search: MutableLiveData<String>,
                private val brand: MutableLiveData<BrandData>,
                private val networkState: MutableLiveData<Event<NetworkState>>,
                private val viewModelScope: CoroutineScope,
            ) : DataSource.Factory<Int, Any>() {
                override fun create(): DataSource<Int, Any> {
                    return ListDataSource(getBelteLixSSSummaryProduct, category, date, dateType, search, brand, networkState, viewModelScope)
                }
            }
        }

        // Option ids used by optionList, loadStatistics and reloadData. Extra option ids come from
        // the category's OPTION_LIST at runtime.
        companion object
        {
            const val OPT_SUMMARY = "0"
            const val OPT_CHANNEL = "2"
            const val OPT_RETAILER = "3"
            const val OPT_REGION = "4"
            const val OPT_PRODUCT = "5"
        }
    }
