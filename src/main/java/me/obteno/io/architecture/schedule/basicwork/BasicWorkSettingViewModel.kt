/*
 * Holds the editable state of a screen that sets a weekly basic work entry: which weekdays it
 * covers, its schedule type, times, rest, workplace, memo and day-off type. It turns user actions
 * into one-shot dialog and navigation events. restoreState must run first: it starts loading
 * day-off types, reads the locked sub days and then the initial entry from the bundle, and both
 * feed applyWorkInfo, which builds the weekday list. Setters replace _workInfo with copies, and
 * isConfirmBtnActive recomputes whenever _workInfo or _scheduleWeekDays changes.
 * buildSelectedWorkInfo merges the days in ScheduleStateTwo into the entry for the caller.
 */
package me.obteno.io.architecture.schedule.basicwork

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.ui.dialog.SelectionDialog
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import me.obteno.domain.ext.me.obteno.io.shared.code.DayOffType
import me.obteno.domain.usecase.code.GetDayOffTypes
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.schedule.basicwork.model.BasicWorkInfo
import me.obteno.io.data.G
import me.obteno.io.shared.workplace.Workplace
import org.joda.time.DateTime
import app.result.ApiResult
import schedule.ScheduleState
import schedule.ScheduleWeekDay

@HiltViewModel
class BasicWorkSettingViewModel @Inject constructor(@ApplicationContext context: Context, private val getDayOffTypes: GetDayOffTypes) : KotlinBaseViewModel(context) {
    /**
     * Chooses which field resetInput clears; NOT_REQUIRE clears nothing.
     */
    enum class CommonInputType {
        WORKPLACE, REST_TIME, NOT_REQUIRE
    }

    /**
     * Every day starts in ScheduleStateThree; only days in ScheduleStateTwo count as selected for
     * hasWorkDaySelected, the confirm check and buildSelectedWorkInfo.
     */
    private val _scheduleWeekDays = MutableStateFlow<List<ScheduleWeekDay>>(createDefaultWeekDays())
    val scheduleWeekDays: StateFlow<List<ScheduleWeekDay>> = _scheduleWeekDays
    private val _hasWorkDaySelected = MutableStateFlow(false)
    val hasWorkDaySelected: StateFlow<Boolean> = _hasWorkDaySelected
    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped, not queued.
     */
    private val _viewEvent = MutableSharedFlow<ViewEvent>()
    val viewEvents: SharedFlow<ViewEvent> = _viewEvent

    private val _workInfo = MutableStateFlow(BasicWorkInfo())
    private val workInfo: StateFlow<BasicWorkInfo> = _workInfo

    /**
     * Baseline read from the bundle; while it is null no current entry equals it, so the confirm
     * state depends only on type and times.
     */
    private var initialWorkInfo : BasicWorkInfo? = null
    /**
     * Entry whose weekdays are shown in ScheduleStateOne, which cycleWeekDayType never changes, so
     * those days cannot be toggled.
     */
    private var subWorkInfo : BasicWorkInfo? = null

    val isConfirmBtnActive: StateFlow<Boolean> = combine(workInfo, scheduleWeekDays) {
        work, wd ->
        try {
            wd.filter {
                it.state == ScheduleState.ScheduleStateTwo
            }.map { it.weekday }.let { selectedWeekDays -> work.copy(selectedWeekDays = selectedWeekDays) }.let { currentWorkInfo ->
                if (currentWorkInfo == initialWorkInfo) {
                    false
                } else {
                    // A WORK entry needs both start and end time; a null or any other type gives
                    // false.
                    when (work.schType) {
                        G.SCHEDULE.WORK -> work.startTime != null && work.endTime != null
                        G.SCHEDULE.DAYOFF, G.SCHEDULE.TRAINING, G.SCHEDULE.ETC -> true
                        else -> false
                    }
                }
            }
        } catch (e: IllegalArgumentException) {
            false
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    /**
     * Filled asynchronously by loadDayOffTypes; until that request finishes, or after it fails, it
     * is empty, so the day-off dialog lists nothing and no default type is applied.
     */
    private var dayOffTypes: List<DayOffType> = emptyList()

    override fun restoreState(bundle: Bundle?) {
        loadDayOffTypes()
        bundle?.run {
            // API 33 and later use the typed getSerializable overload; older versions use the
            // untyped one with a safe cast, so a value of another type is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable("EXTRA_KEY_SUB_DATA", BasicWorkInfo::class.java)?.run {
                    subWorkInfo = this
                }
            } else {
                @Suppress("DEPRECATION")
                (getSerializable("EXTRA_KEY_SUB_DATA") as? BasicWorkInfo)?.run {
                    subWorkInfo = this
                }
            }
        }
        // Sub data is read first because applyWorkInfo, through applySelectedWeekDays, reads
        // subWorkInfo while building the weekday list.
        bundle?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable("EXTRA_KEY_DATA", BasicWorkInfo::class.java)?.run {
                    initialWorkInfo = this
                    applyWorkInfo(this)
                }
            } else {
                @Suppress("DEPRECATION")
                (getSerializable("EXTRA_KEY_DATA") as? BasicWorkInfo)?.run {
                    initialWorkInfo = this
                    applyWorkInfo(this)
                }
            }
        } ?: kotlin.run {
            applyWorkInfo(null)
        }
    }

    fun getWorkInfoFlow() = workInfo

    fun showWorkTypeSelectDialog() {
        viewModelScope.launch {
            // Four types are removed from the choices; each item's key is the enum name, which
            // selectScheduleType matches back.
            G.SCHEDULE.values().toMutableList().apply {
                remove(G.SCHEDULE.LEAVE)
                remove(G.SCHEDULE.NOSCHEDULE)
                remove(G.SCHEDULE.STUDY)
                remove(G.SCHEDULE.HOLIDAY)
            }.map {
                SelectionDialog.ListItem(
                    it.name,
                    wrappedContext.getString(it.strId)
                )
            }.let {
                _viewEvent.emit(ViewEvent.ShowTypeSelectDialog(it))
            }
        }
    }

    fun toggleScheduleWeekDay(scheduleWeekDay: ScheduleWeekDay) {
        val updatedWeekDays = cycleWeekDayType(_scheduleWeekDays.value, scheduleWeekDay)
        _hasWorkDaySelected.value = updatedWeekDays.any {
            it.state == ScheduleState.ScheduleStateTwo
        }
        // Turning off the last selected day drops the schedule type and, through clearWorkDetails,
        // every other entry field too.
        if (!hasWorkDaySelected.value) {
            _workInfo.value = _workInfo.value.copy(schType = null)
            clearWorkDetails()
        }
        _scheduleWeekDays.value = updatedWeekDays
    }

    fun setRestTime(rest: DateTime) {
        _workInfo.value = _workInfo.value.copy(restTime = rest)
    }

    fun setMemo(input: String) {
        // A 600-character input keeps its first 500 characters; an empty input is stored as null.
        val processed = input.take(500).run {
            this.ifEmpty { null }
        }
        _workInfo.value = _workInfo.value.copy(memo = processed)
    }

    fun resetInput(commonInputType: CommonInputType) {
        when (commonInputType) {
            CommonInputType.WORKPLACE -> {
                _workInfo.value = _workInfo.value.copy(workplace = null)
            }
            CommonInputType.REST_TIME -> {
                _workInfo.value = _workInfo.value.copy(restTime = null)
            }
            else -> { }
        }
    }

    fun selectWorkplace(workplace: Workplace) {
        _workInfo.value = _workInfo.value.copy(workplace = workplace)
    }

    fun applyWorkInfo(workInfo: BasicWorkInfo?) {
        // Each listed day is cycled from the default ScheduleStateThree to ScheduleStateTwo; the
        // state in targetWeekDay is ignored because cycleWeekDayType reads the list's current
        // state, so a day listed twice, as in [MON, MON], cycles back to unselected.
        val updatedWeekDays = createDefaultWeekDays().let { baseList ->
            workInfo?.selectedWeekDays?.let { selectedDays ->
                selectedDays.fold(baseList) { updatedList, weekday ->
                    val targetWeekDay = ScheduleWeekDay(weekday, ScheduleState.ScheduleStateOne)
                    cycleWeekDayType(updatedList, targetWeekDay)
                }
            } ?: baseList
        }
        // With selected days [MON, WED] and sub days [WED], MON ends in ScheduleStateTwo and WED
        // in ScheduleStateOne, so hasWorkDaySelected is true.
        val sortedWeekDays = applySelectedWeekDays(updatedWeekDays)
        _hasWorkDaySelected.value = sortedWeekDays.any {
            it.state == ScheduleState.ScheduleStateTwo
        }

        _scheduleWeekDays.value = sortedWeekDays
        // A null entry keeps the current _workInfo; only the weekday list is rebuilt.
        workInfo?.apply {
            _workInfo.value = this
        }
    }

    fun selectScheduleType(type: SelectionDialog.ListItem) {
        // A key that matches no enum name changes nothing.
        G.SCHEDULE.values().find {
            it.name == type.key
        }?.let {
            _workInfo.value = _workInfo.value.copy(schType = it)
            // Picking a type, even the current one again, resets every other field to the
            // BasicWorkInfo defaults, including times, workplace and memo.
            clearWorkDetails()
            if (it == G.SCHEDULE.DAYOFF) {
                // If several types are marked default, the last one in the list wins.
                dayOffTypes.lastOrNull {dayOffType ->
                    dayOffType.isDefault
                }?.let { defaultType ->
                    _workInfo.value = _workInfo.value.copy(dayOffType = defaultType)
                }
            }
        }
    }

    fun clearWorkTime() {
        _workInfo.value = _workInfo.value.copy(startTime = null, endTime = null)
    }

    /**
     * Builds a fresh entry that keeps only schType, so schType must already hold the wanted value
     * when this is called.
     */
    private fun clearWorkDetails() {
        _workInfo.value = BasicWorkInfo(schType = _workInfo.value.schType)
    }

    fun setWorkTime(start: DateTime, end: DateTime) {
        _workInfo.value = _workInfo.value.copy(startTime = start, endTime = end)
    }

    private fun createDefaultWeekDays(): List<ScheduleWeekDay> {
        return listOf(
            ScheduleWeekDay(G.WEEKDAY.MON, ScheduleState.ScheduleStateThree),
            ScheduleWeekDay(G.WEEKDAY.TUE, ScheduleState.ScheduleStateThree),
            ScheduleWeekDay(G.WEEKDAY.WED, ScheduleState.ScheduleStateThree),
            ScheduleWeekDay(G.WEEKDAY.THU, ScheduleState.ScheduleStateThree),
            ScheduleWeekDay(G.WEEKDAY.FRI, ScheduleState.ScheduleStateThree),
            ScheduleWeekDay(G.WEEKDAY.SAT, ScheduleState.ScheduleStateThree),
            ScheduleWeekDay(G.WEEKDAY.SUN, ScheduleState.ScheduleStateThree)
        )
    }

    fun showDayOffTypeSelectDialog() {
        viewModelScope.launch {
            // Item keys are typeId values, which selectDayOffType matches against.
            dayOffTypes.map {
                SelectionDialog.ListItem(it.typeId, it.typeName)
            }.let {
                _viewEvent.emit(ViewEvent.ShowDayOffTypeSelectDialog(it))
            }
        }
    }

    fun selectDayOffType(type: SelectionDialog.ListItem) {
        // No match leaves the entry unchanged; with duplicate ids the last match is kept.
        dayOffTypes.forEach {
            if (it.typeId == type.key) {
                _workInfo.value = _workInfo.value.copy(dayOffType = it)
            }
        }
    }

    private fun loadDayOffTypes() {
        viewModelScope.launch {
            // Any result other than success leaves the list empty.
            dayOffTypes = when (val response = getDayOffTypes.invoke(GetDayOffTypes.GetDayOffTypesRequest())) {
                is ApiResult.Success -> response.data
                else -> emptyList()
            }
        }
    }

    // ScheduleStateOne stays as it is; ScheduleStateTwo and ScheduleStateThree swap.
    private fun cycleWeekDayType(list: List<ScheduleWeekDay>, scheduleWeekDay: ScheduleWeekDay): List<ScheduleWeekDay> {
        // The item is replaced at its own index so list order is kept; a weekday not in the list
        // returns an unchanged copy. TUE in ScheduleStateThree becomes ScheduleStateTwo, and
        // toggling again returns it to ScheduleStateThree.
        val mutableList = list.toMutableList()
        val index = mutableList.indexOfFirst { it.weekday == scheduleWeekDay.weekday }

        if (index != -1) {
            val currentItem = mutableList[index]
            mutableList.removeAt(index)

            val nextState = when (currentItem.state) {
                ScheduleState.ScheduleStateOne -> ScheduleState.ScheduleStateOne
                ScheduleState.ScheduleStateTwo -> ScheduleState.ScheduleStateThree
                ScheduleState.ScheduleStateThree -> ScheduleState.ScheduleStateTwo
            }

            mutableList.add(index, currentItem.copy(state = nextState))
        }
        return mutableList
    }

    // Days of the sub work info are set to ScheduleStateOne and moved to the end before sorting.
    private fun applySelectedWeekDays(list: List<ScheduleWeekDay>): List<ScheduleWeekDay> {
        val mutableList = list.toMutableList()
        subWorkInfo?.selectedWeekDays?.forEach {subSelectedDay ->
            mutableList.indexOfFirst { it.weekday  == subSelectedDay }.let {
                // A sub day absent from the list is skipped.
                if (it >= 0) {
                    val target = mutableList[it].copy(state = ScheduleState.ScheduleStateOne)
                    mutableList.removeAt(it)
                    mutableList.add(target)
                }
            }
        }
        // IdComparator sets the final order, so the moves above only affect states, not where a
        // day ends up after sorting.
        return mutableList.sortedWith(IdComparator())
    }

    fun buildSelectedWorkInfo(): BasicWorkInfo {
        val currentWorkInfo = _workInfo.value
        // Same derivation as in isConfirmBtnActive: days in ScheduleStateOne or ScheduleStateThree
        // are left out.
        val selectedWeekDays = _scheduleWeekDays.value
            .filter { it.state == ScheduleState.ScheduleStateTwo }
            .map { it.weekday }
        return currentWorkInfo.copy(selectedWeekDays = selectedWeekDays)
    }

    /**
     * Lets the screen push its own events into the same stream; it is launched because emit
     * suspends.
     */
    fun emitViewEvent(viewEvent: ViewEvent) {
        viewModelScope.launch {
            _viewEvent.emit(viewEvent)
        }
    }

    /**
     * One-shot commands for the screen, delivered through viewEvents.
     */
    sealed class ViewEvent {
        data class ShowTimeSelectDialog(val currentTime: DateTime?) : ViewEvent()
        data class ShowTimeRangeSelectDialog(val title: String, val currentStartTime: String?, val currentEndTime: String?, val isStart: Boolean) : ViewEvent()
        data class ShowTypeSelectDialog(val selectItems: List<SelectionDialog.ListItem>) : ViewEvent()
        data class ShowDayOffTypeSelectDialog(val selectItems: List<SelectionDialog.ListItem>) : ViewEvent()
        object ShowWorkplaceSelectDialog : ViewEvent()
        object ShowInfoDialog : ViewEvent()
        object NavigateBack : ViewEvent()
        object Dismiss : ViewEvent()
    }

}
