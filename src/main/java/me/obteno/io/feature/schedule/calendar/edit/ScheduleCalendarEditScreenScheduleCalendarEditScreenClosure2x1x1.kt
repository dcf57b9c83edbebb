/*
 * Routes each event from the calendar view model into the edit screen's UI: it shows or hides the
 * bottom sheet, moves the pager, fills dialog state holders and calls the success callback. The
 * scope, pager, scaffold and MutableState holders are passed in, so every write here is seen by
 * whatever reads those same holders. As a FlowCollector it gets one emit at a time, so a step that
 * suspends holds back the events after it.
 */
package me.obteno.io.feature.schedule.calendar.edit

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import me.obteno.io.feature.schedule.calendar.ScheduleCalendarScreenViewModel.ScheduleCalendarEvent

/**
 * Collector that handles [ScheduleCalendarEvent] emissions from the ViewModel.
 *
 * Each event type is handled by an exhaustive [when] statement: bottom sheet events are launched in [scope],
 * scroll events move the [pagerState], and the remaining events update the screen's state holders.
 *
 * @see [ScheduleCalendarEvent] for all events.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ScheduleCalendarEditScreenScheduleCalendarEditScreenClosure2x1x1(
  val scope: CoroutineScope,
  val pagerState: PagerState,
  val onUpdateSuccess: () -> Unit,

  // UI states
  val scaffoldState: BottomSheetScaffoldState,
  val pendingScheduleRequest: MutableState<SCHEDULE_REQUEST?>,
  val leaveRequestState: MutableState<LEAVE_REQUEST?>,
  val selectedPairState: MutableState<Pair<SCHEDULE_REQUEST, LEAVE_REQUEST>?>,
  val validationFailedState: MutableState<ScheduleValidState?>,
  val pendingDaysState: MutableState<List<DateTime>>,
  val approvedDaysState: MutableState<List<DateTime>>,
  val selectedSchedulesState: MutableState<List<DateTime>>,
): FlowCollector<ScheduleCalendarEvent> {

  /**
   * Handles a single event sent by the ViewModel.
   */
  override suspend fun emit(value: ScheduleCalendarEvent) {
    when (value) {
      ScheduleCalendarEvent.ShowBottomSheet -> {
        // Launched in scope instead of awaited, so emit returns before the sheet animation ends
        // and later events are not held back; the hide branch below works the same way.
        this.scope.launch { this@ScheduleCalendarEditScreenScheduleCalendarEditScreenClosure2x1x1.scaffoldState.bottomSheetState.show() }
      }

      ScheduleCalendarEvent.HideBottomSheet -> {
        this.scope.launch { this@ScheduleCalendarEditScreenScheduleCalendarEditScreenClosure2x1x1.scaffoldState.bottomSheetState.hide() }
      }

      is ScheduleCalendarEvent.ScrollCalendar -> {
        // scrollToPage is awaited, so no further event is handled until the pager reaches this
        // page. The month value is used directly as the page index.
        this@ScheduleCalendarEditScreenScheduleCalendarEditScreenClosure2x1x1.pagerState.scrollToPage(value.month)
      }

      is ScheduleCalendarEvent.ShowEditFailRequest -> {
        // A pending request wins. When pendingScheduleRequest is null, the approved request goes
        // to leaveRequestState instead, and when both are null no holder is written.
        value.pendingScheduleRequest?.let {
          this@ScheduleCalendarEditScreenScheduleCalendarEditScreenClosure2x1x1.pendingScheduleRequest.setPendingScheduleRequest(it)
        } ?: run {
          value.approvedScheduleRequest?.let {
            this@ScheduleCalendarEditScreenScheduleCalendarEditScreenClosure2x1x1.leaveRequestState.setLeaveRequestState(it)
          }
        }
      }
      is ScheduleCalendarEvent.ShowEditFailApprovedLeave -> {
        // Both requests go into one Pair, so a reader of selectedPairState gets them together in a
        // single state update.
        this@ScheduleCalendarEditScreenScheduleCalendarEditScreenClosure2x1x1.selectedPairState.setSelectedPairState(value.pendingScheduleRequest to value.approvedScheduleRequest)
      }

      is ScheduleCalendarEvent.ShowEditFailLeave -> {
        // Writes the same holder as the approved-request branch above, so whichever of these
        // events comes last decides what leaveRequestState holds.
        this@ScheduleCalendarEditScreenScheduleCalendarEditScreenClosure2x1x1.leaveRequestState.setLeaveRequestState(value.req)
      }

      is ScheduleCalendarEvent.ShowScheduleValidFail -> {
        // The message is wrapped in ScheduleValidState.Visible before it is stored.
        this@ScheduleCalendarEditScreenScheduleCalendarEditScreenClosure2x1x1.validationFailedState.setValidationFailedState(ScheduleValidState.Visible(value.msg))
      }

      is ScheduleCalendarEvent.ShowScheduleRuleFail -> {
        // The rule-failure payload goes to pendingDaysState rather than to a message holder.
        this@ScheduleCalendarEditScreenScheduleCalendarEditScreenClosure2x1x1.pendingDaysState.setPendingDaysState(value.msg)
      }

      is ScheduleCalendarEvent.ScheduleValidSuccess -> {
        this@ScheduleCalendarEditScreenScheduleCalendarEditScreenClosure2x1x1.approvedDaysState.setApprovedDays(value.msg)
      }

      // Success is handed to the caller's callback rather than stored in any state holder.
      ScheduleCalendarEvent.ScheduleUpdateSuccess -> this.onUpdateSuccess()

      is ScheduleCalendarEvent.ShowAttendanceClosePopup -> {
        this@ScheduleCalendarEditScreenScheduleCalendarEditScreenClosure2x1x1.selectedSchedulesState.setSelectedSchedules(value.data)
      }
    }
  }
}
