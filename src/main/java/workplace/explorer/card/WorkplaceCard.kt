/*
 * Renders a tappable rounded workplace card with a bookmark icon on the left and a column of
 * workplace details and an assigned-user count beside it. Tapping the card passes the workplace id
 * to onClickWorkplaceCard. Tapping the icon passes the id and the bookmarked value the icon was
 * drawn with to onClickBookmark, so the caller keeps the bookmark state and must supply the new
 * value. alignDistance switches between a content-sized card with 8dp vertical padding and a fixed
 * 118dp height.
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
import me.obteno.design_system.component.IOWorkplaceType
import me.obteno.design_system.ext.cardClickable
import me.obteno.design_system.ext.iconClickable
import app.graphics.palette.ColorPalette
import workplace.WorkplaceInfo
import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import resources.R

/**
 * Only the parameters with defaults are optional, and they change only the background, border,
 * sizing and which details show, never the callbacks.
 */
@Composable
fun BasicWorkplaceCard(
    modifier: Modifier = Modifier,
    backgroundColor: Color = ColorPalette.surface(),
    border: Boolean = false,
    workplaceId: String,
    workplaceName: String,
    workplaceCode: String,
    workplaceAddress: String,
    userCount: Int,
    distance: Double,
    bookmarked: Boolean,
    onClickBookmark: (String, Boolean) -> Unit,
    onClickWorkplaceCard: (String) -> Unit,
    showActions: Boolean = true,
    alignDistance: Boolean = true,
) {

    // The modifier order matters: the click handler comes before the padding, so it spans the full
    // card rather than the padded content. The background is drawn before the padding, so its
    // colour reaches the edges, and the border follows it so the outline sits on top. For example,
    // with alignDistance false the box is exactly 118dp tall, the vertical padding is skipped, and
    // contentAlignment centres the row.
    Box(
        modifier = modifier
            .then(
                if (alignDistance) Modifier
                    .wrapContentHeight() else Modifier
                    .height(118.dp)
            )
            .cardClickable(onClick = {
                onClickWorkplaceCard(workplaceId)
            })
            .background(backgroundColor, RoundedCornerShape(16.dp))
            .then(
                if (border)
                    Modifier.border(
                        1.dp,
                        ColorPalette.borderColor(),
                        RoundedCornerShape(16.dp)
                    )
                else Modifier
            )
            .padding(start = 12.dp, end = 20.dp)
            .then(if (alignDistance) Modifier.padding(vertical = 8.dp) else Modifier),
        contentAlignment = Alignment.Center
    ) {
        // Vertical centring keeps the icon at mid-height in both height modes.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Bookmark toggle; reports the current bookmark state
            Box(
                modifier = Modifier.iconClickable(false, onClick = {
                    onClickBookmark(
                        workplaceId,
                        bookmarked
                    )
                })
            ) {
                // Both the drawable and the tint follow bookmarked: a filled icon in the primary
                // colour, or an outline in onSurfaceVariant. The size is applied after 5dp
                // padding, so the 18dp glyph sits in a 28dp box.
                Icon(
                    painterResource(if (bookmarked) R.drawable.ic_bookmark_filled else R.drawable.ic_bookmark),
                    null,
                    tint = if (bookmarked) ColorPalette.primary() else ColorPalette.onSurfaceVariant(),
                    modifier = Modifier
                        .padding(5.dp)
                        .size(18.dp)
                )
            }

            // Because the icon is measured first, fillMaxWidth takes only the width left after the
            // icon and the 8dp gap.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
            ) {
                // showActions shows the distance and alignDistance keeps the address to one line,
                // so the same flag shapes both this card's height and the info layout.
                WorkplaceInfo(
                    IOWorkplaceType.BasicWorkplace,
                    workplaceName,
                    workplaceCode,
                    workplaceAddress,
                    distance = distance,
                    showDistance = showActions,
                    isCompact = alignDistance
                )
                // A fixed 10dp gap separates the details from the user count in both height modes.
                Spacer(Modifier.height(10.dp))

                AssignedUserInfo(userCount)
            }
        }
    }
}
