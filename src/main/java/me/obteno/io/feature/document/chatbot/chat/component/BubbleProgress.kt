/*
 * Shows a three-dot busy indicator whose dots pulse between shades of the primary color. A state
 * list holds each dot's index into a three-color palette. A coroutine started once advances those
 * indices one dot at a time, and each recomposition passes the current indices to the infinite
 * transitions as new start and target colors. The resulting color states are read inside the
 * Canvas draw block, which lays the dots out in a row.
 */
package me.obteno.io.feature.document.chatbot.chat.component

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import app.graphics.palette.ColorPalette

@Composable
fun BubbleProgress(
        modifier: Modifier = Modifier,
) {
    val colors =
            listOf(
                    ColorPalette.primary,
                    ColorPalette.primary.copy(
                            alpha = 0.85f
                    ),
                    ColorPalette.primary.copy(
                            alpha = 0.65f
                    )
            )
    // Index into colors for each of the three dots
    val colorIndices =
            remember { mutableStateListOf(
                0,
                1,
                2
            ) }
    val transition =
            rememberInfiniteTransition("BubbleProgress")
    // Each dot tweens from its current palette color to the next one over 1000 ms and back. For
    // example, index 2 targets colors[(2 + 1) % 3], the plain primary color.
    val colorTransitions =
            List(
                    3
            ) { i ->
                transition.animateColor(initialValue = colors[colorIndices[i]], targetValue = colors[(colorIndices[i] + 1) % colors.size], animationSpec = infiniteRepeatable(animation = tween(1000), repeatMode = RepeatMode.Reverse), label = "BubbleProgress")
            }
    // Advances one dot's color every 500 ms, round-robin
    LaunchedEffect(Unit) {
        while (true) {
            for (i in 0 until 3) {
                // With three dots and 500 ms per step, every dot advances once per 1500 ms. The
                // modulo keeps indices within 0..2.
                colorIndices[i] = (colorIndices[i] + 1) % colors.size
                delay(500L)
            }
        }
    }
    // The 20 dp square minus its padding leaves a 16 dp by 4 dp area, which matches three 4 dp
    // dots placed 2 dp apart.
    Canvas(
            modifier
                    .size(20.dp)
                    .padding(
                            horizontal = 2.dp,
                            vertical = 8.dp
                    ),
    ) { drawBubbles(3, colorTransitions) }
}

// Draws the dots side by side, centered horizontally
private fun DrawScope.drawBubbles(
        count: Int,
        colorIndices: List<State<Color>>,
) {
    val radius = 2.dp.toPx()
    val spacing = 2.dp.toPx()
    // Centers step by 2·radius + spacing = 6 dp, starting (count − 1)·6/2 = 6 dp left of center,
    // which gives −6, 0 and +6 dp.
    for (i in 0 until count) {
        drawCircle(
                color = colorIndices[i]
                        .value,
                radius = radius,
                center = center.copy(center.x - (count - 1) * (radius * 2 + spacing) / 2f + i * (radius * 2 + spacing), center.y),
        )
    }
}
