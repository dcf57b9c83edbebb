/*
 * Holds the display state of one expense's detail screen, all derived from an ExpenseData read
 * from the screen arguments. restoreArguments sets data, then calls applyStatusStyle, which picks
 * a badge drawable and label for the approval state and hands them to applyStatus to set the
 * visibility flags. populateDetails then fills the dates, attachment, currency, division and
 * category, invoice, provider, memo and approver values. Each observable field is a private
 * mutable holder exposed as read-only LiveData. requestCancel sends the expense id through the
 * cancel use case and reports progress and outcome through the inherited resultState and progress
 * events.
 */
package me.obteno.io.architecture.expense.main

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import me.obteno.io.data.Account
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.injection.UseCaseProvider
import java.io.File
import javax.inject.Inject
import util.WorkplaceUtils
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.expense.ExpenseApproveData
import me.obteno.io.architecture.data.expense.ExpenseData
import me.obteno.io.architecture.data.expense.usecase.CancelExpense
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.ResultState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.cps.R
import me.obteno.io.net.data.AttachFileData
import pn.DateFormats

@HiltViewModel
class ExpenseDetailViewModel @Inject constructor(@ApplicationContext context: Context) :
    KotlinBaseViewModel(context) {

    /**
     * Built from UseCaseProvider when the view model is constructed rather than injected, and used
     * only by requestCancel.
     */
    private val cancelExpense: CancelExpense = UseCaseProvider.createCancelExpense(context)
    /**
     * Assigned only in restoreArguments with a non-null bundle; every method here reads it, so
     * calling any of them before that throws UninitializedPropertyAccessException.
     */
    lateinit var data: ExpenseData
    /**
     * Assigned only when the expense carries approver info, so it stays uninitialized for expenses
     * without one.
     */
    lateinit var approveData: ExpenseApproveData

    private val _completed = MutableLiveData<Boolean>().apply { value = false }
    val completed: LiveData<Boolean> = _completed
    private val _notCanceled = MutableLiveData<Boolean>().apply { value = false }
    val notCanceled: LiveData<Boolean> = _notCanceled
    private val _canceled = MutableLiveData<Boolean>().apply { value = false }
    val canceled: LiveData<Boolean> = _canceled
    private val _approverInfoEvent = SingleLiveEvent<ApproverProfile>()
    val approverInfoEvent: LiveData<ApproverProfile> = _approverInfoEvent

    private val _finished = MutableLiveData<Boolean>().apply { value = false }
    val finished: LiveData<Boolean> = _finished
    private val _rejected = MutableLiveData<Boolean>().apply { value = false }
    val rejected: LiveData<Boolean> = _rejected
    private val _pending = MutableLiveData<Boolean>().apply { value = false }
    val pending: LiveData<Boolean> = _pending
    private val _notPending = MutableLiveData<Boolean>().apply { value = false }
    val notPending: LiveData<Boolean> = _notPending
    private val _statusBackground = MutableLiveData<Drawable>()
    val statusBackground: LiveData<Drawable> = _statusBackground
    private val _statusDate = MutableLiveData<String>().apply { value = "" }
    val statusDate: LiveData<String> = _statusDate
    private val _statusLabel = MutableLiveData<String>().apply { value = "" }
    val statusLabel: LiveData<String> = _statusLabel
    private val _rejectMessage = MutableLiveData<String>().apply { value = "" }
    val rejectMessage: LiveData<String> = _rejectMessage
    private val _attachFileName = MutableLiveData<SpannableString>()
    val attachFileName: LiveData<SpannableString> = _attachFileName
    private val _attachFile = MutableLiveData<AttachFileData>()
    val attachFile: LiveData<AttachFileData> = _attachFile
    private val _sendDate = MutableLiveData<String>().apply { value = "" }
    val sendDate: LiveData<String> = _sendDate
    private val _hasAttachment = MutableLiveData<Boolean>().apply { value = false }
    val hasAttachment: LiveData<Boolean> = _hasAttachment
    private val _placeholderText = MutableLiveData<String>().apply { value = "" }
    val placeholderText: LiveData<String> = _placeholderText
    private val _currency = MutableLiveData<String>().apply { value = "" }
    val currency: LiveData<String> = _currency
    private val _divisionCategory = MutableLiveData<SpannableString>().apply { value = SpannableString.valueOf("") }
    val divisionCategory: LiveData<SpannableString> = _divisionCategory
    private val _invoiceNumber = MutableLiveData<String>().apply { value = "" }
    val invoiceNumber: LiveData<String> = _invoiceNumber
    private val _provider = MutableLiveData<String>().apply { value = "" }
    val provider: LiveData<String> = _provider
    private val _memo = MutableLiveData<String>().apply { value = "" }
    val memo: LiveData<String> = _memo
    private val _typeOneFlag = SingleLiveEvent<Boolean>()
    val typeOneFlag: LiveData<Boolean> = _typeOneFlag

    fun populateDetails() {
        // Rejected ("2") and approved ("9") expenses show the approver's registration date,
        // canceled ("3") shows the cancel date, and pending or any other state shows an empty
        // string.
        _statusDate.value = when (data.aprv_state) {
            "2" -> DateFormats.format(data.aprv_info.reg_dt, DateFormats.PATTERN)
            "3" -> DateFormats.format(data.cancel_dt, DateFormats.PATTERN)
            "9" -> DateFormats.format(data.aprv_info.reg_dt, DateFormats.PATTERN)
            else -> ""
        }

        // When reg_dt is null, sendDate keeps its initial empty value.
        data.reg_dt?.let {
            _sendDate.value = context.getString(R.string.expense_detail_send_date, DateFormats.format(it, DateFormats.PATTERN))
        }

        // A file_type of "1" sets hasAttachment false and emits typeOneFlag true; any other
        // non-null value sets hasAttachment true and builds the attachment from file_path. A null
        // file_type changes none of these, so typeOneFlag is never emitted.
        data.file_type?.let {
            _hasAttachment.value = it != "1"
            _typeOneFlag.value = it == "1"

            if (it != "1") {
                val attachFileData = AttachFileData(File(data.file_path))
                _attachFileName.value = SpannableString(attachFileData.ATTACH_FILE_NAME)
                _attachFile.value = attachFileData
            }
        }

        _currency.value = Account.getClientData().CURRENCY
        // For example, div_name "Sales" and category_name "Travel" give "Sales | Travel", which is
        // colorized around the "|" separator with the gray resource color.
        val divName = data.div_name + " | " + data.category_name
        WorkplaceUtils.colorize(divName, "|", ContextCompat.getColor(context, R.color.color_cccccc))
        _divisionCategory.value = WorkplaceUtils.colorize(divName, "|", ContextCompat.getColor(context, R.color.color_cccccc))
        // A null or empty invoice number or provider is shown as the skip string, while an empty
        // memo below is shown as "-".
        _invoiceNumber.value = if (TextUtils.isEmpty(data.invoice_num)) context.getString(R.string.expense_add_skip) else data.invoice_num
        _provider.value = if (TextUtils.isEmpty(data.provider)) context.getString(R.string.expense_add_skip) else data.provider
        _memo.value = if (TextUtils.isEmpty(data.memo)) "-" else data.memo
        // Without approver info no approver event is sent, so observers of approverInfoEvent get
        // nothing for such expenses.
        if (data.aprv_info != null) {
            _approverInfoEvent.value = ApproverProfile(data.aprv_info.ProfileImage, data.aprv_info.IS_LEADER)
        }
    }

    // Approval states: "1" pending, "2" rejected, "3" canceled, "9" approved
    fun applyStatusStyle() {
        // A state outside "1", "2", "3" and "9" matches no branch, so applyStatus is not called
        // and every status flag keeps its initial false.
        when (data.aprv_state) {
            "1" -> {
                val drawable = ContextCompat.getDrawable(context, R.drawable.xml_rect_r20_ddecfa)
                // If the drawable cannot be loaded, applyStatus is skipped and the label and flags
                // stay unset; the other branches behave the same way through ?.let.
                if (drawable != null) applyStatus(drawable, context.getString(R.string.expense_status_pending), false, false)
            }

            "2" -> {
                ContextCompat.getDrawable(context, R.drawable.xml_rect_r20_main_red)?.let {
                    applyStatus(it, context.getString(R.string.msg_rejected), true, false)
                }
                // The reject message is set only for rejected expenses, as a label string, " : "
                // and the approver's message; a null message leaves it empty.
                data.aprv_info.reject_msg?.let {
                    _rejectMessage.value = context.getString(R.string.device_alert_sub_03) + " : " + it
                }

            }

            "3" -> {
                ContextCompat.getDrawable(context, R.drawable.xml_rect_r20_basic_sub_light_gray)?.let {
                    applyStatus(it, context.getString(R.string.msg_canceled), false, true)
                }
            }

            "9" -> {
                ContextCompat.getDrawable(context, R.drawable.xml_rect_r20_1)?.let {
                    applyStatus(it, context.getString(R.string.msg_approved), true, true)
                }
            }
        }
    }

    /**
     * The state flags are derived from data.aprv_state, while canceled and completed come from the
     * arguments. For "9", finished, notPending and notCanceled become true, rejected and pending
     * false, and the call site passes true for both canceled and completed.
     */
    fun applyStatus(
        drawable: Drawable,
        label: String,
        isCompleted: Boolean,
        isCanceled: Boolean
    ) {
        _statusBackground.value = drawable
        _statusLabel.value = label
        _finished.value = data.aprv_state == "2" || data.aprv_state == "9"
        _notPending.value = data.aprv_state != "1"
        _rejected.value = data.aprv_state == "2"
        _notCanceled.value = data.aprv_state != "3"
        _pending.value = data.aprv_state == "1"
        _canceled.value = isCanceled
        _completed.value = isCompleted
    }

    /**
     * A null bundle leaves data unset. Otherwise the status styling runs before the details are
     * filled, and both read the data assigned just above.
     */
    override fun restoreArguments(bundle: Bundle?) {
        if (bundle != null) {
            // A missing extra makes getSerializable return null, and casting that to the non-null
            // ExpenseData type throws.
            data = bundle.getSerializable("EXTRA_KEY_DATA") as ExpenseData
            if (data.aprv_info != null) approveData = data.aprv_info
            applyStatusStyle()
            populateDetails()
        }
    }

    fun requestCancel() {
        // Loading is published before the progress indicator is shown. Both callbacks hide
        // progress and set the matching result state, and the success result itself is ignored.
        resultState.value = Event(ResultState.loading())
        progress.value = Event(true)
        useCaseHandler.execute(cancelExpense, CancelExpense.Params(data.exr_id), object : UseCase.UseCaseCallback<CancelExpense.Result2> {
            override fun onSuccess(result: CancelExpense.Result2?) {
                resultState.value = Event(ResultState.success())
                progress.value = Event(false)
            }

            override fun onError(message: String?) {
                progress.value = Event(false)
                resultState.value = Event(ResultState.error(message))
            }
        })
    }

    /**
     * Carries the approver's image and leader flag exactly as they appear in aprv_info, both as
     * strings.
     */
    class ApproverProfile(val image: String, val isLeader: String)
}
