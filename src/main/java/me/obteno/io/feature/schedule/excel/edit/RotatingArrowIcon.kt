/*
 * Draws a full-width strip with a 1 dp outline border and a small centred arrow that turns to show
 * whether a section is expanded. It is a composable function object that reads its expanded flag
 * from the State it was built with.
 */
package me.obteno.io.feature.schedule.excel.edit

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.resources2.ResourceIds
import app.graphics.palette.ColorPalette
import me.obteno.io.cps.R

internal class RotatingArrowIcon(private val expanded: State<Boolean>) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Reading expanded.value here makes any change to that State recompose this call. The
        // angle then animates from its current value to 90 degrees when collapsed, or to 0 when
        // expanded, instead of jumping.
        val rotation by animateFloatAsState(
            targetValue = if (!expanded.value) 90f else 0f,
            label = "directionRotate"
        )
        val toColors = ColorPalette
        Box(
            modifier = Modifier
                .padding(bottom = 1.dp)
                .fillMaxWidth()
                .border(width = 1.dp, color = toColors.outline())
        ) {
            // The background comes before the padding and rotate modifiers, so the 14 dp square
            // stays still while only the 10 dp inner drawing turns (14 minus 2 on each side).
            Image(
                painter = painterResource(id = R.drawable.ic_direction_arrow),
                contentDescription = null,
                modifier = Modifier
                    .size(size = 14.dp)
                    .align(Alignment.Center)
                    .background(color = toColors.outline())
                    .padding(all = 2.dp)
                    .rotate(rotation),
                colorFilter = ColorFilter.tint(color = toColors.iconColor())
            )
        }
    }
}
