/*
 * Shows a dialog telling the user their reply time has run out. showExpiredPopup wraps a Dialog
 * around IODialogLayout and fills it through showExpiredPopupContent. That content shows a title,
 * a description filled with the reply limit in minutes, and a shaded box. The box holds two bullet
 * rows, drawn by showExpiredGuideItem, for the call time and the reply deadline. Both times are
 * parsed from strings and printed in the HHmm format.
 */
package me.obteno.io.feature.attendance.locationverification

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jalderia.IOTypographyText
import me.obteno.core.common.utils.DateTimePrintFormat
import app.graphics.palette.AppTypography
import app.graphics.palette.ColorPalette
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import me.obteno.design_system.IODialogLayout
import app.resources2.StringIds
import app.util.format
import util2.parseDateTime
import me.obteno.io.cps.R

@Composable
internal fun showExpiredGuideItem(text: String) {
  Row(verticalAlignment = Alignment.CenterVertically) {
    Canvas(
      modifier = Modifier.size(4.dp)
    ) {
      // The radius is half the smaller side of the 4dp canvas, so the dot is 2dp in radius and
      // fills the canvas exactly.
      drawCircle(
        color = ColorPalette.primary(),
        radius = (size.minDimension) / 2
      )
    }
    // This Spacer has no content, so its end padding alone gives it a width of 5dp, which forms
    // the gap between the dot and the text.
    Spacer(Modifier.padding(end = 5.dp))
    IOTypographyText(
      text = text,
      style = AppTypography.BodyStyle,
      color = ColorPalette.primary()
    )
  }
}

@Composable
internal fun showExpiredPopup(
  callDt: String,
  replyLimitMinutes: Int,
  replyTakenLimitDt: String,
  onDismiss: () -> Unit
) {
  Dialog(
    onDismissRequest = onDismiss,
    properties = DialogProperties(dismissOnClickOutside = true)
  ) {
    // Confirm and dismiss both run onDismiss, so the button does nothing but close the popup.
    IODialogLayout(
      title = stringResource(R.string.expiredPopupTitle),
      onDismiss = onDismiss,
      onConfirm = onDismiss
    ) {
      // The minutes are passed as text because the description string resource takes them as a
      // format argument.
      showExpiredPopupContent(replyLimitMinutes.toString(), callDt, replyTakenLimitDt)
    }
  }
}

@Composable
private fun showExpiredPopupContent(replyLimit: String, callDt: String, replyTakenLimitDt: String) {
  Column(
    modifier = Modifier.fillMaxWidth()
  ) {
    IOTypographyText(
      text = stringResource(R.string.expiredContentTitle),
      style = AppTypography.CaptionStyle,
      color = ColorPalette.title()
    )

    Spacer(Modifier.size(8.dp))

    IOTypographyText(
      text = stringResource(R.string.expiredContentDescription, replyLimit),
      style = AppTypography.DescriptionStyle,
      color = ColorPalette.primary()
    )
    Spacer(Modifier.size(16.dp))

    Column(
      modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .background(ColorPalette.surface(), RoundedCornerShape(12.dp))
        .padding(12.dp)
    ) {
      // If callDt cannot be parsed, the null-safe chain and orEmpty leave only the label and a
      // trailing space instead of failing.
      showExpiredGuideItem(
        text = stringResource(R.string.callTimeLabel) + " " + callDt.parseDateTime()?.format(DateTimePrintFormat.HHmm).orEmpty()
      )
      Spacer(Modifier.size(12.dp))
      showExpiredGuideItem(
        text = stringResource(R.string.replyDeadlineLabel) + " " + replyTakenLimitDt.parseDateTime()?.format(DateTimePrintFormat.HHmm).orEmpty()
      )
    }
  }
}
