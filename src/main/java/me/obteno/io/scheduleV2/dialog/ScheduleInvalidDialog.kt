package me.obteno.io.scheduleV2.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import app.schedule.mapping.toScheduleValidCheckResult
import jalderia.IOText
import me.obteno.data.network.model.schedule.ScheduleCheckValidResponseLegacy
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.common.dialog.ComposeConfirmDialog
import me.obteno.io.shared.user.UserLegacy
import modal.ScheduleValidationFailedContent
import validation.toUiModel

/**
 * Why the schedule check failed for one member: the member's name over the check's failures, the
 * popup the change request and the grid editor show for the same check. It cannot be closed by
 * back or an outside touch; OK closes it and tells the closed listener, and the edits stay unsaved.
 * The check body, member and listener are plain fields, not arguments, so a recreated dialog
 * shows an empty check.
 */
class ScheduleInvalidDialog : DialogFragment() {

    private var body: ScheduleCheckValidResponseLegacy.BODY? = null
    private var user: UserLegacy? = null

    /** The check type the request was sent with (the schedule pages send "SCHEDULE"). */
    private var validType: String? = null

    private var closedListener: Runnable? = null

    fun setOnClosedListener(listener: Runnable) {
        closedListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val response = ScheduleCheckValidResponseLegacy().also { it.body = body }
        val result = toScheduleValidCheckResult(response)
        val name = user?.Name
        return ComposeConfirmDialog(
            activity = requireActivity(),
            cancelable = false,
            showCancelButton = false,
            content = {
                Column(modifier = Modifier.padding(28.dp, 32.dp)) {
                    if (!name.isNullOrEmpty()) {
                        IOText(text = name, fontSize = 14.sp, typeface = IOTypeface.BOLD)
                    }
                    val uiModel = result.toUiModel()
                    if (uiModel != null) {
                        ScheduleValidationFailedContent(
                            uiModel = uiModel,
                            hasMaternityProblem = result.hasMaternityProblem(),
                        )
                    }
                }
            },
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        closedListener?.run()
    }

    companion object {
        @JvmStatic
        fun newInstance(
            body: ScheduleCheckValidResponseLegacy.BODY?,
            user: UserLegacy?,
            validType: String?,
        ): ScheduleInvalidDialog {
            return ScheduleInvalidDialog().also {
                it.body = body
                it.user = user
                it.validType = validType
            }
        }
    }
}
