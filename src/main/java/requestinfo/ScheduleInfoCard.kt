/*
 * Draws a full-width card with a 20dp rounded background and 20dp inner padding. It holds a
 * semi-bold 16sp title above the attendance schedule for one ScheduleInfo. Colours come from
 * ColorPalette, and the three schedule values go straight to attendanceSchedule, so the card keeps
 * no state of its own.
 */
package requestinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import jalderia.IOTextStyled
import me.obteno.design_system.util.IOTypeface
import app.graphics.palette.ColorPalette
import attendance.punch.ScheduleInfo
import app.resources2.StringIds
import schedule.attendanceSchedule
import me.obteno.io.cps.R

@Composable
fun ScheduleInfoCard(modifier: Modifier = Modifier, scheduleInfo: ScheduleInfo) {
    // flagTwoColors is only a local alias of the ColorPalette object; both the card background and
    // the title colour are read from it.
    val flagTwoColors = ColorPalette
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = flagTwoColors.cardBackground,
                shape = RoundedCornerShape(20.dp)
            )
            .padding(20.dp),
         verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        IOTextStyled(
            modifier = Modifier
                .padding(bottom = 12.dp), text = stringResource(R.string.scheduleInfoTitle), fontSize = 16.sp, color = flagTwoColors.titleText,
            typeface = IOTypeface.SEMI_BOLD
        )

      // The first argument is passed positionally as false, while scheduleType, leaves and
      // overtimeWorks come from scheduleInfo unchanged.
      attendanceSchedule(
          false,
          scheduleType = scheduleInfo.scheduleType,
          leaves = scheduleInfo.leaves,
          overtimeWorks = scheduleInfo.overtimeWorks
      )
    }
}
