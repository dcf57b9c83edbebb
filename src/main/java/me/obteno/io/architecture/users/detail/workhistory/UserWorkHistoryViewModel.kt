package me.obteno.io.architecture.users.detail.workhistory

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.net.data.StaffLegacy
import me.obteno.io.shared.attendance.IContentData

import org.joda.time.DateTime

/**
 * A member's work history, the member detail's history tab (UserWorkHistoryFragment, binding
 * UserWorkHistoryFragmentBinding): the own history's view model (MyWorkHistoryViewModel) for the
 * member the detail shows. The calendar mode 1 is the week, 0 the month; the title, the list and
 * the mode toggle are the binding's, the events the fragment's, under the names they read.
 */
@HiltViewModel
class UserWorkHistoryViewModel @Inject constructor(@ApplicationContext context: Context) :
  MyWorkHistoryViewModel(context) {

  private var hasStaff = false

  /** The mode the toggle offers: the monthly icon in the weekly view and the weekly one in the monthly view. */
  private val _toggle = MutableLiveData<Int>().apply { value = 0 }
  val loadingResult: LiveData<Int> = _toggle

  val list: LiveData<List<Any>> get() = historiesLive
  val title: LiveData<String> get() = titleLive

  private val _refreshParent = MutableLiveData<Event<Unit>>()

  fun calendarMode(): LiveData<Int> = modeLive
  fun isListVisible(): LiveData<Event<Boolean>> = second
  fun networkState(): LiveData<Event<NetworkState>> = first
  fun refreshParentEvent(): LiveData<Event<Unit>> = _refreshParent
  fun openRecordEvent(): LiveData<Event<Any>> = objectLive
  fun openDatePickerEvent(): LiveData<Event<DateTime>> = dateLive
  fun openAttendanceDetailEvent(): LiveData<Event<IContentData>> = detailItem
  fun openAttendanceInfoEvent(): LiveData<Event<IContentData>> = editLive
  fun openAttendanceTraceEvent(): LiveData<Event<IContentData>> = selectedLive
  fun confirmDialogEvent(): LiveData<Unit> = weekTriggerLive
  fun simpleDialogEvent(): LiveData<Unit> = dayTriggerLive

  /** The member's history of the selected week (or month). */
  fun loadWorkHistory(staff: StaffLegacy) {
    this.staff = staff
    hasStaff = true
    setDate(selectedDate)
  }

  override fun showEmptyState() {
    mutableSecond.value = Event(false)
    super.showEmptyState()
  }

  /** The title: the period picker on the selected date. */
  fun onTitleClick() = updateDate()

  /** Pull to refresh: the list and the detail's header are read again. */
  override fun refresh() {
    setDate(selectedDate)
    _refreshParent.value = Event(Unit)
  }

  /** A day (or a month) picked in the period picker. */
  fun selectDate(date: DateTime) = setDate(date)

  /** The mode toggle: 1 the week, 0 the month. */
  fun select(newMode: Int) {
    if (newMode == modeLive.value) return
    selectMode(newMode)
    _toggle.value = 1 - newMode
  }

  override fun restoreState(savedInstanceState: Bundle?) {
    if (hasStaff) super.restoreState(savedInstanceState)
  }
}
