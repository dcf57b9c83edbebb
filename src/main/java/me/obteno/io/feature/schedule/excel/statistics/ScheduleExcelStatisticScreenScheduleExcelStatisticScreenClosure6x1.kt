/*
 * Draws the bottom-sheet content for schedule statistics. It puts a header fed by search state and
 * the excel view model on top, then a separator, then a body chosen by the tab index. Tab 0 shows
 * date statistics and tab 1 shows user statistics. Both tabs share the statistic ui state and the
 * view model's template selection. A click on a statistic stores its data in pairState or
 * tripleState for whoever observes those states. A maximum height taken from how far the
 * scaffold's sheet is open is passed to both tab bodies.
 */
package me.obteno.io.feature.schedule.excel.statistics

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import me.obteno.core.common.legacy_config.Schedule
import me.obteno.design_system.ext.pxToDp
import me.obteno.io.feature.schedule.calendar.ScheduleSeparator
import me.obteno.io.feature.schedule.excel.ScheduleExcelViewModel
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.user.User
import schedule.ui.ScheduleExcelStatisticDateUiState
import schedule.ui.ScheduleExcelStatisticUiState
import schedule.ui.ScheduleExcelStatisticUserUiState
import app.schedule.stats.ScheduleStatisticDate
import app.schedule.stats.ScheduleStatisticType
import app.graphics.palette.ColorPalette

@OptIn(ExperimentalMaterial3Api::class)
class ScheduleExcelStatisticScreenScheduleExcelStatisticScreenClosure6x1(
    val searchState: State<Schedule.Search>,
    val searchLabelState: State<String>,
    val excelViewModel: ScheduleExcelViewModel,
    val filterKeyState: State<String>,
    val statisticViewModel: ScheduleExcelStatisticViewModel,
    val tabState: MutableIntState,
    val scaffoldState: BottomSheetScaffoldState,
    val sheetPeekHeight: Dp,
    val uiState: State<ScheduleExcelStatisticUiState>,
    val dateUiState: State<ScheduleExcelStatisticDateUiState>,
    val showHeader: Boolean,
    val userUiState: State<ScheduleExcelStatisticUserUiState>,
    val onAvatarClick: (User) -> Unit,
    val pairState: MutableState<Pair<ScheduleStatisticDate, List<ScheduleData>>?>,
    val tripleState: MutableState<Triple<ScheduleStatisticType, User, List<ScheduleData>>?>
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = ColorPalette.background,
                    shape = RoundedCornerShape(
                        topStart = 20.dp,
                        topEnd = 20.dp
                    )
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Reading these State values through delegation makes this composable recompose when
            // the search or its label changes.
            val effectiveSearch by searchState
            val locationName by searchLabelState
            // The searched groups, workplaces or people, the people in the grid and its days.
            val totalNum = excelViewModel.countSearchItems()
            val clickNums = excelViewModel.countUsers()
            val filterKey by filterKeyState
            val timeLength = excelViewModel.getDayCount()
            val tabIndex = tabState.intValue
            // Switching tabs clears the selected template before it updates tabState. The lambda
            // is remembered per view model, so the header gets the same instance across
            // recompositions.
            val onTabChange = remember(statisticViewModel) {
                { index: Int ->
                    statisticViewModel.clearSelectedTemplate()
                    tabState.intValue = index
                }
            }
            renderHeader(
                effectiveSearch,
                locationName,
                totalNum,
                clickNums,
                filterKey,
                timeLength,
                tabIndex,
                onTabChange
            )
            ScheduleSeparator()
            Box(
                modifier = Modifier
                    .weight(1f)
                    .background(color = ColorPalette.background)
            ) {
                // A hidden sheet yields 0 dp. Only a visible sheet measures its offset.
                val maxHeight = if (scaffoldState.bottomSheetState.isVisible) {
                    var offset = 0f
                    // If requireOffset throws, offset stays 0 and maxHeight becomes
                    // sheetPeekHeight plus 1 dp.
                    try {
                        offset = scaffoldState.bottomSheetState.requireOffset()
                    } catch (e: IllegalStateException) {
                        // The offset is unavailable until the sheet has been laid out
                    }
                    // The offset is converted from pixels to dp and subtracted from the peek
                    // height. For example, a 300 dp peek with an offset of 120 dp gives 300 − 120
                    // + 1 = 181 dp. An offset larger than the peek height gives a negative value,
                    // which the coerceAtLeast calls below clamp to 0 dp.
                    sheetPeekHeight - offset.pxToDp() + 1.dp
                } else {
                    0.dp
                }
                // This reads tabState again instead of the tabIndex captured above. Any index
                // other than 0 or 1 leaves the body empty.
                when (tabState.intValue) {
                    0 -> {
                        val scheduleExcelStatisticUiState by uiState
                        val scheduleExcelStatisticDateUiState by dateUiState
                        // Template selection goes straight to the view model. The bound reference
                        // is remembered per view model instance.
                        val onSelectTemplate = remember(statisticViewModel) {
                            statisticViewModel::selectTemplate
                        }
                        // This lambda is remembered with no keys, so it keeps the first
                        // composition's pairState. A date statistic click stores the statistic
                        // together with its schedules.
                        val onStatisticClick = remember {
                            { statistic: ScheduleStatisticDate, schedules: List<ScheduleData> ->
                                pairState.value = statistic to schedules
                            }
                        }
                        // The date tab gets the clamped height, the header flag and both
                        // callbacks.
                        renderStatisticDateContent(
                            scheduleExcelStatisticUiState,
                            scheduleExcelStatisticDateUiState,
                            showHeader,
                            maxHeight.coerceAtLeast(0.dp),
                            onSelectTemplate,
                            onStatisticClick
                        )
                    }
                    1 -> {
                        val scheduleExcelStatisticUiState by uiState
                        val scheduleExcelStatisticUserUiState by userUiState
                        val onSelectTemplate = remember(statisticViewModel) {
                            statisticViewModel::selectTemplate
                        }
                        // Like onStatisticClick, this is remembered without keys. A user click
                        // stores the statistic type, the user and their schedules as one Triple in
                        // tripleState.
                        val onUserClick = remember {
                            { type: ScheduleStatisticType, user: User, schedules: List<ScheduleData> ->
                                tripleState.value = Triple(type, user, schedules)
                            }
                        }
                        // The user tab also passes the caller's onAvatarClick through unchanged.
                        ExcelStatisticUserContent(
                            scheduleExcelStatisticUiState,
                            scheduleExcelStatisticUserUiState,
                            showHeader,
                            maxHeight.coerceAtLeast(0.dp),
                            onSelectTemplate,
                            onAvatarClick,
                            onUserClick
                        )
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
