/*
 * Draws a pill-shaped clickable row with a mode label and a mode-change icon, and forwards taps to
 * onClick. The label names the mode other than the current one. The caller owns the mode and
 * decides what a tap does.
 */
package me.obteno.io.architecture.staff.home.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import me.obteno.io.cps.R
import jalderia.IOText
import me.obteno.design_system.util.IOTypeface
import me.obteno.design_system.ext.rippleClickable
import me.obteno.design_system.ext.toFixedSp
import theme.ThemeColors

@Composable
internal fun ModeChangeButton(
    modifier: Modifier = Modifier,
    mode: Mode,
    onClick: () -> Unit
) {
    // Height in dp. Half of it is the corner radius, so 36 gives 18dp corners and fully rounded
    // ends.
    val popHeight = 36
    // The label names the mode the button switches to
    val modeStringId = if(mode == Mode.STAFF) R.string.status_leader else R.string.status_staff
    // Clip comes after the background and before the ripple click, so the ripple stays inside the
    // rounded shape. Padding comes last, so it sits inside the clickable area.
    Row(
        modifier = modifier
            .height(popHeight.dp)
            .background(ThemeColors.primaryColor().copy(alpha = 0.8f), RoundedCornerShape((popHeight / 2).dp))
            .clip(RoundedCornerShape((popHeight / 2).dp))
            .rippleClickable(true, ThemeColors.primaryColor()) {
                onClick()
            }
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IOText(
            text = stringResource(modeStringId),
            color = Color.White,
            fontSize = 14.dp.toFixedSp(),
            typeface = IOTypeface.BOLD
        )

        // The icon is decorative, and its null content description leaves the text as the only
        // accessible label.
        Image(
            painter = painterResource(R.drawable.ic_modechange),
            contentDescription = null
        )
    }
}
