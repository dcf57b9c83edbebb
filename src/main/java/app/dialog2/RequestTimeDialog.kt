/*
 * Shows an available time and an input time with one confirm button. Both strings must be assigned
 * before the dialog is created, because onCreate copies them into the views.
 */
package app.dialog2

import android.content.Context
import android.os.Bundle
import android.view.View
import app.callbacks.EventListener
import me.obteno.io.cps.R.layout as LayoutIds
import me.obteno.io.cps.R.id as ResourceIds
import me.obteno.io.cps.R.style as StyleIds
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.ui.base.BaseDialog

/**
 * 요청 가능 시간 안내 다이얼로그
 */
class RequestTimeDialog(context: Context, val listener: EventListener?) : BaseDialog(context, StyleIds.dialogTheme) {
    /**
     * If either lateinit field is still unset when bindViews reads it, the read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var reqAvailableTime: String // 요청 가능 시간
    lateinit var reqInputTime: String // 입력 시간

    private val confirmButton: IOTextView by lazy { findViewById<IOTextView>(ResourceIds.btnConfirm) }
    val availableTimeView: IOTextView by lazy { findViewById<IOTextView>(ResourceIds.tvAvailableTime) }
    val inputTimeView: IOTextView by lazy { findViewById<IOTextView>(ResourceIds.tvInputTime) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.dialogRequestTime)
        bindViews()
    }

    fun bindViews() {
        availableTimeView.text = reqAvailableTime
        inputTimeView.text = reqInputTime

        confirmButton.setOnClickListener { onConfirmClicked(it) }
    }

    /**
     * Sends onEvent(null) and then dismisses. With no listener the click is ignored and the dialog
     * stays open.
     */
    private fun onConfirmClicked(view: View) {
        listener?.let {
            it.onEvent(null)
            dismiss() // hide dialog
        }
    }
}
