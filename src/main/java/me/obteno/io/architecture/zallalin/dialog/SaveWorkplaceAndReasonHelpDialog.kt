/*
 * Shows a help dialog whose layout is inflated in onCreate. Two message lines are then filled with
 * dash-prefixed strings, and the OK button is wired to dismiss the dialog.
 */
package me.obteno.io.architecture.zallalin.dialog

import me.obteno.io.ui.base.BaseDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import butterknife.ButterKnife
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.cps.R

class SaveWorkplaceAndReasonHelpDialog : BaseDialog, View.OnClickListener {
    /**
     * Resolved lazily on first access, so this and the other views are only usable once
     * setContentView has run in onCreate.
     */
    private val btnOk by lazy { findViewById<IOTextView>(R.id.btn_ok) }
    private val msg2 by lazy { findViewById<IOTextView>(R.id.msg2) }
    private val msg3 by lazy { findViewById<IOTextView>(R.id.msg3) }
    constructor(context: Context): super(context, R.style.MyDialog)


    private fun bindViews(){
        btnOk.setOnClickListener(this)
        msg2.text = "- " + context.getString(R.string.msg_suggest_saving_temp_workplace_info)
        msg3.text = "- " + context.getString(R.string.msg_guide_editing_temp_workplaces)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_save_workplace_and_reason_help)
        ButterKnife.bind(this)
        bindViews()

    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.btn_ok -> dismiss()
        }
    }
}
