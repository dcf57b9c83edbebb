/*
 * Backs a six-week calendar grid: loadSchedules turns the dates around an index date into
 * seven-cell pages, each pushed to its own StateFlow, and fills them with fetched schedules and,
 * when enabled, attendance records. Load-period, apply-period and edit-schedule overlays live in
 * the companion object, so every instance shares them and they outlive any one view model. The
 * check methods re-derive those overlays over the current pages and re-emit only pages whose cells
 * changed. reloadSchedules empties pages so the next loadSchedules fetches again instead of only
 * reapplying overlays.
 */
package me.obteno.io.feature.schedule.calendar

import androidx.lifecycle.viewModelScope
import app.util.format
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.core.config.client.ClientConfig
import app.util.isSameDay
import me.obteno.domain.usecase.schedule.GetUserAttendanceHistories
import me.obteno.domain.usecase.schedule.GetUserSchedules
import me.obteno.io.shared.attendance.AttendanceData
import me.obteno.io.shared.schedule.ScheduleData
import org.joda.time.DateTime
import calendar.CalendarDates

@HiltViewModel
class ScheduleCalendarContentViewModel @Inject constructor(
    internal val getUserSchedules: GetUserSchedules,
    internal val getUserAttendanceHistories: GetUserAttendanceHistories,
) : ScheduleCalendarBaseViewModel() {
    companion object {
        /**
         * Shared by all instances; both bounds set means an inclusive range, only the start set
         * means a single day.
         */
        private var loadStart: DateTime? = null
        private var loadEnd: DateTime? = null

        /**
         * Same rules as the load bounds, but drive each cell's applyRequest flag instead of
         * loadRequest.
         */
        private var applyStart: DateTime? = null
        private var applyEnd: DateTime? = null

        fun clearDates() {
            loadStart = null
            loadEnd = null
            applyStart = null
            applyEnd = null
        }

        /**
         * Keyed by the schedule's SCH_DATE, while lookups use formatServerDate of a cell date, so
         * an entry is found only when both texts match; adding a second entry for the same key
         * replaces the first.
         */
        private val editSchedules = HashMap<String, EditSchedule>()

        fun clearEditSchedules() {
            editSchedules.clear()
        }

        fun getEditScheduleList(): List<EditSchedule> = editSchedules.values.toList()

        /** Drops the shared period bounds and edit selections together. */
        fun clearCache() {
            clearDates()
            clearEditSchedules()
        }
    }


    /**
     * Remembered on the fetching path so reloadSchedules can repeat the load without the caller
     * passing the date again.
     */
    private var indexDate: DateTime? = null


    private val loadingState = MutableStateFlow(false)
    val loadingStateFlow = loadingState.asStateFlow()

    // Page cell states
    private val page0Cells = MutableStateFlow<List<CalendarCell>>(emptyList())
    val page0CellsFlow = page0Cells.asStateFlow()

    private val page1Cells = MutableStateFlow<List<CalendarCell>>(emptyList())
    val page1CellsFlow = page1Cells.asStateFlow()

    private val page2Cells = MutableStateFlow<List<CalendarCell>>(emptyList())
    val page2CellsFlow = page2Cells.asStateFlow()

    private val page3Cells = MutableStateFlow<List<CalendarCell>>(emptyList())
    val page3CellsFlow = page3Cells.asStateFlow()

    private val page4Cells = MutableStateFlow<List<CalendarCell>>(emptyList())
    val page4CellsFlow = page4Cells.asStateFlow()

    private val page5Cells = MutableStateFlow<List<CalendarCell>>(emptyList())
    val page5CellsFlow = page5Cells.asStateFlow()


    /**
     * Cells split into weeks of seven; slot i mirrors allPageCellFlows[i], and the check methods
     * rebuild these lists rather than reading the flows.
     */
    var pages = mutableListOf<List<CalendarCell>>()

    // 페이지별 StateFlow 참조 (로컬)
    private val allPageCellFlows: List<MutableStateFlow<List<CalendarCell>>>
        get() = listOf(page0Cells, page1Cells, page2Cells, page3Cells, page4Cells, page5Cells)


    /**
     * Returns without doing anything when there is no schedule or userId, so it cannot fetch
     * before that is set.
     */
    fun loadSchedules(indexDate: DateTime, calendarMode: CalendarMode) {
        val userId = schedule?.userId ?: return

        // Empty pages means first load or a reload; otherwise cells already exist and only the
        // overlay for the given mode is reapplied, and VIEW reapplies nothing.
        if (pages.isEmpty()) {
            this.indexDate = indexDate

            val dates: List<DateTime> = CalendarDates.getDatesInRange(indexDate)
            // Initialize Calendar data
            viewModelScope.launch {
                // Blank cells go out first so the grid has dates while the fetch runs; the later
                // emit replaces them.
                emitCellsToFlows(dates.map { CalendarCell(date = it) })
            }

            // Launch coroutines to fetch data asynchronously
            launchSafety {
                loadingState.emit(true)
                val schedulesRef = AtomicReference<List<ScheduleData>?>()
                val attendancesRef = AtomicReference<List<AttendanceData>?>()

                val jobList = mutableListOf<Job>()
                jobList.add(
                    launchSafety(
                        block = ScheduleCalendarContentViewModelLoadSchedulesJobListClosure2x1x1(
                            schedulesRef,
                            this@ScheduleCalendarContentViewModel,
                            userId,
                            dates
                        )
                    )
                )
                // Attendance is fetched only when the client allows it and either own punch
                // history is on or the user is logged in; otherwise attendancesRef stays null and
                // cells get no attendance.
                if (ClientConfig.isUseAtt &&
                    (ClientConfig.isUseMyPunchHistory
                            || schedule?.isLoggedIn == true)
                ) {
                    jobList.add(
                        launchSafety(
                            block = ScheduleCalendarContentViewModelLoadSchedulesJobListClosure2x1x2(
                                attendancesRef,
                                this@ScheduleCalendarContentViewModel,
                                userId,
                                dates
                            )
                        )
                    )
                }
                // Waits for both fetches before reading the references the jobs were handed.
                jobList.joinAll()

                val schedules = schedulesRef.get()

                // Without schedules the blank cells stay on screen and only the loading flag is
                // cleared.
                if (schedules == null) {
                    loadingState.emit(false)
                    return@launchSafety // Exit if schedules are not fetched
                }
                val attendances = attendancesRef.get()
                // Combine all data to create CalendarCell objects once data is fetched
                val cells = dates.mapIndexed { index, date ->
                    val schedule = try {
                        schedules[index]
                    } catch (e: IndexOutOfBoundsException) {
                        null
                    }
                    val attendance = try {
                        attendances?.get(index)
                    } catch (e: IndexOutOfBoundsException) {
                        null
                    }
                    // Edit selections are merged only in EDIT mode; VIEW and LOAD cells start with
                    // no edit schedule.
                    val editSchedule = if (calendarMode == CalendarMode.EDIT) {
                        editSchedules[date.formatServerDate()]?.editSchedule
                    } else null

                    CalendarCell(
                        date = date,
                        schedule = schedule,
                        attendance = attendance,
                        editSchedule = editSchedule,
                    )
                }
                // Emit cells to the corresponding page flows
                emitCellsToFlows(cells)

                loadingState.emit(false)
            }
        } else {
            // LOAD refreshes both the load and apply flags, while EDIT refreshes only the edit
            // overlay.
            when (calendarMode) {
                CalendarMode.EDIT -> {
                    checkEditSchedules()
                }

                CalendarMode.LOAD -> {
                    checkLoadPeriod()
                    checkApplyPeriod()
                }

                else -> {}
            }
        }
    }

    /**
     * Clearing pages first forces the fetching branch; VIEW mode means the rebuilt cells carry no
     * edit selections. Does nothing if no load has stored an index date yet.
     */
    fun reloadSchedules() {
        pages.clear()
        indexDate?.let {
            loadSchedules(it, CalendarMode.VIEW)
        }
    }

    /**
     * Writes the shared bounds, so other instances see them on their next check; null for both
     * clears every applyRequest flag.
     */
    fun setApplyPeriod(start: DateTime?, end: DateTime?) {
        applyStart = start
        applyEnd = end
        checkApplyPeriod()
    }

    fun setLoadPeriod(start: DateTime?, end: DateTime?) {
        loadStart = start
        loadEnd = end
        checkLoadPeriod()
    }

    /**
     * Applies the new selection to visible cells right away, unlike addEditSchedules, which only
     * stores entries until the next checkEditSchedules.
     */
    fun addEditSchedule(editSchedule: EditSchedule) {
        editSchedules[editSchedule.schedule.SCH_DATE] = editSchedule
        checkEditSchedules()
    }

    fun addEditSchedules(list: List<EditSchedule>) {
        list.forEach {
            editSchedules[it.schedule.SCH_DATE] = it
        }
    }

    /**
     * Runs in a coroutine, so flags change after this call returns and use the bounds current at
     * that time.
     */
    fun checkApplyPeriod() {
        viewModelScope.launch {
            pages.forEachIndexed { pageIndex, pageValue ->
                var isUpdated = false

                // Hands back the same instance when nothing changed and records a change through
                // isUpdated, so untouched pages are not re-emitted.
                fun updateApplyRequestIfNeed(cell: CalendarCell, applyRequest: Boolean): CalendarCell {
                    return if (cell.applyRequest != applyRequest) {
                        isUpdated = true
                        cell.copy(applyRequest = applyRequest)
                    } else {
                        cell // 상태가 변하지 않았으므로 같은 인스턴스 반환
                    }
                }

                val updatedPage = pageValue.map { cell ->
                    val applyRequest = when {
                        applyStart != null && applyEnd != null -> {
                            // Compares full DateTime values, so time of day counts: with applyEnd
                            // at the 12th 00:00, a cell dated the 12th 09:00 falls outside.
                            applyStart!! <= cell.date && cell.date <= applyEnd
                        }

                        applyStart != null -> {
                            applyStart?.isSameDay(cell.date) ?: false
                        }

                        else -> false
                    }
                    updateApplyRequestIfNeed(cell, applyRequest)
                }

                if (isUpdated) {
                    pages[pageIndex] = updatedPage
                    allPageCellFlows[pageIndex].emit(updatedPage)
                }
            }
        }
    }

    /**
     * Only adds or replaces edit schedules; a cell whose entry was removed keeps its old one, and
     * any match marks the page updated even if the value is the same.
     */
    fun checkEditSchedules() {
        viewModelScope.launch {
            pages.forEachIndexed { pageIndex, page ->
                var isUpdated = false
                val updatedPage = page.map { cell ->
                    val editSchedule =
                        editSchedules[cell.date.formatServerDate()]
                    if (editSchedule != null) {
                        isUpdated = true
                        cell.copy(editSchedule = editSchedule.editSchedule)
                    } else {
                        cell
                    }
                }
                if (isUpdated) {
                    pages[pageIndex] = updatedPage
                    allPageCellFlows[pageIndex].emit(updatedPage)
                }
            }
        }

    }


    /**
     * Same scheme as checkApplyPeriod, applied to loadRequest with the shared load bounds.
     */
    fun checkLoadPeriod() {
        viewModelScope.launch {
            pages.forEachIndexed { pageIndex, pageValue ->
                var isUpdated = false

                fun updateLoadRequestIfNeed(cell: CalendarCell, loadRequest: Boolean): CalendarCell {
                    return if (cell.loadRequest != loadRequest) {
                        isUpdated = true
                        cell.copy(loadRequest = loadRequest)
                    } else {
                        cell // 상태가 변하지 않았으므로 같은 인스턴스 반환
                    }
                }

                val updatedPage = pageValue.map { cell ->
                    val loadRequest = when {
                        loadStart != null && loadEnd != null -> {
                            loadStart!! <= cell.date && cell.date <= loadEnd
                        }

                        loadStart != null -> {
                            loadStart?.isSameDay(cell.date) ?: false
                        }

                        else -> false
                    }
                    updateLoadRequestIfNeed(cell, loadRequest)
                }
                if (isUpdated) {
                    pages[pageIndex] = updatedPage
                    allPageCellFlows[pageIndex].emit(updatedPage)
                }
            }
        }
    }

    /**
     * Changes cells in place and emits nothing, then empties the shared map for every instance.
     */
    fun clearCellSelections() {
        pages.forEach { page ->
            page.forEach { cell ->
                cell.editSchedule = null
            }
        }
        clearEditSchedules()
    }

    /**
     * pages is replaced inside the coroutine, so it changes after this returns; chunked(7) must
     * yield at least six weeks, since pages[0] through pages[5] are read.
     */
    private fun emitCellsToFlows(cells: List<CalendarCell>) {
        viewModelScope.launch {
            pages = cells.chunked(7).toMutableList()
            page0Cells.emit(pages[0])
            page1Cells.emit(pages[1])
            page2Cells.emit(pages[2])
            page3Cells.emit(pages[3])
            page4Cells.emit(pages[4])
            page5Cells.emit(pages[5])
        }
    }

    /**
     * Matches by DateTime equality, not by calendar day, so a date with a different time or zone
     * finds nothing.
     */
    fun findCell(date: DateTime): CalendarCell? {
        return pages.flatten().find { cell ->
            cell.date == date
        }
    }

    /**
     * Produces the text used as the key for editSchedules lookups.
     */
    internal fun DateTime.formatServerDate() = this.format(DateTimePrintFormat.Server_yyyyMMdd)
}
