/*
 * Composable column content that renders the bottom sheet pager. It reads uiState.value on each
 * composition, so a new UI state recomposes it, and it passes the config, peek height, sheet state
 * and both callbacks straight through.
 */
package me.obteno.io.feature.schedule.excel.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import me.obteno.io.feature.schedule.ScheduleExcelConfig
import me.obteno.io.feature.schedule.excel.ScheduleExcelViewModel
import schedule.ui.ScheduleExcelUiState

internal class ScheduleExcelViewScreenScheduleExcelViewScreenClosure6x1(
  private val config: ScheduleExcelConfig,
  private val uiState: State<ScheduleExcelUiState>,
  private val sheetPeekHeight: Float,
  private val scaffoldState: BottomSheetScaffoldState,
  private val viewModel: ScheduleExcelViewModel,
  private val onPageChanged: (Int) -> Unit,
  private val onSheetAction: (Int, Int) -> Unit
) : @Composable ColumnScope.() -> Unit {

  @Composable
  override fun invoke(scope: ColumnScope) {
    val state = uiState.value
    val sheetState = scaffoldState.bottomSheetState
    // The bound reference is remembered per view model, so recompositions pass the same function
    // object, and a different view model gives a new one.
    val onScrolled = remember(viewModel) { viewModel::onScrolledBottomSheet }
    ScheduleExcelBottomSheetPager(config, state, sheetPeekHeight, sheetState, onScrolled, onPageChanged, onSheetAction)
  }
}
