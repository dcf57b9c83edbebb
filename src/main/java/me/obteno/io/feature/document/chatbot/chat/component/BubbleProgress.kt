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
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import theme.AppColorScheme

/**
 * Three-dot loading indicator whose dot colors cycle through shades of the primary color.
 */
@Composable
fun BubbleProgress(
        modifier: Modifier?,
        composer: Composer,
        changed: Int,
        defaults: Int,
) {
    val composer = composer
            .startRestartGroup(-1634301512)
    // Bit 0 of defaults means the caller omitted modifier, which is then replaced by Modifier
    // before use.
    val useDefaultModifier = defaults and 0x1
    val dirty =
            if (useDefaultModifier != 0)
                    changed or 0x6
            else if (changed and 0x6 == 0)
                    changed or if (composer.changed(modifier)) 0x4 else 0x2
            else
                    changed
    var currentModifier = modifier
    // Skips when the modifier is known unchanged and the low bit is clear.
    if (dirty and 0x3 == 0x2 && composer
                    .skipping
    ) {
        composer
                .skipToGroupEnd()
    } else {
        if (useDefaultModifier != 0) {
            currentModifier = Modifier
        }
        if (isTraceInProgress()) {
            traceEventStart(
                    -1634301512,
                    dirty,
                    -0x1,
                    "me.obteno.io.feature.document.chatbot.chat.component.BubbleProgress (BubbleProgress.kt:25)"
            )
        }
        // Three shades, so indices wrap modulo 3: 2 advances to 0.
        val colors =
                listOf(
                        AppColorScheme.primary,
                        AppColorScheme.primary.copy(
                                alpha = 0.85f
                        ),
                        AppColorScheme.primary.copy(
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
        composer
                .startReplaceableGroup(1394291417)
        // Each dot animates from its current shade to the next one over 1000 ms, reversing back
        // and forth without end.
        val colorTransitions =
                List(
                        3
                ) { i ->
                    transition.animateColor(initialValue = colors[colorIndices[i]], targetValue = colors[(colorIndices[i] + 1) % colors.size], animationSpec = infiniteRepeatable(animation = tween(1000), repeatMode = RepeatMode.Reverse), label = "BubbleProgress")
                }
        composer
                .endReplaceableGroup()
        // Advances one dot's color every 500 ms, round-robin
        LaunchedEffect(Unit) {
            // The loop runs until the effect leaves composition; each step waits 500 ms, so a full
            // pass over the three dots takes 1500 ms.
            while (true) {
                for (i in 0 until 3) {
                    colorIndices[i] = (colorIndices[i] + 1) % colors.size
                    delay(500L)
                }
            }
        }
        // The non-null assertion relies on currentModifier having been replaced by Modifier when
        // it was defaulted.
        Canvas(
                currentModifier!!
                        .size(20.dp)
                        .padding(
                                horizontal = 2.dp,
                                vertical = 8.dp
                        ),
        ) { drawBubbles(3, colorTransitions) }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
    // On recomposition the same arguments are passed again with the low changed bit forced on.
    composer
            .endRestartGroup()
            ?.updateScope
    { nextComposer: Composer, _: Int ->
        BubbleProgress(
                currentModifier,
                nextComposer,
                updateChangedFlags(
                        changed or 0x1
                ),
                defaults
        )
    }
}

// Draws the dots side by side, centered horizontally
private fun DrawScope.drawBubbles(
        count: Int,
        colorIndices: List<State<Color>>,
) {
    // Example for count 3: the step is 2*2 + 2 = 6 dp, so the dots sit at center.x minus 6 dp,
    // center.x and center.x plus 6 dp.
    val radius = 2.dp.toPx()
    val spacing = 2.dp.toPx()
    for (i in 0 until count) {
        drawCircle(
                color = colorIndices[i]
                        .value,
                radius = radius,
                center = center.copy(center.x - (count - 1) * (radius * 2 + spacing) / 2f + i * (radius * 2 + spacing), center.y),
        )
    }
}
