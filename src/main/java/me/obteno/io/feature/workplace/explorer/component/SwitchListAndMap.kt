/*
 * Draws a rounded, padded row with two clickable text labels, List and Map, separated by a divider
 * glyph. The current explorerMode highlights its matching label in the primary color with
 * semi-bold type, and the other label is drawn in the secondary text color. Clicks only report the
 * chosen mode through onToggleListMode, so the caller must hold the state and pass the new mode
 * back in.
 */
package me.obteno.io.feature.workplace.explorer.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import me.obteno.design_system.ext.customClickable
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.feature.workplace.explorer.model.enums.ExplorerMode
import app.graphics.palette.ColorPalette
import app.resources2.StringIds
import me.obteno.io.cps.R
import jalderia.IOTextStyled

@Composable
fun SwitchListAndMap(
    modifier: Modifier = Modifier,
    explorerMode: ExplorerMode,
    onToggleListMode: (ExplorerMode) -> Unit
) {
    val flag = ColorPalette
    Row(
        modifier = modifier
            .background(flag.surface(), RoundedCornerShape(8.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Clicking this label always reports ExplorerMode.List, even when List is already
        // selected, so the callback receives repeat values.
        IOTextStyled(
            text = stringResource(R.string.listLabel),
            modifier = Modifier
                .customClickable(onClick = { onToggleListMode(ExplorerMode.List); })
                .padding(horizontal = 4.dp, vertical = 3.dp),
            color = if (explorerMode == ExplorerMode.List) flag.primary() else flag.textSecondary(),
            fontSize = 14.sp,
            typeface = if (explorerMode == ExplorerMode.List) IOTypeface.SEMI_BOLD else IOTypeface.REGULAR,
        )

        // The separator has no click handler and keeps the divider color in both modes.
        IOTextStyled(
            text = "|",
            color = flag.divider(), fontSize = 14.sp,
            typeface = IOTypeface.REGULAR
        )

        // This label works like the List label but for ExplorerMode.Map, and only one of the two
        // is highlighted at a time because explorerMode holds a single value.
        IOTextStyled(
            text = stringResource(R.string.mapLabel),
            modifier = Modifier
                .customClickable(onClick = { onToggleListMode(ExplorerMode.Map); })
                .padding(horizontal = 4.dp, vertical = 3.dp),
            color = if (explorerMode == ExplorerMode.Map) flag.primary() else flag.textSecondary(),
            fontSize = 14.sp,
            typeface = if (explorerMode == ExplorerMode.Map) IOTypeface.SEMI_BOLD else IOTypeface.REGULAR
        )
    }
}
