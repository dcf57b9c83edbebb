/*
 * Stateless singleton that draws the header icon tinted with ColorPalette.iconTint. Because it
 * keeps no state, EditOperatorScreenSingletons can wrap this one instance as its iconContent.
 */
package me.obteno.io.feature.setting.client_setting.client_operator

import androidx.compose.foundation.layout.p
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import image.drawIOImage

import app.resources2.ResourceIds

import app.graphics.palette.ColorPalette
import me.obteno.io.cps.R

object IconContentLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        drawIOImage(
            image_id = R.drawable.headerIcon,
            tint = ColorPalette.iconTint,
            modifier = Modifier.p(36.dp)
        )
    }
}
