package designsystem

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource

/**
 * A drawable resource drawn in one tint at the given alpha (the workplace detail's ErrorCard calls
 * it; declared nowhere).
 */
@Composable
fun ResourceImage(
    imageResId: Int,
    tintColor: Color,
    modifier: Modifier = Modifier,
    alpha: Float = 1f,
) {
    Image(
        painter = painterResource(imageResId),
        contentDescription = null,
        modifier = modifier,
        alpha = alpha,
        colorFilter = ColorFilter.tint(tintColor),
    )
}
