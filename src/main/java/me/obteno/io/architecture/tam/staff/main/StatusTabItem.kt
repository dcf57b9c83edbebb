package me.obteno.io.architecture.tam.staff.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import me.obteno.core.common.enums.TamStatus
import me.obteno.design_system.BorderStyle
import me.obteno.design_system.ChipSize
import me.obteno.design_system.IOBoxBadge
import app.graphics.palette.ColorPalette
import me.obteno.io.cps.R

/**
 * One status tab; a null status is the all-statuses tab. The selected tab is filled with the
 * primary colour, the others are outlined in it.
 */
@Composable
internal fun StatusTabItem(
    status: TamStatus? = null,
    isSelected: Boolean,
    onClick: (TamStatus?) -> Unit,
) {
    IOBoxBadge(
        size = ChipSize.XSmall,
        type = if (isSelected) BorderStyle.Solid else BorderStyle.Line(ColorPalette.primary),
        label = stringResource(status?.labelResId ?: R.string.statusAll),
        textColor = if (isSelected) ColorPalette.background else ColorPalette.primary,
        backgroundColor = if (isSelected) ColorPalette.primary else ColorPalette.background,
        onClick = { onClick(status) }
    )
}
