package attendance.popup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import app.popup.showPopup
import jalderia.IOText
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.cps.R
import me.obteno.io.ui.popup.AttendanceCloseAlertPopupType

/**
 * One closed attendance period as the popup shows it: its first and last day and the day it was
 * closed, already formatted.
 */
data class AttendanceCloseInfo(
    val startDate: String,
    val endDate: String,
    val closeDate: String,
)

/**
 * Tells why the action of [type] cannot go ahead, then lists each closed period with the day it
 * was closed.
 */
@Composable
fun AttendanceCloseAlertPopupContent(
    modifier: Modifier = Modifier,
    type: AttendanceCloseAlertPopupType,
    closeInfoList: List<AttendanceCloseInfo>,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        IOText(
            text = stringResource(type.strResId),
            color = ColorPalette.textPrimary(),
            fontSize = 16.sp,
            typeface = IOTypeface.SEMI_BOLD,
        )
        closeInfoList.forEach { info ->
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                IOText(
                    text = stringResource(R.string.attendanceClosePeriod) + " " + info.startDate + " ~ " + info.endDate,
                    color = ColorPalette.textPrimary(),
                    fontSize = 14.sp,
                )
                IOText(
                    text = stringResource(R.string.attendanceCloseDate) + " " + info.closeDate,
                    color = ColorPalette.textSecondary(),
                    fontSize = 14.sp,
                )
            }
        }
    }
}

/**
 * [AttendanceCloseAlertPopupContent] in a single-button popup; confirming or dismissing calls
 * [onDismiss].
 */
@Composable
fun AttendanceCloseAlertPopup(
    type: AttendanceCloseAlertPopupType,
    commonAlertInfoList: List<AttendanceCloseInfo>,
    onDismiss: () -> Unit,
) {
    showPopup(
        isSingleButton = true,
        onClickConfirm = onDismiss,
    ) {
        AttendanceCloseAlertPopupContent(
            type = type,
            closeInfoList = commonAlertInfoList,
        )
    }
}
