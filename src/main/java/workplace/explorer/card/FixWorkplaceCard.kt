/*
 * Draws a tappable card for one fixed workplace: an icon on the left and, beside it, the workplace
 * details above a user-count line. isCompact picks between content-sized height and a fixed 118 dp
 * height and is also passed to the details block, while isEnabled only decides whether the
 * distance is shown. A tap reports workplaceId through onClickWorkplaceCard.
 */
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
import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import me.obteno.design_system.component.IOWorkplaceType
import me.obteno.design_system.ext.customClickable
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import workplace.WorkplaceInfo
import me.obteno.io.cps.R

@Composable
fun FixWorkplaceCard(
    modifier: Modifier = Modifier,
    backgroundColor: Color = ColorPalette.cardBackground(),
    workplaceId: String,
    workplaceName: String,
    workplaceCode: String,
    workplaceAddress: String,
    userCount: Int,
    distance: Double,
    onClickWorkplaceCard: (workplaceId: String) -> Unit,
    isEnabled: Boolean = true,
    isCompact: Boolean = true,
) {
    // Used only by non-compact cards; compact cards size to their content instead.
    val uiHeight = 118.dp
    Box(
        modifier = modifier
            .then(
                when (isCompact) {
                    true -> Modifier.wrapContentHeight()
                    else -> Modifier.height(uiHeight)
                }
            )
            .customClickable {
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
                // A 14 dp glyph with 7 dp padding on every side fills a 28 dp square.
                Icon(
                    painter = painterResource(R.drawable.workplaceIcon),
                    contentDescription = null,
                    tint = ColorPalette.iconTint(),
                    modifier = Modifier
                        .padding(7.dp)
                        .size(14.dp)
                )
            }
            // Inside the Row, fillMaxWidth takes the width left after the 28 dp icon and the 8 dp
            // gap; in a compact card its 8 dp vertical padding adds to the card's own 8 dp, giving
            // 16 dp above and below.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
            ) {
                // The distance shows only when isEnabled; a compact card keeps the address to one
                // line.
                WorkplaceInfo(
                    type = IOWorkplaceType.FixWorkplace,
                    workplaceName = workplaceName,
                    workplaceCode = workplaceCode,
                    workplaceAddress = workplaceAddress,
                    distance = distance,
                    showDistance = isEnabled,
                    isCompact = isCompact,
                )

                // Fixed 10 dp gap between the workplace details and the user count.
                Spacer(
                    modifier = Modifier.height(10.dp),
                )

                AssignedUserInfo(userCount)
            }
        }
    }
}
