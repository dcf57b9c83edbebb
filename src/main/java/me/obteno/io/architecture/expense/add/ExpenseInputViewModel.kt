/*
 * Backs an expense entry screen: it exposes LiveData for the title, receipt preview, amount, memo,
 * extras, currency, category, date and option toggles, and submits them as one upload request. The
 * screen first calls restoreState with a bundle carrying the receipt type and file path, which
 * sets those fields and then fills the title, receipt, currency, date and note in that order.
 * checkDuplicate and uploadExpense both run a use case through useCaseHandler and report back
 * through mutableFirst (loading and finished states) and mutableErrorCode (result codes). Category
 * and date choices are kept in private fields that uploadExpense reads when it builds the request.
 */
package me.obteno.io.architecture.expense.add

import me.obteno.io.architecture.data.expense.ExpenseCheckLegacy
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.download.DownloadUtils
import app.injection.UseCaseProvider
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.common.dialog.DateSelectDialog
import me.obteno.io.architecture.common.fragment.data.OneDepthData
import me.obteno.io.architecture.common.fragment.data.TwoDepthData
import me.obteno.io.architecture.data.expense.usecase.GetExpenseDuplicated
import me.obteno.io.architecture.data.expense.usecase.UploadExpense
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.data.Account
import me.obteno.io.net.data.AttachFileData
import me.obteno.io.ui.util.IOToast
import org.joda.time.DateTime
import app.resources2.StringIds
import app.text.AppUtils
import java.io.File
import me.obteno.io.cps.R

@HiltViewModel
class ExpenseInputViewModel @Inject constructor(
    @ApplicationContext context: Context
) : KotlinBaseViewModel(context) {

    /**
     * Both use cases are created once per view model and reused for every request.
     */
    private val duplicateCheckUseCase = UseCaseProvider.createGetExpenseDuplicated(context)
    private val uploadUseCase = UseCaseProvider.createUploadExpense(context)

    // region [Title]

    private val mutableTitle = MutableLiveData("")

    val title: LiveData<String?>
        get() = mutableTitle

    private fun loadTitle() {
        mutableTitle.value = wrappedContext.getString(R.string.expenseInputTitle)
    }

    // endregion

    // region [Picture]

    private val mutablePictureVisible = MutableLiveData(true)

    val pictureVisible: LiveData<Boolean>
        get() = mutablePictureVisible

    /**
     * Public and mutable, so the view can write the path directly; loadReceipt overwrites it with
     * filePath.
     */
    val mutablePath = MutableLiveData("")

    val path: LiveData<String?>
        get() = mutablePath

    // endregion

    // region [Amount, Memo, FirstExtra, SecondExtra]

    val amount = MutableLiveData("")

    val memo = MutableLiveData("")

    val firstExtra = MutableLiveData("")

    val secondExtra = MutableLiveData("")

    // endregion

    // region [Currency]

    private val mutableCurrency = MutableLiveData("")

    val currency: LiveData<String?>
        get() = mutableCurrency

    fun loadCurrency() {
        mutableCurrency.value = Account.getClientData().CURRENCY
    }

    // endregion

    // region [Category]

    private val mutableCategory = MutableLiveData("")

    val category: LiveData<String?>
        get() = mutableCategory

    // endregion

    // region [Date]

    private val mutableDate = MutableLiveData("")

    val date: LiveData<String?>
        get() = mutableDate

    /**
     * Keeps the raw DateTime for the upload request and exposes only a localized label that
     * includes the weekday name.
     */
    fun setDate(date: DateTime) {
        selectedDate = date
        mutableDate.value = DateTimeUtils.formatWithWeekdayName(date, DateTimeUtils.LOCALIZED_FULL_DATE)
    }

    // endregion

    // region [Receipt]

    private val mutableReceiptName = MutableLiveData(SpannableString(""))
    val receiptName: LiveData<SpannableString>
        get() = mutableReceiptName

    private val mutableReceipt = MutableLiveData<AttachFileData>()
    val receipt: LiveData<AttachFileData>
        get() = mutableReceipt

    /**
     * Reads type and filePath, so restoreState must set both first; type is lateinit and has no
     * value until the bundle supplies it. The picture preview shows only for PICTURE, while the
     * name and attachment data are filled only for a PDF whose file exists. For a missing PDF,
     * receiptName and receipt keep their previous values.
     */
    fun loadReceipt() {
        mutablePictureVisible.value = type == ReceiptType.PICTURE
        mutablePath.value = filePath

        if (type == ReceiptType.PDF) {
            val file = File(filePath)
            if (file.exists()) {
                val data = AttachFileData(file)

                // Show the file size part in normal style
                val fileSizeStr = AppUtils.wrapParentheses(
                    DownloadUtils.formatFileSizeString(data.ATTACH_FILE_SIZE, true)
                )
                // The label is the file name followed directly by the parenthesized size, for
                // example "scan.pdf" plus "(" + size + ")".
                val receiptName = SpannableString("${data.ATTACH_FILE_NAME}$fileSizeStr")
                val tsp = StyleSpan(Typeface.NORMAL)
                // Only the size substring gets the NORMAL style span, found by searching for the
                // size text inside the full label.
                receiptName.setSpan(
                    tsp,
                    receiptName.indexOf(fileSizeStr),
                    receiptName.indexOf(fileSizeStr) + fileSizeStr.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                mutableReceiptName.value = receiptName
                mutableReceipt.value = data
            }
        }
    }

    // endregion

    // region [Note]

    private val mutableNote = MutableLiveData(SpannableString.valueOf(""))

    val note: LiveData<SpannableString?>
        get() = mutableNote

    /**
     * The highlight string is appended to the base note and also passed separately to
     * AppUtils.applyTypeface, together with a font name from resources, so that only that trailing
     * part is restyled.
     */
    fun loadNote() {
        val noteStr = wrappedContext.getString(R.string.receiptNote) +
                wrappedContext.getString(R.string.receiptNoteHighlight)

        val changeStr = wrappedContext.getString(R.string.receiptNoteHighlight)

        mutableNote.value = AppUtils.applyTypeface(noteStr, changeStr, wrappedContext.getString(R.string.receiptNoteFont))
    }

    // endregion

    // region [Split]

    private val mutableSplitChecked = MutableLiveData(false)
    val splitChecked: LiveData<Boolean>
        get() = mutableSplitChecked

    fun setSplitChecked(checked: Boolean) {
        mutableSplitChecked.value = checked
    }

    // endregion


    // region [Category Selection]

    private val mutableCategorySelected = MutableLiveData(false)
    val categorySelected: LiveData<Boolean>
        get() = mutableCategorySelected

    /**
     * Builds a "parent | sub" label from the two depth levels and keeps both ids for the upload
     * request.
     */
    fun setCategory(oneDepthData: OneDepthData, twoDepthData: TwoDepthData) {
        mutableCategory.value = "${oneDepthData.name} | ${twoDepthData.name}"
        mutableCategorySelected.value = true
        parentCategoryId = oneDepthData.id
        subCategoryId = twoDepthData.id
    }

    // endregion

    // region [SplitToggle, SecondFlag, OptionOne, OptionTwo]

    private val mutableSecondFlag = MutableLiveData(false)
    val secondFlag: LiveData<Boolean>
        get() = mutableSecondFlag

    private val mutableSplitToggle = MutableLiveData(false)
    val splitToggle: LiveData<Boolean>
        get() = mutableSplitToggle

    /**
     * Flips optionTwo and sets splitToggle to the inverse of its new value: if optionTwo starts
     * true, it becomes false and splitToggle becomes true. If optionTwo has no value, both end up
     * null.
     */
    fun toggleSplitToggle() {
        mutableOptionTwo.value = mutableOptionTwo.value?.not()
        mutableSplitToggle.value = mutableOptionTwo.value?.not()
    }

    fun setSplitToggle(checked: Boolean) {
        mutableSplitToggle.value = checked
    }

    val mutableOptionOne = MutableLiveData(true)
    val optionOne: LiveData<Boolean>
        get() = mutableOptionOne

    val mutableOptionTwo = MutableLiveData(true)
    val optionTwo: LiveData<Boolean>
        get() = mutableOptionTwo

    /**
     * Works like toggleSplitToggle but pairs optionOne with secondFlag: optionOne true becomes
     * false and secondFlag becomes true.
     */
    fun toggleOptionOne() {
        mutableOptionOne.value = mutableOptionOne.value?.not()
        mutableSecondFlag.value = mutableOptionOne.value?.not()
    }

    fun setSecondFlag(checked: Boolean) {
        mutableSecondFlag.value = checked
    }

    // endregion

    // region [Upload]

    // Result code for the screen: 100 failure, 1000 uploaded, 2000 duplicates found, 2001 no duplicates
    private val mutableErrorCode = MutableLiveData(-1)
    val errorCode: LiveData<Int?>
        get() = mutableErrorCode

    /**
     * Set only from the bundle in restoreState.
     */
    private lateinit var type: ReceiptType

    private var filePath: String = ""
    private var subCategoryId: String = ""
    private var parentCategoryId: String = ""

    /**
     * Defaults to device time at construction; restoreState replaces it with server time through
     * setDate.
     */
    private var selectedDate: DateTime = DateTime()

    /**
     * Marks loading and then builds the request from the current field values; the date is sent in
     * ISO date form. Each extra is sent only while its option is on, otherwise as an empty string.
     * The file is always built from filePath, even when it is empty.
     */
    fun uploadExpense() {
        mutableFirst.value = Event(NetworkState.FACTORY.loading())
        val param = UploadExpense.RequestValues(
            parentCategoryId,
            subCategoryId,
            selectedDate.toString(DateTimeUtils.ISO_DATE),
            amount.value,
            if (optionOne.value == true) firstExtra.value else "",
            if (optionTwo.value == true) secondExtra.value else "",
            memo.value,
            File(filePath)
        )

        viewModelScope.launch {
            useCaseHandler.execute(uploadUseCase, param, UploadExpenseCallback(this@ExpenseInputViewModel))
        }
    }

    // endregion

    class UploadExpenseCallback(private val model: ExpenseInputViewModel) : UseCase.UseCaseCallback<UploadExpense.ResponseValue> {
        override fun onSuccess(response: UploadExpense.ResponseValue) {
            onUploadSuccess(response)
        }

        private fun onUploadSuccess(res: UploadExpense.ResponseValue) {
            model.mutableFirst.value = Event(NetworkState.FACTORY.success())
            model.mutableErrorCode.value = 1000
        }

        override fun onError(msg: String?) {
            model.mutableFirst.value = Event(NetworkState.FACTORY.success())
            model.mutableErrorCode.value = 100

            IOToast.makeFromText(model.wrappedContext, model.wrappedContext.getString(R.string.uploadExpenseFailed)).show()
        }

    }

    // region [Duplicate Check]

    var duplicatedExpenses: List<ExpenseCheckLegacy>? = null

    /**
     * Unlike uploadExpense, the use case is executed directly and not inside
     * viewModelScope.launch.
     */
    fun checkDuplicate(number: String) {
        mutableFirst.value = Event(NetworkState.FACTORY.loading())
        val param = GetExpenseDuplicated.RequestValues(number)

        useCaseHandler.execute(duplicateCheckUseCase, param, object : UseCase.UseCaseCallback<GetExpenseDuplicated.ResponseValue> {
            // A non-empty list stores the matches and sets 2000, and an empty list sets 2001. A
            // null response only clears the loading state and leaves the error code unchanged.
            override fun onSuccess(response: GetExpenseDuplicated.ResponseValue?) {
                val result = response
                mutableFirst.value = Event(NetworkState.FACTORY.success())

                if (result != null) {
                    if (result.getChecks().isNotEmpty()) {
                        duplicatedExpenses = result.getChecks()
                        mutableErrorCode.value = 2000
                        return
                    }

                    mutableErrorCode.value = 2001
                }
            }

            // Sets code 100 before publishing the error state that carries the message.
            override fun onError(msg: String?) {
                mutableErrorCode.value = 100
                mutableFirst.value = Event(NetworkState.FACTORY.error(msg))
            }
        })
    }

    // endregion

    private val mutableCurrentTime = MutableLiveData(ServerTimeSync.getNow())
    /**
     * Typed as MutableLiveData, so the view can replace the time value; it starts from server
     * time.
     */
    val currentTime: MutableLiveData<DateTime>
        get() = mutableCurrentTime

    val mutableDateType = MutableLiveData(DateSelectDialog.TYPE.DAY)
    val dateTyped: LiveData<DateSelectDialog.TYPE>
        get() = mutableDateType

    /**
     * A null bundle skips both reads but still runs the loaders, and loadReceipt then reads type
     * while it has no value. The type and path must be restored before loadReceipt, and the date
     * is reset to the current server time on every call.
     */
    override fun restoreState(bundle: Bundle?) {
        bundle?.apply {
            getSerializable("EXTRA_KEY_TYPE")?.let { type = it as ReceiptType }
            getSerializable("EXTRA_KEY_PATH")?.let { filePath = it as String }
        }

        loadTitle()
        loadReceipt()
        loadCurrency()
        setDate(ServerTimeSync.getNow())
        loadNote()
    }
}
