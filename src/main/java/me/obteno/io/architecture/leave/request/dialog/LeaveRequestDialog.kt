/*
 * Shows a summary of a leave request before it is submitted: leave type, dates, day count,
 * attached files and memo. Callers set the values through chainable setters before the first show,
 * and onCreate copies them into the views once. The day count is highlighted in the app's theme
 * color within a localized sentence. Sections are made visible only when there are files or a
 * memo. Each button calls the optional listener and then dismisses the dialog.
 */
package me.obteno.io.architecture.leave.request.dialog

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.ScrollingMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.ButterKnife
import dg.LeaveDialogListener
import app.binding.ReportItemBinding
import app.download.DownloadUtils
import app.text.AppUtils
import java.io.File
import me.obteno.io.IOApp
import me.obteno.io.cps.R
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.ui.base.BaseDialog

@StabilityInferred(parameters = 0)
class LeaveRequestDialog(context: Context, private val listener: LeaveDialogListener?) :
    BaseDialog(context, R.style.MyDialog) {

    private var leaveTypeName: String? = null
    private var requestDates: String? = null
    /**
     * Defaults to 0, so a caller that never sets it still sees a formatted zero.
     */
    private var leaveDays = 0f
    private var files: ArrayList<File>? = null
    private var memo: String? = null
    /*Views*/
    private val btnOk: IOTextView by lazy { findViewById(R.id.btn_ok) }
    private val btnCancel: IOTextView by lazy { findViewById(R.id.btn_cancel) }
    private val leaveTypeNameLabel: IOTextView by lazy { findViewById(R.id.leave_type_name) }
    private val requestDatesLabel: IOTextView by lazy { findViewById(R.id.request_dates) }
    private val requestLeaveDatesLabel: IOTextView by lazy { findViewById(R.id.request_leave_days) }
    private val memoTextLabel: IOTextView by lazy { findViewById(R.id.memo_text) }
    private val filesLayer: ConstraintLayout by lazy { findViewById(R.id.files_layer) }
    private val filesView: LinearLayout by lazy { findViewById(R.id.files_view) }
    private val memoLayer: ConstraintLayout by lazy { findViewById(R.id.memo_layer) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_request_leave)
        ButterKnife.bind(this)
        bindViews()
    }

    private fun bindViews() {
        /*Prepare properties*/
        leaveTypeNameLabel.text = leaveTypeName
        requestDatesLabel.text = requestDates
        val days = AppUtils.formatFloatGrouped(leaveDays)
        val daysStr = SpannableString(context.getString(R.string.some_days, days))
        // The highlight covers the first match of the formatted number in the message. For
        // example, if days is "1.5" and it first appears at index 4, the span runs from 4 to 7.
        daysStr.setSpan(ForegroundColorSpan(IOApp.themeColor), daysStr.indexOf(days), daysStr.indexOf(days) + days.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        requestLeaveDatesLabel.text = daysStr
        files?.let { files ->
            if (files.size > 0) {
                filesLayer.visibility = View.VISIBLE
                for (file in files) {
                    // Passing true attaches each row straight to filesView, so no separate addView
                    // call is needed.
                    val fileBinding = ReportItemBinding.inflate(LayoutInflater.from(context), filesView, true)
                    // The name is split at its last dot: "report.final.pdf" gives "report.final"
                    // and ".pdf". A name with no dot shows in full, with only "." as its
                    // extension.
                    fileBinding.subtitleText.text = file.name.substringBeforeLast(".")
                    fileBinding.titleText.text = "." + file.extension
                    // Shows the file's byte length as a formatted size in parentheses.
                    fileBinding.valueText.text = AppUtils.wrapParentheses(DownloadUtils.formatFileSize(file.length(), true))
                }
            }
        }

        // Any non-null memo, even an empty one, makes the memo section visible.
        memo?.let {
            memoLayer.visibility = View.VISIBLE
            memoTextLabel.text = it
        }
        // Lets long memo text scroll inside the label.
        memoTextLabel.movementMethod = ScrollingMovementMethod()

        /*End Prepare properties*/

        btnCancel.setOnClickListener { onCancelClicked() }
        btnOk.setOnClickListener { onOkClicked() }
    }

    private fun onOkClicked() {
        // Without a listener the buttons do nothing, and the dialog stays open.
        listener?.let {
            listener.onOk()
            dismiss()
        }
    }

    private fun onCancelClicked() {
        listener?.let {
            listener.onCancel(null)
            dismiss()
        }
    }

    fun setLeaveTypeName(leaveTypeName: String?) = apply {
        this.leaveTypeName = leaveTypeName
    }

    fun setRequestDates(requestDates: String?) = apply {
        this.requestDates = requestDates
    }

    fun setLeaveDays(leaveDays: Float) = apply {
        this.leaveDays = leaveDays
    }

    fun setFiles(files: ArrayList<File>?) = apply {
        this.files = files
    }

    fun setMemo(memo: String?) = apply {
        this.memo = memo
    }
}
