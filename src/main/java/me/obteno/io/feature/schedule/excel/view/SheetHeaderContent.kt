package me.obteno.io.feature.schedule.excel.view

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.design_system.MenuItem2
import me.obteno.design_system.topNaviBasic
import me.obteno.io.feature.schedule.ScheduleExcelConfig
import schedule.ui.ScheduleExcelUiState

internal class SheetHeaderContent(
  private val config: ScheduleExcelConfig,
  private val onClose: () -> Unit,
  private val uiState: State<ScheduleExcelUiState>,
  private val menuItems: MutableState<List<MenuItem2>>,
) : @Composable () -> Unit {

  @Composable
  override fun invoke() {
    // Colleague mode shows its own title; every other mode uses the default title.
    @StringRes val titleName = if (config.isColleagueMode) {
      StringIds.colleagueTitle
    } else {
      StringIds.defaultTitle
    }

    // Keyed on onClose so the back action keeps its identity across recompositions and only
    // changes when onClose changes.
    val onBack = remember(onClose) { { onClose() } }

    topNaviBasic(
      name = stringResource(titleName),
      bgColor = ColorPalette.backgroundColor,
      back = MenuItem2.CommonMenu(ResourceIds.backIcon, onBack, ColorPalette.iconColor),
      menus = if (uiState.value.schedules.isNullOrEmpty()) {
        null
      } else {
        menuItems.value
      }
    )
  }
}
