package me.obteno.design_system

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import jalderia.IOText
import me.obteno.design_system.util.IOTypeface

/**
 * Shared list pieces: a history timeline card, an empty-list row and a list footer.
 */
object DesignSystemComponents {
    /**
     * A history entry: a dot on the timeline in [buttonTintColor] with the line through it as
     * [position] says, then [title], [subTitle] and the caller's [content].
     */
    @Composable
    fun historyCard(
        title: String,
        subTitle: String,
        buttonTintColor: Color,
        position: HistoryPosition,
        content: @Composable () -> Unit = {}
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(horizontal = 20.dp)
        ) {
            val lineColor = ColorPalette.divider
            Canvas(
                modifier = Modifier
                    .width(12.dp)
                    .fillMaxHeight()
            ) {
                val x = size.width / 2
                val dotY = 9.dp.toPx()
                if (position == HistoryPosition.MIDDLE || position == HistoryPosition.LAST) {
                    drawLine(lineColor, Offset(x, 0f), Offset(x, dotY), strokeWidth = 1.dp.toPx())
                }
                if (position == HistoryPosition.MIDDLE || position == HistoryPosition.FIRST) {
                    drawLine(lineColor, Offset(x, dotY), Offset(x, size.height), strokeWidth = 1.dp.toPx())
                }
                drawCircle(buttonTintColor, radius = 4.dp.toPx(), center = Offset(x, dotY))
            }
            Spacer(modifier = Modifier.width(10.dp))
            Column(modifier = Modifier.weight(1f)) {
                IOText(
                    text = title,
                    color = ColorPalette.textSecondary,
                    fontSize = 12.sp
                )
                IOText(
                    text = subTitle,
                    modifier = Modifier.padding(top = 2.dp, bottom = 8.dp),
                    color = ColorPalette.textPrimary,
                    fontSize = 14.sp,
                    typeface = IOTypeface.SEMI_BOLD
                )
                content()
            }
        }
    }

    /** The row of an empty list: space where the entries would be. */
    @Composable
    fun EmptyState() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp)
        )
    }

    /** Space after the last entry of a list, so it does not end at the screen's edge. */
    @Composable
    fun Footer(modifier: Modifier = Modifier) {
        Spacer(
            modifier = modifier
                .fillMaxWidth()
                .height(20.dp)
        )
    }
}
