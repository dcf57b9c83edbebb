/*
 * Holds the state of the product picker: the chosen category, the search keyword, a search-enabled
 * flag and the loaded product list. A search starts from the keyboard search action or from a
 * direct call to search(), and it runs only once a category has been set through setCategory or
 * restoreState. loadProductList sends the category ID and the current keyword to the
 * GetFMCategoryProductList use case. On success it replaces the product list and posts an Event
 * that tells whether any products came back.
 */
package me.obteno.io.architecture.fm.dialog

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.injection.UseCaseProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase.UseCaseCallback
import me.obteno.io.architecture.fm.domain.usecase.GetFMCategoryProductList
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.net.data.fm.CategoryData

@HiltViewModel
@StabilityInferred(parameters = 0)
class FMSelectProductViewModel @Inject constructor(@ApplicationContext context: Context) :
    KotlinBaseViewModel(context) {

    /**
     * Built once for each view model from the application context and reused for every load.
     */
    private val productUseCase = UseCaseProvider.createGetFMCategoryProductList(context)

    private val _loading = MutableLiveData<Any?>()
    val loading: LiveData<Any?> = _loading

    private val _error = MutableLiveData<Any?>()
    val error: LiveData<Any?> = _error

    private val _products = MutableLiveData<Any?>()
    val products: LiveData<Any?> = _products

    /**
     * Starts true in init, and each call to search() sets it to false before loading.
     */
    private val _searchEnabled = MutableLiveData<Boolean>()
    val searchEnabled: LiveData<Boolean> = _searchEnabled

    private val _productList = MutableLiveData<List<Any?>>()
    val productList: LiveData<List<Any?>> = _productList

    /**
     * Sent as the request keyword and starts as an empty string.
     */
    val keyword = MutableLiveData<String>()
    var selectedIndex = -1
    /**
     * Returns true only for IME_ACTION_SEARCH, which marks that action as handled; any other
     * action returns false, so default handling still applies.
     */
    val editorActionListener = TextView.OnEditorActionListener { v, actionId, event ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search()
            return@OnEditorActionListener true
        }
        false
    }
    private var category: CategoryData? = null

    fun getCategory(): CategoryData? = category

    /**
     * Reads "EXTRA_KEY_CATEGORY" from the bundle. From Tiramisu on, the typed getSerializable is
     * used; on older versions a safe cast turns a value of the wrong type into null. A missing or
     * null value leaves the current category unchanged.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            var category: CategoryData? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                category = savedInstanceState.getSerializable("EXTRA_KEY_CATEGORY",
                    CategoryData::class.java)
            } else {
                category = savedInstanceState.getSerializable("EXTRA_KEY_CATEGORY") as? CategoryData
            }
            if (category != null) {
                setCategory(category)
            }
        }
    }

    fun loadProductList() {
        // Launched in viewModelScope, so the work is cancelled when the view model is cleared. The
        // category ID, which may be null, and the keyword are read when the request is built.
        viewModelScope.launch {
            val requestValue = GetFMCategoryProductList.ProductListRequest(
                getCategory()?.CATEGORY_ID,
                keyword.value
            )
            useCaseHandler.execute(productUseCase,
                requestValue,
                object : UseCaseCallback<GetFMCategoryProductList.ProductListResponse> {
                    override fun onSuccess(response: GetFMCategoryProductList.ProductListResponse?) {
                        // A null response changes nothing. Otherwise the whole list is replaced,
                        // and the event is true only for a non-empty result: 3 products give true
                        // and 0 give false.
                        if (response != null) {
                            _productList.value = response.products
                            mutableSecond.value = Event(response.products.size > 0)
                        }
                    }

                    override fun onError(message: String) {}
                })
        }
    }

    fun search() {
        // The flag is cleared even when no category is set and no load starts.
        _searchEnabled.value = false
        if (category != null) {
            loadProductList()
        }
    }

    fun setCategory(category: CategoryData) {
        this.category = category
    }

    /**
     * Runs after the property initializers, so observers first see an empty list and an empty
     * keyword rather than null.
     */
    init {
        _searchEnabled.value = true
        _productList.value = ArrayList()
        keyword.value = ""
    }
}
