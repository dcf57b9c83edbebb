/*
 * Lays out the schedule table view in a column: a header fed with the current search state and
 * callbacks, a separator, and a weighted box holding the table, with a loading bar or empty
 * placeholder drawn over it. Header actions and table events are routed through companion helpers,
 * which either call the view model or invoke the screen's change callbacks, so selection state is
 * kept outside this class. The table's bottom space comes from how far the bottom sheet's offset
 * sits above the top padding.
 */
package me.obteno.io.feature.schedule.excel.view

import eu.wewox.lazytable.LazyTableState
import androidx.compose.foundation.background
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
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.core.common.legacy_config.Schedule.Search
import me.obteno.design_system.IOBasicEmpty
import me.obteno.design_system.ext.pxToDp
import me.obteno.io.feature.schedule.ScheduleExcelConfig
import me.obteno.io.feature.schedule.calendar.ScheduleCellViewMode
import me.obteno.io.feature.schedule.calendar.ScheduleSeparator
import me.obteno.io.feature.schedule.excel.ExcelCell
import me.obteno.io.feature.schedule.excel.ExcelMode
import me.obteno.io.feature.schedule.excel.ScheduleExcelContent
import me.obteno.io.feature.schedule.excel.ScheduleExcelViewModel
import schedule.ui.ScheduleExcelUiState
import me.obteno.io.cps.R

@OptIn(ExperimentalMaterial3Api::class)
class ScheduleExcelViewScreenContent(
    private val scheduleConfig: ScheduleExcelConfig,
    private val searchType: State<Search>,
    private val searchLabel: State<String>,
    private val model: ScheduleExcelViewModel,
    private val selectedType: State<String>,
    private val onGroupChange: (List<String>) -> Unit,
    private val onWorkplaceChange: (List<String>) -> Unit,
    private val onUserChange: (List<String>) -> Unit,
    private val onDateSelected: (LocalDate) -> Unit,
    private val uiState: State<ScheduleExcelUiState>,
    private val sheetState: BottomSheetScaffoldState,
    private val topPadding: Dp,
    private val cellViewMode: State<ScheduleCellViewMode>,
    private val cellHeight: Dp,
    private val tableState: LazyTableState,
    private val onSelectItem: (String) -> Unit,
    private val loadingState: State<Boolean>,
) {

    @Composable
    fun RenderContent() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = ColorPalette.B01,
                    shape = RoundedCornerShape(
                        topStart = 20.dp,
                        topEnd = 20.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp
                    ),
                ),
        ) {
            // searchItemCount is recomputed by model.countSearchItems() on every recomposition of
            // this column. Each of the three clear actions sends an empty list through its change
            // callback, which the caller receives as an emptied selection for that type.
            headerUpdate(scheduleConfig = scheduleConfig,
                searchType = searchType.value,
                searchLabel = searchLabel.value,
                searchItemCount = model.countSearchItems(),
                selectedType = selectedType.value,
                onClearGroup = { clearGroupSelection(onGroupChange = onGroupChange) },
                onClearWorkplace = { clearWorkplaceSelection(onWorkplaceChange = onWorkplaceChange) },
                onClearUser = { clearUserSelection(onUserChange = onUserChange) },
                onDispatch = {
                    dispatchSearchMode(
                        searchType = searchType,
                        onGroupChange = onGroupChange,
                        model = model,
                        onWorkplaceChange = onWorkplaceChange,
                        onUserChange = onUserChange
                    )
                },
                onPassValue = { passSelectedValue(onDateSelected = onDateSelected, uiState = uiState) },
            )

            ScheduleSeparator()

            // weight(1f) gives the table whatever height is left in the column after the header
            // and separator.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .background(color = ColorPalette.B01),
            ) {
                // SCHEDULE FOR EXCEL-TABLE
                val extraDpSpace: Dp = if (sheetState.bottomSheetState.isVisible) {
                    // The offset is not available before the sheet has been laid out
                    val offset = try {
                        sheetState.bottomSheetState.requireOffset()
                    } catch (e: IllegalStateException) {
                        // Falling back to 0 makes the space equal topPadding plus 1dp until a real
                        // offset exists.
                        0f
                    }
                    (topPadding - offset.pxToDp()) + 1.dp
                } else {
                    // A hidden sheet adds no extra space, whatever offset it last had.
                    0.dp
                }

                // bottomSheetHeight gets the space clamped at zero. With a topPadding of 56dp and
                // a sheet offset of 40dp, it is 56 - 40 + 1 = 17dp. An offset of 80dp would give
                // -23dp, which is passed as 0dp.
                ScheduleExcelContent(
                    calendarInstance = uiState.value,
                    mode = ExcelMode.VIEW,
                    viewMode = cellViewMode.value,
                    cellContent = ScheduleExcelViewComposables.borderContentComposable,
                    cellHeight = cellHeight,
                    bottomSheetHeight = extraDpSpace.coerceAtLeast(0.dp),
                    tableState = model.scrollState,
                    uiState = tableState,
                    onRefresh = { reloadExcel(model = model) },
                    onItemClick = { _schedule ->
                        onSelectItem(_schedule)
                    },
                    onSelectCell = {
                        selectExcelItem(model = model, it = it)
                    }
                )

                // LOADING FOR EXCEL-TABLE
                when (loadingState.value) {
                    // While loading, only the thin bar is shown. The empty placeholder is held
                    // back even if schedules is empty, so it appears only after loading ends.
                    true -> {
                        // Declared after the table in the Box, so it is drawn over the table and
                        // pinned to the top edge.
                        LinearProgressIndicator(
                            modifier = Modifier
                                .align(alignment = Alignment.TopCenter)
                                .fillMaxWidth()
                                .height(height = 2.dp),
                            color = ColorPalette.Progress,
                        )
                    }

                    else -> {
                        // The placeholder shows for both a null and an empty schedules list.
                        if (uiState.value.schedules.isNullOrEmpty()) {
                            IOBasicEmpty(
                                resId = R.drawable.emptyImage,
                                textRes = R.string.emptyMessage,
                                height = 108.dp,
                            )
                        }
                    }
                }
            }
        }
    }

    private companion object {
        fun clearGroupSelection(onGroupChange: (List<String>) -> Unit) {
            onGroupChange(emptyList())
        }

        /**
         * Pull-to-refresh from the table only resets the model's scroll state here; nothing else
         * is requested.
         */
        fun reloadExcel(model: ScheduleExcelViewModel) {
            model.resetScrollState()
        }

        fun selectExcelItem(model: ScheduleExcelViewModel, it: ExcelCell) {
            model.onSelectCell(excelCell = it)
        }

        fun clearWorkplaceSelection(onWorkplaceChange: (List<String>) -> Unit) {
            onWorkplaceChange(emptyList())
        }

        fun clearUserSelection(onUserChange: (List<String>) -> Unit) {
            onUserChange(emptyList())
        }

        /**
         * The list and callback are chosen by searchType.value at the moment the header
         * dispatches, not at composition. The model's list for that type is sent again through the
         * matching change callback.
         */
        fun dispatchSearchMode(
            searchType: State<Search>,
            onGroupChange: (List<String>) -> Unit,
            model: ScheduleExcelViewModel,
            onWorkplaceChange: (List<String>) -> Unit,
            onUserChange: (List<String>) -> Unit,
        ) {
            when (searchType.value) {
                Search.GROUP -> onGroupChange(model.groupList)
                Search.WORKPLACE -> onWorkplaceChange(model.workplaceList)
                Search.USER -> onUserChange(model.userList)
            }
        }

        fun passSelectedValue(
            onDateSelected: (LocalDate) -> Unit,
            uiState: State<ScheduleExcelUiState>,
        ) {
            // uiState.value is read when the header triggers the action, so the startDate passed
            // is the state's current one, not the one from the last composition.
            onDateSelected(uiState.value.startDate)
        }
    }
}
