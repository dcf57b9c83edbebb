/*
 * Connects ScheduleTemplateSettingViewModel to its screen. The route collects the view model's
 * uiState, draws ScheduleTemplateSettingScreen, and sends every user action back through
 * sendIntent. One-shot side effects from the view model go through TrackSideEffect, which maps
 * each one to a callback: close, open the legacy group-select dialog, open the add or edit
 * template screen, or show the group template info popup. The popup's visibility is a saveable
 * flag owned by the route: a ShowPageInfo effect sets it and closing the popup clears it. A group
 * picked in the dialog goes back to the view model as a SelectGroup intent.
 */
package me.obteno.io.feature.schedule.common.setting.template

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.Flow
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.feature.schedule.common.setting.template.intent.ScheduleTemplateSettingIntent
import me.obteno.io.shared.group.Group
import me.obteno.io.ui.base.TrackToastEvent
import me.obteno.io.ui.base.findActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.graphics.Color
import app.graphics.palette.AppTypography
import app.graphics.palette.ColorPalette
import app.popup.showPopup
import jalderia.IOTypographyText
import me.obteno.io.feature.schedule.common.setting.template.model.ScheduleTemplateSettingUiState
import app.resources2.StringIds
import me.obteno.io.cps.R

@Composable
public fun GroupTemplateInfoPopup(onClose: () -> Unit) {
  // Single-button popup where both dismiss and confirm call onClose, so every way of leaving it
  // hides it through the caller's flag.
  showPopup(
    isSingleButton = true,
    onDismiss = onClose,
    onClickConfirm = onClose,
  ) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
      IOTypographyText(
        text = stringResource(R.string.groupTemplateInfoTitle),
        style = AppTypography.Title,
        color = ColorPalette.textPrimary,
      )
      // The description has no bulletColor and renders as a plain line; the two bullets below
      // share the positive-button color.
      FirstInfoText(
        textRes = R.string.groupTemplateInfoDescription
      )
      FirstInfoText(
        textRes = R.string.groupTemplateInfoFirstBullet,
        bulletColor = ColorPalette.positiveButton
      )
      FirstInfoText(
        textRes = R.string.groupTemplateInfoSecondBullet,
        bulletColor = ColorPalette.positiveButton
      )
    }
  }

}

/** A line of the info popup; with [bulletColor] it is shown as a bullet point of that color. */
@Composable
private fun FirstInfoText(textRes: Int, bulletColor: Color? = null) {
  Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
    if (bulletColor != null) {
      IOTypographyText(text = "\u2022", style = AppTypography.Body, color = bulletColor)
    }
    IOTypographyText(text = stringResource(textRes), style = AppTypography.Body, color = ColorPalette.textSecondary)
  }
}

@Composable
public fun ScheduleTemplateSettingRoute(
  model: ScheduleTemplateSettingViewModel = hiltViewModel(),
  legacyFeatureNavigation: LegacyFeatureNavigation,
  close: () -> Unit,
  showAddTemplate: (currentSelectedGroup: Group?, templateId: String?) -> Unit,
) {
  // Collected only while the lifecycle is at least STARTED; each new state recomposes the screen.
  val uiState by model.uiState.collectAsStateWithLifecycle()
  val context = LocalContext.current
  // Saveable, so an open popup stays open after configuration changes.
  var isShowPopup by rememberSaveable {
    mutableStateOf(false)
  }

  if (isShowPopup) {
    GroupTemplateInfoPopup(
      onClose = {
        isShowPopup = false
      },
    )
  }

  // Toast events are collected on their own, apart from the side effects below.
  TrackToastEvent(context, model.toastEvents)
  TrackSideEffect(
    sideEffect = model.sideEffects,
    close = close,
    showGroupSelect = { currentSelectedGroup ->
      legacyFeatureNavigation.showGroupSelectDialogFragment(
        context.findActivity() as AppCompatActivity,
        listOf(currentSelectedGroup),
        false,
        {
          // Only the first picked group is used; an empty pick sends nothing.
          it.firstOrNull()?.also { group ->
            model.sendIntent(ScheduleTemplateSettingIntent.SelectGroup(group))
          }
        },
        null
      )
    },
    showAddTemplate = showAddTemplate,
    showGroupTemplateInfo = { isShowPopup = true })
  ScheduleTemplateSettingScreen(uiState, model::sendIntent)
}


/**
 * LaunchedEffect keyed on Unit starts once, when the route enters composition, and is not
 * restarted on recomposition. The callbacks it uses are those captured at that first composition.
 */
@Composable
public fun TrackSideEffect(
  sideEffect: Flow<ScheduleTemplateSettingViewModel.SideEffect>,
  close: () -> Unit,
  showGroupSelect: (Group) -> Unit,
  showAddTemplate: (currentSelectedGroup: Group?, templateId: String?) -> Unit,
  showGroupTemplateInfo: () -> Unit
) = LaunchedEffect(Unit) {
  // Suspends for as long as the route is composed and is cancelled when the route leaves
  // composition.
  sideEffect.collect {
    // Add and edit both go to showAddTemplate: add passes null as templateId, while edit passes
    // the selected template's id.
    when (it) {
      ScheduleTemplateSettingViewModel.SideEffect.Close -> close()
      is ScheduleTemplateSettingViewModel.SideEffect.ShowGroupSelectPopup -> showGroupSelect(
        it.currentSelectedGroup
      )

      is ScheduleTemplateSettingViewModel.SideEffect.ShowTemplateAddPopup -> showAddTemplate(
        it.currentGroup,
        null
      )

      ScheduleTemplateSettingViewModel.SideEffect.ShowPageInfo -> showGroupTemplateInfo()
      is ScheduleTemplateSettingViewModel.SideEffect.ShowTemplateEditPopup -> showAddTemplate(
        it.currentGroup,
        it.selectedTemplateId
      )
    }
  }
}
