package shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** The round-cornered shape of the chat input's send and stop buttons. */
val buttonShape: Shape = RoundedCornerShape(8.dp)
