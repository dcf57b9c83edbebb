package me.obteno.io.feature.schedule.calendar.view

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import jalderia.IOText
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.shared.schedule.SCHTempletData

/**
 * A labelled line of a schedule's details (the grid statistics' template sheet): the label, then
 * its content.
 */
@Composable
fun ScheduleCalendarText(
    modifier: Modifier = Modifier,
    @StringRes title: Int,
    content: String,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top,
    ) {
        IOText(text = stringResource(title), color = ColorPalette.textSecondary, fontSize = 14.sp)
        IOText(text = content, color = ColorPalette.textPrimary, fontSize = 14.sp)
    }
}

/**
 * A template's name in its colour and, when it has one, its group (the grid statistics' template
 * sheet).
 */
@Composable
fun TemplateInfoContent(
    modifier: Modifier = Modifier,
    data: SCHTempletData,
    color: Color,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IOText(text = data.TMPL_NAME ?: "", color = color, fontSize = 14.sp, typeface = IOTypeface.SEMI_BOLD)
        data.GROUP_NAME?.let { IOText(text = it, color = ColorPalette.textSecondary, fontSize = 12.sp) }
    }
}
