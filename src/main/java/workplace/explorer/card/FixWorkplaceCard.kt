package workplace.explorer.card

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import image.drawIOImage
import me.obteno.design_system.component.IOWorkplaceType
import me.obteno.design_system.ext.customClickable
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import workplaceinfo.IOWorkplaceInfoValue
import me.obteno.io.cps.R

@Composable
fun FixWorkplaceCard(
    modifier: Modifier = Modifier,
    backgroundColor: Color = ColorPalette.cardBackground(),
    workplaceId: String,
    workplaceName: String,
    workplaceCode: String,
    workplaceAddress: String,
    categoryId: Int,
    distance: Double,
    onClickWorkplaceCard: (workplaceId: String) -> Unit,
    isEnabled: Boolean = true,
    isCompact: Boolean = true,
) {
    val uiHeight = 118.dp
    // Modifier order matters: the click area and background are applied before the padding, so the
    // whole rounded card, padding included, responds to taps and is filled.
    Box(
        modifier = modifier
            .then(
                when (isCompact) {
                    // Compact cards grow with their content; non-compact cards are pinned to
                    // uiHeight, so content taller than 118.dp is clipped rather than enlarging the
                    // card.
                    true -> Modifier.wrapContentHeight()
                    else -> Modifier.height(uiHeight)
                }
            )
            .customClickable {
                // The click reports workplaceId only, so callers look up any other details
                // themselves; it is wired even when isEnabled is false, which only reaches the
                // info value.
                onClickWorkplaceCard.invoke(workplaceId)
            }
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(16.dp),
            )
            .border(1.dp, ColorPalette.cardBorder(), RoundedCornerShape(16.dp))
            .padding(
                start = 12.dp,
                end = 20.dp,
            )
            // Compact cards get extra vertical padding
            .then(if (isCompact) Modifier.padding(vertical = 8.dp) else Modifier),
        contentAlignment = Alignment.Center
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        )
        {
            Box {
                // The 14.dp icon plus 7.dp padding on each side occupies a 28.dp square.
                drawIOImage(
                    R.drawable.workplaceIcon,
                    ColorPalette.iconTint(),
                    Modifier
                        .padding(7.dp)
                        .size(14.dp)
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
            ) {
                // showArrow follows isCompact, so the arrow appears only on compact cards.
                IOWorkplaceInfoValue.FixWorkplace(
                    workplaceType = IOWorkplaceType.FixWorkplace,
                    workplaceName = workplaceName,
                    workplaceCode = workplaceCode,
                    workplaceAddress = workplaceAddress,
                    distance = distance,
                    isEnabled = isEnabled,
                    showArrow = isCompact,
                )

                Spacer(
                    modifier = Modifier.height(10.dp),
                )

                CategoryInfo(categoryId = categoryId)
            }
        }
    }
}
