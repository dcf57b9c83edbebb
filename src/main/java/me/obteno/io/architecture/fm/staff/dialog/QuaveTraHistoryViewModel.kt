/*
 * Keeps the state behind a sales history screen for one product on one date at one workplace. bind
 * must run first: it stores the date, workplace and product, publishes the brand and product
 * texts, and starts loadSalesList. That call reports loading, runs the list use case, and on
 * success passes the result to applySalesData; that method updates the stored product in place and
 * publishes the formatted collect value and the item list. Failures and empty responses go through
 * showLoadError. onResult and clearSalesValues do not change the stored product; each publishes a
 * new ProductData built from it as a one-shot event.
 */
package me.obteno.io.architecture.fm.staff.dialog

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks.ResultListener
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.datetime.DateTimeUtils
import app.injection.UseCaseProvider
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.fm.staff.dialog.domain.usecase.GetQuaveTraList
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.net.data.fm.IMEIData
import me.obteno.io.net.data.fm.SalesData
import me.obteno.io.shared.telnolor.ProductData
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.shared.workplace.WorkplaceLegacy
import org.joda.time.DateTime
import app.resources2.StringIds
import app.text.AppUtils
import me.obteno.io.cps.R

@HiltViewModel
class QuaveTraHistoryViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context), ResultListener {

    private val salesUseCase = UseCaseProvider.createGetQuaveTraList(context)

    /**
     * Starts as an empty list so observers get a value before the first load finishes.
     */
    private val salesListData = MutableLiveData<ArrayList<IMEIData>>().apply { setValue(ArrayList()) }
    val salesList: LiveData<ArrayList<IMEIData>> = salesListData

    private val brandNameData = MutableLiveData<String>()
    val brandName: LiveData<String> = brandNameData
    private val brandLogoData = MutableLiveData<String>()
    val brandLogo: LiveData<String> = brandLogoData

    private val productNameData = MutableLiveData<String>()
    val productName: LiveData<String> = productNameData
    private val productModelData = MutableLiveData<String>()
    val productModel: LiveData<String> = productModelData

    private val collectValData = MutableLiveData<String>()
    val collectVal: LiveData<String> = collectValData

    private val clearedProductData = SingleLiveEvent<ProductData>()
    val clearedProduct: LiveData<ProductData> = clearedProductData

    private val productUpdateData = SingleLiveEvent<ProductData>()
    val productUpdate: LiveData<ProductData> = productUpdateData

    var date: DateTime? = null
        private set
    var workplace: WorkplaceLegacy? = null
        private set
    var product: ProductData? = null
        private set

    override fun restoreState(bundle: Bundle?) {
        // do nothing
    }

    /**
     * An IMEIData result is merged into a new ProductData built from the stored product; the
     * stored product itself is not changed.
     */
    override fun onResult(item: Any) {
        when (item) {
            is String -> firstEvent.setValue(UserLegacy(item))
            is IMEIData -> {
                val productData = ProductData()
                productData.update(product)
                productData.COLLECT_ID = item.COLLECT_ID
                productData.COLLECT_VAL = item.COLLECT_VAL
                productData.COLLECT_IMG = item.COLLECT_IMG
                // For each sales entry, the last item entry with the same salesId wins. If the
                // item has A with "3" and then A with "5", A becomes "5". Entries with no match
                // keep their value.
                productData.SALES_LIST?.forEach { productSales ->
                    item.SALES_LIST?.lastOrNull { sales ->
                        sales.salesId == productSales.salesId
                    }?.let {
                        productSales.salesVal = it.salesVal
                    }
                }
                productUpdateData.setValue(productData)
            }
        }
    }


    /**
     * Any of date, workplace and product that has not been set through bind is passed on as null.
     */
    fun loadSalesList() {
        viewModelScope.launch {
            mutableFirst.setValue(Event(NetworkState.loading()))
            val params = GetQuaveTraList.SalesListParams(
                DateTimeUtils.ISO_DATE.print(date),
                product?.CATEGORY_ID,
                product?.PRODUCT_ID,
                workplace?.WORKPLACE_ID
            )
            useCaseHandler.execute(
                salesUseCase,
                params,
                object : UseCase.UseCaseCallback<GetQuaveTraList.SalesListResult> {
                    override fun onSuccess(response: GetQuaveTraList.SalesListResult?) {
                        // Loaded is reported before the response is checked, so a null response is
                        // followed by the error state.
                        mutableFirst.setValue(Event(NetworkState.loaded()))
                        if (response != null) {
                            applySalesData(response.salesData)
                        } else {
                            showLoadError()
                        }
                    }

                    // The error message is not used; the user sees the fixed load error string.
                    override fun onError(message: String) {
                        showLoadError()
                    }
                }
            )
        }
    }

    /**
     * Publishes a copy with the collect value and image set to null and every sales value set to
     * an empty string, leaving the stored product as it was.
     */
    fun clearSalesValues() {
        val productData = ProductData()
        productData.update(product)
        productData.COLLECT_VAL = null
        productData.COLLECT_IMG = null
        productData.SALES_LIST?.forEach { productSalesData ->
            productSalesData.salesVal = ""
        }
        clearedProductData.setValue(productData)
    }

    fun applySalesData(data: SalesData) {
        // Changes the stored product in place. Its image is taken from the first list item with
        // the same COLLECT_ID, and becomes null when no item matches.
        product?.let {
            it.COLLECT_VAL = data.COLLECT_VAL
            it.REG_DT = data.REG_DT
            it.REG_USER_IMG = data.REG_USER_IMG
            it.REG_USER_NAME = data.REG_USER_NAME
            it.REG_USER_ID = data.REG_USER_ID
            val imeiData = data.ITEM_LIST.firstOrNull { imeiData ->
                imeiData.COLLECT_ID == product?.COLLECT_ID
            }
            it.COLLECT_IMG = imeiData?.COLLECT_IMG
        }
        // The collect value and list are published even when no product is bound.
        collectValData.setValue(AppUtils.formatNumberString(data.COLLECT_VAL))
        // A new list is created on each load, so observers always get a different instance from
        // the previous value.
        val list = arrayListOf<IMEIData>()
        list.addAll(data.ITEM_LIST)
        salesListData.setValue(list)
    }

    fun showLoadError() {
        // The network state event carries an empty message, while the readable text is sent
        // separately as an event with a string resource.
        mutableFirst.setValue(Event(NetworkState.error("")))
        mutableThird.setValue(Event(wrappedContext.getString(R.string.sales_load_error)))
    }

    /**
     * Entry point for the screen: it replaces any earlier date, workplace and product, then
     * reloads the list.
     */
    fun bind(date: DateTime, workplace: WorkplaceLegacy, product: ProductData) {
        this.date = date
        this.workplace = workplace
        this.product = product
        brandNameData.setValue(product.BRAND_NAME)
        brandLogoData.setValue(product.BRAND_LOGO)
        productNameData.setValue(product.PRODUCT_NAME)
        productModelData.setValue(product.PRODUCT_MODEL)
        loadSalesList()
    }
}
