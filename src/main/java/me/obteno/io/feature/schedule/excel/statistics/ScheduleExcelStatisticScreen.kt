package me.obteno.io.feature.schedule.excel.statistics

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import app.schedule.stats.ScheduleStatisticDate
import app.schedule.stats.ScheduleStatisticType
import jalderia.IOText
import me.obteno.core.common.legacy_config.Schedule
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.cps.R
import me.obteno.io.feature.schedule.excel.ScheduleExcelViewModel
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.user.User
import org.joda.time.DateTime
import schedule.excel.modal.ScheduleExcelStatisticUserModal

/**
 * The rostering grid's statistics (the grid's nav host opens it,
 * ScheduleExcelActivityScheduleCalendarNavHostClosure1x1x4): a top bar whose close goes back to the
 * grid, the header ([renderHeader]: what the grid shows, its people and days, and the tabs), and
 * the tab's table ([ScheduleExcelStatisticScreenScheduleExcelStatisticScreenClosure6x1]: by day,
 * [renderStatisticDateContent], or by person, [ExcelStatisticUserContent]) over a sheet that shows
 * the selected template ([ScheduleExcelStatisticBottomContent]; the view model's events open and
 * close it). The statistics are the grid's schedules counted by [statisticModel]. A tapped cell
 * is kept ([pairState], [tripleState]) for the first commit's cell modals (schedule/excel/modal):
 * a tapped person's cell opens [ScheduleExcelStatisticUserModal], whose avatar and day rows go to
 * [userSelectedListener] and [userDateSelectedListener]; the day cells' modal is declared nowhere.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScheduleExcelStatisticScreen(
    excelModel: ScheduleExcelViewModel,
    statisticModel: ScheduleExcelStatisticViewModel,
    sheetScaffoldState: BottomSheetScaffoldState,
    userSelectedListener: (User) -> Unit,
    userDateSelectedListener: (User, DateTime) -> Unit,
    onBackClicked: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val searchState = excelModel.searchTypeState.collectAsState()
    val searchLabelState = excelModel.searchLabelState.collectAsState()
    val filterKeyState = excelModel.selectedTypeState.collectAsState()
    val uiState = statisticModel.selectedTemplateFlow.collectAsState()
    val dateUiState = statisticModel.dateStatisticsFlow.collectAsState()
    val userUiState = statisticModel.userStatisticsFlow.collectAsState()
    val tabState = remember { mutableIntStateOf(0) }
    val pairState = remember { mutableStateOf<Pair<ScheduleStatisticDate, List<ScheduleData>>?>(null) }
    val tripleState = remember { mutableStateOf<Triple<ScheduleStatisticType, User, List<ScheduleData>>?>(null) }
    LaunchedEffect(statisticModel) {
        statisticModel.events.collect(
            ScheduleExcelStatisticScreenScheduleExcelStatisticScreenClosure3x1x1(scope, sheetScaffoldState)
        )
    }
    BackHandler { onBackClicked() }
    // Templates of more than one group: their rows name the group.
    val showHeader = searchState.value != Schedule.Search.GROUP || excelModel.countSearchItems() > 1
    val sheetPeekHeight = 0.dp
    val content = ScheduleExcelStatisticScreenScheduleExcelStatisticScreenClosure6x1(
        searchState,
        searchLabelState,
        excelModel,
        filterKeyState,
        statisticModel,
        tabState,
        sheetScaffoldState,
        sheetPeekHeight,
        uiState,
        dateUiState,
        showHeader,
        userUiState,
        userSelectedListener,
        pairState,
        tripleState,
    )
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.background)
    ) {
        IOTopBar(
            title = stringResource(R.string.statistic),
            navigationAction = TopBarAction.Icon(icon = R.drawable.closeIcon, onClick = onBackClicked),
        )
        BottomSheetScaffold(
            scaffoldState = sheetScaffoldState,
            sheetPeekHeight = sheetPeekHeight,
            sheetContent = { ScheduleExcelStatisticBottomContent(uiState.value.selectedTemplate) },
        ) {
            content.invoke()
        }
    }
    tripleState.value?.let { (type, user, schedules) ->
        ScheduleExcelStatisticUserModal(
            type = type,
            user = user,
            schedules = schedules,
            onClickAvatar = userSelectedListener,
            onClickCalendar = userDateSelectedListener,
            onDismiss = { tripleState.value = null },
        )
    }
}

/**
 * The statistics' header: what the grid shows (the first searched group, workplace or person, and
 * how many more), its order, its people and days, and the two tabs (by day, by person).
 */
@Composable
fun renderHeader(
    search: Schedule.Search,
    locationName: String,
    totalNum: Int,
    clickNums: Int,
    filterKey: String,
    timeLength: Int,
    tabIndex: Int,
    onTabChange: (Int) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        val more = if (totalNum > 1) " +${totalNum - 1}" else ""
        IOText(
            text = locationName + more,
            color = ColorPalette.textPrimary,
            fontSize = 16.sp,
            typeface = IOTypeface.SEMI_BOLD,
        )
        val sort = when (filterKey) {
            "11" -> R.string.sortType11
            "12" -> R.string.sortType12
            "21" -> R.string.sortType21
            "22" -> R.string.sortType22
            "31" -> R.string.sortType31
            "32" -> R.string.sortType32
            else -> null
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            if (sort != null && search != Schedule.Search.USER) {
                IOText(text = stringResource(sort), color = ColorPalette.textSecondary, fontSize = 13.sp)
            }
            IOText(text = "$clickNums · $timeLength", color = ColorPalette.textSecondary, fontSize = 13.sp)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            listOf(R.string.statistic, R.string.user_statistic_title).forEachIndexed { index, label ->
                IOText(
                    text = stringResource(label),
                    modifier = Modifier.clickable { if (index != tabIndex) onTabChange(index) },
                    color = if (index == tabIndex) ColorPalette.textPrimary else ColorPalette.textSecondary,
                    fontSize = 15.sp,
                    typeface = if (index == tabIndex) IOTypeface.BOLD else IOTypeface.REGULAR,
                )
            }
        }
    }
}
