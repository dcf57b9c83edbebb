/*
 * Draws two tappable input rows on 12dp rounded backgrounds. One is a single-value selector with
 * an optional leading slot, one-line text and a trailing expand arrow. The other is a range row
 * whose two halves are separated by "~". Both treat the PaddingValues argument as outer spacing
 * applied before the background. Neither keeps state: callers pass text and flags, then handle the
 * click callbacks.
 */
package me.obteno.design_system

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jalderia.IOText
import me.obteno.design_system.ext.clickableSurface
import palette.Palette
import resources.R

/**
 * The parameter named modifier is PaddingValues and is applied before the 40dp height, so it adds
 * to the total size. For example, PaddingValues(4.dp) gives a 48dp-tall footprint.
 */
@Composable
public fun IOSelectedInputSingle(
    text: String? = null,
    status: StatusVariant = StatusVariant.Default,
    selected: Boolean = false,
    modifier: PaddingValues = PaddingValues(0.dp),
    content: (@Composable () -> Unit)? = null,
    active: Boolean = true,
    backgroundColor: Color = Palette.surface2,
    colorPrimary: Color = Palette.tertiary,
    onClick: (() -> Unit)? = null
) {
    /**
     * Styles
     */
    val boxStyle = Modifier
        .padding(modifier)
        .height(40.dp)

    val shape = RoundedCornerShape(12.dp)
    // Error status replaces the caller's backgroundColor with Palette.errorLowSat, so a custom
    // colour shows only in the Default state.
    val surface = when (status) {
        StatusVariant.Default -> Modifier.background(backgroundColor, shape)
        StatusVariant.Error -> Modifier.background(Palette.errorLowSat, shape)
    }

    // Clipping comes before the background and the click surface so both stay inside the rounded
    // corners. The inner padding comes last, so it only insets the children.
    Row(
        modifier = boxStyle
            .clip(shape)
            .then(surface)
            .clickableSurface(
                tonalElevation = true, color = Palette.tertiaryIcon, onClick = {
                    // Clicks are only forwarded while the input is active
                    if (active) onClick?.invoke()
                }
            )
            .padding(
                horizontal = 12.dp, vertical = 5.dp
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        /**
         * Content
         */
        content?.invoke()

        /**
         * Text
         */
        IOText(
            text = text ?: "",
            modifier = Modifier
                .padding(start = if (content != null) 10.dp else 0.dp)
                .weight(1f),
            color = when (selected) {
                // Text colour follows selected only. An inactive row still shows colorPrimary when
                // selected.
                true -> colorPrimary
                false -> Palette.tertiaryDark
            },
            fontSize = 16.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )

        // The 10dp gap keeps the weighted, ellipsized text from running into the arrow.
        Spacer(Modifier.size(10.dp))

        Image(
            painter = painterResource(R.drawable.ic_arrow_expand),
            contentDescription = "",
            modifier = Modifier,
            colorFilter = ColorFilter.tint(
                when (active) {
                    // The arrow tint is the only visual cue for active. Taps on an inactive row
                    // still reach clickableSurface, but onClick is dropped.
                    false -> Palette.tertiaryDark
                    true -> Palette.tertiary
                }
            ),
        )
    }
}

/**
 * onClick reports which half was tapped: true for the left text, false for the right one.
 */
@Composable
public fun IOSelectedInputTime(
    text: String? = null,
    placeholder: String? = null,
    modifier: PaddingValues = PaddingValues(),
    enabled: Boolean = false,
    backgroundColor: Color = Palette.backgroundWeakBase,
    onClick: ((Boolean) -> Unit)
) {
    val style = Modifier
        .padding(modifier)
        .fillMaxWidth()
        .background(
            when (enabled) {
                // enabled = true paints the error colour instead of backgroundColor and has no
                // effect on clicks.
                true -> Palette.errorLowSat
                false -> backgroundColor
            }, RoundedCornerShape(12.dp)
        )

    Row(
        modifier = style
            .padding(horizontal = 12.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // A null text falls back to the select_date string in the dimmer tertiaryDark colour, so
        // the colour shows whether a value is set.
        IOText(
            text = text ?: stringResource(R.string.select_date),
            modifier = Modifier
                .weight(1f)
                .clickableSurface(
                    tonalElevation = false, onClick = { onClick(true) }
                ),
            color = when (text) {
                null -> Palette.tertiaryDark
                else -> Palette.tertiary
            },
            fontSize = 16.sp,
            maxLines = 1,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis
        )

        // The tilde has no weight or click handler. Both halves use weight(1f), so they split the
        // width left after the tilde and the two 12dp gaps equally.
        IOText(
            text = "~",
            color = Palette.tertiary,
            fontSize = 16.sp
        )

        // The right half shows placeholder as its value. When it is null, it falls back to the
        // select_time string in tertiaryDark.
        IOText(
            text = placeholder ?: stringResource(R.string.select_time),
            modifier = Modifier
                .weight(1f)
                .clickableSurface(
                    tonalElevation = false, onClick = { onClick(false) }
                ),
            color = when (placeholder) {
                null -> Palette.tertiaryDark
                else -> Palette.tertiary
            },
            fontSize = 16.sp,
            maxLines = 1,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis
        )
    }
}
