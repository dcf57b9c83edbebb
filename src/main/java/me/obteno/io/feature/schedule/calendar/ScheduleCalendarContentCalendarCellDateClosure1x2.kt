package me.obteno.io.feature.schedule.calendar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import com.skydoves.balloon.compose.BalloonWindow
import jalderia.IOTextStyled
import me.obteno.design_system.util.IOTypeface
import app.graphics.palette.ColorPalette
import androidx.compose.ui.unit.dp
import me.obteno.design_system.ext.dpToSp

/**
 * Composable content for a date cell hosted in a balloon window. It shows the balloon above the
 * cell when requested and the cell has a schedule, then draws the underlined day number. The text
 * colour comes from two flags, in-current-month and highlighted, which give four palette choices.
 */
class ScheduleCalendarContentCalendarCellDateClosure1x2(
    private val todayBalloonVisibility: Boolean,
    private val calendarCell: CalendarCell,
    private val isInCurrentMonth: Boolean,
    private val isHighlighted: Boolean
) : @Composable (BalloonWindow) -> Unit {

    @Composable
    override fun invoke(balloonWindow: BalloonWindow) {
        val data = calendarCell.schedule
        // The effect re-runs whenever the flag or the cell's schedule changes. It only shows the
        // balloon and never dismisses it.
        LaunchedEffect(key1 = todayBalloonVisibility, key2 = data) {
            if (todayBalloonVisibility && calendarCell.schedule != null) {
                balloonWindow.showAlignTop()
            }
        }
        // Because this is Int.toString, there is no zero padding: the 5th shows as "5".
        val day = calendarCell.date.dayOfMonth.toString()
        IOTextStyled(
            text = day,
            color = when {
                !isInCurrentMonth && isHighlighted -> {
                    ColorPalette.outsideMonthSundayText()
                }

                !isInCurrentMonth -> {
                    ColorPalette.outsideMonthDateText()
                }

                isHighlighted -> {
                    ColorPalette.sundayText()
                }

                else -> {
                    ColorPalette.dateText()
                }
            },
            fontSize = 14.dp.dpToSp(),
            typeface = IOTypeface.SEMI_BOLD,
            textAlign = TextAlign.Center,
            textDecoration = TextDecoration.Underline
        )
    }
}
