/*
 * Wraps the attendance-close alert popup content as a composable that takes a dismiss callback. It
 * applies fixed 28dp horizontal and 32dp vertical padding and passes the stored popup type and
 * close-info list through unchanged.
 */
package me.obteno.io.architecture.approvalV2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import attendance.popup.AttendanceCloseAlertPopupContent
import attendance.popup.AttendanceCloseInfo
import me.obteno.io.ui.popup.AttendanceCloseAlertPopupType

/**
 * Both values are captured at construction, so every recomposition renders the same type and list.
 */
class AttendanceCloseAlertDialog(
    private val type: AttendanceCloseAlertPopupType,
    private val list: List<AttendanceCloseInfo>
) : @Composable (() -> Unit) -> Unit {
    @Composable
    override fun invoke(it: () -> Unit) {
        AttendanceCloseAlertPopupContent(
            modifier = Modifier.padding(
                horizontal = 28.dp,
                vertical = 32.dp
            ),
            type = type,
            closeInfoList = list
        )
    }
}
