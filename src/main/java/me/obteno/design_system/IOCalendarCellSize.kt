package me.obteno.design_system

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Height of a calendar cell; the cell is square, so this is also its width.
 */
enum class IOCalendarCellSize(val size: Dp) {
    Large(40.dp),
}
