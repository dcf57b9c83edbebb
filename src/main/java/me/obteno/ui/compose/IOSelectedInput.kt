/*
 * Two composable picker fields that show values and report taps, with no typing and no state of
 * their own. The single field shows an optional leading icon, one ellipsized line of text coloured
 * by whether an item is selected, and a trailing arrow tinted by the enabled flag. The time-range
 * field shows start and end values split by a tilde, uses hint strings for null values, and
 * switches to the error background when isError is set. Callers pass the current values and react
 * to onClick.
 */
package me.obteno.ui.compose

import androidx.compose.foundation.Image
import jalderia.IOText
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import me.obteno.design_system.ext.clickable
import res.R
import theme.ThemeColors

@Composable
fun IOSelectedInputSingle(
    text: String? = null,
    hasSelectedItem: Boolean = false,
    marginValues: PaddingValues,
    icon: @Composable (() -> Unit)? = null,
    enable: Boolean = true,
    backgroundColor: Color = ThemeColors.inputBackground(),
    onClick: (() -> Unit)? = null
) {

    // Modifier order matters: the outer padding is a margin outside the pill, the clip and
    // background give it rounded corners, and the inner padding sits inside the clickable area so
    // the whole pill takes taps. The enable check is inside the lambda, so a disabled field still
    // takes taps but ignores them.
    Row(
        modifier = Modifier
            .padding(marginValues)
            .height(40.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(backgroundColor, RoundedCornerShape(12.dp))
            .clickable(false, onClick = { if (enable) onClick?.invoke() })
            .padding(horizontal = 12.dp, vertical = 5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        icon?.invoke()
        // The weight makes the text fill the leftover width, so the arrow stays at the end. The
        // start gap is added only when there is an icon, and a null text shows as empty.
        IOText(
            modifier = Modifier
                .padding(start = if (icon != null) 10.dp else 0.dp)
                .weight(1f), text = text ?: "",
            fontSize = 16.sp,
            color = if (hasSelectedItem) ThemeColors.textPrimary() else ThemeColors.textSecondary(),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        Spacer(modifier = Modifier.width(10.dp))
        // The arrow's tint follows enable, while the text colour follows hasSelectedItem.
        Image(
            modifier = Modifier,
            painter = painterResource(id = R.drawable.ic_select_arrow),
            contentDescription = "",
            colorFilter = ColorFilter.tint(color = if (enable) ThemeColors.textPrimary() else ThemeColors.textSecondary())
        )
    }
}

@Composable
fun IOSelectedInputTime(
    startTime: String?,
    endTime: String?,
    marginValues: PaddingValues = PaddingValues(),
    isError: Boolean = false,
    backgroundColor: Color = ThemeColors.secondaryBackground(),
    onClick: () -> Unit,
) {

    val shape =  RoundedCornerShape(12.dp)

    // When isError is set, it overrides any caller background.
    val backgroundColorVal = if (isError) ThemeColors.errorBackground() else backgroundColor

    // Both texts have weight 1f, so they split the space equally. In a 300dp row, 276dp remains
    // inside the padding, and each text gets (252dp minus the tilde's width) / 2.
    Row(modifier = Modifier
        .padding(marginValues)
        .fillMaxWidth()
        .background(backgroundColorVal, shape = shape)
        .clickable(false) {
            onClick()
        }
        .padding(horizontal = 12.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)) {

        IOText(modifier = Modifier.weight(1f),
            text = if (startTime == null) stringResource(id = R.string.start_time_hint) else startTime,
            color = if (startTime != null) ThemeColors.textPrimary() else ThemeColors.textSecondary(),
            fontSize = 16.sp, textAlign = TextAlign.Center,
            maxLines = 1, overflow = TextOverflow.Ellipsis)
        IOText(text = "~", color = ThemeColors.textPrimary(), fontSize = 16.sp)
        IOText(
            modifier = Modifier.weight(1f),
            text = if (endTime == null) stringResource(id = R.string.end_time_hint) else endTime,
            color = if (endTime != null) ThemeColors.textPrimary() else ThemeColors.textSecondary(),
            fontSize = 16.sp, textAlign = TextAlign.Center,
            maxLines = 1, overflow = TextOverflow.Ellipsis
        )
    }
}
