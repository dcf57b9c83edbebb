/*
 * Draws one selectable workplace entry as a rounded card with a radio-style indicator next to the
 * workplace details. The indicator color follows `isSelected` and is animated, so a selection
 * change fades in rather than jumping. A tap only reports `workplaceId` through `onClick`. The
 * card changes only when the caller passes a new `WorkplaceUiState` back in.
 */
package me.obteno.io.architecture.place.request.step1

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import me.obteno.design_system.IOMixWorkplace
import me.obteno.design_system.ext.clickable
import me.obteno.io.architecture.place.request.step1.model.WorkplaceUiState
import app.graphics.palette.ColorPalette

@Composable
internal fun WorkplaceCard(
    modifier: Modifier = Modifier,
    workplaceUiState: WorkplaceUiState,
    onClick: (String) -> Unit,
) {
    // The `when` over a `Boolean` is exhaustive, so every state maps to exactly one of the two
    // palette colors.
    val checkBackgroundSelectedColor: Color = when (workplaceUiState.isSelected) {
        true -> ColorPalette.selectedRadioColor()
        false -> ColorPalette.unselectedRadioColor()
    }
    // This holds a `Color` (not an alpha), read through a delegate. Each animation frame
    // recomposes the indicator until it reaches the target color.
    val checkBackgroundAlpha by animateColorAsState(
        targetValue = checkBackgroundSelectedColor,
        label = "radioBackgroundColor",
    )

    // Order matters here. `clip` comes before `background` and `clickable` so the touch feedback
    // stays inside the 20dp corners. `padding` comes last, so the 16dp inset area still responds
    // to taps.
    val viewModifier = modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(20.dp))
        .background(color = ColorPalette.background(), shape = RoundedCornerShape(20.dp))
        .clickable(false) { onClick(workplaceUiState.workplaceId) }
        .padding(all = 16.dp)

    Row(
        modifier = viewModifier,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Radio indicator: animated outer circle with an inner dot
        val checkModifier = Modifier
            .size(16.dp)
            .background(color = checkBackgroundAlpha, shape = CircleShape)
            .padding(4.dp)

        // The 16dp box, minus 4dp padding on each side, leaves an 8dp canvas. The circle's default
        // radius is half of that, 4dp, which leaves a 4dp ring of the animated color around a
        // background-colored center.
        Canvas(modifier = checkModifier) {
            drawCircle(color = ColorPalette.background())
        }

        // Only display fields go to `IOMixWorkplace`. Selection and click handling stay in this
        // card.
        IOMixWorkplace(
            isMyWorkplace = workplaceUiState.isMyWorkplace,
            workplaceName = workplaceUiState.workplaceName,
            code = workplaceUiState.workplaceCode,
            address = workplaceUiState.workplaceFullAddress,
            distance = workplaceUiState.displayDistance,
        )
    }
}
