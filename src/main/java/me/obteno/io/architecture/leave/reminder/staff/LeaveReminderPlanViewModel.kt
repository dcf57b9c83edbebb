/*
 * Keeps the leave reminder planning screen's list of planned days and derives used days,
 * over-limit, unplanned-usage and fully-allocated flags from it for the UI to observe. loadPlans
 * seeds the list, total and setting. togglePlan, removePlan and clearSelectedDates then edit the
 * list, and each edit that adds or removes a plan calls updateState. One-off actions go out
 * through events.
 */
package me.obteno.io.architecture.leave.reminder.staff

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.shared.leave.LeaveReminderPlan
import me.obteno.io.shared.leave.LeaveReminderSetting
import org.joda.time.DateTime
import app.resources2.StringIds
import me.obteno.io.cps.R

@HiltViewModel
class LeaveReminderPlanViewModel @Inject constructor(
    @ApplicationContext context: Context,
) : KotlinBaseViewModel(context) {

    /**
     * One-shot instructions for the screen, sent through events rather than held as state.
     */
    sealed class UiEvent {
        object ScrollCalendarEvent : UiEvent()
        data class OpenHelpDialog(val msg: String) : UiEvent()
    }

    private var totalLeaveDays: Float = 0f
    private var setting: LeaveReminderSetting? = null

    /**
     * plans that user created
     */
    private val _plans = MutableStateFlow(listOf<LeaveReminderPlan>())
    val plans: StateFlow<List<LeaveReminderPlan>> get() = _plans

    /**
     * plan that user selected from calendar view to be show on planning page
     * Boolean field indicate the this plan opened for add or remove.
     */
    private val _selectedPlan = MutableStateFlow<Pair<LeaveReminderPlan, Boolean>?>(null)
    val selectedPlan: StateFlow<Pair<LeaveReminderPlan, Boolean>?> get() = _selectedPlan

    /**
     * total leave usage day mark by current plans
     */
    private val _usedLeaveDays = MutableStateFlow(0f)
    val usedLeaveDays: StateFlow<Float> get() = _usedLeaveDays
    /**
     * current plan has exceeded the leave limit
     */
    private val _overLimit = MutableStateFlow(false)
    val overLimit: StateFlow<Boolean> get() = _overLimit

    /**
     * at least one plan is not marked as usage
     */
    private val _hasUsage = MutableStateFlow(false)
    val hasUsage: StateFlow<Boolean> get() = _hasUsage

    /**
     * used leave days equal the total leave days
     */
    private val _fullyAllocated = MutableStateFlow(false)
    val fullyAllocated: StateFlow<Boolean> get() = _fullyAllocated

    /**
     * With no replay or buffer, emit waits until every current collector takes the event, and an
     * event emitted while nothing collects is lost.
     */
    private val _events = MutableSharedFlow<UiEvent>()
    val events: SharedFlow<UiEvent> get() = _events

    fun loadPlans(
        savedPlans: List<LeaveReminderPlan>,
        totalLeaveDays: Float,
        setting: LeaveReminderSetting?,
        selectLeaveReminderId: String?,
    ) {
        // Appends rather than replaces, so plans already in the list stay; a non-null id keeps
        // only saved plans with that id.
        _plans.value += if (selectLeaveReminderId == null) {
            savedPlans
        } else {
            savedPlans.filter { it.id == selectLeaveReminderId }
        }

        this.totalLeaveDays = totalLeaveDays
        this.setting = setting

        updateState()
    }

    /**
     * A date already planned is only reordered, leaving the selection and totals as they were; a
     * new date is prepended, selected as added, and the totals are recomputed.
     */
    fun togglePlan(date: DateTime, leaveReminderId: String?) {
        // Move the date's plan to the front if it is already selected
        _plans.value.lastOrNull { it.dateTime == date }
            ?.let { lastPlan ->
                _plans.value = listOf(lastPlan) + _plans.value.filter { it.dateTime != date }
                return
            }

        // Add the date to selection
        val remaining = totalLeaveDays - _usedLeaveDays.value
        // Below one remaining day, the largest allowed unit that fits is used; for example, 0.25
        // remaining with half and quarter units gives 0.25. If none fits, the smallest allowed
        // unit is used anyway, and overLimit then turns true.
        val newPlan = if (remaining < 1) {
            val leaveUnit = when {
                setting != null && setting!!.hasUnitHalf && remaining - 0.5f >= 0 -> 0.5f
                setting != null && setting!!.hasUnitQuarter && remaining - 0.25f >= 0 -> 0.25f
                setting != null && setting!!.hasUnitQuarter -> 0.25f
                setting != null && setting!!.hasUnitHalf -> 0.5f
                else -> 1f
            }
            LeaveReminderPlan(leaveReminderId, date, leaveUnit)
        } else {
            // At one or more remaining days, the two-argument constructor sets the unit.
            LeaveReminderPlan(leaveReminderId, date)
        }

        _plans.value = listOf<LeaveReminderPlan>(newPlan) + _plans.value

        _selectedPlan.value = Pair(newPlan, true)

        updateState()
    }

    fun clearSelectedPlan() {
        this._selectedPlan.value = null
    }

    /**
     * Keeps only plans whose isUsage is true, then asks the calendar to scroll.
     */
    fun clearSelectedDates() {
        _plans.value = _plans.value.filter { it.isUsage }

        updateState()

        viewModelScope.launch {
            _events.emit(UiEvent.ScrollCalendarEvent)
        }
    }


    fun removePlan(date: DateTime) {
        // Only the first plan on this date is removed; false in selectedPlan marks it as removed,
        // not added.
        val plan = _plans.value.firstOrNull { it.dateTime == date }
        if (plan != null) {
            _plans.value = _plans.value - plan
            _selectedPlan.value = Pair(plan, false)
            updateState()
        }

    }

    private fun updateState() {
        // With total 2 and units 1, 0.5 and 0.5, the sum is 2, giving overLimit false and
        // fullyAllocated true; sums of these units are exact in Float.
        _usedLeaveDays.value = _plans.value.map { it.leaveUnit }.sum()
        _overLimit.value = _usedLeaveDays.value > totalLeaveDays
        _hasUsage.value = _plans.value.any { !it.isUsage }
        _fullyAllocated.value = _usedLeaveDays.value == totalLeaveDays
    }


    /**
     * Both help actions resolve a string resource and emit it as a dialog event.
     */
    fun openLeavePlanHelp() {
        viewModelScope.launch {
            val msg = wrappedContext.getString(R.string.leavePlanHelp)
            _events.emit(UiEvent.OpenHelpDialog(msg))
        }
    }

    fun openPlanHelp() {
        viewModelScope.launch {
            val msg = wrappedContext.getString(R.string.planHelp)
            _events.emit(UiEvent.OpenHelpDialog(msg))
        }
    }

    override fun restoreState(savedState: Bundle?) {

    }
}
