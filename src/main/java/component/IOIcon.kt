package component

import androidx.compose.foundation.Image
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/**
 * A drawable resource as an icon: in its own colours without a tint, in the tint colour with one.
 */
@Composable
fun IOIcon(
    resId: Int,
    tint: Color? = null,
    modifier: Modifier = Modifier,
) {
    if (tint == null) {
        Image(painter = painterResource(resId), contentDescription = null, modifier = modifier)
    } else {
        Icon(painter = painterResource(resId), contentDescription = null, modifier = modifier, tint = tint)
    }
}
