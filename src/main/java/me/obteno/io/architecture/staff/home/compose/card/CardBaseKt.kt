/*
 * Draws a full-width card with 20 dp rounded corners on the palette's card background, with the
 * caller's content placed at its top start. Click handling and an optional palette-coloured shadow
 * are chained onto the caller's modifier before the background and clip are applied, so the shadow
 * is drawn behind the filled shape.
 */
package me.obteno.io.architecture.staff.home.compose.card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import me.obteno.design_system.ext.customClickable
import app.graphics.palette.ColorPalette

@Composable
public fun StaffCardBase(
  modifier: Modifier = Modifier,
  elevated: Boolean = true,
  header: (@Composable () -> Unit)? = null,
  onClick: (() -> Unit)? = null,
  content: @Composable (() -> Unit),
) {
  val shape = RoundedCornerShape(20.dp)
  // Click handling is only attached when a callback is given, so a null callback leaves the card
  // without click handling.
  val newModifier = if (onClick == null) modifier else modifier.customClickable(onClick = { onClick() })
  val newNewModifier = newModifier.then(
    if (elevated.not()) Modifier else Modifier.shadow(
      elevation = 10.dp,
      shape = shape,
      clip = true,
      ambientColor = ColorPalette.shadowColor(),
      spotColor = ColorPalette.shadowColor(),
    )
  )
   Box(
    Modifier.then(newNewModifier)
      .background(ColorPalette.cardBackground(), shape = shape)
      .clip(shape = shape)
      .fillMaxWidth(),
    Alignment.TopStart,
  ) {
    content()
  }
}
