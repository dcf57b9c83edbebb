/*
 * Draws a one-line, rounded, 40dp-high tappable row with a trailing arrow. The status picks the
 * surface colour, selected picks the text colour, and active decides the arrow tint and whether
 * the click callback runs.
 */
package me.obteno.design_system

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jalderia.IOText
import me.obteno.design_system.ext.clickableSurface
import palette.Palette
import resources.R

/**
 * The selector row of a form section, as [IOSelectedInputSingle] draws it: the value (primary
 * coloured once selected), an expand arrow, the error surface for [ValidationStatus.Error];
 * clicks go through only while [active].
 */
@Composable
fun SelectorField(
    text: String,
    status: ValidationStatus = ValidationStatus.Default,
    selected: Boolean = false,
    active: Boolean = true,
    colorPrimary: Color = Palette.tertiary,
    backgroundColor: Color = Palette.surface2,
    onClick: (() -> Unit)? = null
) {
    // The same shape feeds both clip and background, so the painted surface and the clipped area
    // share the 12dp corners.
    val shape = RoundedCornerShape(12.dp)
    // Only Error overrides the caller's background; every other status keeps backgroundColor.
    val surfaceColor = when (status) {
        ValidationStatus.Error -> Palette.errorLowSat
        else -> backgroundColor
    }

    // Clip comes before background and the click modifier so both stay inside the rounded shape.
    // Padding comes last, so the whole row takes clicks. While inactive, or when onClick is null,
    // a click does nothing.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .clip(shape)
            .background(surfaceColor, shape)
            .clickableSurface(
                tonalElevation = true, color = Palette.tertiaryIcon, onClick = {
                    if (active) onClick?.invoke()
                }
            )
            .padding(horizontal = 12.dp, vertical = 5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight gives the text all the width the spacer and arrow leave, so a long value is
        // ellipsized instead of pushing the arrow out.
        IOText(
            text = text,
            modifier = Modifier.weight(1f),
            color = if (selected) colorPrimary else Palette.tertiaryDark,
            fontSize = 16.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )

        Spacer(Modifier.size(10.dp))

        // The arrow tint follows active, not selected, so a selected but inactive field shows a
        // primary-coloured value beside a greyed arrow.
        Image(
            painter = painterResource(R.drawable.ic_arrow_expand),
            contentDescription = "",
            colorFilter = ColorFilter.tint(if (active) colorPrimary else Palette.tertiaryDark),
        )
    }
}
