/*
 * Draws a rounded, single-line badge in Compose: a Row with a background, an optional one-dp
 * outline, clipping and an optional ripple click, holding an optional leading icon, centred text
 * and an optional trailing icon. Two variants share the same body: the RowScope extension takes
 * its width from a weight in the parent Row, and the plain one either fills the maximum width or
 * wraps its content. ChipSize supplies every dimension, and the BorderStyle subtype decides
 * whether an outline is drawn.
 */
package me.obteno.design_system

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import me.obteno.design_system.ext.clickableRipple
import me.obteno.design_system.ext.dpToSp
import me.obteno.design_system.util.IOTypeface
import app.graphics.palette.ColorPalette
import jalderia.IOTextStyled

/**
 * Sizes itself by weight among the parent Row's weighted children, so weights 1 and 2 get one
 * third and two thirds of the leftover width; fill decides whether the badge must take its whole
 * share or may be narrower.
 */
@Composable
fun RowScope.IOBoxBadge(
    weight: Float,
    fill: Boolean = false,
    clickable: Boolean = true,
    size: ChipSize,
    type: BorderStyle,
    label: String,
    textColor: Color,
    backgroundColor: Color,
    @DrawableRes leadingIconRes: Int? = null,
    leadingIconTint: Color? = null,
    @DrawableRes trailingIconRes: Int? = null,
    trailingIconTint: Color? = null,
    innerPaddings: PaddingValues = PaddingValues(),
    onClick: () -> Unit = {}
) {
    // Starts as the empty Modifier so that then() below adds nothing when clickable is false;
    // there is then no ripple and onClick is never invoked.
    var clickableModifier: Modifier = Modifier
    if (clickable) {
        clickableModifier = Modifier.clickableRipple(true, ColorPalette.rippleColor, onClick = onClick)
    }
    // Modifier.weight is only reachable inside RowScope, which is why this variant is an extension
    // on RowScope.
    val availableModifier = Modifier.weight(weight, fill)
    // innerPaddings comes before background, so it acts as an outer margin. Background, border and
    // clip share one corner radius, and the click is applied after the clip so the ripple stays
    // inside the rounded shape. The last padding sits inside the clickable, so it still counts as
    // tap area.
    Row(
        modifier = availableModifier
            .padding(innerPaddings)
            .height(size.height)
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(size.borderWidth)
            )
            .run {
                // Only BorderStyle.Line adds an outline, in its lineColor; any other subtype
                // returns the receiver unchanged.
                when (type) {
                    is BorderStyle.Line -> {
                        // The border is drawn over the background with the same rounded shape, so
                        // the outline follows the edge of the fill.
                        this.border(
                            width = 1.dp,
                            color = type.lineColor,
                            shape = RoundedCornerShape(size.borderWidth)
                        )
                    }
                    else -> {
                        this
                    }
                }
            }
            .clip(RoundedCornerShape(size.borderWidth))
            .then(clickableModifier)
            .padding(
                horizontal = size.verticalPadding,
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon and its spacer appear only when both the resource and the tint are given; if
        // either is null, both are skipped and the text has no leading gap.
        if (leadingIconRes != null && leadingIconTint != null) {
            Image(
                painter = painterResource(id = leadingIconRes),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                colorFilter = ColorFilter.tint(leadingIconTint)
            )
            Spacer(modifier = Modifier.width(size.horizontalPadding))
        }

        // With maxLines = 1 and the line height set to the badge height converted to sp, the
        // single line spans the full height of the Row.
        IOTextStyled(
            text = label,
            color = textColor,
            fontSize = size.textSize,
            typeface = IOTypeface.REGULAR,
            maxLines = 1,
            textAlign = TextAlign.Center,
            lineHeight = size.height.dpToSp(),
        )

        // This uses the same both-non-null rule as the leading icon. The trailing Image has no
        // size modifier, so it takes the painter's intrinsic size.
        if (trailingIconRes != null && trailingIconTint != null) {
            Spacer(modifier = Modifier.width(size.horizontalPadding))
            Image(
                painter = painterResource(id = trailingIconRes),
                contentDescription = null,
                colorFilter = ColorFilter.tint(trailingIconTint)
            )
        }
    }
}

/**
 * This variant needs no RowScope. fill replaces weight: true stretches the badge to the maximum
 * width, and false wraps it around its content.
 */
@Composable
fun IOBoxBadge(
    fill: Boolean = false,
    clickable: Boolean = true,
    size: ChipSize,
    type: BorderStyle,
    label: String,
    textColor: Color,
    backgroundColor: Color,
    @DrawableRes leadingIconRes: Int? = null,
    leadingIconTint: Color? = null,
    @DrawableRes trailingIconRes: Int? = null,
    trailingIconTint: Color? = null,
    innerPaddings: PaddingValues = PaddingValues(),
    onClick: () -> Unit = {}
) {
    // Without clickable, this stays the empty Modifier, so then() leaves the chain unchanged and
    // onClick is ignored.
    var clickableModifier: Modifier = Modifier
    if (clickable) {
        clickableModifier = Modifier.clickableRipple(true, ColorPalette.rippleColor, onClick = onClick)
    }

    Row(
        modifier = Modifier
            .padding(innerPaddings)
            .run {
                // Because fillMaxWidth follows innerPaddings, the margin is taken out of the
                // width. For example, a 360dp parent with 16dp horizontal padding on each side
                // yields a 328dp badge.
                if (fill) {
                    this.fillMaxWidth()
                } else {
                    this
                }
            }
            .height(size.height)
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(size.borderWidth)
            )
            .run {
                // As in the weighted variant, only BorderStyle.Line draws a one-dp outline; every
                // other subtype passes through.
                when (type) {
                    is BorderStyle.Line -> {
                        this.border(
                            width = 1.dp,
                            color = type.lineColor,
                            shape = RoundedCornerShape(size.borderWidth)
                        )
                    }
                    else -> {
                        this
                    }
                }
            }
            .clip(RoundedCornerShape(size.borderWidth))
            .then(clickableModifier)
            .padding(horizontal = size.verticalPadding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The leading icon is fixed at 14dp and is drawn only when both the resource and the tint
        // are non-null.
        if (leadingIconRes != null && leadingIconTint != null) {
            Image(
                painter = painterResource(id = leadingIconRes),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                colorFilter = ColorFilter.tint(leadingIconTint)
            )
            Spacer(modifier = Modifier.width(size.horizontalPadding))
        }

        IOTextStyled(
            text = label,
            color = textColor,
            fontSize = size.textSize,
            typeface = IOTypeface.REGULAR,
            maxLines = 1,
            textAlign = TextAlign.Center,
            lineHeight = size.height.dpToSp(),
        )

        // The trailing spacer and icon are skipped unless both trailingIconRes and
        // trailingIconTint are set.
        if (trailingIconRes != null && trailingIconTint != null) {
            Spacer(modifier = Modifier.width(size.horizontalPadding))
            Image(
                painter = painterResource(id = trailingIconRes),
                contentDescription = null,
                colorFilter = ColorFilter.tint(trailingIconTint)
            )
        }
    }
}
