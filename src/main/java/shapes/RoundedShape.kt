package shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape

/** Fully rounded ends, for the small backgrounds behind icons. */
val roundedShape: Shape = RoundedCornerShape(percent = 50)
