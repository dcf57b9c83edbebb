package me.obteno.io.feature.schedule.excel

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.graphics.palette.ColorPalette

/**
 * The grid's cell lines, as the statistics tables' header cells draw them: the thin line of every
 * grid cell ([ExcelBlankCell]'s), and a line in a given colour under it.
 */
fun Modifier.excelCellBorder(): Modifier = border(0.5.dp, ColorPalette.colorLowerX)

fun Modifier.excelCellBorderSolid(color: Color): Modifier = border(0.5.dp, color)
