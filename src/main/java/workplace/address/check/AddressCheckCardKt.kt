/*
 * Renders a rounded card that compares a workplace's current location with a requested one. The
 * header shows only the origin's full name, followed by a divider and two WorkplaceAddressInfo
 * rows. The origin row is transparent and shows neither the name nor the full address. How much
 * the requested row shows depends on the two change flags passed in by the caller.
 */
package workplace.address.check

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import card.WorkplaceAddressInfo
import jalderia.IOTextStyled
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.approvalV2.workplace.model.WorkplaceUiState

@Composable
fun AddressCheckCard(
    modifier: Modifier = Modifier,
    originLocation: WorkplaceUiState,
    requestLocation: WorkplaceUiState,
    isAddressChanged: Boolean,
    isDetailChanged: Boolean,
) {
    // The background is applied before the padding, so the 20dp inset falls inside the rounded
    // paper fill. Children are spaced 20dp apart.
    Column(
        modifier.fillMaxWidth()
            .background(ColorPalette.paper, shape = RoundedCornerShape(20.dp))
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
    ) {
        // The header always uses the origin's name, even when the request changes the location.
        IOTextStyled(
            text = originLocation.workplaceFullName,
            fontSize = 16.sp,
            typeface = IOTypeface.SEMI_BOLD,
            color = ColorPalette.highlightText,
        )
        HorizontalDivider(
            color = ColorPalette.dimText
        )

        // Origin row: transparent, with the name and full address hidden regardless of the change
        // flags.
        WorkplaceAddressInfo(
            transparent = true,
            fullAddress = false,
            nameVisible = false,
            checkVisible = true,
            workplaceUiState = originLocation
        )

        // Requested workplace row: opaque, full address only when the address changed, name only
        // when the detail address changed.
        WorkplaceAddressInfo(
            transparent = false,
            fullAddress = isAddressChanged,
            nameVisible = isDetailChanged,
            checkVisible = true,
            workplaceUiState = requestLocation
        )
    }
}
