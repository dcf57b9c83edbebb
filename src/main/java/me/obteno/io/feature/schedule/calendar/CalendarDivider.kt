package me.obteno.io.feature.schedule.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.graphics.palette.ColorPalette

/**
 * The 1dp line between the calendar's week rows (the month body leaves 1dp a row for it) and
 * between the edit sheet's sections.
 */
@Composable
fun CalendarDivider(modifier: Modifier = Modifier, color: Color = ColorPalette.divider) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(color)
    )
}
