/*
 * Draws the edit-mode schedule spreadsheet: a column with rounded top corners, holding a date
 * header, a separator, and a box that fills the rest with the table and an optional thin loading
 * bar. The constructor takes State holders rather than plain values, so reading their value inside
 * invoke makes this composable recompose when they change. Header actions go either to
 * onDateSelected with the current start date or to making the date range picker visible. Table
 * actions go to the view model. The table's bottom padding comes from the bottom sheet's offset,
 * so rows under a visible sheet can still be scrolled into view.
 */
package me.obteno.io.feature.schedule.excel.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import eu.wewox.lazytable.LazyTableState
import me.obteno.design_system.ext.pxToDp
import me.obteno.io.feature.schedule.calendar.ScheduleCellViewMode
import me.obteno.io.feature.schedule.calendar.ScheduleSeparator
import me.obteno.io.feature.schedule.excel.ExcelCell
import me.obteno.io.feature.schedule.excel.ExcelMode
import me.obteno.io.feature.schedule.excel.ScheduleExcelContent
import me.obteno.io.feature.schedule.excel.ScheduleExcelViewModel
import me.obteno.io.shared.user.User
import app.graphics.palette.ColorPalette
import schedule.ui.ScheduleExcelUiState

/**
 * Implements a composable function type, so an instance can be passed wherever a composable lambda
 * is expected and is drawn by calling it.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ScheduleExcelEditScreenContent(
    val headerTitle: State<String>,
    val onDateSelected: (String) -> Unit,
    val uiState: State<ScheduleExcelUiState>,
    val dateRangePickerVisible: MutableState<Boolean>,
    val bottomSheetState: BottomSheetScaffoldState,
    val sheetMaxHeight: Dp,
    val cellViewMode: State<ScheduleCellViewMode>,
    val viewModel: ScheduleExcelViewModel,
    val contentPadding: Dp,
    val tableState: LazyTableState,
    val onUserSelected: (User) -> Unit,
    val isLoading: State<Boolean>,
    val isExpanded: State<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = ColorPalette.background,
                    shape = RoundedCornerShape(
                        topStart = 20.dp,
                        topEnd = 20.dp,
                    ),
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Keyed on the State object, not its value, so the lambda reads uiState.value when
            // clicked and gets the latest startDate without being rebuilt on every state change.
            val headerCallback =
                remember(onDateSelected, uiState) {
                    { onDateSelected(uiState.value.startDate) }
                }
            // Remembered without keys, so the same lambda is reused on every recomposition; it
            // passes dateRangePickerVisible and true to updateDateRangePickerVisible.
            val showPickerCallback =
                remember {
                    { updateDateRangePickerVisible(dateRangePickerVisible, true) }
                }
            ScheduleExcelEditScreenHeader(
                headerTitle = headerTitle.value,
                onSelectMonthCallback = headerCallback,
                onSelectSingleDateCallback = showPickerCallback,
            )
            ScheduleSeparator()
            // weight(1f) gives the box all height left after the header and separator.
            Box(
                modifier = Modifier
                    .weight(1.0f)
                    .background(color = ColorPalette.background),
            ) {
                // Part of the content covered by the bottom sheet.
                val tall =
                    if (bottomSheetState.bottomSheetState.isVisible) {
                        // The covered height is sheetMaxHeight minus the sheet's offset plus 1dp;
                        // for example, a 400dp max height with an offset of 250dp gives 151dp.
                        val offset =
                            try {
                                bottomSheetState.bottomSheetState.requireOffset()
                            } catch (e: IllegalStateException) {
                                // requireOffset throws before the sheet has an offset, and then 0
                                // is used, which treats the whole max height plus 1dp as covered.
                                0f
                            }
                        (sheetMaxHeight - offset.pxToDp()) + 1.dp
                    } else {
                        // A hidden sheet covers nothing, so no extra bottom padding is added.
                        0.dp
                    }
                val arrowIcon = RotatingArrowIcon(isExpanded)
                // Keyed on viewModel, so the lambda stays stable across recompositions and is
                // rebuilt only if a different view model is passed.
                val resetCallback =
                    remember(viewModel) {
                        { viewModel.resetScrollState() }
                    }
                val selectCallback =
                    remember(viewModel) {
                        { cell: ExcelCell -> viewModel.onSelectCell(cell) }
                    }
                // If the offset exceeds sheetMaxHeight, tall goes negative (an offset of 420dp
                // with a max height of 400dp gives -19dp), so it is clamped to 0dp.
                ScheduleExcelContent(
                    uiState = uiState.value,
                    mode = ExcelMode.EDIT,
                    viewMode = cellViewMode.value,
                    arrowIcon = arrowIcon,
                    contentPadding = contentPadding,
                    bottomPadding = tall.coerceAtLeast(0.dp),
                    scrollState = viewModel.scrollState,
                    tableState = tableState,
                    onResetScrollState = resetCallback,
                    onUserSelected = onUserSelected,
                    onSelectCell = selectCallback,
                )
                // The bar is declared after the table in the same Box, so it draws on top of the
                // table's top edge, 2dp high and full width, without moving the table.
                if (isLoading.value) {
                    LinearProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .fillMaxWidth()
                            .height(2.dp),
                        color = ColorPalette.accent,
                    )
                }
            }
        }
    }
}
