package me.obteno.io.architecture.staff.home.attendacne.trace.compose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jalderia.IOText
import me.obteno.design_system.util.IOTypeface

/**
 * The schedule template's name in a small rounded badge: the template colour, faint, behind the
 * name written in that colour.
 */
@Composable
fun ScheduleTemplateBadge(modifier: Modifier = Modifier, color: Color, name: String) {
    Box(
        modifier = modifier
            .background(color.copy(alpha = 0.1f), RoundedCornerShape(4.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp)
    ) {
        IOText(
            text = name,
            color = color,
            fontSize = 12.sp,
            typeface = IOTypeface.SEMI_BOLD,
            maxLines = 1,
        )
    }
}
