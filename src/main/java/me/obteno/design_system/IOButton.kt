package me.obteno.design_system

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.graphics.palette.ColorPalette
import jalderia.IOText
import me.obteno.design_system.ext.clickable
import me.obteno.design_system.util.IOTypeface

/**
 * A button of [size] drawn in [style]: text in [textColor] on [backgroundColor], with a border for
 * the outlined styles. While [enabled] is false it is dimmed and ignores taps.
 */
@Composable
fun IOButton(
    size: ButtonSize,
    style: ButtonStyle,
    text: String,
    modifier: Modifier = Modifier,
    textColor: Color = ColorPalette.buttonText,
    backgroundColor: Color = ColorPalette.positiveButton,
    borderColor: Color = ColorPalette.divider,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    val shape = RoundedCornerShape(size.outerSize / 2)
    val border = when (style) {
        ButtonStyle.Filled -> null
        ButtonStyle.Outlined -> borderColor
        is ButtonStyle.Outline -> style.color
    }
    Box(
        modifier = modifier
            .height(size.outerSize)
            .clip(shape)
            .background(if (enabled) backgroundColor else backgroundColor.copy(alpha = 0.4f), shape)
            .then(if (border != null) Modifier.border(1.dp, border, shape) else Modifier)
            .clickable(rippleColor = textColor, enabled = enabled) { onClick() }
            .padding(horizontal = size.innerSize),
        contentAlignment = Alignment.Center
    ) {
        IOText(
            text = text,
            color = textColor,
            fontSize = size.textSize,
            typeface = IOTypeface.SEMI_BOLD,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * The full-width bottom button with [text]; same as IOBottomButton of the positive type.
 */
@Composable
fun IOButton(
    text: String,
    paddingValues: PaddingValues = PaddingValues(),
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    IOBottomButton(
        title = text,
        paddingValues = paddingValues,
        type = IOBottomButtonType.POSITIVE,
        enabled = enabled,
        onClick = onClick
    )
}
