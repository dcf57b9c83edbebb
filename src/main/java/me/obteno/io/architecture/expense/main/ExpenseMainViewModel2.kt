/*
 * Turns one ExpenseData, read from a saved Bundle, into display-ready LiveData for an expense
 * detail screen, and lets the user cancel that expense. restoreState must run first: it sets data,
 * then calls updateApprovalStatus and updateApprovalInfo, which both branch on data.aprv_state to
 * fill the status flags, date texts, attachment fields and approver profile. Each MutableLiveData
 * has a read-only LiveData twin that points at the same object, so observers read what the methods
 * write. cancelExpense sends the expense id through the CancelExpense use case and reports
 * progress through the base class's mutableFirst and mutableFourth events.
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
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import app.datetime.DateTimeUtils
import app.injection.UseCaseProvider
import java.io.File
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.expense.ExpenseApproveData
import me.obteno.io.architecture.data.expense.ExpenseData
import me.obteno.io.architecture.data.expense.usecase.CancelExpense
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.data.Account
import me.obteno.io.net.data.AttachFileData
import resources.R
import app.text.AppUtils

@HiltViewModel
class ExpenseMainViewModel2 @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {

    /**
     * Built once in init from the application context and reused by every cancelExpense call.
     */
    val cancelExpenseUseCase: CancelExpense

    /**
     * Set only in restoreState; every update and cancel method reads it, so calling them before a
     * non-null bundle is restored throws UninitializedPropertyAccessException.
     */
    lateinit var data: ExpenseData
    /**
     * Assigned only when the restored record carries aprv_info; otherwise it stays uninitialized.
     */
    lateinit var expenseApproveData: ExpenseApproveData

    /**
     * Each pair below follows the same pattern: the mutable field is written here and the LiveData
     * field exposes the same instance for observing.
     */
    val rejected: MutableLiveData<Boolean> = MutableLiveData()
    val rejectedLive: LiveData<Boolean> = rejected

    val canCancel: MutableLiveData<Boolean> = MutableLiveData()
    val canCancelLive: LiveData<Boolean> = canCancel

    val done: MutableLiveData<Boolean> = MutableLiveData()
    val doneLive: LiveData<Boolean> = done

    /**
     * One-shot event, so the approver profile is delivered once per post rather than replayed to
     * new observers.
     */
    val approverProfile: SingleLiveEvent<ApprovalProfile> = SingleLiveEvent()
    val approverProfileLive: LiveData<ApprovalProfile> = approverProfile

    val failed: MutableLiveData<Boolean> = MutableLiveData()
    val failedLive: LiveData<Boolean> = failed

    val approved: MutableLiveData<Boolean> = MutableLiveData()
    val approvedLive: LiveData<Boolean> = approved

    val waiting: MutableLiveData<Boolean> = MutableLiveData()
    val waitingLive: LiveData<Boolean> = waiting

    val notWaiting: MutableLiveData<Boolean> = MutableLiveData()
    val notWaitingLive: LiveData<Boolean> = notWaiting

    val drawable: MutableLiveData<Drawable> = MutableLiveData()
    val drawableLive: LiveData<Drawable> = drawable

    val approvedDateText: MutableLiveData<String> = MutableLiveData()
    val approvedDateLive: LiveData<String> = approvedDateText

    val statusText: MutableLiveData<String> = MutableLiveData()
    val statusTextLive: LiveData<String> = statusText

    val rejectMessage: MutableLiveData<String> = MutableLiveData()
    val rejectMessageLive: LiveData<String> = rejectMessage

    val attachmentName: MutableLiveData<SpannableString> = MutableLiveData()
    val attachmentNameLive: LiveData<SpannableString> = attachmentName

    val attachmentData: MutableLiveData<AttachFileData> = MutableLiveData()
    val attachmentDataLive: LiveData<AttachFileData> = attachmentData

    val regDateText: MutableLiveData<String> = MutableLiveData()
    val regDateLive: LiveData<String> = regDateText

    val showAttachment: MutableLiveData<Boolean> = MutableLiveData()
    val showAttachmentLive: LiveData<Boolean> = showAttachment

    val titleText: MutableLiveData<String> = MutableLiveData()
    val titleTextLive: LiveData<String> = titleText

    val currency: MutableLiveData<String> = MutableLiveData()
    val currencyLive: LiveData<String> = currency

    val categoryTitle: MutableLiveData<SpannableString> = MutableLiveData()
    val categoryTitleLive: LiveData<SpannableString> = categoryTitle

    val invoiceNum: MutableLiveData<String> = MutableLiveData()
    val invoiceNumLive: LiveData<String> = invoiceNum

    val provider: MutableLiveData<String> = MutableLiveData()
    val providerLive: LiveData<String> = provider

    val memo: MutableLiveData<String> = MutableLiveData()
    val memoLive: LiveData<String> = memo

    /**
     * Also a one-shot event; updateApprovalInfo posts true when file_type is "1" and false for any
     * other non-null file_type.
     */
    val leaderProfile: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val leaderProfileLive: LiveData<Boolean> = leaderProfile

    /**
     * Carries the approver's ProfileImage and IS_LEADER strings out of aprv_info.
     */
    class ApprovalProfile(val image: String,
                          val isLeader: String)

    /**
     * Seeds most LiveData with false or empty defaults so observers see values before
     * restoreState; drawable, attachment fields and the two one-shot events stay unset.
     */
    init {
        cancelExpenseUseCase = UseCaseProvider.createCancelExpense(context)

        rejected.value = false
        canCancel.value = false
        done.value = false
        failed.value = false
        approved.value = false
        waiting.value = false
        notWaiting.value = false
        approvedDateText.value = ""
        statusText.value = ""
        rejectMessage.value = ""
        regDateText.value = ""
        showAttachment.value = false
        titleText.value = ""
        currency.value = ""
        categoryTitle.value = SpannableString.valueOf("")
        invoiceNum.value = ""
        provider.value = ""
        memo.value = ""
    }

    /**
     * Fills date, attachment and detail texts from data; expects restoreState to have set data.
     */
    fun updateApprovalInfo() {
        // Approved ("9") and rejected ("2") show the approval record's reg_dt, canceled ("3")
        // shows cancel_dt, and any other state clears the text.
        when (data.aprv_state) {
            "9" -> {
                approvedDateText.value = DateTimeUtils.formatLocalizedDateMinute(data.aprv_info.reg_dt, DateTimeUtils.LOCALIZED_FULL_DATE_TIME)
            }

            "2" -> {
                approvedDateText.value = DateTimeUtils.formatLocalizedDateMinute(data.aprv_info.reg_dt, DateTimeUtils.LOCALIZED_FULL_DATE_TIME)
            }

            "3" -> {
                approvedDateText.value = DateTimeUtils.formatLocalizedDateMinute(data.cancel_dt, DateTimeUtils.LOCALIZED_FULL_DATE_TIME)
            }

            else -> {
                approvedDateText.value = ""
            }
        }
        // When reg_dt is null, regDateText keeps its previous value, which is "" right after init.
        data.reg_dt?.let { regDate ->
            regDateText.value = wrappedContext.getString(R.string.expense_registered_date,
                    DateTimeUtils.formatLocalizedDateMinute(regDate, DateTimeUtils.LOCALIZED_FULL_DATE_TIME))
        }

        // A null file_type leaves showAttachment, leaderProfile and the attachment fields
        // unchanged; a non-"1" type shows the attachment built from file_path.
        data.file_type?.let { fileType ->
            showAttachment.value = fileType != "1"
            leaderProfile.value = fileType == "1"
            if (fileType != "1") {
                val f = File(data.file_path)
                val attachFileData = AttachFileData(f)
                attachmentName.value = SpannableString(attachFileData.ATTACH_FILE_NAME)
                attachmentData.value = attachFileData
            }
        }

        currency.value = Account.getClientData().CURRENCY
        // For example div_name "Travel" and category_name "Taxi" give "Travel | Taxi", with the
        // "|" tinted in the divider color.
        val categoryTitleText = data.div_name + " | " + data.category_name
        AppUtils.colorSubstring(categoryTitleText, "|", ContextCompat.getColor(wrappedContext, R.color.expense_category_divider))
        categoryTitle.value = AppUtils.colorSubstring(categoryTitleText, "|", ContextCompat.getColor(wrappedContext, R.color.expense_category_divider))
        // Null or empty invoice_num and provider fall back to the expense_empty_value string,
        // while memo below falls back to a literal "-".
        invoiceNum.value = if (TextUtils.isEmpty(data.invoice_num)) wrappedContext.getString(R.string.expense_empty_value) else data.invoice_num
        provider.value = if (TextUtils.isEmpty(data.provider)) wrappedContext.getString(R.string.expense_empty_value) else data.provider
        memo.value = if (TextUtils.isEmpty(data.memo)) "-" else data.memo
        if (data.aprv_info != null) {
            approverProfile.value = ApprovalProfile(data.aprv_info.ProfileImage, data.aprv_info.IS_LEADER)
        }
    }

    /**
     * Chooses the status icon and text per state and hands them to setStatusDisplay; an unknown
     * state, or a drawable that fails to load, leaves every flag as it was.
     */
    fun updateApprovalStatus() {
        // Approval state codes: "1" waiting, "2" rejected, "3" canceled, "9" approved
        when (data.aprv_state) {
            "1" -> {
                ContextCompat.getDrawable(wrappedContext, R.drawable.ic_expense_continuing)?.let {
                    setStatusDisplay(it, wrappedContext.getString(R.string.expense_status_waiting), false, false)
                }
            }

            "2" -> {
                ContextCompat.getDrawable(wrappedContext, R.drawable.ic_expense_failed)?.let {
                    setStatusDisplay(it, wrappedContext.getString(R.string.expense_status_rejected), true, false)
                }
                // The reject reason is appended only when reject_msg is non-null, giving "<label>
                // : <message>".
                data.aprv_info.reject_msg?.let {
                    rejectMessage.value = wrappedContext.getString(R.string.expense_reject_reason) + " : " + it
                }
            }

            "9" -> {
                ContextCompat.getDrawable(wrappedContext, R.drawable.ic_expense_done)?.let {
                    setStatusDisplay(it, wrappedContext.getString(R.string.expense_status_approved), true, true)
                }
            }

            "3" -> {
                ContextCompat.getDrawable(wrappedContext, R.drawable.ic_expense_delete)?.let {
                    setStatusDisplay(it, wrappedContext.getString(R.string.expense_status_canceled), false, true)
                }
            }
        }
    }

    /**
     * Only image, text, isRejected and isDone come from the caller; the other flags are derived
     * again from data.aprv_state.
     */
    fun setStatusDisplay(image: Drawable,
                         approvalStatusText: String,
                         isRejected: Boolean,
                         isDone: Boolean) {
        drawable.value = image
        statusText.value = approvalStatusText
        failed.value = data.aprv_state == "2" || data.aprv_state == "9"
        // For state "1" this gives notWaiting false, waiting true and canCancel true; for state
        // "3" canCancel becomes false.
        notWaiting.value = data.aprv_state != "1"
        approved.value = data.aprv_state == "2"
        canCancel.value = data.aprv_state != "3"
        waiting.value = data.aprv_state == "1"
        done.value = isDone
        rejected.value = isRejected
    }

    /**
     * A null bundle does nothing; otherwise the "EXTRA_KEY_DATA" entry must hold an ExpenseData or
     * the cast throws.
     */
    override fun restoreState(bundle: Bundle?) {
        bundle?.let {
            data = bundle.getSerializable("EXTRA_KEY_DATA") as ExpenseData
            data.aprv_info?.let {
                expenseApproveData = it
            }
            // Runs after data is assigned because both update methods read it.
            updateApprovalStatus()
            updateApprovalInfo()
        }
    }

    /**
     * Uses data.exr_id, so restoreState must have run; the loading state and a true fourth event
     * are posted before the request starts.
     */
    fun cancelExpense() {
        mutableFirst.value = Event(NetworkState.FACTORY.loading())
        mutableFourth.value = Event(true)
        useCaseHandler.execute(cancelExpenseUseCase, CancelExpense.RequestValues(data.exr_id), object : UseCase.UseCaseCallback<CancelExpense.ResponseValue> {
            override fun onSuccess(response: CancelExpense.ResponseValue) {
                mutableFirst.value = Event(NetworkState.FACTORY.loaded())
                mutableFourth.value = Event(false)
            }

            // On failure the fourth event is reset before the error state is posted, the reverse
            // of the success order.
            override fun onError(errorMessage: String) {
                mutableFourth.value = Event(false)
                mutableFirst.value = Event(NetworkState.FACTORY.error(errorMessage))
            }
        })
    }
}
