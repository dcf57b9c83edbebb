/*
 * Draws a full-width box with a 1dp outline border around a small tinted arrow image, and turns
 * the arrow between 0 and 90 degrees as the shared expanded state flips. The class is itself a
 * @Composable () -> Unit, so an instance can be passed wherever a composable lambda slot is
 * expected. Reading expanded.value inside invoke ties recomposition to that state.
 */
package me.obteno.io.feature.schedule.calendar.edit

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import me.obteno.io.cps.R

/**
 * Icon which changes its direction when expanded and collapsed based on the value of
 * [expanded]: it is rotated by 90 degrees while collapsed.
 *
 * @param expanded Whether the content is expanded.
 */
class ExpandArrowIcon(
  val expanded: State<Boolean>
) : @Composable () -> Unit {

  @Composable
  override fun invoke() {
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .border(width = 1.dp, color = ColorPalette.outline),
      contentAlignment = Alignment.Companion.o(),
    ) {
      // The target flips with each toggle, and animateFloatAsState eases from the current angle
      // toward it, so a toggle during a turn reverses from where the arrow is.
      val rotation by animateFloatAsState(
        targetValue = if (expanded.value) 0f else 90f,
        label = "directionRotate",
      )
      // Modifier order matters: the background and the 2dp padding come before rotate, so they are
      // drawn outside the rotated layer and only the arrow turns.
      Image(
        painter = painterResource(
          id = R.drawable.expandArrow,
        ),
        contentDescription = null,
        modifier = Modifier
          .size(14.dp)
          .align(Alignment.Companion.c())
          .background(color = ColorPalette.outline)
          .padding(2.dp)
          .rotate(rotation),
        colorFilter = ColorFilter.tint(ColorPalette.icon),
      )
    }
  }
}
