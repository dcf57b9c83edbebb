package me.obteno.design_system

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import jalderia.IOText
import me.obteno.design_system.ext.clickable
import me.obteno.design_system.util.IOTypeface

/**
 * A capsule holding an optional [indicator] in [color], an [icon] tinted [iconTint] and [text] in
 * [textColor] on a light tint of [color], sized by [buttonSize].
 */
@Composable
fun IOCapsuleButton(
    buttonSize: ButtonSize,
    indicator: Indicator,
    text: String,
    color: Color,
    textColor: Color,
    icon: Int,
    iconTint: Color,
    onClick: () -> Unit
) {
    val shape = RoundedCornerShape(buttonSize.outerSize / 2)
    Row(
        modifier = Modifier
            .height(buttonSize.outerSize)
            .clip(shape)
            .background(color.copy(alpha = 0.1f), shape)
            .clickable(rippleColor = color) { onClick() }
            .padding(horizontal = buttonSize.spacing * 3),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (indicator == Indicator.Dot) {
            Box(
                modifier = Modifier
                    .padding(end = buttonSize.spacing)
                    .size(buttonSize.innerSize)
                    .background(color, CircleShape)
            )
        }
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            colorFilter = ColorFilter.tint(iconTint),
            modifier = Modifier
                .padding(end = buttonSize.spacing)
                .size(buttonSize.iconSize)
        )
        IOText(
            text = text,
            color = textColor,
            fontSize = buttonSize.textSize,
            typeface = IOTypeface.SEMI_BOLD,
            maxLines = 1
        )
    }
}
