/*
 * Draws the calendar's weekday header: a full-width 28 dp band with one centred label per entry of
 * weeks. Each label's text comes from that day's string resource, and Sunday gets its own colour.
 */
package me.obteno.io.feature.schedule.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jalderia.IOTextStyled
import me.obteno.design_system.IODayOfWeek
import app.graphics.palette.ColorPalette

@Composable
fun CalendarWeekHeader(
    modifier: Modifier = Modifier,
    weeks: List<IODayOfWeek>
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(28.dp)
            .background(ColorPalette.weekHeaderBackground()),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Cells follow the list order, so the caller decides which day starts the week. An empty
        // list gives an empty band.
        weeks.forEach { week ->
            CalendarWeekHeaderCell(week = week)
        }
    }
}

@Composable
fun RowScope.CalendarWeekHeaderCell(
    week: IODayOfWeek
) {
    // weight(1f) on every cell splits the row equally; for example, seven days each get one
    // seventh of the width.
    IOTextStyled(
        text = stringResource(week.resource),
        modifier = Modifier.weight(1f),
        color = if (week == IODayOfWeek.SUNDAY) ColorPalette.sundayText() else ColorPalette.weekdayText(),
        textAlign = TextAlign.Center,
        fontSize = 12.sp
    )
}
