/*
 * Composable test screen for the app design system: a centered title above a button that opens a
 * calendar-and-time picker in a bottom dialog. It takes its hosting activity from the composition
 * context and uses that activity's fragment manager to show the dialog. Confirming a date shows a
 * toast with the ISO-formatted date, then dismisses the dialog.
 */
package me.obteno.io.architecture.test.ads

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.datetime.DateTimeUtils
import app.text.AppUtils
import me.obteno.io.architecture.base.IODaggerBaseActivity
import app.timepicker.IOCalendarTime
import me.obteno.io.architecture.common.dialog.ComposeConvertBottomDialog
import me.obteno.io.ui.base.findActivity
import me.obteno.io.cps.R
import me.obteno.design_system.util.IOTypeface
import me.obteno.ui.compose.button
import jalderia.IOText
import me.obteno.io.ui.util.IOToast

@Composable
internal fun AppDesignSystemTestScreen() {
  val context = LocalContext.current.findActivity()
  // The cast throws ClassCastException when the screen is hosted by any other activity type,
  // because the dialog and toast below need this base activity.
  val activity: IODaggerBaseActivity = context as IODaggerBaseActivity

  Box(
    modifier = Modifier
      .fillMaxWidth()
      .background(colorResource(R.color.neutral_0))
  ) {

    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 20.dp),
      horizontalAlignment = Alignment.CenterHorizontally
    ) {

      IOText(
        text = "Brightlane App Design System",
        modifier = Modifier
          .padding(top = 40.dp, bottom = 20.dp),
        color = colorResource(R.color.neutral_700),
        fontSize = 30.sp,
        typeface = IOTypeface.BOLD,
        textAlign = TextAlign.Center
      )

      button(
        text = "Templates / Calendar & Time",
        onClick = {
          AppUtils.showFragmentIfAbsent(activity.supportFragmentManager,
            ComposeConvertBottomDialog.create(baseActivity = activity) { dismiss ->
              IOCalendarTime(
                title = "Title",
                onClickCancel = { dismiss.invoke() },
                onClickConfirm = { date ->
                  IOToast.makeFromText(activity, "Selected Date : ${DateTimeUtils.ISO_DATE.print(date)}").show()
                  dismiss.invoke()
                },
              )
            })
        },
      )

    }
  }
}
