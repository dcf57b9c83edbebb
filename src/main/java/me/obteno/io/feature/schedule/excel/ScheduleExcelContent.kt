package me.obteno.io.feature.schedule.excel

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import app.util.format
import eu.wewox.lazytable.LazyTable
import eu.wewox.lazytable.LazyTableItem
import eu.wewox.lazytable.LazyTableState
import eu.wewox.lazytable.lazyTableDimensions
import eu.wewox.lazytable.lazyTablePinConfiguration
import java.util.concurrent.atomic.AtomicReference
import jalderia.IOText
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.feature.schedule.calendar.ScheduleCellViewMode
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.user.User
import org.joda.time.DateTime
import schedule.ui.ScheduleExcelUiState
import util2.parseDateTime

/**
 * The rostering grid, as the view, edit and landscape screens place it: a LazyTable whose first row
 * holds the days ([DateCellContent]), whose first column holds the people ([UserCellContent]) and
 * whose cells hold each person's day ([ScheduleCellContent]); the corner takes [cornerContent]. The
 * first row and column stay pinned while the days and people scroll under them. When the view model
 * asks for a scroll ([ScheduleExcelScrollState.SCROLL]), the selected cell is brought into view
 * ([ScheduleExcelContentExcelContentClosure1x1x1x1]) and the request is reset.
 */
@Composable
fun ScheduleExcelContent(
    modifier: Modifier = Modifier,
    uiState: ScheduleExcelUiState,
    mode: ExcelMode,
    viewMode: ScheduleCellViewMode,
    cornerContent: @Composable () -> Unit,
    cellHeight: Dp,
    bottomPadding: Dp,
    scrollState: ScheduleExcelScrollState,
    tableState: LazyTableState,
    onResetScrollState: () -> Unit,
    onUserSelected: (User) -> Unit,
    onSelectCell: (ExcelCell) -> Unit,
) {
    val dates = uiState.dateList
    val users = uiState.users
    val rows = uiState.schedules
    val columnCount = remember { AtomicReference<Int?>(null) }
    columnCount.set(dates.size)
    val widthState = remember { mutableFloatStateOf(0f) }
    val heightState = remember { mutableFloatStateOf(0f) }
    val density = LocalDensity.current
    val cellWidthPx = with(density) { USER_CELL_WIDTH.toPx() }
    val dateCellHeightPx = with(density) { DATE_CELL_HEIGHT.toPx() }

    // The selected cell is scrolled into view once the view model asks for it.
    val selectedDate = uiState.selectedCell?.date
    LaunchedEffect(uiState.selectedCell, scrollState) {
        if (scrollState == ScheduleExcelScrollState.SCROLL && selectedDate != null) {
            ScheduleExcelContentExcelContentClosure1x1x1x1(
                tableState, cellWidthPx, dateCellHeightPx, dates, uiState, onResetScrollState,
                widthState, heightState, selectedDate,
            ).invoke(this)
        }
    }

    val dateCell = DateCellContent(false, columnCount, dates, rows, selectedDate ?: DateTime(0))
    val userCell = UserCellContent(users, onUserSelected)
    val scheduleCell = ScheduleCellContent(
        columnCount, false, rows, uiState.selectedCell, mode, viewMode,
        { cell, _ -> onSelectCell(cell) }, onSelectCell,
    )
    LazyTable(
        modifier = modifier
            .fillMaxSize()
            .onSizeChanged {
                widthState.floatValue = it.width.toFloat()
                heightState.floatValue = it.height.toFloat()
            },
        state = tableState,
        pinConfiguration = lazyTablePinConfiguration(columns = 1, rows = 1),
        dimensions = lazyTableDimensions(
            { column -> if (column == 0) USER_CELL_WIDTH else SCHEDULE_CELL_WIDTH },
            { row -> if (row == 0) DATE_CELL_HEIGHT else cellHeight },
        ),
        contentPadding = PaddingValues(bottom = bottomPadding),
    ) {
        items(
            count = 1,
            layoutInfo = { LazyTableItem(column = 0, row = 0) },
        ) { _ ->
            cornerContent()
        }
        items(
            count = dates.size,
            layoutInfo = { LazyTableItem(column = it + 1, row = 0) },
        ) { day ->
            dateCell.invoke(day)
        }
        items(
            count = users.size,
            layoutInfo = { LazyTableItem(column = 0, row = it + 1) },
        ) { index ->
            userCell.invoke(index)
        }
        // A row of cells a person, as many as the days; a person's row shorter than the days
        // (no schedules loaded yet) has no cells.
        val cellCount = if (rows.size == users.size && rows.all { it.size == dates.size }) users.size * dates.size else 0
        items(
            count = cellCount,
            layoutInfo = { LazyTableItem(column = it % dates.size + 1, row = it / dates.size + 1) },
        ) { cell ->
            scheduleCell.invoke(cell)
        }
    }
}

internal fun getExcelWidth(state: MutableFloatState): Float = state.floatValue

internal fun getExcelHeight(state: MutableFloatState): Float = state.floatValue

/** A cell with no content: the total column's. */
@Composable
fun ExcelBlankCell(color: Color) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color)
            .border(0.5.dp, ColorPalette.colorLowerX)
    )
}

/** A day of the header row: its day of month over its weekday, red on a holiday, marked when selected. */
@Composable
fun ExcelDateCell(date: DateTime, isSelected: Boolean, isHoliday: Boolean) {
    val color = if (isHoliday) ColorPalette.colorUpperS else ColorPalette.colorLowerH
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(if (isSelected) ColorPalette.colorUpperK else ColorPalette.colorUpperC)
            .border(0.5.dp, ColorPalette.colorLowerX),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        IOText(text = date.dayOfMonth.toString(), color = color, fontSize = 13.sp, typeface = IOTypeface.BOLD)
        IOText(text = date.toString("E"), color = color, fontSize = 10.sp)
    }
}

/** A person's name in the first column; a tap selects the person. */
@Composable
fun ScheduleExcelUserCellContent(user: User, onSelect: (User) -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.colorUpperC)
            .border(0.5.dp, ColorPalette.colorLowerX)
            .clickable { onSelect(user) }
            .padding(horizontal = 8.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        IOText(
            text = user.userName ?: "",
            color = ColorPalette.colorLowerH,
            fontSize = 13.sp,
            typeface = IOTypeface.BOLD,
            maxLines = 1,
        )
    }
}

/**
 * A person's day: the edited schedule where there is one, else the schedule, shown as the cell view
 * mode says. A tap selects the cell (the view model then opens it or, in the edit mode, edits it).
 */
@Composable
fun ScheduleExcelScheduleCellContent(
    item: ExcelCell,
    mode: ExcelMode,
    viewMode: ScheduleCellViewMode,
    onChange: (ExcelCell, ExcelMode) -> Unit,
    isSelected: Boolean,
    onSelect: (ExcelCell) -> Unit,
) {
    val schedule = item.editSchedule ?: item.schedule
    val edited = item.editSchedule != null && item.editSchedule !== item.schedule
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(if (edited) ColorPalette.colorUpperI else ColorPalette.colorUpperC)
            .border(
                if (isSelected) 1.5.dp else 0.5.dp,
                if (isSelected) ColorPalette.colorUpperH else ColorPalette.colorLowerX,
            )
            .clickable {
                if (mode == ExcelMode.EDIT) onChange(item, mode) else onSelect(item)
            }
            .padding(2.dp),
        contentAlignment = Alignment.Center,
    ) {
        IOText(
            text = cellText(schedule, viewMode),
            color = ColorPalette.colorLowerH,
            fontSize = 11.sp,
            textAlign = TextAlign.Center,
            maxLines = 2,
        )
    }
}

/**
 * The cell's text by the view mode: the template's name (a day without a template its times, a day
 * off or leave its type's name), the times, the workplace or the memo.
 */
private fun cellText(schedule: ScheduleData?, viewMode: ScheduleCellViewMode): String {
    if (schedule == null) return ""
    val start = schedule.SCH_ATTENDANCE_TIME?.parseDateTime()?.format(DateTimePrintFormat.HHmm)
    val end = schedule.SCH_QUITTING_TIME?.parseDateTime()?.format(DateTimePrintFormat.HHmm)
    val times = if (start != null && end != null) "$start\n$end" else null
    val typeName = schedule.SCH_LEAVE_TYPE_NAME ?: schedule.SCH_DAY_OFF_TYPE_NAME ?: schedule.SCH_TYPE_NAME ?: ""
    return when (viewMode) {
        ScheduleCellViewMode.Template -> schedule.TMPL_NAME?.takeIf { it.isNotEmpty() } ?: times ?: typeName
        ScheduleCellViewMode.Time -> times ?: typeName
        ScheduleCellViewMode.Workplace -> schedule.SCH_WORKPLACE_NAME ?: ""
        ScheduleCellViewMode.Memo -> schedule.SCH_ETC_MEMO ?: ""
    }
}

private val USER_CELL_WIDTH = 88.dp
private val SCHEDULE_CELL_WIDTH = 52.dp
private val DATE_CELL_HEIGHT = 40.dp
