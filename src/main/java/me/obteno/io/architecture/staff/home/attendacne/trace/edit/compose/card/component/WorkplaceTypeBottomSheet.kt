/*
 * Shows a modal bottom sheet with two full-width cards, WORKPLACE first and TEMP_WORKPLACE second,
 * stacked 10dp apart. Tapping a card reports its WorkplaceType through onWorkplaceTypeSelected.
 * The sheet does not close itself on selection; only onDismissRequest, passed to
 * IOModalBottomSheet, handles dismissal.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import app.resources2.StringIds
import jalderia.IOTextStyled
import me.obteno.design_system.basic.IOModalBottomSheet
import me.obteno.design_system.ext.cardClickable
import me.obteno.io.cps.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun WorkplaceTypeBottomSheet(
    sheetState: SheetState,
    onWorkplaceTypeSelected: (WorkplaceType) -> Unit,
    onDismissRequest: () -> Unit
) {
    IOModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 28.dp, end = 20.dp, bottom = 32.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Both buttons share the same callback, and each passes only its own type.
            WorkplaceTypeButton(
                type = WorkplaceType.WORKPLACE,
                onSelected = onWorkplaceTypeSelected
            )
            WorkplaceTypeButton(
                type = WorkplaceType.TEMP_WORKPLACE,
                onSelected = onWorkplaceTypeSelected
            )
        }
    }
}

@Composable
private fun WorkplaceTypeButton(
    modifier: Modifier = Modifier,
    type: WorkplaceType,
    onSelected: (WorkplaceType) -> Unit,
) {
    // Modifier order matters here: the background is drawn with the rounded shape, and clip comes
    // before cardClickable so the ripple stays inside the 16dp corners. Padding comes after the
    // click handler, so the whole card, including its horizontal padding, responds to taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 64.dp)
            .background(ColorPalette.cardBackground(), RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp))
            .cardClickable(
                rippleColor = ColorPalette.rippleColor()
            ) {
                onSelected(type)
            }
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IOTextStyled(
            modifier = Modifier.weight(1f),
            text = when (type) {
                WorkplaceType.WORKPLACE -> stringResource(R.string.workplace_type_workplace)
                WorkplaceType.TEMP_WORKPLACE -> stringResource(R.string.workplace_type_temp_workplace)
            },
            color = ColorPalette.textColor(),
            fontSize = 14.sp,
        )
        // The icon has a null content description, so the text label alone describes the card to
        // accessibility services.
        Image(
            painter = painterResource(R.drawable.workplace_type_button_icon),
            contentDescription = null,
            colorFilter = ColorFilter.tint(ColorPalette.iconTint())
        )
    }
}
