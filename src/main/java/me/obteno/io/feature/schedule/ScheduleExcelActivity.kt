package me.obteno.io.feature.schedule

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.ServerClock
import app.util.format
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.HiltViewModel
import jalderia.IOText
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.core.config.user.UserConfig
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.design_system.util.IOTypeface
import me.obteno.domain.usecase.schedule.GetColleagueSchedules
import me.obteno.domain.usecase.schedule.GetGroupsSchedules
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.core.feature.navigation.schedule.ScheduleNavigation
import me.obteno.io.cps.R
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.user.User
import me.obteno.io.ui.base.BaseActivity
import org.joda.time.DateTime
import theme.ThemeColors
import util2.parseDateTime

/**
 * The month's schedules of several people side by side: one row per person, one cell per day.
 * In colleague mode the rows are the user's colleagues; otherwise the groups the user manages
 * (or the user's own group). A tap on a cell opens that person's schedule calendar on that day.
 */
@AndroidEntryPoint(BaseActivity::class)
class ScheduleExcelActivity : Hilt_ScheduleExcelActivity() {

    @Inject
    lateinit var legacyNavigation: LegacyFeatureNavigation

    @Inject
    lateinit var scheduleNavigation: ScheduleNavigation

    private val viewModel: ScheduleExcelTableViewModel by viewModels()

    val config: ScheduleExcelConfig by lazy {
        ScheduleExcelConfig(intent.getBooleanExtra("EXTRA_KEY_COLLEAGUE_MODE", false))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A kept view model already holds its rows (after rotation); a new one loads them.
        if (viewModel.rows.value.isEmpty()) viewModel.load(config, viewModel.month.value)
        setContent {
            val month by viewModel.month.collectAsState()
            val rows by viewModel.rows.collectAsState()
            val loading by viewModel.loading.collectAsState()
            ScheduleExcelTable(
                month = month,
                rows = rows,
                loading = loading,
                onClose = { finish() },
                onPrevious = { viewModel.load(config, month.minusMonths(1)) },
                onNext = { viewModel.load(config, month.plusMonths(1)) },
                onCell = { user, day -> scheduleNavigation.navigateScheduleCalendarActivity(this, user, day) },
            )
        }
    }
}

@HiltViewModel
class ScheduleExcelTableViewModel @Inject constructor(
    private val getColleagueSchedules: GetColleagueSchedules,
    private val getGroupsSchedules: GetGroupsSchedules,
) : ViewModel() {

    private val monthState = MutableStateFlow(ServerClock.now().withDayOfMonth(1).withTimeAtStartOfDay())
    val month: StateFlow<DateTime> = monthState

    private val rowsState = MutableStateFlow<List<Pair<User, List<ScheduleData>>>>(emptyList())
    val rows: StateFlow<List<Pair<User, List<ScheduleData>>>> = rowsState

    private val loadingState = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState

    fun load(config: ScheduleExcelConfig, month: DateTime) {
        monthState.value = month
        val start = month.withDayOfMonth(1).withTimeAtStartOfDay()
        val end = start.plusMonths(1).minusDays(1)
        viewModelScope.launch {
            loadingState.value = true
            // "11" is the default sort order of the schedule lists.
            val result = runCatching {
                if (config.isColleagueMode) {
                    getColleagueSchedules(GetColleagueSchedules.ColleagueSchedulesRequest(start, end, "11"))
                } else {
                    // The managed groups, or the user's own group when none is managed.
                    val groupIds = UserConfig.managedGroupList?.mapNotNull { it.groupId }
                        ?: listOfNotNull(UserConfig.groupId)
                    getGroupsSchedules(GetGroupsSchedules.GroupSchedulesRequest(groupIds, start, end, "11"))
                }
            }
            loadingState.value = false
            // A failed load keeps the rows shown before, so the table does not go blank.
            result.getOrNull()?.let { map ->
                rowsState.value = map.map { (user, schedules) -> user to schedules.first }
            }
        }
    }
}

@Composable
private fun ScheduleExcelTable(
    month: DateTime,
    rows: List<Pair<User, List<ScheduleData>>>,
    loading: Boolean,
    onClose: () -> Unit,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    onCell: (User, DateTime) -> Unit,
) {
    val days = (0 until month.dayOfMonth().maximumValue).map { month.plusDays(it) }
    val scroll = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.background())
    ) {
        IOTopBar(
            title = month.format(DateTimePrintFormat.yyyyMM),
            navigationAction = TopBarAction.Icon(icon = R.drawable.closeIcon, onClick = onClose),
        )
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp)) {
            IOText(text = "<", modifier = Modifier.clickable(onClick = onPrevious).padding(8.dp), fontSize = 18.sp)
            Box(modifier = Modifier.weight(1f))
            IOText(text = ">", modifier = Modifier.clickable(onClick = onNext).padding(8.dp), fontSize = 18.sp)
        }
        // Header row: the day numbers, scrolled together with every person's row.
        Row {
            Box(modifier = Modifier.width(NAME_WIDTH))
            Row(modifier = Modifier.horizontalScroll(scroll)) {
                days.forEach { day ->
                    IOText(
                        text = day.dayOfMonth.toString(),
                        modifier = Modifier.width(CELL_WIDTH).padding(vertical = 6.dp),
                        color = ThemeColors.textSecondary(),
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
        if (loading && rows.isEmpty()) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                items(rows) { (user, schedules) ->
                    Row(modifier = Modifier.height(ROW_HEIGHT), verticalAlignment = Alignment.CenterVertically) {
                        IOText(
                            text = user.userName ?: "",
                            modifier = Modifier.width(NAME_WIDTH).padding(horizontal = 12.dp),
                            color = ThemeColors.textPrimary(),
                            fontSize = 14.sp,
                            typeface = IOTypeface.BOLD,
                            maxLines = 1,
                        )
                        Row(modifier = Modifier.horizontalScroll(scroll)) {
                            days.forEach { day ->
                                val schedule = schedules.firstOrNull { it.SCH_DATE?.parseDateTime()?.toLocalDate() == day.toLocalDate() }
                                IOText(
                                    text = schedule?.let { cellText(it) } ?: "",
                                    modifier = Modifier
                                        .width(CELL_WIDTH)
                                        .clickable { onCell(user, day) }
                                        .padding(4.dp),
                                    color = ThemeColors.textPrimary(),
                                    fontSize = 11.sp,
                                    textAlign = TextAlign.Center,
                                    maxLines = 2,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/** A working day shows its start and end times; a day off or leave shows its type's name. */
private fun cellText(schedule: ScheduleData): String {
    val start = schedule.SCH_ATTENDANCE_TIME?.parseDateTime()?.format(DateTimePrintFormat.HHmm)
    val end = schedule.SCH_QUITTING_TIME?.parseDateTime()?.format(DateTimePrintFormat.HHmm)
    return when {
        start != null && end != null -> "$start\n$end"
        else -> schedule.SCH_LEAVE_TYPE_NAME ?: schedule.SCH_DAY_OFF_TYPE_NAME ?: schedule.SCH_TYPE_NAME ?: ""
    }
}

private val NAME_WIDTH = 88.dp
private val CELL_WIDTH = 52.dp
private val ROW_HEIGHT = 48.dp
