package me.obteno.io.architecture.staff.task.compose.card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.ThemeColors

/**
 * The task cards' outer inset: with a card's own 16.dp it puts the card's content 20.dp in, as the
 * Task tab's rows are.
 */
val defaultPadding: Dp = 4.dp

/**
 * A gap of [size] across the list above a card, in the section's surface colour unless [color]
 * is given; nothing while not [visible].
 */
@Composable
fun TaskMargin(size: Dp, color: Color = ThemeColors.surface(), visible: Boolean = true) {
    if (visible) {
        Spacer(modifier = Modifier.fillMaxWidth().height(size).background(color))
    }
}
