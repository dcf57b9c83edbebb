/*
 * Draws a small rounded badge with 12sp text and an optional 14dp icon placed before or after it.
 * The icon side is chosen by iconPosition, and the fill, outline and click handling all sit on one
 * outer Box modifier.
 */
package me.obteno.ui.compose

import androidx.compose.foundation.background
import jalderia.IOText
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import me.obteno.design_system.config.IconPosition
import me.obteno.design_system.ext.noRippleClickable
import theme.ThemeColors

/**
 * When iconPosition is null, the icon, iconTintColor and iconSpace are ignored and only the text
 * is shown. The click wrapper is attached even when onClick is null, and a tap then invokes
 * nothing.
 */
@Composable
fun IOSquareBadgeS(
    text: String,
    textColor: Color = ThemeColors.badgeText(), iconPosition: IconPosition? = null,
    icon: Painter? = null, iconTintColor: Color? = null, iconSpace: Dp = 2.dp,
    backgroundColor: Color = ThemeColors.badgeBackground(), strokeWidth: Dp = 1.dp, strokeColor: Color = ThemeColors.badgeBackground(),
    onClick: (() -> Unit)? = null) {
    // The same 6dp shape feeds both border and clip, so the outline and the fill follow one curve.
    // The border comes before clip in the chain, so the clip does not cut it.
    val clip = RoundedCornerShape(6.dp)
    // Padding goes on the inner content, not the Box, so the background covers it: the badge is
    // the content plus 8dp on each side and 2dp above and below.
    val padding = PaddingValues(horizontal = 8.dp, vertical = 2.dp)

    // A zero stroke width skips the border entirely
    val modifier = if (strokeWidth.value == 0f) Modifier
        .clip(clip)
        .background(backgroundColor)
        .noRippleClickable { onClick?.invoke() }
    else Modifier
        .border(strokeWidth, strokeColor, clip)
        .clip(clip)
        .background(backgroundColor)
        .noRippleClickable { onClick?.invoke() }

    Box(modifier, contentAlignment = Alignment.Center) {
        when (iconPosition) {
            // The spacer is added even when icon is null, so the text still starts iconSpace (2dp
            // by default) in from the padding.
            IconPosition.START -> {
                Row(modifier = Modifier.padding(padding), verticalAlignment = Alignment.CenterVertically) {
                    if (icon != null) {
                        // Without a tint colour the painter's own colours are kept.
                        val colorFilter = if (iconTintColor != null) ColorFilter.tint(iconTintColor) else null
                        // The icon is a fixed 14dp square with an empty content description.
                        Image(painter = icon, "", modifier = Modifier.width(14.dp).height(14.dp), colorFilter = colorFilter)
                    }
                    Spacer(modifier = Modifier.width(iconSpace))
                    IOText(text, modifier = Modifier, color = textColor, fontSize = 12.sp)
                }
            }
            // Same parts as START in reverse order, with the spacer between text and icon.
            IconPosition.END -> {
                Row(modifier = Modifier.padding(padding), verticalAlignment = Alignment.CenterVertically) {
                    IOText(text, modifier = Modifier, color = textColor, fontSize = 12.sp)
                    Spacer(modifier = Modifier.width(iconSpace))
                    if (icon != null) {
                        val colorFilter = if (iconTintColor != null) ColorFilter.tint(iconTintColor) else null
                        Image(painter = icon, "", modifier = Modifier.width(14.dp).height(14.dp), colorFilter = colorFilter)
                    }
                }
            }
            else -> {
                // With no row here, padding sits on the text itself.
                IOText(text, modifier = Modifier.padding(padding), color = textColor, fontSize = 12.sp)
            }
        }
    }
}
