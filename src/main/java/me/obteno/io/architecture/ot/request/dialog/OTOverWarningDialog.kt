/*
 * Shows a warning with two caller-supplied time strings and an OK button that reports to the
 * listener. Callers must assign both lateinit strings before the dialog is created, because
 * onCreate inflates the layout and then populateViews reads them. If either is unset, reading it
 * throws.
 */
package me.obteno.io.architecture.ot.request.dialog

import me.obteno.io.ui.base.BaseDialog

import android.content.Context
import android.os.Bundle

import butterknife.ButterKnife

import dg.LeaveDialogListener

import me.obteno.io.cps.R
import me.obteno.io.custom.view.IOTextView

class OTOverWarningDialog(context: Context, val callback: LeaveDialogListener?) : BaseDialog(context, R.style.MyDialog) {
    lateinit var reqAvailableTime: String
    lateinit var reqInputTime: String
    private val btnOk: IOTextView by lazy {
        findViewById(R.id.btn_ok) as IOTextView }

    private val reqAvailableTimeLabel: IOTextView by lazy {
        findViewById(R.id.req_available_time) as IOTextView }

    private val reqInputTimeLabel: IOTextView by lazy {
        findViewById(R.id.req_input_time) as IOTextView }

    fun populateViews(){
        reqAvailableTimeLabel.setText(reqAvailableTime)
        reqInputTimeLabel.setText(reqInputTime)

        // With a null callback the tap does nothing, so OK neither notifies nor dismisses.
        btnOk.setOnClickListener {
            callback?.let {
                it.onOk()
                dismiss()
            }
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_warning_over_ot)
        ButterKnife.bind(this)
        populateViews()
    }
}
