package indicator

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.graphics.palette.ColorPalette

/**
 * Indeterminate spinner of the given size and stroke width, in the app's primary colour.
 */
@Composable
fun IOCircularProgress(
    modifier: Modifier = Modifier,
    size: Dp,
    strokeWidth: Dp,
) {
    CircularProgressIndicator(
        modifier = modifier.size(size),
        color = ColorPalette.primary,
        strokeWidth = strokeWidth,
    )
}
