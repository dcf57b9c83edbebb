/*
 * Draws a card with 20 dp rounded corners, and its whole state depends on whether imageUrl is
 * null. With no URL it shows the placeholder color and a centered take-picture drawable, and a
 * throttled click calls takePicture. With a URL the click is removed and JaldeRia fills the card
 * with that image. When imageUrl changes between null and non-null, the background animates
 * between the two palette colors.
 */
package app.ui.picture

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import me.obteno.ui.compose.JaldeRia
import me.obteno.design_system.ext.throttledClickable
import me.obteno.io.cps.R

@Composable
fun PictureCard(modifier: Modifier = Modifier, takePicture: () -> Unit, imageUrl: String?) {
    // color.value is read inside the modifier below, so the background is recomposed on each
    // animation frame.
    val color = animateColorAsState(
        targetValue = if (imageUrl == null)
            ColorPalette.placeholderColor()
        else
            ColorPalette.pictureColor(),
        label = ""
    )
    Box(
        modifier = modifier
            .background(
                color = color.value,
                shape = RoundedCornerShape(20.dp)
            )
            .clip(shape = RoundedCornerShape(20.dp))
            .fillMaxWidth()
            .width(335.dp)
            .then(
                // The card is only clickable while there is no picture yet
                if (imageUrl == null)
                    Modifier.throttledClickable(false, onClick = { takePicture() })
                else
                    Modifier
            )
    ) {
        if (imageUrl == null) {
            val painter = painterResource(R.drawable.take_picture)

            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.align(alignment = Alignment.Center)
            )
        } else {
            JaldeRia(
                modifier = Modifier
                    .align(alignment = Alignment.Center)
                    .fillMaxSize(),
                imageModel = imageUrl
            )
        }
    }
}
