/*
 * Renders the time block of the basic work settings screen for a training or work schedule: a
 * title row, an optional action icon and a start/end time input. Taps on the time input are not
 * handled here. They become a ShowTimeRangeSelectDialog event carrying a title, both current times
 * and a start-or-end flag, which is handed to onClick for the view model to process. Only TRAINING
 * and WORK are accepted, and any other schedule type throws during composition.
 */
package me.obteno.io.architecture.schedule.basicwork.compose.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import filter.withColor
import app.resources2.ResourceIds
import app.resources2.StringIds
import shapes.BorderShape
import jalderia.IOTextAnnotatedWithInlineContent
import me.obteno.design_system.IOSelectedInputTime
import me.obteno.design_system.ext.extendedClickable
import me.obteno.io.architecture.schedule.basicwork.BasicWorkSettingViewModel
import me.obteno.io.data.G
import me.obteno.io.cps.R

@Composable
fun TimeSection(
    modifier: Modifier = Modifier,
    scheduleType: G.SCHEDULE,
    onClick: (BasicWorkSettingViewModel.ViewEvent) -> Unit,
    onIconClick: (() -> Unit)? = null,
    startTime: String?,
    endTime: String?
) {

    // Captured during composition because the dialogExpander callback below runs outside
    // composition, where the composable stringResource cannot be called, so context.getString is
    // used there instead.
    val context = LocalContext.current

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The work title gets a trailing asterisk, and that asterisk is also passed to withColor
        // together with the primary text color. The training title is plain text wrapped as an
        // AnnotatedString so the same text composable can show either.
        val title =
            when (scheduleType) {
                G.SCHEDULE.TRAINING -> AnnotatedString(stringResource(R.string.trainingTime))
                G.SCHEDULE.WORK -> withColor(
                    stringResource(R.string.workTime) + "*",
                    ColorPalette.primaryText(),
                    "*"
                )
                else -> throw IllegalArgumentException("scheduleType must be TRAINING or WORK")
            }

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives the title all the width left after the optional icon, which keeps
            // the icon at the row's end.
            IOTextAnnotatedWithInlineContent(
                modifier =
                    Modifier
                        .weight(1f)
                        .padding(horizontal = 20.dp)
                        .background(ColorPalette.surface())
                        .padding(vertical = 4.dp),
                text = title,
                color = ColorPalette.primary(),
                fontSize = 16.sp
            )

            // The icon appears only for a training schedule whose start and end times are both
            // set. If either time is null, or the schedule is work, the title fills the row alone.
            if (startTime != null && endTime != null && scheduleType == G.SCHEDULE.TRAINING)
                Image(
                    modifier = Modifier
                        .padding(end = 20.dp)
                        .extendedClickable {
                            // onIconClick may be null, in which case the icon still renders and
                            // reacts to taps but nothing happens.
                            onIconClick?.invoke()
                        }
                        .background(ColorPalette.accent(), BorderShape.roundedCorner())
                        .padding(3.dp)
                        .size(24.dp),
                    painter = painterResource(R.drawable.timeActionIcon),
                    colorFilter = ColorFilter.tint(ColorPalette.onAccent()),
                    contentDescription = null
                )
        }

        // The value the input passes to dialogExpander is forwarded as isStartTimeMode, so one
        // callback serves both fields. The event carries startTime and endTime as they were at
        // this composition.
        IOSelectedInputTime(
            sts = startTime,
            ets = endTime,
            contentPadding = PaddingValues(
                horizontal = 20.dp
            ),
            sunMoonColor = ColorPalette.accent(),
            dialogExpander = {
                val title: String =
                    when (scheduleType) {
                        // This repeats the title's schedule check but resolves a plain String
                        // without the asterisk, because the dialog event's title is a String.
                        G.SCHEDULE.TRAINING -> context.getString(R.string.trainingTime)
                        G.SCHEDULE.WORK -> context.getString(R.string.workTime)
                        else -> throw IllegalArgumentException("scheduleType must be TRAINING or WORK")
                    }
                BasicWorkSettingViewModel.ViewEvent.ShowTimeRangeSelectDialog(
                    title = title,
                    startTime = startTime,
                    endTime = endTime,
                    isStartTimeMode = it
                ).let(onClick)
            }
        )
    }
}
