/*
 * Draws a centered, clickable row with a "powered by" label, a 4dp gap and a logo tinted in the
 * same secondary text color as the label. The whole padded row is the click target and calls
 * onClick.
 */
package staff.menu.compose2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import app.resources2.StringIds
import jalderia.IOTextStyled
import me.obteno.design_system.ext.customClickable
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.cps.R

@Composable
fun poweredByShopl(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // clickable comes before padding in the chain, so the 20dp side and 40dp vertical padding are
    // part of the touch area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .customClickable(false) { onClick() }
            .padding(horizontal = 20.dp, vertical = 40.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IOTextStyled(
            stringResource(R.string.poweredBy),
            color = ColorPalette.textSecondary,
            fontSize = 12.sp,
            typeface = IOTypeface.SEMI_BOLD
        )
        Spacer(Modifier.width(4.dp))
        // contentDescription is null, so accessibility services skip the logo and the label text
        // carries the meaning.
        Image(
            painter = painterResource(R.drawable.poweredByLogo),
            contentDescription = null,
            colorFilter = ColorFilter.tint(ColorPalette.textSecondary)
        )
    }
}
