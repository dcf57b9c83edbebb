/*
 * Draws a pill-shaped badge: a centered row with an optional leading icon, a text label and an
 * optional trailing icon, all sized from the given BadgeSize. The modifier chain is built in three
 * stages: first the margin, optional full width, height and rounded background; then an outline
 * only for Event.Bordered; then clipping, click handling when enabled, and inner horizontal
 * padding. A disabled badge keeps its layout but gets no click handler and has a divider-colored
 * spacer added inside the row.
 */
package me.obteno.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.unit.dp
import me.obteno.design_system.ext.clickable
import theme.ThemeColors

@Composable
fun IOCapsuleBadge(
    isFillMaxWidth: Boolean = false,
    enable: Boolean = true,
    size: BadgeSize,
    type: Event,
    label: String,
    labelColor: Color,
    backgroundColor: Color,
    @DrawableRes leftIcon: Int? = null,
    leftIconTint: Color? = null,
    @DrawableRes rightIcon: Int? = null,
    rightIconTint: Color? = null,
    marginValues: PaddingValues = PaddingValues(),
    onClick: () -> Unit = {},
) {

    // The margin padding comes first, so it sits outside the background and the touch area.
    val modifier = marginValues.let {
        if (isFillMaxWidth) Modifier.padding(it).fillMaxWidth()
        else Modifier.padding(it)
    }
        .height(size.height)
        .background(
        backgroundColor,
        shape = RoundedCornerShape(size.cornerRadius)
    )

    // Only Event.Bordered adds a 1 dp outline in its own color; every other Event adds nothing
    // here.
    val outlineModifier = when (type) {
        is Event.Bordered -> Modifier
            .border(1.dp, type.color, shape = RoundedCornerShape(size.cornerRadius))
        else -> Modifier
    }

    // The clip follows the background and border, so the ripple stays inside the rounded shape.
    // The horizontal padding is applied last, so it insets the content without shrinking the
    // clickable area.
    val touchModifier = modifier
        .then(outlineModifier)
        .clip(RoundedCornerShape(size.cornerRadius))
        .then(if (enable) Modifier.clickable(
            true,
            rippleColor = ThemeColors.rippleColor,
            onClick = onClick
        ) else Modifier)
        .padding(horizontal = size.horizontalPadding)

    Row(
        modifier = touchModifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is drawn only when both the resource and its tint are given; a resource without
        // a tint is skipped.
        if (leftIcon != null && leftIconTint != null) {
            Image(
                painterResource(leftIcon),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                colorFilter = ColorFilter.tint(leftIconTint),
            )
            Spacer(Modifier.width(size.iconSpacing))
        }

        textWithColor(
            text = label,
            color = labelColor,
            fontSize = size.fontSize,
            typeface = IOTypeface.NORMAL
        )

        // Here too both values are needed, but the spacer comes before the icon and no 14 dp size
        // is set.
        if (rightIcon != null && rightIconTint != null) {
            Spacer(Modifier.width(size.iconSpacing))
            Image(
                painterResource(rightIcon),
                contentDescription = null,
                colorFilter = ColorFilter.tint(rightIconTint),
            )
        }

        // Disabled badges get a full-width overlay in the theme's divider color
        if (!enable) Spacer(Modifier.fillMaxWidth().height(size.height).background(ThemeColors.dividerColor))
    }
}
