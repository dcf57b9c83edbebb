package me.obteno.io.architecture.fm.staff.dialog

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.callbacks.ActionListener
import app.callbacks.ResultListener
import app.datetime.DateTimeUtils
import app.injection.UseCaseProvider
import app.input3.CountValue
import app.input3.EssentialValue
import app.input3.PhotoValue
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.fm.staff.domain.usecase.UploadBradeLix
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.cps.R
import me.obteno.io.data.G
import me.obteno.io.shared.telnolor.ProductData
import me.obteno.io.shared.workplace.WorkplaceLegacy
import org.joda.time.DateTime

/**
 * The input of one product of FMInputDetailDialogFragment (declared nowhere in the first commit;
 * written from its callers: the dialog, its binding FmInputDetailBinding and InputDetailAdapter):
 * the product's brand and name, one row per price for the price type or one quantity row for the
 * other types, and a photo row unless the caller asks for none ("0"). Save is on only while every
 * row has a value (and a required photo, "1", a path); saving uploads the product through the FM
 * upload for the type and signals the saved product.
 */
@HiltViewModel
class FMInputDetailViewModel @Inject constructor(@ApplicationContext context: Context) :
    KotlinBaseViewModel(context), ResultListener {

    private val uploadProduct = UploadBradeLix(UseCaseProvider.createFMRepository(context))

    private lateinit var type: G.FM_TYPE
    private var date: DateTime? = null
    private var workplace: WorkplaceLegacy? = null
    private lateinit var product: ProductData
    private var image: String = "1"

    val brandNameLiveData = MutableLiveData<String>()
    val brandLogoLiveData = MutableLiveData<String>()
    /** The product's name and model. */
    val inputLiveData = MutableLiveData<String>()
    val itemListLiveData = MutableLiveData<ArrayList<Any>>(arrayListOf())
    val saveEnabledLiveData = MutableLiveData(false)
    val errorLiveData = MutableLiveData<String>()

    /** A failed upload, for the dialog's notice. */
    private val loading = MutableLiveData<String>()
    val loadingLiveData: LiveData<String> = loading

    /** The photo row asks for a picture. */
    private val imageItem = MutableLiveData<Any>()
    val imageItemLiveData: LiveData<Any> = imageItem

    /** The photo row asks to show its picture (the path). */
    private val textInput = MutableLiveData<String>()
    val textInputLiveData: LiveData<String> = textInput

    /** The product as saved. */
    private val refreshSignal = MutableLiveData<ProductData>()
    val refreshSignalLiveData: LiveData<ProductData> = refreshSignal

    private val changed = object : ActionListener {
        override fun onAction() = refresh()
    }

    override fun restoreState(args: Bundle?) {}

    fun setupInput(type: G.FM_TYPE, date: DateTime, workplace: WorkplaceLegacy, product: ProductData, image: String) {
        this.type = type
        this.date = date
        this.workplace = workplace
        this.image = image
        initItem(product)
    }

    /** Builds the rows from the product's stored values. */
    fun initItem(product: ProductData) {
        this.product = product
        brandNameLiveData.value = product.BRAND_NAME
        brandLogoLiveData.value = product.BRAND_LOGO
        inputLiveData.value = listOfNotNull(product.PRODUCT_NAME, product.PRODUCT_MODEL).joinToString(" ")
        val items = ArrayList<Any>()
        if (type == G.FM_TYPE.PRICE) {
            product.PRICE_LIST.orEmpty().forEach { price ->
                items.add(EssentialValue(changed, type, price.PRICE_ID, price.PRICE_NAME, true, true, 0, 0, price.PRICE_VAL))
            }
        } else {
            items.add(CountValue(changed, wrappedContext.getString(type.title), true, 0, 0, product.COLLECT_VAL))
        }
        if (image != "0") {
            items.add(PhotoValue(changed, wrappedContext.getString(R.string.photoTitle), product.COLLECT_IMG, image))
        }
        itemListLiveData.value = items
        mutableFirst.value = Event(NetworkState.loaded())
        refresh()
    }

    /** Checks the rows again after one changed. */
    fun refresh() {
        saveEnabledLiveData.value = missing() == null
    }

    /** The first row without a value, or null when the entry can be saved. */
    private fun missing(): Any? = itemListLiveData.value.orEmpty().firstOrNull {
        when (it) {
            is EssentialValue -> it.valueString.isNullOrBlank()
            is CountValue -> it.valueString.isNullOrBlank()
            is PhotoValue -> it.essential == "1" && it.path.isNullOrEmpty()
            else -> false
        }
    }

    /** The photo row: an empty one asks for a picture, a filled one shows it. */
    override fun onResult(data: Any?) {
        if (data is PhotoValue) {
            val path = data.path
            if (path.isNullOrEmpty()) imageItem.value = data else textInput.value = path
        }
    }

    /** Save: refused while a row has no value; else the product goes up through the type's upload. */
    fun collectChanges() {
        if (missing() != null) {
            saveEnabledLiveData.value = false
            errorLiveData.value = wrappedContext.getString(R.string.required_input)
            return
        }
        errorLiveData.value = null
        val items = itemListLiveData.value.orEmpty()
        val photo = items.filterIsInstance<PhotoValue>().firstOrNull()?.path?.takeIf { it.isNotEmpty() }
        val request = if (type == G.FM_TYPE.PRICE) {
            items.filterIsInstance<EssentialValue>().forEach { value ->
                product.PRICE_LIST?.firstOrNull { it.PRICE_ID == value.id }?.PRICE_VAL = value.valueString!!.trim()
            }
            product.COLLECT_IMG = photo
            UploadBradeLix.UploadProductParams(type.taskId, product)
        } else {
            val value = items.filterIsInstance<CountValue>().first().valueString!!.trim()
            product.COLLECT_VAL = value
            UploadBradeLix.UploadProductParams(
                type.taskId,
                date?.let { DateTimeUtils.formatDate(it, DateTimeUtils.ISO_DATE) },
                workplace?.WORKPLACE_ID,
                product.CATEGORY_ID,
                product.PRODUCT_ID,
                value,
                photo
            )
        }
        mutableFourth.value = Event(true)
        useCaseHandler.execute(uploadProduct, request, object : UseCase.UseCaseCallback<UploadBradeLix.UploadProductResult> {
            override fun onSuccess(response: UploadBradeLix.UploadProductResult?) {
                mutableFourth.value = Event(false)
                refreshSignal.value = product
            }

            override fun onError(message: String?) {
                mutableFourth.value = Event(false)
                loading.value = message ?: ""
            }
        })
    }
}
