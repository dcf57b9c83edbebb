/*
 * Draws one tappable workplace card: a full-width box with a rounded card background wraps a
 * column that holds WorkplaceInfo, which gets the name, code, address, distance and selection
 * state unchanged. A tap sends only workplaceId to onClickWorkplaceCard. The caller therefore
 * keeps track of selection and passes isSelected back in.
 */
package card2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.obteno.design_system.component.IOWorkplaceType
import me.obteno.design_system.ext.ioClickable
import app.graphics.palette.ColorPalette
import workplace.WorkplaceInfo

@Composable
fun ManagingWorkplaceCard(
    modifier: Modifier = Modifier,
    isFixed: Boolean,
    workplaceId: String,
    workplaceName: String,
    workplaceAddress: String,
    distance: Double,
    workplaceCode: String,
    isSelected: Boolean,
    onClickWorkplaceCard: (String) -> Unit
) {
    // Background comes before padding in the chain, so the rounded 20.dp shape fills the whole
    // card and the 20.dp padding only insets the content.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(color = ColorPalette.cardBackground, shape = RoundedCornerShape(20.dp))
            .padding(20.dp)
            .ioClickable {
                onClickWorkplaceCard(workplaceId)
            }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Absolute.spacedBy(4.dp)
        ) {
            WorkplaceInfo(
                type = if (isFixed) IOWorkplaceType.FixWorkplace else IOWorkplaceType.BasicWorkplace,
                workplaceName = workplaceName,
                workplaceCode = workplaceCode,
                workplaceAddress = workplaceAddress,
                distance = distance,
                isSelected = isSelected,
            )
        }
    }
}
