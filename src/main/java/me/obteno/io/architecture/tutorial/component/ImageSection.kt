/*
 * Draws a tutorial illustration from a drawable resource, bottom-centered in a full-width box of
 * fixed 360 dp height.
 */
package me.obteno.io.architecture.tutorial.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun ImageSection(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    @DrawableRes imageResId: Int
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(360.dp)
    ) {
        // The image is 295 by 320 dp, so bottom alignment in the 360 dp box leaves 40 dp of space
        // above it. A null contentDescription gives it no accessibility label.
        Image(
            painter = painterResource(imageResId),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .size(295.dp, 320.dp)
        )
    }
}
