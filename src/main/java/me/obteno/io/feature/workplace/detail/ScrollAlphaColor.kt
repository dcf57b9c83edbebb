/*
 * Supplies a color that moves from the background color to the highlight color as the list scrolls
 * away from its first item. It is read each time the function is invoked.
 */
package me.obteno.io.feature.workplace.detail

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import kotlin.math.min
import app.graphics.palette.ColorPalette

class ScrollAlphaColor(
    private val listState: LazyListState,
    private val threshold: Float,
) : () -> Color {

    private fun scrollColor(): Color =
        if (listState.firstVisibleItemIndex == 0) {
            // The offset is clamped to the threshold, so the fraction stays at most 1. For
            // example, threshold 200 and offset 50 give 0.25, while offset 300 gives 1.
            val offset = min(listState.firstVisibleItemScrollOffset.toFloat(), threshold)
            lerp(
                ColorPalette.background(),
                ColorPalette.highlight(),
                (offset / threshold)
            )
        } else {
            // Once the first item has scrolled out of view, the color is fully the highlight.
            ColorPalette.highlight()
        }

    override fun invoke(): Color = scrollColor()
}
