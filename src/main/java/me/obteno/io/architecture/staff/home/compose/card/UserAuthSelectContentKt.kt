/*
 * Renders an authentication-method picker: a titled column holding two tappable rows. Each row is
 * a SelectContent built from an image resource, a text resource and a background color. A tap on
 * either row goes back through UserAuthSelectContent, which passes its caller the fixed string
 * "OTP" or "Face".
 */
package me.obteno.io.architecture.staff.home.compose.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import me.obteno.design_system.ext.clickableEffect
import me.obteno.design_system.util.IOTypeface
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import app.resources2.StringIds
import jalderia.IOTypography
import me.obteno.io.cps.R

/**
 * Lets the user pick an authentication method; [onClick] receives "OTP" or "Face".
 */
@Composable
public fun UserAuthSelectContent(onClick: (String) -> Unit): Unit {
  // Only the top corners are rounded, so the bottom edge stays square.
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
      .padding(start = 20.dp, top = 28.dp, end = 20.dp, bottom = 32.dp)
  ) {
    IOTypography(string = stringResource(id = R.string.userAuthSelectTitle),
        color = ColorPalette.textPrimary, fontSize = 18.sp, fontWeight = IOTypeface.SEMI_BOLD)
    // The 24dp top padding separates the first row from the title, and the second row uses 10dp.
    SelectContent(modifier = Modifier.padding(top = 24.dp),
        start = R.drawable.illust_mailbox, end = R.string.otpAuth, bgColor = ColorPalette.otpCardBackground,
        onClick = { onClick("OTP") })
    SelectContent(modifier = Modifier.padding(top = 10.dp),
        start = R.drawable.illust_facebox, end = R.string.faceAuth, bgColor = ColorPalette.faceCardBackground,
        onClick = { onClick("Face") })
  }
}

/**
 * One tappable row: start is a drawable resource id shown on the left, and end is a string
 * resource id shown as the label.
 */
@Composable
public fun SelectContent(
  modifier: Modifier = Modifier,
  start: Int,
  end: Int,
  bgColor: Color,
  onClick: () -> Unit
) {
  // The clip comes first, so the background is cut to the 16dp corners. The padding comes last, so
  // the area covered by clickableEffect includes it.
  Row(
    verticalAlignment = Alignment.CenterVertically,
    modifier = modifier
      .clip(RoundedCornerShape(16.dp))
      .clickableEffect(true) { onClick() }
      .background(bgColor, RoundedCornerShape(16.dp))
      .padding(16.dp)
  ) {
    // A null contentDescription marks both images as decorative for accessibility services.
    Image(painter = painterResource(id = start), contentDescription = null)
    // weight(1f) lets the label take all leftover width, which pushes the arrow to the row's end
    // edge.
    IOTypography(string = stringResource(id = end),
        modifier = Modifier.padding(start = 12.dp, end = 8.dp).weight(1f),
        color = ColorPalette.textPrimary, fontSize = 18.sp, fontWeight = IOTypeface.SEMI_BOLD)
    Image(painter = painterResource(id = R.drawable.icSelectArrow), contentDescription = null)
  }
}
