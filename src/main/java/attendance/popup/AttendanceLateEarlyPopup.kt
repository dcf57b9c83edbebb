/*
 * Shows a single-button popup that lists a late-arrival record, an early-leave record, or both.
 * AbnormalLateEarlyPopup passes a content lambda to showPopup; that lambda calls
 * AbnormalPopupContent, which draws one AbnormalPopupItemCard for each record that is not null.
 * Each card takes plain strings and an accent color, so the same layout serves both kinds of
 * record. The caller's onDismiss is wired only to the close button's confirm handler.
 */
package attendance.popup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import app.popup.showPopup
import attendance.mapping2.AttendanceRecord2
import component.IOIcon
import jalderia.IOTextStyled
import me.obteno.design_system.BorderStyle
import me.obteno.design_system.ChipSize
import me.obteno.design_system.IOBoxBadge
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.R

/**
 * Either record may be null. When both are null the popup still opens, with an empty content
 * column above the close button.
 */
@Composable
fun AbnormalLateEarlyPopup(
    lateRecord: AttendanceRecord2.Late?,
    earlyLeaveRecord: AttendanceRecord2.Early?,
    onDismiss: () -> Unit,
) {
    // isSingleButton is true, so only the close button is configured, and its click goes straight
    // to onDismiss. The popup keeps no state of its own.
    showPopup(
        isSingleButton = true,
        confirmText = stringResource(R.string.button_close),
        onClickConfirm = onDismiss,
        content = {
            AbnormalPopupContent(
                lateRecord = lateRecord,
                earlyLeaveRecord = earlyLeaveRecord,
            )
        }
    )
}


/**
 * Stacks the late card, an optional divider and the early card in that fixed order, 24 dp apart.
 */
@Composable
private fun AbnormalPopupContent(
    lateRecord: AttendanceRecord2.Late?,
    earlyLeaveRecord: AttendanceRecord2.Early?,
) {

    // spacedBy only adds space between children that are actually emitted. With a single record
    // there is no leftover gap for a missing card or divider.
    Column(
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        /***********************************************************************************************
         * 지각
         **********************************************************************************************/
        lateRecord?.let { record ->
            AbnormalPopupItemCard(
                title = stringResource(R.string.late_title),
                color = ColorPalette.lateAccent,
                assignedTime = record.assignedTime,
                actualTime = record.actualTime,
                reason = record.reason
            )
        }

        /***********************************************************************************************
         * 지각, 조퇴 모두 있는 경우에만 구분선 표시
         **********************************************************************************************/
        if (lateRecord != null && earlyLeaveRecord != null) {
            // Drawn only when both records exist, so a lone card never gets a stray separator
            // above or below it.
            Divider(
                thickness = 1.dp,
                color = ColorPalette.divider
            )
        }
        /****************************************************************************************************
         * 조퇴
         ***************************************************************************************************/
        earlyLeaveRecord?.let { record ->
            AbnormalPopupItemCard(
                title = stringResource(R.string.early_leave_title),
                color = ColorPalette.earlyLeaveAccent,
                assignedTime = record.assignedTime,
                actualTime = record.actualTime,
                reason = record.reason
            )
        }
    }
}

/**
 * The times are shown exactly as given, with no parsing or formatting. The accent color only tints
 * the status icon's circle, so late and early cards differ in their icon.
 */
@Composable
private fun AbnormalPopupItemCard(
    title: String,
    color: Color,
    assignedTime: String,
    actualTime: String,
    reason: String
) {

    // A 12 dp gap separates the block of title and times from the reason box below it.
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Inside this block, the title row, the assigned-time group and the actual-time group are
        // 16 dp apart.
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {

            /******************************************************************************************************
             * 제목 및 아이콘
             *******************************************************************************************************/
            Row {
                // weight(1f) gives the title all the width the icon does not need. This pushes the
                // icon box to the row's end edge, and a long title wraps instead of pushing the
                // icon out.
                IOTextStyled(
                    text = title,
                    modifier = Modifier.weight(1f),
                    color = ColorPalette.textPrimary,
                    fontSize = 18.sp,
                    typeface = IOTypeface.SEMI_BOLD
                )


                // The rounded 8 dp box is the neutral backdrop; the accent-colored circle sits
                // inside it.
                Box(
                    modifier = Modifier
                        .background(
                            color = ColorPalette.iconBackground,
                            shape = RoundedCornerShape(8.dp)
                        ),
                ) {
                    // The modifiers apply in order: 5 dp of padding first, then a fixed 16 dp
                    // size, then the circular background. This gives a 16 dp accent circle inset
                    // within a 26 dp square box.
                    IOIcon(
                        resId = R.drawable.ic_attendance_status,
                        tint = ColorPalette.onAccent,
                        modifier = Modifier
                            .padding(5.dp)                                // 내부 패딩
                            .size(16.dp)
                            .background(
                                color = color,
                                shape = CircleShape,
                            )
                    )
                }

            }

            // The badge and its value sit 4 dp apart, tighter than the 16 dp between groups, so
            // each label reads as belonging to its time.
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                /*********************************************************************************************************
                 * 배정 시간
                 *********************************************************************************************************/
                IOBoxBadge(
                    clickable = false,
                    size = ChipSize.XSmall,
                    type = BorderStyle.Solid,
                    textColor = ColorPalette.onAccent,
                    backgroundColor = ColorPalette.assignedTimeBadge,
                    label = stringResource(R.string.assigned_time)
                )
                // The assigned time uses the primary text color, unlike the actual time below it.
                IOTextStyled(
                    text = assignedTime,
                    color = ColorPalette.textPrimary,
                    fontSize = 16.sp,
                    typeface = IOTypeface.SEMI_BOLD
                )
            }
            // This group mirrors the assigned-time group, but its badge uses actualTimeAccent as
            // the background.
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                /*********************************************************************************************************
                 * 실제 시간
                 *********************************************************************************************************/
                IOBoxBadge(
                    clickable = false,
                    size = ChipSize.XSmall,
                    type = BorderStyle.Solid,
                    textColor = ColorPalette.onAccent,
                    backgroundColor = ColorPalette.actualTimeAccent,
                    label = stringResource(R.string.actual_time)
                )
                // The value reuses actualTimeAccent, the same color as its badge background, so
                // the actual time stands out from the assigned time.
                IOTextStyled(
                    text = actualTime,
                    color = ColorPalette.actualTimeAccent,
                    fontSize = 16.sp,
                    typeface = IOTypeface.SEMI_BOLD
                )
            }
        }
        /*********************************************************************************************************
         * 사유 (있는 경우에만 표시)
         *********************************************************************************************************/
        if (reason.isNotBlank()) {
            // isNotBlank hides the box for empty or whitespace-only reasons. For example, "  "
            // shows nothing, while "Bus delay" shows the box.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = ColorPalette.reasonBackground,
                        shape = RoundedCornerShape(8.dp),
                    )
                    .padding(horizontal = 12.dp, vertical = 10.dp),
            ) {

                // Built as the localized label, then " : ", then the raw reason. For example, a
                // label of "Reason" with "Bus delay" gives "Reason : Bus delay".
                IOTextStyled(
                    text = "${stringResource(R.string.reason)} : $reason",
                    color = ColorPalette.textPrimary,
                    fontSize = 14.sp
                )
            }
        }
    }
}
