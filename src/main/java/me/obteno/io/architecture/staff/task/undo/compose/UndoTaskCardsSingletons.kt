/*
 * Holds one composable lambda that draws the schedule auto dialog hint string from resources as 16
 * sp text in the theme text color.
 */
package me.obteno.io.architecture.staff.task.undo.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import me.obteno.io.cps.R
import jalderia.IOText
import theme.ThemeColors

object UndoTaskCardsSingletons {
  val hintTextLambda: @Composable () -> Unit = {
    IOText(
      stringResource(R.string.schedule_auto_dialog_hint),
      color = ThemeColors.textColor,
      fontSize = 16.sp,
    )
  }
}
