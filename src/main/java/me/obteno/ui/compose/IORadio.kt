/*
 * Draws a radio-button row: a small circle filled with an animated accent or inactive color,
 * followed by text whose color also animates with the checked and enabled flags. The text reports
 * its layout back into remembered state, and that state rebuilds a custom vertical alignment. With
 * it, the circle sits on the first text line when the text wraps, and is centered otherwise. A tap
 * on the row calls onClick when one is given.
 */
package me.obteno.ui.compose

import androidx.compose.animation.animateColorAsState
import jalderia.IOText
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.roundToInt

import me.obteno.design_system.ext.customClickable
import theme.ThemeColors

@Composable
fun IORadio(
    isChecked: Boolean = false,
    isEnabled: Boolean = true,
    checkedTextColor: Color = ThemeColors.textPrimary,
    margin: PaddingValues = PaddingValues(),
    text: String = "",
    onClick: (() -> Unit)? = null,
) {

    // Starts as null, so the first frame centers the circle; onTextLayout then stores a result,
    // and the state change triggers recomposition with the line-based alignment.
    val textLayoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    // Index 0 picks the first text line as the one the circle lines up with.
    val firstBaseline = 0
    // Keyed on the layout result, so the alignment object is rebuilt only after the text is laid
    // out again.
    val customAlignment = remember(textLayoutResult.getTextLayoutResult()) {
        baselineAlignment(textLayoutResult.getTextLayoutResult(), firstBaseline)
    }

    // A disabled radio is inactive whatever isChecked says.
    val radioBackgroundColor = animateColorAsState(
        targetValue =
        if (isEnabled)
            if (isChecked) ThemeColors.accent else ThemeColors.inactive
        else ThemeColors.inactive,
        label = "radioBackgroundColor"
    )

    val textColor = animateColorAsState(
        targetValue = if (isEnabled) {
            // checkedTextColor is used only when the radio is both enabled and checked; a disabled
            // radio always uses textDisabled.
            if (isChecked) checkedTextColor else ThemeColors.textPrimary
        } else ThemeColors.textDisabled,
        label = "textColor"
    )

    // A null onClick still leaves the row clickable, but the tap does nothing.
    Row(
        modifier = Modifier
            .padding(margin)
            .customClickable(false, onClick = { onClick?.invoke() }),
    ) {
        //Canvas
        Canvas(
            modifier = Modifier
                .padding(top = 3.dp)
                .size(16.dp)
                .background(radioBackgroundColor.getRadioBackgroundColor(), CircleShape)
                .padding(4.dp)
                .align(customAlignment),
            onDraw = {
                drawCircle(ThemeColors.background)
            }
        )
        Spacer(modifier = Modifier.width(8.dp))
        //Text
        IOText(
            text = text,
            color = textColor.getTextColor(),
            fontSize = 16.sp,
            onTextLayout = { result -> textLayoutResult.setTextLayoutResult(result) },
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .weight(1f),
        )
    }
}

/**
 * Thin accessors that read or write the wrapped state values.
 */
private fun MutableState<TextLayoutResult?>.getTextLayoutResult() = this.value

private fun MutableState<TextLayoutResult?>.setTextLayoutResult(value: TextLayoutResult) {
    this.value = value
}

private fun State<Color>.getRadioBackgroundColor() = this.value

private fun State<Color>.getTextColor() = this.value

// Centers the radio on the given line of the text when the text spans several lines.
private fun baselineAlignment(textLayoutResult: TextLayoutResult?, baseLine: Int): Alignment.Vertical {
    return object : Alignment.Vertical {
        override fun align(size: Int, space: Int): Int {
            // Text that is unmeasured or a single line centers the circle; for example, space 24
            // and size 16 give an offset of 4.
            return if (textLayoutResult == null || textLayoutResult.lineCount <= 1) {
                ((space - size) / 2f).roundToInt()
            } else {
                val textMeasure = textLayoutResult.size.height
                val topMeasure = textLayoutResult.getLineTop(baseLine)
                val bottomMeasure = textLayoutResult.getLineBottom(baseLine)
                // The middle of the chosen line, measured from the top of the text.
                val sectionMeasure = topMeasure + ((bottomMeasure - topMeasure) / 2)

                val anchor = sectionMeasure.roundToInt()
                ((space - size - textMeasure) / 2) + anchor
            }
        }
    }
}
