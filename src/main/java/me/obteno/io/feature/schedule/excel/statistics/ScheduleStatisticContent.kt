package me.obteno.io.feature.schedule.excel.statistics

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import jalderia.IOText
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.feature.schedule.excel.excelCellBorder
import me.obteno.io.shared.schedule.ScheduleData

/**
 * A statistics cell (the day statistics' [StatisticGroupCell], the people statistics'
 * [ExcelStatisticGridCellContent]): how many schedules count in it, bold on a type's header row; a
 * cell with none stays empty and can't be tapped.
 */
@Composable
fun ScheduleStatisticContent(
    schedules: List<ScheduleData>,
    isHeader: Boolean,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(if (isHeader) ColorPalette.backgroundHighlight else ColorPalette.background)
            .excelCellBorder()
            .clickable(enabled = schedules.isNotEmpty(), onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        if (schedules.isNotEmpty()) {
            IOText(
                text = schedules.size.toString(),
                color = ColorPalette.textPrimary,
                fontSize = 14.sp,
                typeface = if (isHeader) IOTypeface.BOLD else IOTypeface.REGULAR,
            )
        }
    }
}
