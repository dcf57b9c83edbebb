/*
 * Backs a product data screen for one workplace and category. It loads stored product groups
 * through a use case and flattens them into groups, their products and a LoadingIndicatorItem
 * after each group. It then filters that list by search text and uploads changed product values.
 * restoreState reads the type, workplace and category from a Bundle and starts the first load, and
 * resetState repeats the load later. allProducts keeps the whole flattened list, while
 * productListData holds what is shown, which can leave out children of collapsed groups or hold
 * only search matches.
 */
package me.obteno.io.architecture.fm.staff.dialog

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks.ResultListener
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.injection.UseCaseProvider
import app.items.LoadingIndicatorItem
import app.resources2.StringIds
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.telnolor.UploadProductList
import me.obteno.io.architecture.fm.staff.domain.usecase.GetFMSSProductStoredList
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.data.G
import me.obteno.io.net.data.fm.CategoryData
import me.obteno.io.net.data.fm.ProductGroupData
import me.obteno.io.shared.telnolor.ProductData
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.shared.workplace.WorkplaceLegacy
import org.joda.time.DateTime
import me.obteno.io.cps.R

@HiltViewModel
class FMDataViewModel @Inject constructor(@ApplicationContext context: Context,
                                          internal val uploadProductList: UploadProductList) : KotlinBaseViewModel(context), ResultListener {
    companion object {
        /**
         * Size limit on the built list. Under 1000 entries no minimum query length applies, from
         * 1000 to 9999 the minimum is QUERY_MIN_SIZE, and from 10000 on it is QUERY_MIN_SIZE + 1.
         */
        private const val SEARCH_FICK = 1000
        private const val QUERY_MIN_SIZE = 2
    }

    /**
     * Built from the application context when the view model is created and passed to
     * useCaseHandler on every load.
     */
    var fmssProductStoredList: GetFMSSProductStoredList = UseCaseProvider.createGetFMSSProductStoredList(context)
        private set

    // 현재 시각
    private var currentTime: DateTime = ServerTimeSync.now()

    // 제목에 하이라이팅
    private val highlightTextData: MutableLiveData<SpannableString> = MutableLiveData()
    val highlightText: LiveData<SpannableString>
        get() = highlightTextData

    private val pageData: MutableLiveData<String> = MutableLiveData()
    val pageLive: LiveData<String>
        get() = pageData

    private val categoryNameData: MutableLiveData<String> = MutableLiveData()
    val categoryName: LiveData<String>
        get() = categoryNameData

    private val colorData: MutableLiveData<Any> = MutableLiveData()
    val colorLive: LiveData<Any>
        get() = colorData

    private val errorStateData: MutableLiveData<Any> = MutableLiveData()
    val errorState: LiveData<Any>
        get() = errorStateData

    private val emptyStateData: MutableLiveData<Boolean> = MutableLiveData(false)
    val emptyState: LiveData<Boolean>
        get() = emptyStateData

    private val flagTwoData: MutableLiveData<Boolean> = MutableLiveData(false)
    val flagTwoLive: LiveData<Boolean>
        get() = flagTwoData

    private val rangeData: MutableLiveData<Event<Unit>> = MutableLiveData()
    val rangeLive: LiveData<Event<Unit>>
        get() = rangeData

    private val labelData: MutableLiveData<Int?> = MutableLiveData()
    val labelLive: LiveData<Int?>
        get() = labelData

    internal val busyData: MutableLiveData<Boolean> = MutableLiveData(false)
    val busy: LiveData<Boolean>
        get() = busyData

    // 제품 리스트
    private val productListData: MutableLiveData<List<Any>> = MutableLiveData(ArrayList())
    val productList: LiveData<List<Any>>
        get() = productListData

    /**
     * filterProducts reads this value. As a StateFlow it does not emit again when set to the text
     * it already holds, so clearing an already empty query emits nothing.
     */
    val searchQuery: MutableStateFlow<String> = MutableStateFlow("")

    private val clearSearchTrigger: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val clearSearchEvent: LiveData<Boolean>
        get() = clearSearchTrigger

    private val reloadTrigger: SingleLiveEvent<Any> = SingleLiveEvent()
    val reloadEvent: LiveData<Any>
        get() = reloadTrigger

    private val filterTrigger: SingleLiveEvent<Any> = SingleLiveEvent()
    val filterEvent: LiveData<Any>
        get() = filterTrigger

    private val titleFlagTrigger: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val titleFlagEvent: LiveData<Boolean>
        get() = titleFlagTrigger

    internal val searchEmptyTrigger: SingleLiveEvent<Any> = SingleLiveEvent()
    val searchEmptyEvent: LiveData<Any>
        get() = searchEmptyTrigger

    internal val uploadResultTrigger: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val uploadResultEvent: LiveData<Boolean>
        get() = uploadResultTrigger

    var fmType: G.FM_TYPE = G.FM_TYPE.SHELF_SHARE
        private set
    /**
     * Groups, all of their products whatever their collapsed state, and one loading indicator per
     * group, in load order; search and upload work on this list, not on the shown one.
     */
    private var allProducts: MutableList<Any> = ArrayList()
    private var defaultBrandId = "0"

    /**
     * Set by updateSearch and reset at the end of every filterProducts call, so it is true only
     * for the first filter after a typed change.
     */
    private var dirtyData = false

    private var _workplace: WorkplaceLegacy? = null
    val workplace: WorkplaceLegacy?
        get() = _workplace

    /**
     * Zero means an empty query shows everything; any larger value is the shortest query
     * filterProducts will search with.
     */
    private var minSearchLength = 0

    private val searchEmptyData: MutableLiveData<Boolean> = MutableLiveData(false)
    val searchEmpty: LiveData<Boolean>
        get() = searchEmptyData

    private val messageData: MutableLiveData<String> = MutableLiveData()
    val messageLive: LiveData<String>
        get() = messageData

    /**
     * resetState and uploadData read this, so both throw until restoreState has set it.
     */
    lateinit var category: CategoryData

    /** 제품 리스트 데이터 */
    private var emptyData: List<ProductGroupData>? = null

    /**
     * Publishes the category name at once, then posts a running network state and hands the
     * request to useCaseHandler inside viewModelScope.
     */
    private fun loadProducts(category: CategoryData) {
        categoryNameData.value = category.CATEGORY_NAME
        viewModelScope.launch {
            mutableFirst.postValue(Event(NetworkState.FACTORY.running()))
            // With no workplace set the request passed to execute is null.
            val request = workplace?.let { wp ->
                GetFMSSProductStoredList.Request(fmType.id, wp.WORKPLACE_ID, category.CATEGORY_ID)
            }
            useCaseHandler.execute(fmssProductStoredList, request, ProductLoadCallback(this@FMDataViewModel))
        }
    }

    /**
     * Rebuilds allProducts and the shown list from a group list and picks minSearchLength from the
     * size of the shown list.
     */
    internal fun setProductGroups(productList: List<ProductGroupData>?) {
        searchEmptyData.value = false
        emptyData = productList
        // On a null or empty result the shown list keeps its old contents, allProducts is
        // emptied, and the second state is set to false.
        if (productList.isNullOrEmpty()) {
            allProducts.clear()
            mutableSecond.value = Event(false)
        } else {
            allProducts.clear()
            val productListD: MutableList<Any> = ArrayList()
            // A group with 3 products adds 5 entries to allProducts (group, 3 products,
            // indicator); if collapsed it adds only 2 to productListD.
            productList.map { pd ->
                allProducts.add(pd)
                productListD.add(pd)
                // Every group adds its own product list, and the group's brand fields are written
                // onto those items.
                pd.PRODUCT_LIST?.map { lD ->
                    lD.BRAND_ID = pd.BRAND_ID
                    lD.BRAND_NAME = pd.BRAND_NAME
                    lD.BRAND_LOGO = pd.BRAND_LOGO
                    // A checked group disables its products.
                    lD.isEnable = !pd.isChecked
                    allProducts.add(lD)
                    if (!pd.isCollapsed) {
                        productListD.add(lD)
                    }
                }
                allProducts.add(LoadingIndicatorItem())
                productListD.add(LoadingIndicatorItem())
            }
            // For example 600 entries are shown at once with no minimum; 2500 entries set the
            // minimum to 2 and are not posted, so the user must search.
            if (productListD.size < SEARCH_FICK) {
                minSearchLength = 0
                productListData.postValue(productListD)
            } else if (productListD.size < SEARCH_FICK * 10) {
                minSearchLength = QUERY_MIN_SIZE
                messageData.value =
                    super.getWrappedContext().getString(R.string.search_min_length_message, minSearchLength.toString())
                // The shown list is left as it was, so searchEmpty is true only when nothing is
                // currently shown.
                searchEmptyData.value = productListData.value.isNullOrEmpty()
            } else {
                minSearchLength = QUERY_MIN_SIZE + 1
                messageData.value =
                    super.getWrappedContext().getString(R.string.search_min_length_message, minSearchLength.toString())
                searchEmptyData.value = productListData.value.isNullOrEmpty()
            }
        }
    }

    internal fun postNetworkState(message: String) {
        mutableFirst.postValue(Event(NetworkState.FACTORY.error(message)))
    }

    /**
     * Does nothing for a null or empty list; a null period clears the title and raises
     * titleFlagEvent instead.
     */
    internal fun applyHighlight(productList: MutableList<Any>?, periodText: String?) {
        if (!productList.isNullOrEmpty()) {
            if (periodText == null) {
                highlightTextData.value = SpannableString.valueOf("")
                titleFlagTrigger.value = true
            } else {
                // Turns the ISO date into the dot form before it is put into the period title
                // text.
                val dateStr = DateTimeUtils.convertDateString(
                    periodText,
                    DateTimeUtils.ISO_DATE,
                    DateTimeUtils.DOT_DATE
                )
                val spannablePeriodText =
                    SpannableString(super.getWrappedContext().getString(R.string.period_title, dateStr))
                val style = StyleSpan(Typeface.BOLD)
                // Bolds only the first place the date text occurs in the formatted title.
                spannablePeriodText.setSpan(
                    style,
                    spannablePeriodText.indexOf(dateStr),
                    (spannablePeriodText.indexOf(dateStr) + dateStr.length),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                highlightTextData.postValue(spannablePeriodText)
            }
        }
    }

    /**
     * Empties the shown list and the query and clears busy before reloading, so the old list is
     * gone while the load runs.
     */
    fun resetState() {
        mutableSecond.value = Event(true)
        searchEmptyData.value = false
        productListData.value = ArrayList()
        clearSearchQuery()
        busyData.value = false
        val currentCategory = category
        mutableFirst.value = Event(NetworkState.FACTORY.running())
        // Reloads with the category set earlier by restoreState.
        loadProducts(currentCategory)
    }

    /**
     * Replaces the shown list based on searchQuery and minSearchLength; groups and loading
     * indicators are never among search results.
     */
    fun filterProducts() {
        val query = searchQuery.value
        val productList: MutableList<Any>
        if (minSearchLength > 0) {
            // A query shorter than the minimum shows nothing and marks the search empty. With a
            // minimum of 2, "a" shows an empty list while "ab" searches.
            if (query.length < minSearchLength) {
                searchEmptyData.value = true
                mutableSecond.value = Event(true)
                productListData.value = ArrayList()
                filterTrigger.clear()
            } else {
                searchEmptyData.value = false
                // Matches, ignoring case, on product name, or on model when the model is present.
                productList = query.let { _query ->
                    ArrayList(allProducts.filter {
                        if (it is ProductData) {
                            it.PRODUCT_NAME.contains(_query, true) ||
                                    (!it.PRODUCT_MODEL.isNullOrEmpty() && it.PRODUCT_MODEL!!.contains(
                                _query,
                                true
                            ))
                        } else false
                    })
                }
                // The second state carries whether any product matched.
                mutableSecond.value = Event(productList.isNotEmpty())
                productListData.value = productList
                if (dirtyData && productList.size == 1) {
                    val item = productList[0]
                    if (item is ProductData && item.isEnable) {
                        // 단일 검색 결과는 별도로 처리하지 않음
                    }
                }
            }
        } else {
            if (query.isEmpty()) {
                if (allProducts.isNotEmpty()) {
                    // Expands every group because allProducts already holds every child, so the
                    // full list shown below has no group marked collapsed.
                    allProducts.map { if (it is ProductGroupData) it.isCollapsed = false }
                    mutableSecond.value = Event(true)
                    // The shown list becomes the same instance as allProducts, not a copy.
                    productListData.value = allProducts
                    filterTrigger.clear()
                }
            } else {
                productList = query.let { _query ->
                    ArrayList(allProducts.filter {
                        if (it is ProductData) {
                            it.PRODUCT_NAME.contains(_query, true) ||
                                    (!it.PRODUCT_MODEL.isNullOrEmpty() && it.PRODUCT_MODEL!!.contains(
                                _query,
                                true
                            ))
                        } else false
                    })
                }
                mutableSecond.value = Event(productList.isNotEmpty())
                productListData.value = productList

                if (dirtyData && productList.size == 1) {
                    val item = productList[0]
                    if (item is ProductData && item.isEnable) {
                        // 단일 검색 결과는 별도로 처리하지 않음
                    }
                }
            }
        }

        dirtyData = false
    }

    /**
     * Marks the change as typed before storing the query; filtering itself happens only when
     * filterProducts is called.
     */
    fun updateSearch(search: String) {
        dirtyData = true
        searchQuery.value = search
    }

    /**
     * Sets the page title to the name, or to name plus code in brackets, such as "Main(12)". A
     * null workplace leaves the title and clears the stored workplace.
     */
    fun updateWorkplace(workplace: WorkplaceLegacy?) {
        workplace?.let { place ->
            pageData.value = if (place.WORKPLACE_CODE.isNullOrEmpty()) {
                place.WORKPLACE_NAME
            } else {
                place.WORKPLACE_NAME + "(" + place.WORKPLACE_CODE + ")"
            }
        }
        _workplace = workplace
    }

    /**
     * Recounts a group's collected products after one item changes and reports the group position
     * to redraw only when the count changed.
     */
    fun refreshGroupCount(item: ProductData) {
        val allGroupPosition = allProducts.indexOfFirst { any ->
            any is ProductGroupData && any.BRAND_ID == item.BRAND_ID
        }
        val listGroupPosition: Int? = (productList.value as ArrayList<Any>?)?.indexOfFirst { any ->
            any is ProductGroupData && any.BRAND_ID == item.BRAND_ID
        }
        // The item's BRAND_ID must match a group in allProducts; otherwise allGroupPosition is -1
        // and this lookup throws.
        val groupData = allProducts[allGroupPosition] as ProductGroupData
        val before = groupData.CNT_COLLECTED
        groupData.CNT_COLLECTED = 0
        // Counts products with a non-empty COLLECT_VAL. A group of 4 with 2 filled and a previous
        // count of 1 becomes 2, which triggers the label update.
        groupData.PRODUCT_LIST.map {
            if (it.COLLECT_VAL.isNullOrEmpty()) {
                return@map
            }
            groupData.CNT_COLLECTED++
        }
        if (before != groupData.CNT_COLLECTED) {
            // Uses the position in allProducts when both lists agree; otherwise the position in
            // the shown list, which is -1 when the group is not shown and null when that list is
            // null.
            labelData.value = if (listGroupPosition == allGroupPosition) {
                allGroupPosition
            } else {
                listGroupPosition
            }
        }
    }

    fun clearSearchQuery() {
        searchQuery.value = ""
    }

    fun clearReload() {
        reloadTrigger.clear()
    }

    fun triggerClearSearch() {
        clearSearchTrigger.value = true
    }

    /**
     * Resets the result event to false first. With no workplace nothing is sent and it stays
     * false.
     */
    fun uploadData() {
        uploadResultTrigger.value = false
        val productMap: MutableMap<String, Any?> = LinkedHashMap()
        // Only products whose value changed add an entry. The key and value come from
        // the product itself. An empty value is sent as null.
        allProducts.map { product ->
            (product as? ProductData)?.let { pd ->
                if (!pd.isSameValue()) {
                    productMap[pd.PRODUCT_ID] =
                        if (pd.COLLECT_VAL.isNullOrEmpty()) null else pd.COLLECT_VAL!!.toDouble()
                }
            }
        }
        workplace?.let { plc ->
            val request = category.let { ctg ->
                UploadProductList.UploadProductListRequestValues(
                    fmType.name,
                    ctg.CATEGORY_ID,
                    plc.WORKPLACE_ID,
                    DateTimeUtils.ISO_DATE.print(ServerTimeSync.now()),
                    productMap
                )
            }
            // Sends the request inside viewModelScope with this view model, so the work is
            // cancelled when the view model is cleared.
            viewModelScope.launch(block = FMDataViewModelUploadDataClosure2x1(request, this))
        }
    }

    /**
     * Type and workplace are read before the category because loadProducts builds its request from
     * fmType and workplace; a Bundle without a category starts no load.
     */
    override fun restoreState(state: Bundle?) {
        state?.let {
            it.getSerializable("EXTRA_KEY_TYPE")?.let {
                fmType = it as G.FM_TYPE
            }
            it.getSerializable("EXTRA_KEY_PLACE_DATA")?.let { plc ->
                updateWorkplace(plc as WorkplaceLegacy)
            }
            it.getSerializable("EXTRA_KEY_CATEGORY")?.let {
                category = it as CategoryData
                loadProducts(category)
            }
        }
    }

    /**
     * A String becomes the current user. A View is a group header click, and its tag must be a
     * String BRAND_ID or the cast throws.
     */
    override fun onResult(item: Any) {
        when (item) {
            is String -> {
                mutableUser.value = UserLegacy(item)
                return
            }

            is View -> {
                // Flips the last group in emptyData with that brand, so a second click on the same
                // header expands it again.
                emptyData?.findLast { it.BRAND_ID == item.tag as String }?.let { group ->
                    group.isCollapsed = !group.isCollapsed
                }
                val clickedItems = emptyData
                // Rebuilds both lists from the stored groups with the new collapsed flag; this
                // throws if no list has been loaded yet. It then raises rangeLive for observers.
                setProductGroups(clickedItems!!)
                rangeData.value = Event(Unit)
            }
        }
    }
}
