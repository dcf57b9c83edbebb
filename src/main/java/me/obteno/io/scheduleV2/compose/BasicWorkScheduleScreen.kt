/*
 * Compose UI for editing a basic work schedule, driven by a BasicWorkScheduleViewModel. The main
 * screen collects the view model's flows as state and lays them out in one scrolling list. It
 * sends Close and Save events back to the view model. Saving needs a confirmation popup first, and
 * a progress popup replaces the screen's popups while the view model reports Waiting. The smaller
 * composables draw parts of that list; the header, footer and empty-date block share 20dp side
 * padding and the card background, so they stack into one visual card, while the add button and
 * title change with the owner flag.
 */
package me.obteno.io.scheduleV2.compose

import config.ServerConfig
import W6.ColorPalette
import X6.IOConfirmPopup
import X6.IOProgressPopup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jalderia.IOText
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.design_system.AvatarStyle
import me.obteno.design_system.BottomButton
import me.obteno.design_system.IOAvatar
import me.obteno.design_system.NaviBar
import me.obteno.design_system.NaviBarMenu
import me.obteno.design_system.ext.customClickable
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.users.detail.profile.UserProfileFragment
import me.obteno.io.net.data.StaffLegacy
import me.obteno.io.scheduleV2.dialog.BasicWorkScheduleViewModel
import util.Analysis
import me.obteno.io.cps.R

@Composable
fun BasicWorkScheduleScreen(viewModel: BasicWorkScheduleViewModel, isOwner: Boolean, fromFeatureName: String) {
  // Each collectAsState subscribes this composition to one view model flow, so any new emission
  // recomposes the screen with the latest summary, rows, loading state or button flags.
  val summary = viewModel.summaryFlow.collectAsState()
  val scheduleList = viewModel.scheduleListFlow.collectAsState()
  val noScheduledDate = viewModel.noScheduledDateFlow.collectAsState()
  val loadingState = viewModel.loadingStateFlow.collectAsState()
  val canAdd = viewModel.canAddFlow.collectAsState()
  val isSaveEnabled = viewModel.isSaveEnabledFlow.collectAsState()
  // Both popup flags are local UI state kept across recompositions by remember; the view model
  // never sees showConfirmPopup.
  var showProgress by remember { mutableStateOf(false) }
  var showConfirmPopup by remember { mutableStateOf(false) }

  // Progress is checked first, so while loading is Waiting the confirm popup is not drawn even if
  // its flag is still true.
  if (showProgress) {
    IOProgressPopup()
  } else if (showConfirmPopup) {
    IOConfirmPopup(
      onDismiss = { showConfirmPopup = false },
      onConfirm = {
        // Analytics event depends on the screen that opened this one
        if (fromFeatureName == "ScheduleCalendarFragment") {
          Analysis.ScheduleTracker.log(Analysis.ESchedule.Action.DWSchedule, Analysis.ESchedule.SubAction.PPSaveConfirm)
        } else if (fromFeatureName == UserProfileFragment::class.java.simpleName) {
          Analysis.MemberDetailTracker.log(Analysis.MemberD.Action.DWSchedule, Analysis.MemberD.SubAction.PPSaveConfirm)
        }
        showConfirmPopup = false
        viewModel.onEvent(BasicWorkScheduleViewModel.Event.Save)
      },
      message = stringResource(R.string.save_confirm_message),
      description = null
    )
  }
  // This is recomputed from the loading state on every composition; any state other than Waiting
  // hides the progress popup again.
  showProgress = loadingState.value == BasicWorkScheduleViewModel.LoadingState.Waiting

  Scaffold(
    topBar = {
      NaviBar(
        backgroundColor = ColorPalette.pageBackground,
        menus = listOf(
          NaviBarMenu.Icon(
            R.drawable.ic_navi_close,
            { viewModel.onEvent(BasicWorkScheduleViewModel.Event.Close) },
            ColorPalette.textPrimary
          )
        )
      )
    },
    backgroundColor = ColorPalette.pageBackground
  ) { _ ->
    Box(modifier = Modifier.fillMaxSize()) {
      // Row order is fixed: help, staff card, card header, add row, schedule rows, the
      // no-scheduled-date section, card footer and a bottom spacer.
      LazyColumn {
        item { Spacer(Modifier.height(20.dp)) }
        item { HelpItemRenderer(isOwner, fromFeatureName, viewModel)(this, currentComposer, 0) }
        item { Spacer(Modifier.height(16.dp)) }
        item { StaffItemRenderer(summary)(this, currentComposer, 0) }
        item { Spacer(Modifier.height(20.dp)) }
        item { DisplayHeader() }
        item { AddItemRenderer(canAdd, fromFeatureName, viewModel)(this, currentComposer, 0) }
        // When the list is empty no schedule rows are added at all, and the header still sits
        // directly above the add row.
        if (scheduleList.value.isNotEmpty()) {
          val value = scheduleList.value
          items(
            value.size,
            null,
            BasicWorkScheduleScreenBasicWorkScheduleScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure4x7x4x3x3(
              BasicWorkScheduleScreenBasicWorkScheduleScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure4x7x4x3x1,
              value
            )
          ) { index ->
            BasicWorkScheduleScreenBasicWorkScheduleScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure4x7x4x3x4(
              value,
              viewModel
            )(this, index, currentComposer, 0)
          }
        }
        item { ItemsSection(noScheduledDate)(this, currentComposer, 0) }
        item { DisplayFooter() }
        // The 80dp tail leaves space so the last rows can scroll above the save button, which is
        // overlaid at the bottom of the same Box.
        item { Spacer(Modifier.height(80.dp)) }
      }
      // Save is enabled only when the view model says so. Tapping it only opens the confirm popup
      // and does not save directly.
      BottomButton(
        alignment = Alignment.BottomCenter,
        text = stringResource(R.string.save),
        padding = PaddingValues(start = 10.dp, end = 10.dp, bottom = 10.dp),
        enabled = isSaveEnabled.value,
        onClick = { showConfirmPopup = true }
      )
    }
  }
}

@Composable
internal fun DisplayAddButton(isOwner: Boolean, callback: () -> Unit) {
  // A non-owner gets the disabled colours, and the click handler below also ignores taps from a
  // non-owner.
  val bgColor = if (isOwner) ColorPalette.lineColor else ColorPalette.disabledBackground
  val modifier = Modifier
    .fillMaxWidth(1f)
    .height(32.dp)
    .clip(RoundedCornerShape(8.dp))
    .background(bgColor)
    .customClickable(enableRipple = true, rippleColor = bgColor, onClick = {
      // Clicks are ignored while the button is disabled
      if (isOwner) {
        // The callback runs only for owners, so a non-owner's tap shows a ripple but does nothing.
        callback()
      }
    })
  Row(modifier, verticalAlignment = Alignment.CenterVertically) {
    IOText(
      stringResource(R.string.add_button),
      Modifier.fillMaxWidth(),
      if (isOwner) ColorPalette.buttonText else ColorPalette.disabledText,
      12.sp,
      maxLines = 2,
      textAlign = TextAlign.Center,
      overflow = TextOverflow.Ellipsis
    )
  }
}

@Composable
internal fun DisplayFooter() {
  // The bottom corners are rounded to close the card that DisplayHeader opens with rounded top
  // corners.
  Box(
    Modifier
      .padding(horizontal = 20.dp)
      .fillMaxWidth()
      .height(24.dp)
      .background(ColorPalette.cardBackground, RoundedCornerShape(bottomEnd = 20.dp, bottomStart = 20.dp))
  )
}

@Composable
internal fun DisplayHeader() {
  // The top corners are rounded and it has the same padding and background as the footer, so the
  // rows between them look like one card.
  Box(
    Modifier
      .padding(horizontal = 20.dp)
      .fillMaxWidth()
      .height(24.dp)
      .background(ColorPalette.cardBackground, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
  )
}

@Composable
internal fun DisplayNoScheduledDate(title: String) {
  // There are no rounded corners here, so this block joins the header and footer card instead of
  // standing apart from it.
  Column(
    Modifier
      .padding(horizontal = 20.dp)
      .fillMaxWidth()
      .background(ColorPalette.cardBackground)
  ) {
    Spacer(Modifier.height(24.dp))
    // This is a 1dp divider inset a further 20dp inside the card, separating the block from the
    // rows above it.
    Box(
      Modifier
        .padding(horizontal = 20.dp)
        .fillMaxWidth()
        .height(1.dp)
        .background(ColorPalette.lineColor)
    )
    Spacer(Modifier.height(24.dp))
    IOText(
      title,
      Modifier.padding(horizontal = 20.dp),
      ColorPalette.textPrimary,
      14.sp,
      IOTypeface.REGULAR
    )
    Spacer(Modifier.height(8.dp))
    IOText(
      stringResource(R.string.no_scheduled_date_message),
      Modifier
        .padding(PaddingValues(horizontal = 20.dp))
        .fillMaxWidth()
        .wrapContentHeight(),
      ColorPalette.textPrimary,
      16.sp,
      IOTypeface.SEMI_BOLD
    )
  }
}

@Composable
internal fun DisplayTitle(isOwner: Boolean, callback: () -> Unit) {
  Row(
    Modifier
      .padding(horizontal = 24.dp)
      .fillMaxWidth()
      .fillMaxWidth(),
    verticalAlignment = Alignment.CenterVertically
  ) {
    IOText(
      stringResource(R.string.basic_work_schedule_title),
      color = ColorPalette.titleText,
      fontSize = 18.sp,
      typeface = IOTypeface.SEMI_BOLD,
      overflow = TextOverflow.Ellipsis
    )
    Spacer(Modifier.width(4.dp))
    // The help icon and its click are shown only to the owner; a non-owner sees just the title.
    if (isOwner) {
      Image(
        painter = painterResource(R.drawable.ic_help),
        contentDescription = "",
        modifier = Modifier
          .width(14.dp)
          .height(14.dp)
          .customClickable(enableRipple = false, onClick = { callback() }),
        colorFilter = ColorFilter.tint(ColorPalette.iconTint)
      )
    }
  }
}

@Composable
internal fun DisplayUserInfo(summary: StaffLegacy) {
  Box(
    Modifier
      .padding(horizontal = 20.dp)
      .background(ColorPalette.cardBackground, RoundedCornerShape(20.dp))
      .padding(20.dp)
  ) {
    Column {
      IOText(
        stringResource(R.string.staff_label),
        Modifier.fillMaxWidth(),
        ColorPalette.textPrimary,
        16.sp
      )
      Spacer(Modifier.height(16.dp))
      Row(verticalAlignment = Alignment.CenterVertically) {
        // The leader flag is normalised: only the exact string "1" gives "1", and any other value,
        // including null, gives "0". The image URL is the server base plus the stored path, for
        // example base + "a.jpg", or null when the staff member has no ProfileImage.
        IOAvatar(
          AvatarStyle.Size.Medium,
          if (summary.IS_LEADER != "1") "0" else "1",
          summary.ProfileImage?.let { ServerConfig.imageBaseUrl + it }
        )
        Spacer(Modifier.width(8.dp))
        // The weight makes the name column take the row width left after the avatar and spacer.
        Column(Modifier.weight(1f)) {
          // A missing name or group shows as empty text rather than hiding the line.
          IOText(summary.Name ?: "", color = ColorPalette.textPrimary, fontSize = 16.sp)
          Spacer(Modifier.height(2.dp))
          IOText(summary.Group ?: "", color = ColorPalette.textSecondary, fontSize = 14.sp)
        }
      }
    }
  }
}
