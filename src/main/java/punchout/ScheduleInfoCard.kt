/*
 * Draws a full-width card with rounded corners that shows a fixed title above the schedule's date,
 * start time and end time, all read from the given ScheduleInfo.
 */
package punchout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import app.resources2.StringIds
import app.schedule.calendar.attendanceSchedule
import attendance.schedule.ScheduleInfo
import jalderia.IOTextStyled
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.cps.R

/**
 * The caller's modifier is extended rather than replaced, so outer size or placement modifiers
 * apply before the card's own width, background and padding.
 */
@Composable
fun ScheduleInfoCard(
    modifier: Modifier = Modifier,
    scheduleInfo: ScheduleInfo
) {

    // Background comes before padding, so the 20dp inset falls inside the coloured rounded shape
    // instead of around it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = ColorPalette.cardBackgroundColor(),
                shape = RoundedCornerShape(20.dp)
            )
            .padding(20.dp),
        horizontalAlignment = Alignment.Start,
    ) {

        //Title
        IOTextStyled(
            text = stringResource(R.string.scheduleInfoTitle),
            modifier = Modifier.padding(bottom = 12.dp),
            color = ColorPalette.titleTextColor(),
            fontSize = 16.sp,
            typeface = IOTypeface.SEMI_BOLD
        )

        // Attendance Schedule Section
        attendanceSchedule(
            false,
            scheduleInfo.date,
            scheduleInfo.startTime,
            scheduleInfo.endTime
        )

    }
}
