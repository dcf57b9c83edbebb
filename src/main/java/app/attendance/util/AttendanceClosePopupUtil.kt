/*
 * Shows a Compose confirm dialog that lists close periods. Each SyraRel becomes an
 * AttendanceCloseInfo holding its start, end and close dates formatted as yyyyMMddEEE. The list
 * and the popup type are then passed to AttendanceCloseAlertPopupContent inside the dialog.
 */
package app.attendance.util

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import app.syrarel.SyraRel
import app.util.format
import attendance.popup.AttendanceCloseAlertPopupContent
import attendance.popup.AttendanceCloseInfo
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.io.architecture.common.dialog.ComposeConfirmDialog
import me.obteno.io.ui.popup.AttendanceCloseAlertPopupType
import util2.parseDateTime

class AttendanceClosePopupUtil {

    fun show(activity: FragmentActivity, executions: List<SyraRel>, type: AttendanceCloseAlertPopupType) {
        // A date that parseDateTime cannot read becomes an empty string, so only that field is
        // blank and the row is kept. An empty executions list still opens the dialog with no rows.
        val closeInfoList: List<AttendanceCloseInfo> = executions.map { syraRel ->
            val startDate = syraRel.startDate.parseDateTime()
                ?.let { it.format(DateTimePrintFormat.yyyyMMddEEE) } ?: ""

            val endDate = syraRel.endDate.parseDateTime()
                ?.let { it.format(DateTimePrintFormat.yyyyMMddEEE) } ?: ""

            val closeDate = syraRel.closeDate.parseDateTime()
                ?.let { it.format(DateTimePrintFormat.yyyyMMddEEE) } ?: ""

            AttendanceCloseInfo(
                startDate,
                endDate,
                closeDate
            )
        }

        // The content receives a () -> Unit parameter but never uses it.
        val content: @Composable (() -> Unit) -> Unit = {
            AttendanceCloseAlertPopupContent(
                modifier = Modifier
                    .padding(horizontal = 28.dp, vertical = 32.dp),
                type = type,
                closeInfoList = closeInfoList
            )
        }

        // The dialog is built with showButtons set to false, and the whole body comes from the
        // content lambda.
        ComposeConfirmDialog(
            activity = activity,
            showButtons = false,
            content = content
        ).show()
    }
}
