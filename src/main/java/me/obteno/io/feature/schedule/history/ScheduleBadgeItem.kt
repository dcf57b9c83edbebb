/*
 * Draws a full-width section header row for a lazy list. The row holds a non-clickable, borderless
 * capsule badge showing the given text on the section header background.
 */
package me.obteno.io.feature.schedule.history

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.obteno.design_system.IOCapsuleBadge
import me.obteno.design_system.LineStyle
import me.obteno.design_system.SpacingTokens
import app.graphics.palette.ColorPalette

class ScheduleBadgeItem(
    private val text: String?
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        it: LazyItemScope
    ) {
        // Only start, top and bottom padding are applied, so the badge keeps a 20dp start inset
        // but has no end inset.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorPalette.sectionHeaderBackground())
                .padding(start = 20.dp, top = 8.dp, bottom = 8.dp)
        ) {
            // text must be non-null whenever this item is composed, because a null text throws at
            // the label argument.
            IOCapsuleBadge(
                clickable = false,
                shapeSpacing = SpacingTokens.Compact,
                lineStyle = LineStyle.None,
                label = text!!,
                contentColor = ColorPalette.badgeContent(),
                backgroundColor = ColorPalette.badgeContainer()
            )
        }
    }
}
