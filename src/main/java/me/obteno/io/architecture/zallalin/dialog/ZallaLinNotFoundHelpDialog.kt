/*
 * Shows a help dialog whose two title and description pairs depend on the AUTH_MODE passed to the
 * constructor. onCreate inflates the layout, binds ButterKnife and then calls bindTexts. bindTexts
 * wires the OK button to dismiss the dialog and picks the strings for the mode held in the private
 * field.
 */
package me.obteno.io.architecture.zallalin.dialog

import me.obteno.io.ui.base.BaseDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import butterknife.ButterKnife
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.cps.R
import me.obteno.io.data.G

class ZallaLinNotFoundHelpDialog : BaseDialog, View.OnClickListener {
    /**
     * These public views are looked up lazily, so they are only usable after setContentView in
     * onCreate; reading them earlier would search before the layout is set.
     */
    val btnOk by lazy { findViewById<IOTextView>(R.id.btn_ok) }
    val attendTitle by lazy { findViewById<IOTextView>(R.id.attend_title) }
    val attendDesc by lazy { findViewById<IOTextView>(R.id.attend_desc) }
    val registTitle by lazy { findViewById<IOTextView>(R.id.regist_title) }
    val registDesc by lazy { findViewById<IOTextView>(R.id.regist_desc)}
    /**
     * Fixed at construction and read once in bindTexts to choose the texts.
     */
    private val mode: G.AUTH_MODE
    constructor(context: Context, mode: G.AUTH_MODE): super(context, R.style.MyDialog){
        this.mode = mode

    }


    private fun bindTexts(){
        btnOk.setOnClickListener(this)
        // RETURN shares the registration pair with PUNCHIN but uses start-work strings for the
        // attend pair. PUNCHOUT replaces the registration pair with already-quit and manual
        // quitting-time request strings.
        when(mode){
            G.AUTH_MODE.PUNCHIN -> {
                attendTitle.text = context.getString(R.string.msg_attend_current_location)
                attendDesc.text = context.getString(R.string.msg_attend_current_location_info)

                registTitle.text = context.getString(R.string.msg_regist_location_for_workplace)
                registDesc.text = context.getString(R.string.msg_regist_location_for_workplace_info)
            }
            G.AUTH_MODE.RETURN -> {
                attendTitle.text = context.getString(R.string.msg_start_work_current_location)
                attendDesc.text = context.getString(R.string.msg_start_work_current_location_info)

                registTitle.text = context.getString(R.string.msg_regist_location_for_workplace)
                registDesc.text = context.getString(R.string.msg_regist_location_for_workplace_info)
            }
            G.AUTH_MODE.PUNCHOUT -> {
                attendTitle.text = context.getString(R.string.msg_quit_current_location)
                attendDesc.text = context.getString(R.string.msg_quit_current_location_info)

                registTitle.text = context.getString(R.string.msg_quit_already)
                registDesc.text = context.getString(R.string.msg_requestable_quittingtime_manually)
            }
            else -> {
                attendTitle.text = context.getString(R.string.msg_attend_current_location)
                attendDesc.text = context.getString(R.string.msg_attend_current_location_info)

                registTitle.text = context.getString(R.string.msg_regist_location_for_workplace)
                registDesc.text = context.getString(R.string.msg_regist_location_for_workplace_info)

            }

        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_temp_workplace_notfound_help)
        ButterKnife.bind(this)
        // Must follow setContentView so the lazy lookups find the views of this layout.
        bindTexts()

    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.btn_ok -> dismiss()
        }
    }
}
