package me.obteno.design_system

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import me.obteno.design_system.ext.clickableWithRipple
import jalderia.IOText

@Composable
fun RowScope.IOBasicDropdown(
    weight: Float,
    label: String? = null,
    expanded: Boolean = false,
    enabled: Boolean = false,
    backgroundColor: Color = ColorPalette.fieldBackground(),
    contentPadding: PaddingValues = PaddingValues(),
    onClick: (() -> Unit)? = null,
) {
    // The weight must go on a Box inside RowScope because the inner overload takes no modifier
    // parameter.
    Box(
        modifier = Modifier.weight(weight)
    ) {
        // Status is not forwarded, so this variant always draws with the Invalid background.
        IOBasicDropdown(
            label = label,
            expanded = expanded,
            enabled = enabled,
            backgroundColor = backgroundColor,
            contentPadding = contentPadding,
            onClick = onClick
        )
    }
}

    @Composable
    fun IOBasicDropdown(
        label: String? = null,
        status: ValidationStatus = ValidationStatus.Invalid,
        expanded: Boolean = false,
        enabled: Boolean = false,
        backgroundColor: Color = ColorPalette.fieldBackground(),
        width: Dp? = null,
        contentPadding: PaddingValues = PaddingValues(),
        onClick: (() -> Unit)? = null
    ) {

        // Modifier order matters: outer padding sits outside the clip and background, and the
        // inner padding after the clickable keeps the ripple covering the whole 40dp pill while
        // text sits inset.
        Row(
            modifier = Modifier
                .padding(contentPadding)
                .height(40.dp)
                .then(
                    width?.let {
                        // A null width leaves the row to size itself from its parent and content
                        // instead of a fixed width.
                        Modifier.width(it)
                    } ?: Modifier
                )
                .clip(RoundedCornerShape(12.dp))
                .then(
                    when (status) {
                        // Valid ignores the caller's background colour; Invalid, the default, and
                        // every other status use it.
                        ValidationStatus.Valid -> Modifier
                            .background(
                                color = ColorPalette.validBackground(),
                                shape = RoundedCornerShape(12.dp)
                            )
                        else -> Modifier
                            .background(
                                color = backgroundColor,
                                shape = RoundedCornerShape(12.dp)
                            )
                    }
                )
                .then(when (enabled) {
                    false -> Modifier
                    // The click handler is attached only when enabled; a null onClick still gives
                    // a ripple but does nothing.
                    true -> Modifier
                        .clickableWithRipple(
                        showRipple = true,
                        rippleColor = ColorPalette.ripple()
                    ) { onClick?.invoke() }
                })
                .padding(start = 12.dp, top = 10.dp, end = 10.dp, bottom = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null label shows as empty text; weight(1f) lets the label shrink and ellipsize so
            // the arrow always stays visible.
            IOText(
                text = label ?: "",
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                color = when (expanded) {
                    // Label colour follows expanded, whereas the arrow tint follows enabled.
                    true -> ColorPalette.activeContent()
                    false -> ColorPalette.inactiveContent()
                },
                fontSize = 16.sp
            )

            // The empty contentDescription leaves the arrow without a spoken label of its own.
            Image(
                painter = painterResource(R.drawable.dropdownArrow),
                contentDescription = "",
                colorFilter = ColorFilter.tint(color = when(enabled) {
                    false -> ColorPalette.inactiveContent()
                    true -> ColorPalette.activeContent()
                }),
                modifier = Modifier
            )
        }
    }
