package shapes

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Outline shapes of the design: rounded boxes and circles.
 */
object BorderShape {
    /** A box with [cornerRadius] corners; 8dp unless given. */
    fun rounded(cornerRadius: Dp = 8.dp): Shape = RoundedCornerShape(cornerRadius)

    fun circle(): Shape = CircleShape
}
