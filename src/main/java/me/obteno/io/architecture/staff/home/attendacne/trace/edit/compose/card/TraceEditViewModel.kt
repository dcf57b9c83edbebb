/*
 * Holds the editable state of an attendance-card screen with up to three tabs: a punch tab, which
 * is always present, plus a move tab and an away tab that are switched on by constructor flags.
 * Each tab's latest state is kept in a private var, and the tab on screen lives in
 * uiState.selectedTap. Every public setter rewrites only the selected tab, through the
 * constructClock, constructTrip and constructLeave guards. selectSection saves the tab being left
 * into its var and restores the stored copy of the chosen tab. Time setters also check the picked
 * time against ServerTimeSync.now() and attach an error text.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card

import attendance.mapping.AttendanceTabState
import attendance.mapping.CreateCardUiState
import attendance.mapping.FormUiState
import attendance.mapping.ReasonType
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import me.obteno.design_system.ValidationStatus
import me.obteno.io.IOApp
import me.obteno.io.ui.base.BaseViewModel
import org.joda.time.DateTime
import app.resources2.StringIds
import validation.InvalidRecords
import me.obteno.io.cps.R

/**
 * The two flags come from Factory.create at creation time. They are plain constructor parameters,
 * not properties, so only the init block below can read them.
 */
@HiltViewModel(assistedFactory = TraceEditViewModel.Factory::class)
class TraceEditViewModel @AssistedInject constructor(
    @Assisted tripEnabled: Boolean,
    @Assisted leaveEnabled: Boolean
) : BaseViewModel() {
    /**
     * Stored copy of the punch tab. It is refreshed only when selectSection leaves this tab, so
     * while the tab is selected the live version is uiState.value.selectedTap and this var may be
     * out of date.
     */
    private var clockSection: AttendanceTabState.PunchTab
    /**
     * Stored copy of the move tab, with the same staleness rule as clockSection: only
     * selectSection writes it back.
     */
    private var tripSection: AttendanceTabState.MoveTab
    /**
     * Stored copy of the away tab, written back only by selectSection when the user leaves it.
     */
    private var leaveSection: AttendanceTabState.AwayTab

    /**
     * Sole writer of screen state. Every change goes through update, so each setter derives its
     * result from the current value instead of from a cached snapshot.
     */
    private val mutableState: MutableStateFlow<CreateCardUiState> =
        MutableStateFlow(CreateCardUiState.initial())

    /**
     * Read-only view for the UI. selectSection and handleInvalidRecords also read its current
     * value directly.
     */
    val uiState: StateFlow<CreateCardUiState> = mutableState.asStateFlow()

    init {

        // Every form starts with all values null. The punch-in form is declared with
        // DATE_FORMAT_TIME, while the punch-out form uses DATE_FORMAT_DATE_HM_WEEK, matching the
        // formats the two time setters later use.
        clockSection = AttendanceTabState.PunchTab(
            punchInForm = FormUiState.WorkplaceForm(
                timeFormat = DateTimeUtils.DATE_FORMAT_TIME,
                time = null,
                dateTime = null,
                workplaceId = null,
                workplaceName = null,
                reason = null
            ),
            punchOutForm = FormUiState.WorkplaceForm(
                timeFormat = DateTimeUtils.DATE_FORMAT_DATE_HM_WEEK,
                time = null,
                dateTime = null,
                workplaceId = null,
                workplaceName = null,
                reason = null
            )
        )
        // The move-to-other-workplace form is a BasicForm with only time and reason. Only the
        // arrive form carries workplace fields, which setTripWorkplace fills.
        tripSection = AttendanceTabState.MoveTab(
            moveToOtherWorkplaceForm = FormUiState.BasicForm(time = null, dateTime = null, reason = null),
            arriveForm = FormUiState.WorkplaceForm(
                timeFormat = DateTimeUtils.DATE_FORMAT_DATE_HM_WEEK,
                time = null,
                dateTime = null,
                workplaceId = null,
                workplaceName = null,
                reason = null
            )
        )
        // The away form is a ReasonForm whose categoryType starts null. setLeaveEtcReason does
        // nothing until setLeaveCategory has stored a ReasonType.Etc here.
        leaveSection = AttendanceTabState.AwayTab(
            awayForm = FormUiState.ReasonForm(time = null, dateTime = null, categoryType = null, reason = null),
            returnForm = FormUiState.WorkplaceForm(
                timeFormat = DateTimeUtils.DATE_FORMAT_DATE_HM_WEEK,
                time = null,
                dateTime = null,
                workplaceId = null,
                workplaceName = null,
                reason = null
            )
        )
        // Tab order is fixed as punch, move, away, with disabled tabs left out, so list positions
        // shift. For example, tripEnabled=false and leaveEnabled=true gives [punch, away], and
        // index 1 means the away tab.
        mutableState.update { currentState ->
            currentState.copy(
                enableTabs = buildList {
                    add(clockSection)
                    if (tripEnabled) {
                        add(tripSection)
                    }
                    if (leaveEnabled) {
                        add(leaveSection)
                    }
                }
            )
        }
    }

    /**
     * Flips arriveChecked on the move tab. If the move tab is not selected, constructTrip returns
     * the state unchanged.
     */
    fun toggleTripFlag() {
        mutableState.update { currentState ->
            constructTrip(
                currentState
            ) { tripSection ->
                currentState.copy(selectedTap = tripSection.copy(arriveChecked = !tripSection.arriveChecked))
            }

        }

    }

    fun setTripReason(createReason: String) {
        // Reasons longer than 100 characters are dropped without any state change. A 100-character
        // string is stored, a 101-character one is ignored, and the previous reason stays.
        if (createReason.length > 100) return
        mutableState.update { currentState ->
            constructTrip(currentState) { tripSection ->
                val form = tripSection.arriveForm.copy(reason = createReason)
                currentState.copy(selectedTap = tripSection.copy(arriveForm = form))
            }
        }
    }

    /**
     * Stores both the formatted text and the raw DateTime on the arrive form, along with a
     * validation status for the time drop-down.
     */
    fun setTripTime(time: DateTime) {
        mutableState.update { currentState ->
            constructTrip(currentState) { tripSection ->
                val form = tripSection.arriveForm.let {
                    val text = DateTimeUtils.format(time, DateTimeUtils.DATE_FORMAT_DATE_HM_WEEK)
                    // The time counts as invalid unless server time is strictly after it. For
                    // example, with now at 10:00, a pick of 09:59 is Valid, while 10:00 and 10:01
                    // are Invalid, because isAfter is false for equal instants.
                    val still = !ServerTimeSync.now().isAfter(time)
                    val validation =
                        if (still) ValidationStatus.Invalid else ValidationStatus.Valid
                    // The error text is looked up from the localized context on every call. It is
                    // reset to null when the time is valid, so an earlier error clears.
                    val reason = if (still) IOApp.localizedContext.getString(
                        R.string.futureTimeError
                    ) else null
                    it.copy(
                        time = text,
                        dateTime = time,
                        timeDropDownState = validation,
                        timeErrorReason = reason
                    )
                }
                currentState.copy(selectedTap = tripSection.copy(arriveForm = form))
            }
        }
    }

    /**
     * Sets the id and display name together on the arrive form, without any check.
     */
    fun setTripWorkplace(workplaceId: String, workplaceName: String) {
        mutableState.update { currentState ->
            constructTrip(
                currentState
            ) { tripSection ->
                val form = tripSection.arriveForm.copy(
                    workplaceId = workplaceId,
                    workplaceName = workplaceName
                )
                currentState.copy(selectedTap = tripSection.copy(arriveForm = form))
            }
        }
    }

    /**
     * Flips awayChecked on the away tab. Nothing changes when another tab is selected.
     */
    fun toggleLeaveFlag() {
        mutableState.update { currentState ->
            constructLeave(
                currentState
            ) { leaveSection ->
                currentState.copy(selectedTap = leaveSection.copy(awayChecked = !leaveSection.awayChecked))
            }
        }
    }

    fun setLeaveReason(createReason: String) {
        // Same 100-character cap as the other reason setters. Longer input leaves the away form's
        // reason as it was.
        if (createReason.length > 100) return
        mutableState.update { currentState ->
            constructLeave(
                currentState
            ) { leaveSection ->
                val form = leaveSection.awayForm.copy(reason = createReason)
                currentState.copy(selectedTap = leaveSection.copy(awayForm = form))
            }
        }

    }

    /**
     * Updates the text inside an Etc category only. If categoryType is null or any other
     * ReasonType, the elvis branch returns currentState, so the input is discarded. Unlike the
     * reason setters, this one applies no length cap.
     */
    fun setLeaveEtcReason(etcReason: String) {
        mutableState.update { currentState ->
            constructLeave(
                currentState
            ) { leaveSection ->
                (leaveSection.awayForm.categoryType as? ReasonType.Etc)?.copy(reason = etcReason)
                    ?.let { etcType ->
                        val form = leaveSection.awayForm.copy(categoryType = etcType)
                        currentState.copy(selectedTap = leaveSection.copy(awayForm = form))
                    } ?: currentState
            }
        }
    }

    /**
     * Replaces the whole category. Any Etc text entered earlier is lost when a different
     * ReasonType is chosen, and setLeaveEtcReason then stops having an effect.
     */
    fun setLeaveCategory(reason: ReasonType) {
        mutableState.update { currentState ->
            constructLeave(
                currentState
            ) { leaveSection ->
                val form = leaveSection.awayForm.copy(categoryType = reason)
                currentState.copy(selectedTap = leaveSection.copy(awayForm = form))
            }
        }
    }

    /**
     * Applies the same not-after-server-now check as the other time setters to the away form. It
     * formats with DATE_FORMAT_TIME, as the away form has no declared format of its own.
     */
    fun setLeaveTime(time: DateTime) {
        mutableState.update { currentState ->
            constructLeave(
                currentState
            ) { leaveSection ->
                val form = leaveSection.awayForm.let {
                    val text = DateTimeUtils.format(time, DateTimeUtils.DATE_FORMAT_TIME)
                    val still = !ServerTimeSync.now().isAfter(time)
                    val validation =
                        if (still) ValidationStatus.Invalid else ValidationStatus.Valid

                    val reason = if (still) IOApp.localizedContext.getString(
                        R.string.futureTimeError
                    ) else null
                    it.copy(
                        time = text,
                        dateTime = time,
                        timeDropDownState = validation,
                        timeErrorReason = reason
                    )
                }
                currentState.copy(selectedTap = leaveSection.copy(awayForm = form))
            }
        }
    }

    /**
     * Writes the reason of the move tab's moveToOtherWorkplaceForm, not the arrive form, and
     * applies the 100-character cap.
     */
    fun setTripEndReason(createReason: String) {
        if (createReason.length > 100) return
        mutableState.update { currentState ->
            constructTrip(
                currentState
            ) { tripSection ->
                val form = tripSection.moveToOtherWorkplaceForm.copy(reason = createReason)
                currentState.copy(selectedTap = tripSection.copy(moveToOtherWorkplaceForm = form))
            }
        }
    }

    /**
     * Time setter for moveToOtherWorkplaceForm. It formats with DATE_FORMAT_TIME, whereas
     * setTripTime uses DATE_FORMAT_DATE_HM_WEEK for the arrive form.
     */
    fun setTripEndTime(time: DateTime) {
        mutableState.update { currentState ->
            constructTrip(currentState) { tripSection ->
                val form = tripSection.moveToOtherWorkplaceForm.let {
                    val text = DateTimeUtils.format(time, DateTimeUtils.DATE_FORMAT_TIME)
                    val still = !ServerTimeSync.now().isAfter(time)
                    val validation =
                        if (still) ValidationStatus.Invalid else ValidationStatus.Valid
                    val reason = if (still) IOApp.localizedContext.getString(
                        R.string.futureTimeError
                    ) else null
                    it.copy(
                        time = text,
                        dateTime = time,
                        timeDropDownState = validation,
                        timeErrorReason = reason
                    )
                }
                currentState.copy(selectedTap = tripSection.copy(moveToOtherWorkplaceForm = form))
            }
        }
    }

    /**
     * Flips moveToOtherWorkplaceChecked on the move tab. This is a separate flag from the
     * arriveChecked that toggleTripFlag flips.
     */
    fun toggleTripAllDay() {
        mutableState.update { currentState ->
            constructTrip(
                currentState
            ) { tripSection ->
                currentState.copy(
                    selectedTap = tripSection.copy(moveToOtherWorkplaceChecked = !tripSection.moveToOtherWorkplaceChecked)
                )
            }
        }
    }

    /**
     * Flips punchInChecked on the punch tab. It has no effect when the punch tab is not selected.
     */
    fun toggleClockFlag() {
        mutableState.update { currentState ->
            constructClock(
                currentState
            ) { clockSection ->
                currentState.copy(selectedTap = clockSection.copy(punchInChecked = !clockSection.punchInChecked))
            }
        }
    }

    fun setClockReason(createReason: String) {
        // Punch-in reason, with the same 100-character cap and silent rejection of longer input.
        if (createReason.length > 100) return
        mutableState.update { currentState ->
            constructClock(
                currentState
            ) { clockSection ->
                val form = clockSection.punchInForm.copy(reason = createReason)
                currentState.copy(selectedTap = clockSection.copy(punchInForm = form))
            }
        }
    }

    /**
     * Formats the punch-in time with DATE_FORMAT_TIME and marks it Invalid when it is not strictly
     * before server now.
     */
    fun setClockInTime(punchInTime: DateTime) {
        mutableState.update { currentState ->
            constructClock(
                currentState
            ) { clockSection ->
                val form = clockSection.punchInForm.let {
                    val text = DateTimeUtils.format(punchInTime, DateTimeUtils.DATE_FORMAT_TIME)
                    val still = !ServerTimeSync.now().isAfter(punchInTime)
                    val validation =
                        if (still) ValidationStatus.Invalid else ValidationStatus.Valid

                    val reason = if (still) IOApp.localizedContext.getString(
                        R.string.futureTimeError
                    ) else null
                    it.copy(
                        time = text,
                        dateTime = punchInTime,
                        timeDropDownState = validation,
                        timeErrorReason = reason
                    )
                }
                currentState.copy(selectedTap = clockSection.copy(punchInForm = form))
            }
        }
    }

    /**
     * Sets the punch-in workplace id and name. The punch-out workplace is set separately by
     * setClockOutWorkplace.
     */
    fun setClockWorkplace(workplaceId: String, workplaceName: String) {
        mutableState.update { currentState ->
            constructClock(
                currentState
            ) { clockSection ->
                val form = clockSection.punchInForm.copy(
                    workplaceId = workplaceId,
                    workplaceName = workplaceName
                )
                currentState.copy(selectedTap = clockSection.copy(punchInForm = form))
            }
        }
    }

    /**
     * Flips punchOutChecked on the punch tab.
     */
    fun toggleClockOvertime() {
        mutableState.update { currentState ->
            constructClock(
                currentState
            ) { clockSection ->
                currentState.copy(selectedTap = clockSection.copy(punchOutChecked = !clockSection.punchOutChecked))
            }
        }
    }

    fun setClockOutReason(createReason: String) {
        // Punch-out reason, capped at 100 characters like the others.
        if (createReason.length > 100) return
        mutableState.update { currentState ->
            constructClock(
                currentState
            ) { clockSection ->
                val form = clockSection.punchOutForm.copy(reason = createReason)
                currentState.copy(selectedTap = clockSection.copy(punchOutForm = form))
            }
        }
    }

    /**
     * Formats the punch-out time with DATE_FORMAT_DATE_HM_WEEK, unlike punch-in, and runs the same
     * server-time check.
     */
    fun setClockOutTime(punchOutTime: DateTime) {
        mutableState.update { currentState ->
            constructClock(
                currentState
            ) { clockSection ->
                val form = clockSection.punchOutForm.let {
                    val text = DateTimeUtils.format(punchOutTime, DateTimeUtils.DATE_FORMAT_DATE_HM_WEEK)
                    val still = !ServerTimeSync.now().isAfter(punchOutTime)
                    val validation =
                        if (still) ValidationStatus.Invalid else ValidationStatus.Valid

                    val reason = if (still) IOApp.localizedContext.getString(
                        R.string.futureTimeError
                    ) else null
                    it.copy(
                        time = text,
                        dateTime = punchOutTime,
                        timeDropDownState = validation,
                        timeErrorReason = reason
                    )
                }
                currentState.copy(
                    selectedTap = clockSection.copy(
                        punchOutForm = form
                    )
                )
            }
        }
    }

    /**
     * Sets the id and name on the punch-out form of the selected punch tab.
     */
    fun setClockOutWorkplace(workplaceId: String, workplaceName: String) {
        mutableState.update { currentState ->
            constructClock(
                currentState
            ) { clockSection ->
                val form = clockSection.punchOutForm.copy(
                    workplaceId = workplaceId,
                    workplaceName = workplaceName
                )
                currentState.copy(
                    selectedTap = clockSection.copy(
                        punchOutForm = form
                    )
                )
            }
        }
    }

    /**
     * Flips returnChecked on the away tab.
     */
    fun toggleLeaveApproval() {
        mutableState.update { currentState ->
            constructLeave(
                currentState
            ) { leaveSection ->
                currentState.copy(
                    selectedTap = leaveSection.copy(
                        returnChecked = !leaveSection.returnChecked
                    )
                )
            }
        }
    }

    /**
     * Writes the reason of the away tab's returnForm, not the awayForm, applying the 100-character
     * cap.
     */
    fun setLeaveDetailReason(createReason: String) {
        if (createReason.length > 100) return
        mutableState.update { currentState ->
            constructLeave(
                currentState
            ) { leaveSection ->
                val form = leaveSection.returnForm.copy(reason = createReason)
                currentState.copy(selectedTap = leaveSection.copy(returnForm = form))
            }
        }
    }

    /**
     * Time setter for the away tab's returnForm. It uses DATE_FORMAT_DATE_HM_WEEK and the same
     * check against ServerTimeSync.now().
     */
    fun setLeaveDetailTime(time: DateTime) {
        mutableState.update { currentState ->
            constructLeave(
                currentState
            ) { leaveSection ->
                val form = leaveSection.returnForm.let {
                    val text = DateTimeUtils.format(time, DateTimeUtils.DATE_FORMAT_DATE_HM_WEEK)
                    val still = !ServerTimeSync.now().isAfter(time)
                    val validation =
                        if (still) ValidationStatus.Invalid else ValidationStatus.Valid

                    val reason = if (still) IOApp.localizedContext.getString(
                        R.string.futureTimeError
                    ) else null
                    it.copy(
                        time = text,
                        dateTime = time,
                        timeDropDownState = validation,
                        timeErrorReason = reason
                    )
                }
                currentState.copy(
                    selectedTap = leaveSection.copy(
                        returnForm = form
                    )
                )
            }
        }
    }

    /**
     * Sets the workplace id and name on the away tab's returnForm.
     */
    fun setLeaveDetailWorkplace(workplaceId: String, workplaceName: String) {
        mutableState.update { currentState ->
            constructLeave(
                currentState
            ) { leaveSection ->
                val form =
                    leaveSection.returnForm.copy(workplaceId = workplaceId, workplaceName = workplaceName)
                currentState.copy(
                    selectedTap = leaveSection.copy(
                        returnForm = form
                    )
                )
            }
        }
    }

    /**
     * Switches tabs by position in enableTabs. An index outside the list throws from the list
     * lookup.
     */
    fun selectSection(index: Int) {
        // Re-selecting the current index returns early, so the live tab is neither saved nor
        // replaced by its stored copy.
        if (index == uiState.value.selectedIndex) return
        val clockState = uiState.value.enableTabs[index]
        // The target copy is read before the outgoing tab is saved. Each tab type appears at most
        // once in enableTabs and the index differs from the current one, so the var read here is
        // never the one setSection overwrites.
        val nextSection = when (clockState) {
            is AttendanceTabState.PunchTab -> clockSection
            is AttendanceTabState.AwayTab -> leaveSection
            is AttendanceTabState.MoveTab -> tripSection
        }
        mutableState.update { currentState ->
            // Keep the edits of the tab being left so they come back when it is selected again.
            currentState.selectedTap.also {
                setSection(it)
            }
            // Edits made to the next tab in an earlier visit come back, because its stored var was
            // saved when that tab was last left.
            currentState.copy(selectedTap = nextSection, selectedIndex = index)
        }
    }

    /**
     * Applies construct only when the selected tab is a MoveTab. Otherwise the state comes back
     * unchanged, which makes every trip setter a no-op while another tab is showing.
     */
    private inline fun constructTrip(
        state: CreateCardUiState,
        construct: (AttendanceTabState.MoveTab) -> CreateCardUiState
    ): CreateCardUiState {
        return (state.selectedTap as? AttendanceTabState.MoveTab)?.let {
            construct(it)
        } ?: state
    }

    /**
     * Guard for AwayTab, used by all leave setters. Any other selected tab yields the input state.
     */
    private inline fun constructLeave(
        state: CreateCardUiState,
        construct: (AttendanceTabState.AwayTab) -> CreateCardUiState
    ): CreateCardUiState {
        return (state.selectedTap as? AttendanceTabState.AwayTab)?.let {
            construct(it)
        } ?: state
    }

    /**
     * Guard for PunchTab, used by all clock setters. Any other selected tab yields the input
     * state.
     */
    private inline fun constructClock(
        state: CreateCardUiState,
        construct: (AttendanceTabState.PunchTab) -> CreateCardUiState
    ): CreateCardUiState {
        return (state.selectedTap as? AttendanceTabState.PunchTab)?.let {
            construct(it)
        } ?: state
    }

    /**
     * Inside update, the lambda throws when the selected tab is a PunchTab. Otherwise it returns
     * the state as it is.
     */
    private fun handleInvalidClockRecords(invalidRecords: InvalidRecords) {
        mutableState.update { currentState ->
            if (currentState.selectedTap is AttendanceTabState.PunchTab) {
                throw NullPointerException()
            }
            currentState
        }
    }

    /**
     * Throws inside update when the selected tab is an AwayTab, and returns the state unchanged
     * otherwise.
     */
    private fun handleInvalidLeaveRecords(invalidRecords: InvalidRecords) {
        mutableState.update { currentState ->
            if (currentState.selectedTap is AttendanceTabState.AwayTab) {
                throw NullPointerException()
            }
            currentState
        }
    }

    /**
     * Throws inside update when the selected tab is a MoveTab, and returns the state unchanged
     * otherwise.
     */
    private fun handleInvalidTripRecords(invalidRecords: InvalidRecords) {
        mutableState.update { currentState ->
            if (currentState.selectedTap is AttendanceTabState.MoveTab) {
                throw NullPointerException()
            }
            currentState
        }
    }

    /**
     * Dispatches on the tab selected at call time. The when has no else, so it covers exactly the
     * three tab types.
     */
    fun handleInvalidRecords(invalidRecords: InvalidRecords) {
        val selectedTab = uiState.value.selectedTap
        when (selectedTab) {
            is AttendanceTabState.PunchTab -> handleInvalidClockRecords(invalidRecords)
            is AttendanceTabState.AwayTab -> handleInvalidLeaveRecords(invalidRecords)
            is AttendanceTabState.MoveTab -> handleInvalidTripRecords(invalidRecords)
        }
    }

    /**
     * Writes a tab back into the var of its own type. selectSection is its only caller, so the
     * vars change only on a tab switch.
     */
    private fun setSection(tabState: AttendanceTabState) {
        when (tabState) {
            is AttendanceTabState.PunchTab -> this.clockSection = tabState
            is AttendanceTabState.AwayTab -> this.leaveSection = tabState
            is AttendanceTabState.MoveTab -> this.tripSection = tabState
        }
    }

    /**
     * Hilt uses this interface to pass the two tab flags when the view model is created.
     */
    @AssistedFactory
    interface Factory {
        fun create(tripEnabled: Boolean, leaveEnabled: Boolean): TraceEditViewModel
    }
}
