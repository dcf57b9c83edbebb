/*
 * Shows a confirmation dialog listing the overtime requests that already exist for the leave being
 * cancelled, with one row per request showing its date and time range. The caller supplies the
 * entries through setOtwList before the dialog is first shown, because onCreate reads the list
 * only once, when it builds the rows. Each button forwards to the optional listener and then
 * dismisses the dialog.
 */
package me.obteno.io.architecture.leave.request.dialog

import me.obteno.io.ui.base.BaseDialog
import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import butterknife.ButterKnife
import dg.LeaveDialogListener
import dm.CancelOtwItemBinding
import me.obteno.io.architecture.data.schedule.INVALID_LEAVE_EXIST_OTW
import me.obteno.io.cps.R
import me.obteno.io.custom.view.IOTextView
import pn.DateFormats

@StabilityInferred(parameters = 0)
class LeaveCancelOTWDialog(context: Context, private val listener: LeaveDialogListener?) :
    BaseDialog(context, R.style.MyDialog) {

    /**
     * Holds leave entries whose nested EXIST_OTW_LIST entries become the rows; null means no rows
     * are built.
     */
    private var otwList: List<INVALID_LEAVE_EXIST_OTW>? = null

    /**
     * Lazy view lookups are only valid once setContentView in onCreate has run.
     */
    private val btnOk: IOTextView by lazy { findViewById(R.id.btn_ok) }

    private val btnCancel: IOTextView by lazy { findViewById(R.id.btn_cancel) }

    private val layerItem: LinearLayout by lazy { findViewById(R.id.layer_item) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_cancel_otw_for_leave)
        ButterKnife.bind(this)

        bindViews()
    }

    private fun bindViews() {
        /*Prepare properties*/
        btnCancel.setOnClickListener { onCancelClicked() }
        btnOk.setOnClickListener { onOkClicked() }
        // One row per existing overtime request of each leave entry
        otwList?.let {
            // An entry whose EXIST_OTW_LIST is null adds no rows.
            for (dto in it) {
                dto.EXIST_OTW_LIST?.let { dto1 ->
                    for (item in dto1) {
                        val binding = CancelOtwItemBinding.inflate(layoutInflater)
                        binding.setDate(
                            DateFormats.convertDate(
                                item.OTW_DATE,
                                DateFormats.serverDateFormat,
                                DateFormats.displayDateFormat
                            )
                        )
                        // Start and end are parsed with one format and printed with another, and
                        // then joined as "start~end" for the row's time text.
                        val start = DateFormats.parseDateTime(item.OTW_START_TIME, DateFormats.timeFormat)
                        val end = DateFormats.parseDateTime(item.OTW_END_TIME, DateFormats.timeFormat)
                        binding.setTime("${DateFormats.timeFormatter.print(start)}~${DateFormats.timeFormatter.print(end)}")
                        // Binding values are flushed at once, so the row is filled before it is
                        // added to the container.
                        binding.executePendingBindings()
                        layerItem.addView(binding.root)
                    }
                }
            }
        }
    }

    private fun onOkClicked() {
        // With no listener, neither button dismisses the dialog.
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

    /**
     * Returns the dialog itself, so calls can be chained before show.
     */
    fun setOtwList(otwList: List<INVALID_LEAVE_EXIST_OTW>) = apply {
        this.otwList = otwList
    }
}
