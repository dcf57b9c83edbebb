package me.obteno.io.architecture.users.detail.workhistory

import android.content.Context
import android.os.Bundle
import android.text.Html

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.callbacks.ContentListener
import app.callbacks.ResultListener
import app.chart.WorkHistories
import app.chart.WorkHistoryStatusMonthly
import app.chart.WorkHistoryStatusWeekly
import app.text.AppUtils
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.data.state.ApprovalDetailModel
import app.data.state.DualValueRow
import app.data.state.EtcNoScheduleItem
import app.data.state.ProgressSection
import app.data.state.TrainingLeaveItem
import app.data.state.WorkHolidayItem
import app.data.state.WorkplaceStatsSection

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.launch

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.users.detail.domain.usecase.GetUserAttendanceHistories
import me.obteno.io.data.G
import me.obteno.io.net.data.ReportData
import me.obteno.io.net.data.StaffLegacy
import me.obteno.io.shared.attendance.AttendanceData
import me.obteno.io.shared.attendance.IContentData
import me.obteno.io.shared.attendance.UserState

import org.joda.time.DateTime

import me.obteno.io.cps.R

/**
 * A member's work history, the member detail's history tab (UserWorkHistoryFragment, binding
 * UserWorkHistoryFragmentBinding): the own history's view model (MyWorkHistoryViewModel) for the
 * member the detail shows. The calendar mode 1 is the week, 0 the month; the title, the list and
 * the mode toggle are the binding's, the events the fragment's.
 */
@HiltViewModel
class UserWorkHistoryViewModel @Inject constructor(@ApplicationContext context: Context) :
  KotlinBaseViewModel(context),
  ResultListener,
  ContentListener {

  @Inject
  lateinit var getUserAttendanceHistories: GetUserAttendanceHistories

  // ── State ─────────────────────────────────────────────────────────
  lateinit var staff: StaffLegacy
    private set
  var attendanceList = ArrayList<AttendanceData>()
    private set
  var selectedDate: DateTime = AppUtils.getDayOfWeekStart(ServerTimeSync.getNow()).withTime(0, 0, 0, 0)
    private set
  var userState: UserState? = null
    private set

  // 1 = weekly view, 0 = monthly view
  private val _mode = MutableLiveData<Int>().apply { value = 1 }

  /** The mode the toggle offers: the monthly icon in the weekly view and the weekly one in the monthly view. */
  private val _toggle = MutableLiveData<Int>().apply { value = 0 }
  val loadingResult: LiveData<Int> = _toggle

  private val _list = MutableLiveData<List<Any>>().apply { value = emptyList() }
  val list: LiveData<List<Any>> = _list

  private val _title = MutableLiveData<String>()
  val title: LiveData<String> = _title

  private val _datePicker = MutableLiveData<Event<DateTime>>()
  private val _record = MutableLiveData<Event<Any>>()
  private val _attendanceDetail = MutableLiveData<Event<IContentData>>()
  private val _attendanceInfo = MutableLiveData<Event<IContentData>>()
  private val _attendanceTrace = MutableLiveData<Event<IContentData>>()
  private val _refreshParent = MutableLiveData<Event<Unit>>()
  private val _rateHelp = SingleLiveEvent<Unit>()
  private val _abnormalHelp = SingleLiveEvent<Unit>()

  fun calendarMode(): LiveData<Int> = _mode
  fun isListVisible(): LiveData<Event<Boolean>> = second
  fun networkState(): LiveData<Event<NetworkState>> = first
  fun refreshParentEvent(): LiveData<Event<Unit>> = _refreshParent
  fun openRecordEvent(): LiveData<Event<Any>> = _record
  fun openDatePickerEvent(): LiveData<Event<DateTime>> = _datePicker
  fun openAttendanceDetailEvent(): LiveData<Event<IContentData>> = _attendanceDetail
  fun openAttendanceInfoEvent(): LiveData<Event<IContentData>> = _attendanceInfo
  fun openAttendanceTraceEvent(): LiveData<Event<IContentData>> = _attendanceTrace
  fun confirmDialogEvent(): LiveData<Unit> = _rateHelp
  fun simpleDialogEvent(): LiveData<Unit> = _abnormalHelp

  // ── Data loading ──────────────────────────────────────────────────
  /** The member's history of the selected week (or month). */
  fun loadWorkHistory(staff: StaffLegacy) {
    this.staff = staff
    updateTitle()
    loadHistories()
  }

  private fun loadHistories() {
    if (!this::staff.isInitialized) return
    viewModelScope.launch {
      mutableFirst.value = Event(NetworkState.running())
      val refDate = if (_mode.value == 1) AppUtils.getDayOfWeekStart(selectedDate) else selectedDate
      val params = GetUserAttendanceHistories.AttendanceHistoriesParams(staff.UserId, refDate, _mode.value!!)
      useCaseHandler.execute(getUserAttendanceHistories, params, object : UseCase.UseCaseCallback<GetUserAttendanceHistories.AttendanceHistoriesResult> {
        override fun onSuccess(response: GetUserAttendanceHistories.AttendanceHistoriesResult?) {
          if (response != null) {
            mutableFirst.value = Event(NetworkState.success())
            userState = response.userState
            @Suppress("UNCHECKED_CAST")
            buildItems(response.reportData, response.attendances as ArrayList<AttendanceData>)
          } else {
            showEmptyState()
          }
        }

        override fun onError(message: String) {
          showEmptyState()
        }
      })
    }
  }

  private fun updateTitle() {
    when (_mode.value) {
      1 -> {
        val start = AppUtils.getDayOfWeekStart(selectedDate)
        val end = start.plusDays(start.dayOfWeek().maximumValue - 1)
        _title.value = if (start.year == end.year) {
          start.toString(DateTimeUtils.DOT_DATE) + "~" + end.toString(DateTimeUtils.MONTH_DAY)
        } else {
          start.toString(DateTimeUtils.DOT_DATE) + "~" + end.toString(DateTimeUtils.DOT_DATE)
        }
      }
      0 -> {
        _title.value = selectedDate.toString(DateTimeUtils.YEAR_MONTH_DOT)
      }
    }
  }

  private fun buildItems(report: ReportData, attendances: ArrayList<AttendanceData>) {
    if (report.TOTAL_DATE_CNT > 0) {
      mutableSecond.value = Event(true)
      attendanceList = attendances

      val histories = ArrayList<Any>()
      val attendedCnt = attendances.count {
        (G.SCHEDULE.WORK.equalsName(it.SCH_TYPE) ||
          G.SCHEDULE.STUDY.equalsName(it.SCH_TYPE) ||
          G.SCHEDULE.ETC.equalsName(it.SCH_TYPE)) &&
          !it.ATTENDANCE_TIME.isNullOrEmpty()
      }
      val noShowText = if (selectedDate.isAfterNow) {
        if (report.TARGET_CNT > 1) {
          Html.fromHtml(wrappedContext.getString(R.string.activity_my_work_history_no_shedule_2, report.TARGET_CNT.toString()))
        } else {
          Html.fromHtml(wrappedContext.getString(R.string.activity_my_work_history_no_shedule_1, report.TARGET_CNT.toString()))
        }
      } else {
        if (attendedCnt > 1) {
          Html.fromHtml(wrappedContext.getString(R.string.activity_my_work_history_no_show_2, attendedCnt.toString()))
        } else {
          Html.fromHtml(wrappedContext.getString(R.string.activity_my_work_history_no_show_1, attendedCnt.toString()))
        }
      }

      if (_mode.value!! == 1) {
        histories.add(WorkHistoryStatusWeekly(noShowText, AppUtils.getDayOfWeekStart(selectedDate), attendances))
      } else {
        histories.add(WorkHistoryStatusMonthly(noShowText, selectedDate, attendances))
      }

      attendances.reverse()
      histories.add(WorkHistories(attendances, false, true) { _abnormalHelp.clear() })
      histories.add(wrappedContext.getString(R.string.attendance_section_daily_attendance))

      histories.add(
        ProgressSection(report.TARGET_CNT, attendedCnt, report.ATTENDANCE_RATE, attendedCnt, report.NOSHOW_CNT, R.id.attendance_rate_res) {
          _rateHelp.clear()
        }
      )
      histories.add(DualValueRow(attendedCnt, report.NOSHOW_CNT, report.TARGET_CNT))
      histories.add(ApprovalDetailModel(report.LATE_CNT, report.TODAY_WORKER_CNT, report.LATE_TIME_AVG,
        report.EARLY_CNT, report.TODAY_WORKER_CNT, report.EARLY_TIME_AVG))
      histories.add(
        WorkplaceStatsSection(
          report.ABNORMAL_NSA_CNT, report.ABNORMAL_OWA_CNT, report.ABNORMAL_MOD_CNT,
          report.ABNORMAL_ACO_CNT, report.ABNORMAL_TWA_CNT
        ) { _abnormalHelp.clear() }
      )
      histories.add(wrappedContext.getString(R.string.attendance_section_schedule_stats))

      histories.add(WorkHolidayItem(
        AppUtils.getCommaValue(report.TARGET_CNT), AppUtils.getCommaValue(report.DAYOFF_CNT),
        report.TARGET_CNT / report.TOTAL_DATE_CNT.toFloat() * 100,
        report.DAYOFF_CNT / report.TOTAL_DATE_CNT.toFloat() * 100
      ))
      histories.add(TrainingLeaveItem(
        AppUtils.getCommaValue(report.TRAINING_CNT), AppUtils.getCommaValue(report.LEAVE_CNT),
        report.TRAINING_CNT / report.TOTAL_DATE_CNT.toFloat() * 100,
        report.LEAVE_CNT / report.TOTAL_DATE_CNT.toFloat() * 100
      ))
      histories.add(EtcNoScheduleItem(
        AppUtils.getCommaValue(report.ETC_CNT), AppUtils.getCommaValue(report.NO_SCH_CNT),
        report.ETC_CNT / report.TOTAL_DATE_CNT.toFloat() * 100,
        report.NO_SCH_CNT / report.TOTAL_DATE_CNT.toFloat() * 100
      ))

      _list.value = histories
    } else {
      showEmptyState()
    }
  }

  private fun showEmptyState() {
    mutableSecond.value = Event(false)
    mutableFirst.value = Event(NetworkState.error(""))
  }

  // ── Actions ───────────────────────────────────────────────────────
  /** The title: the period picker on the selected date. */
  fun onTitleClick() {
    _datePicker.value = Event(selectedDate)
  }

  /** Pull to refresh: the list and the detail's header are read again. */
  fun refresh() {
    loadHistories()
    _refreshParent.value = Event(Unit)
  }

  /** A day (or a month) picked in the period picker. */
  fun selectDate(date: DateTime) {
    selectedDate = date
    updateTitle()
    loadHistories()
  }

  /** The mode toggle: 1 the week, 0 the month. */
  fun select(newMode: Int) {
    if (newMode == _mode.value) return
    _mode.value = newMode
    _toggle.value = 1 - newMode
    updateTitle()
    _list.value = emptyList()
    loadHistories()
  }

  override fun restoreState(args: Bundle?) {
    updateTitle()
    loadHistories()
  }

  // ── Callbacks ─────────────────────────────────────────────────────
  override fun onContentShown(item: IContentData) {
    _attendanceTrace.value = Event(item)
  }

  override fun onContentHidden(item: IContentData) {
    _attendanceDetail.value = Event(item)
  }

  override fun onContentChanged(item: IContentData) {
    _attendanceInfo.value = Event(item)
  }

  override fun onResult(item: Any) {
    _record.value = Event(item)
  }
}
