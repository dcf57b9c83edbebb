package me.obteno.io.architecture.fm.staff

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.datetime.DateTimeUtils
import app.injection.UseCaseProvider
import app.util.ServerClock
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.fm.staff.domain.usecase.GetFMCategoryCollectList
import me.obteno.io.architecture.fm.staff.domain.usecase.GetFMSSProductList
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.cps.R
import me.obteno.io.data.G
import me.obteno.io.net.data.fm.CategoryData
import me.obteno.io.net.data.fm.ProductGroupData
import me.obteno.io.shared.workplace.WorkplaceLegacy

/**
 * The staff's field-management entry for one workplace, one type (sales, price, inventory or shelf
 * share) and one collect date: the type's categories and the selected category's products grouped
 * by brand with their collected values. A product's entry is made in the first commit's
 * FMInputDetailDialogFragment, which uploads it; the list is loaded again after.
 */
@HiltViewModel
class FMStaffViewModel @Inject constructor(@ApplicationContext context: Context) :
    KotlinBaseViewModel(context) {

    private val repository = UseCaseProvider.createFMRepository(context)
    private val getCategoryList = GetFMCategoryCollectList(repository)
    private val getProductList = GetFMSSProductList(repository)

    var fmType: G.FM_TYPE = G.FM_TYPE.SALES
        private set

    private val workplaceData = MutableLiveData<WorkplaceLegacy?>()
    val workplace: LiveData<WorkplaceLegacy?> = workplaceData

    private val collectDateData = MutableLiveData<String>()
    val collectDate: LiveData<String> = collectDateData

    private val categoriesData = MutableLiveData<List<CategoryData>>(emptyList())
    val categories: LiveData<List<CategoryData>> = categoriesData

    private val selectedCategoryData = MutableLiveData<CategoryData?>()
    val selectedCategory: LiveData<CategoryData?> = selectedCategoryData

    private val productGroupsData = MutableLiveData<List<ProductGroupData>>(emptyList())
    val productGroups: LiveData<List<ProductGroupData>> = productGroupsData

    /** The category asked for by the caller; used once, for the first category list. */
    private var requestedCategoryId: String? = null

    /**
     * Reads the type, workplace, category and date the activity put in the arguments and starts
     * loading. Without a date the collect date is today by server time.
     */
    override fun restoreState(args: Bundle?) {
        args ?: return
        (args.getSerializable(EXTRA_KEY_TYPE) as G.FM_TYPE?)?.let { fmType = it }
        workplaceData.value = args.getSerializable(EXTRA_KEY_PLACE_DATA) as WorkplaceLegacy?
        requestedCategoryId = args.getString(EXTRA_KEY_DATA_CATEGORY)
        val date = args.getString(EXTRA_KEY_DATE)
        collectDateData.value =
            if (date.isNullOrEmpty()) DateTimeUtils.formatDate(ServerClock.now(), DateTimeUtils.ISO_DATE) else date
        loadCategories()
    }

    override fun reload() {
        loadProducts()
    }

    /**
     * Loads the categories of the screen's type; the first commit's LoadCategoriesCallback selects
     * the requested one, else the first, or shows the empty state.
     */
    fun loadCategories() {
        val requested = requestedCategoryId
        requestedCategoryId = null
        useCaseHandler.execute(
            getCategoryList,
            GetFMCategoryCollectList.CategoryCollectParams(fmType.taskId),
            LoadCategoriesCallback(this, requested)
        )
    }

    /** The type's categories (set by LoadCategoriesCallback). */
    var categoryList: List<CategoryData>?
        get() = categoriesData.value
        set(value) {
            categoriesData.value = value.orEmpty()
        }

    /** Fired when the type has a single category. */
    val collectCountTextLive = SingleLiveEvent<Any>()

    fun setSelectedCategory(category: CategoryData) {
        selectedCategoryData.value = category
    }

    /** Loads the selected category's products. */
    @Suppress("UNUSED_PARAMETER")
    fun selectCategoryData(category: CategoryData) {
        loadProducts()
    }

    /** No category (or none loaded): no products to show. */
    fun showEmptyState() {
        productGroupsData.value = emptyList()
    }

    /** Selects a category and loads its products. */
    fun selectCategory(category: CategoryData) {
        if (category.CATEGORY_ID == selectedCategoryData.value?.CATEGORY_ID) return
        setSelectedCategory(category)
        selectCategoryData(category)
    }

    /**
     * Moves the collect date by the given number of days and loads that day's values; a date after
     * today (server time) is not opened.
     */
    fun moveDate(days: Int) {
        val current = collectDateData.value ?: return
        val next = DateTimeUtils.ISO_DATE.parseDateTime(current).plusDays(days)
        if (next.isAfter(ServerClock.now())) return
        collectDateData.value = DateTimeUtils.formatDate(next, DateTimeUtils.ISO_DATE)
        loadProducts()
    }

    fun canMoveToNextDate(): Boolean {
        val current = collectDateData.value ?: return false
        return DateTimeUtils.ISO_DATE.parseDateTime(current).plusDays(1).isBefore(ServerClock.now())
    }

    /** Loads the selected category's products for the workplace and date, grouped by brand. */
    fun loadProducts() {
        val workplaceId = workplaceData.value?.WORKPLACE_ID ?: return
        val categoryId = selectedCategoryData.value?.CATEGORY_ID ?: return
        setProgress(true)
        useCaseHandler.execute(
            getProductList,
            GetFMSSProductList.SSProductListParams(fmType.taskId, workplaceId, collectDateData.value, categoryId),
            object : UseCase.UseCaseCallback<GetFMSSProductList.SSProductListResult> {
                override fun onSuccess(response: GetFMSSProductList.SSProductListResult?) {
                    setProgress(false)
                    productGroupsData.value = response?.secondList.orEmpty().filterIsInstance<ProductGroupData>()
                }

                override fun onError(string: String?) {
                    setProgress(false)
                    productGroupsData.value = emptyList()
                    showMessage(
                        if (string.isNullOrEmpty()) wrappedContext.getString(R.string.requestFailed)
                        else wrappedContext.getString(R.string.requestFailed) + "\n" + string
                    )
                }
            })
    }

    /** The progress of the upload (UploadProductCallback's name for the base's progress event). */
    val loading16: MutableLiveData<Event<Boolean>> get() = mutableFourth

    /** Messages (UploadProductCallback's name for the base's message event). */
    val loadingLive: MutableLiveData<Event<String>> get() = mutableThird

    /** The last upload failure's text. */
    val searchHintLive = MutableLiveData<String>()

    private fun setProgress(show: Boolean) {
        mutableFourth.value = Event(show)
    }

    private fun showMessage(message: String) {
        mutableThird.value = Event(message)
    }

    companion object {
        const val EXTRA_KEY_TYPE = "EXTRA_KEY_TYPE"
        const val EXTRA_KEY_PLACE_DATA = "EXTRA_KEY_PLACE_DATA"
        const val EXTRA_KEY_DATA_CATEGORY = "EXTRA_KEY_DATA_CATEGORY"
        const val EXTRA_KEY_DATE = "EXTRA_KEY_DATE"
    }
}
