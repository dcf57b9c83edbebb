/*
 * Draws a full-width, pill-shaped bottom button in one of four color schemes, with overloads for
 * use inside a Box or a Row. The BoxScope and RowScope versions only wrap the button in a Box that
 * carries the scope's align or weight modifier, which exists only inside that scope. They then
 * delegate to the unscoped version, which picks colors by type and renders a Material Button with
 * a centered title.
 */
package me.obteno.design_system

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import jalderia.IOText

/**
 * in box
 */
@Composable
fun BoxScope.IOBottomButton(
    align: Alignment,
    title: String,
    paddingValues: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
    type: IOBottomButtonType = IOBottomButtonType.POSITIVE,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // Modifier.align is only available in BoxScope, so it goes on this wrapper and not on the
    // inner button.
    Box(
        modifier = Modifier.align(align)
    ) {
        IOBottomButton(
            title = title,
            paddingValues = paddingValues,
            type = type,
            enabled = enabled,
            onClick = onClick
        )
    }
}

/**
 * in row
 */
@Composable
fun RowScope.IOBottomButton(
    weight: Float,
    title: String,
    paddingValues: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
    type: IOBottomButtonType = IOBottomButtonType.POSITIVE,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // Weight splits the Row's leftover width by ratio, for example two buttons of weight 1f get
    // half each, and the inner fillMaxWidth fills that share.
    Box(
        modifier = Modifier
            .weight(weight)
    ) {
        IOBottomButton(
            title = title,
            paddingValues = paddingValues,
            type = type,
            enabled = enabled,
            onClick = onClick
        )
    }
}

/**
 * normal button
 */
@Composable
fun IOBottomButton(
    title: String,
    paddingValues: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
    type: IOBottomButtonType = IOBottomButtonType.POSITIVE,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // The triple unpacks into the enabled background, the disabled background and the text color.
    val (bgColor, disabledColor, textColor) = when (type) {
        IOBottomButtonType.POSITIVE -> Triple(
            ColorPalette.positiveButton,
            ColorPalette.positiveButtonDisabled,
            ColorPalette.buttonText
        )

        IOBottomButtonType.NEGATIVE -> Triple(
            ColorPalette.negativeButton,
            ColorPalette.negativeButtonDisabled,
            ColorPalette.buttonText
        )

        // NORMAL uses the same color for enabled and disabled, so a disabled NORMAL button keeps
        // its background color.
        IOBottomButtonType.NORMAL -> Triple(
            ColorPalette.normalButton,
            ColorPalette.normalButton,
            ColorPalette.normalButtonText
        )

        // When disabled, NORMAL_DARK shows the NORMAL background color.
        IOBottomButtonType.NORMAL_DARK -> Triple(
            ColorPalette.normalDarkButton,
            ColorPalette.normalButton,
            ColorPalette.buttonText
        )
    }

    // Padding comes first so it stays outside the 50 dp box, and the 25 dp radius is half that
    // height, which makes the ends fully round; background follows clip, so it is cut to the same
    // shape beneath the Button's own surface.
    Button(
        onClick = onClick,
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxWidth(1f)
            .height(50.dp)
            .clip(RoundedCornerShape(25.dp))
            .background(bgColor),
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = bgColor,
            disabledBackgroundColor = disabledColor
        ),
        contentPadding = PaddingValues(
            horizontal = 16.dp,
            vertical = 4.dp
        )
    ) {
        // The title is centered within the 16 dp side padding, and text longer than two lines ends
        // in an ellipsis.
        IOText(
            text = title,
            modifier = Modifier
                .fillMaxWidth(),
            fontSize = 16.sp,
            color = textColor,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}
