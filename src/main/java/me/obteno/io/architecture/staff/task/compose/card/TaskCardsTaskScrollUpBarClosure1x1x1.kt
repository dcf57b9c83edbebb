/*
 * Supplies a density-to-offset lambda that moves content only vertically, by the captured toolbar
 * offset rounded to whole pixels, so 7.6f gives y = 8.
 */
package me.obteno.io.architecture.staff.task.compose.card

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

import kotlin.math.roundToInt

internal class TaskCardsTaskScrollUpBarClosure1x1x1(private val toolbarOffsetHeightPx: Float) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        return IntOffset(
            x = 0,
            y = toolbarOffsetHeightPx.roundToInt(),
        )
    }
}
