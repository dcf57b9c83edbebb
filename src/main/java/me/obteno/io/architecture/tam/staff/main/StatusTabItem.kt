package me.obteno.io.architecture.tam.staff.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import me.obteno.core.common.enums.TamStatus
import me.obteno.design_system.IOCapsuleBadge
import me.obteno.design_system.LineStyle
import me.obteno.design_system.SpacingTokens
import app.graphics.palette.ColorPalette
import app.resources2.StringIds
import me.obteno.io.cps.R

// Tab that clears the status filter; it is highlighted while no status is chosen.
class StatusTabItem(
    val status: TamStatus?,
    val onClick: (TamStatus?) -> Unit,
) : @Composable LazyItemScope.() -> Unit {

    /**
     * Always renders as the all-statuses tab and passes null on click; when status is null this
     * tab is drawn highlighted.
     */
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // Local variables for tab colors
        val containerColor = if (status == null) ColorPalette.primary else ColorPalette.background
        // The value named textColor is passed as containerColor below, so the badge fill swaps
        // with the outline colour depending on whether a filter is set.
        val textColor = if (status == null) ColorPalette.backgroundButtonBold else ColorPalette.primary
        val selectedContainerColor = if (status == null) ColorPalette.primary else ColorPalette.backgroundButtonBold

        // selected is always true, so the colours alone mark the active tab.
        IOCapsuleBadge(
            selected = true,
            padding = SpacingTokens.Medium,
            lineStyle = LineStyle.Line(color = containerColor),
            selectedText = stringResource(R.string.statusAll),
            containerColor = textColor,
            selectedContainerColor = selectedContainerColor,
            onClick = { onClick(null) }
        )
    }
}
