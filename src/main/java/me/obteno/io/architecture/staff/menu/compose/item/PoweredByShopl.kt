/*
 * Draws a full-width clickable footer row with a small bold label beside a logo, centered and
 * tinted in one muted theme color; the caller passes only a modifier and the click handler.
 */
package me.obteno.io.architecture.staff.menu.compose.item

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import me.obteno.io.cps.R
import jalderia.IOText
import me.obteno.design_system.util.IOTypeface
import me.obteno.design_system.ext.clickable

import theme.ThemeColors

/**
 * Because padding follows clickable in the modifier chain, the tap area spans the full width plus
 * the 20dp horizontal and 40dp vertical padding, not just the label and logo.
 */
@Composable
fun PoweredByShopl(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) = Row(
    modifier = modifier
        .fillMaxWidth()
        .clickable(onClick = { onClick() })
        .padding(
            horizontal = 20.dp,
            vertical = 40.dp,
        ),
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically,
) {
    IOText(
        text = stringResource(R.string.powered_by),
        fontSize = 12.sp,
        typeface = IOTypeface.BOLD,
        color = ThemeColors.mutedColor,
    )
    Spacer(modifier = Modifier.size(4.dp))
    // A null contentDescription keeps the logo out of accessibility, and the tint repaints it in
    // the label's muted color.
    Image(
        painter = painterResource(id = R.drawable.ic_logo_shopl),
        contentDescription = null,
        colorFilter = ColorFilter.tint(
            color = ThemeColors.mutedColor,
        ),
    )
}
