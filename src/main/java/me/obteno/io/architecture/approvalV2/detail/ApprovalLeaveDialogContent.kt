/*
 * Renders the attendance close-alert popup for one alert type and list of close entries, with
 * fixed padding around it. It is wrapped as a composable function that takes a dismiss callback,
 * so a dialog host can invoke it.
 */
package me.obteno.io.architecture.approvalV2.detail

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.obteno.io.ui.popup.AttendanceCloseAlertPopupType
import attendance.popup.AttendanceCloseAlertPopupContent
import attendance.popup.AttendanceCloseInfo

class ApprovalLeaveDialogContent(private val type: AttendanceCloseAlertPopupType, private val list: List<AttendanceCloseInfo>) :
    @Composable (() -> Unit) -> Unit {
    @Composable
    override fun invoke(onDismiss: () -> Unit) {
        val modifier = Modifier.padding(horizontal = 28.dp, vertical = 32.dp)
        AttendanceCloseAlertPopupContent(
            modifier = modifier,
            type = type,
            closeInfoList = list
        )
    }
}
