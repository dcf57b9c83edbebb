package me.obteno.design_system

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import jalderia.IOText
import me.obteno.design_system.util.IOTypeface

/**
 * A capsule button with a border, a fill colour and an optional icon after its text; while
 * isLoading it shows a small spinner in place of the text, and a disabled one does not react.
 * Written from its callers (the workplace assigned-user page's "how to use" toggle).
 */
@Composable
fun IOCapsuleButton(
    isLoading: Boolean,
    enabled: Boolean,
    buttonSize: ButtonSize,
    border: ButtonBorder,
    text: String,
    textColor: Color,
    containerColor: Color,
    @DrawableRes tailIcon: Int? = null,
    tailIconTint: Color = textColor,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(buttonSize.outerSize / 2)
    Row(
        modifier = Modifier
            .height(buttonSize.outerSize)
            .clip(shape)
            .background(containerColor, shape)
            .border(1.dp, border.color, shape)
            .clickable(enabled = enabled && !isLoading, onClick = onClick)
            .padding(horizontal = buttonSize.spacing * 3 + 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (isLoading) {
            CircularProgressIndicator(modifier = Modifier.size(buttonSize.iconSize), color = textColor, strokeWidth = 2.dp)
        } else {
            IOText(text = text, color = textColor, fontSize = buttonSize.textSize, typeface = IOTypeface.REGULAR)
            if (tailIcon != null) {
                Spacer(Modifier.width(buttonSize.spacing))
                Icon(
                    painter = painterResource(tailIcon),
                    contentDescription = null,
                    modifier = Modifier.size(buttonSize.iconSize),
                    tint = tailIconTint
                )
            }
        }
    }
}
