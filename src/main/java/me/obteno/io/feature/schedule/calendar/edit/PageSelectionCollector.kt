package me.obteno.io.feature.schedule.calendar.edit

import kotlinx.coroutines.flow.FlowCollector
import me.obteno.io.feature.schedule.calendar.ScheduleCalendarScreenViewModel

/**
 * A `FlowCollector<Int>` for use in the ScheduleCalendar screen.
 * This collector forwards the currently selected calendar page to the view model.
 *
 * @param viewModel The [ScheduleCalendarScreenViewModel] that receives the page changes.
 */
class PageSelectionCollector(
  val viewModel: ScheduleCalendarScreenViewModel
): FlowCollector<Int> {

  /**
   * Notifies the ViewModel when the user swipes to a different calendar page.
   *
   * @param value The index of the newly selected calendar page.
   */
  override suspend fun emit(value: Int) {
    // The page index is forwarded unchanged and in emission order, so the view model receives
    // every page the pager settles on, including repeats.
    this.viewModel.updateCurrentMonth(value)
  }
}
