/*
 * Loads and shapes one staff member's attendance history for a weekly or monthly view, and exposes
 * the result as LiveData for a screen to observe. The mode, the selected date or a restore call
 * fixes the title and starts `loadHistories`, which sends the user id, a reference date and the
 * mode to `GetUserAttendanceHistories`. A successful response passes to `buildItems`, which turns
 * the report and attendance rows into one mixed list of chart, summary and section-title items.
 * Content and result callbacks from the UI are wrapped in `Event` objects and re-published on
 * their own LiveData streams.
 */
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
import app.resources2.ResourceIds
import app.resources2.StringIds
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
import me.obteno.io.data.Account
import me.obteno.io.data.G
import me.obteno.io.net.data.ReportData
import me.obteno.io.net.data.StaffLegacy
import me.obteno.io.shared.attendance.AttendanceData
import me.obteno.io.shared.attendance.IContentData
import me.obteno.io.shared.attendance.UserState

import org.joda.time.DateTime

import util.Analysis
import me.obteno.io.cps.R

@HiltViewModel
open class MyWorkHistoryViewModel @Inject constructor(@ApplicationContext context: Context) :
  KotlinBaseViewModel(context),
  ResultListener,
  ContentListener {

  @Inject
  lateinit var getUserAttendanceHistories: GetUserAttendanceHistories

  // ── State ─────────────────────────────────────────────────────────
  var staff = StaffLegacy(Account.getLoginUser())
    protected set
  /**
   * `buildItems` replaces this with the list from the latest response, which it then reverses in
   * place, so this list ends up newest-last order flipped.
   */
  var attendanceList = ArrayList<AttendanceData>()
    private set
  /**
   * Starts at midnight on the first day of the current week by server time. Later setters may
   * store a date that is not snapped to a week start.
   */
  var selectedDate: DateTime = AppUtils.getDayOfWeekStart(ServerTimeSync.getNow()).withTime(0, 0, 0, 0)
    private set
  var userState: UserState? = null

  // 1 = weekly view, 0 = monthly view
  private val _mode = MutableLiveData<Int>().apply { value = 1 }
  val modeLive: LiveData<Int> = _mode

  /**
   * Holds mixed row types, including plain `String` section titles, so observers must branch on
   * each element's type.
   */
  private val _histories = MutableLiveData<List<Any>>().apply { value = emptyList() }
  val historiesLive: LiveData<List<Any>> = _histories

  private val _date = MutableLiveData<Event<DateTime>>()
  val dateLive: LiveData<Event<DateTime>> = _date

  private val _title = MutableLiveData<String>()
  val titleLive: LiveData<String> = _title

  private val _objItem = MutableLiveData<Event<Any>>()
  val objectLive: LiveData<Event<Any>> = _objItem

  private val _detailItem = MutableLiveData<Event<IContentData>>()
  val detailItem: LiveData<Event<IContentData>> = _detailItem

  private val _editItem = MutableLiveData<Event<IContentData>>()
  val editLive: LiveData<Event<IContentData>> = _editItem

  private val _selectedItem = MutableLiveData<Event<IContentData>>()
  val selectedLive: LiveData<Event<IContentData>> = _selectedItem

  /**
   * `refresh()` and several row click handlers call `clear()` on these three triggers instead of
   * setting a value.
   */
  private val _refreshTrigger = SingleLiveEvent<Unit>()
  val refreshLive: LiveData<Unit> = _refreshTrigger

  private val _weekTrigger = SingleLiveEvent<Unit>()
  val weekTriggerLive: LiveData<Unit> = _weekTrigger

  private val _dayTrigger = SingleLiveEvent<Unit>()
  val dayTriggerLive: LiveData<Unit> = _dayTrigger

  // ── Data loading ──────────────────────────────────────────────────
  private fun loadHistories() {
    viewModelScope.launch {
      // Publishes a running network state before the use case runs, so the screen can show
      // progress while the request is in flight.
      mutableFirst.value = Event(NetworkState.running())
      // Weekly mode snaps the reference date to its week start. Monthly mode sends `selectedDate`
      // unchanged.
      val refDate = if (_mode.value == 1) AppUtils.getDayOfWeekStart(selectedDate) else selectedDate
      // The `!!` relies on `_mode` having been given 1 at construction and only ever being set to
      // a non-null value.
      val params = GetUserAttendanceHistories.AttendanceHistoriesParams(staff.UserId, refDate, _mode.value!!)
      useCaseHandler.execute(getUserAttendanceHistories, params, object : UseCase.UseCaseCallback<GetUserAttendanceHistories.AttendanceHistoriesResult> {
        override fun onSuccess(response: GetUserAttendanceHistories.AttendanceHistoriesResult?) {
          if (response != null) {
            mutableFirst.value = Event(NetworkState.success())
            // The attendance list is cast unchecked to `ArrayList`, and `buildItems` mutates it
            // afterwards.
            @Suppress("UNCHECKED_CAST")
            buildItems(response.reportData, response.attendances as ArrayList<AttendanceData>)
            // `userState` is stored only after the items are built, so observers reacting to
            // `_histories` may still see the previous value.
            userState = response.userState
          } else {
            // A success callback carrying no data is treated the same as an error.
            showEmptyState()
          }
        }

        override fun onError(message: String) {
          showEmptyState()
        }
      })
    }
  }

  // ── Internal ──────────────────────────────────────────────────────
  private fun updateTitle() {
    when (_mode.value) {
      1 -> {
        val start = AppUtils.getDayOfWeekStart(selectedDate)
        // Joda's ISO day-of-week maximum is 7, so the end is start plus 6 days, e.g. a Monday
        // start gives the following Sunday.
        val end = start.plusDays(start.dayOfWeek().maximumValue - 1)
        // Within one year the end shows month and day only. When the week crosses a year boundary,
        // both ends show the full dotted date.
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

  /**
   * Clears the list before reloading so rows from the previous mode are not shown under the new
   * mode's title.
   */
  private fun applyMode(newMode: Int) {
    _mode.value = newMode
    updateTitle()
    _histories.value = emptyList()
    loadHistories()
  }

  fun buildItems(report: ReportData, attendances: ArrayList<AttendanceData>) {
    // This guard also keeps the four percentage divisions below from dividing by zero.
    if (report.TOTAL_DATE_CNT > 0) {
      mutableSecond.value = Event(true)
      attendanceList = attendances

      val histories = ArrayList<Any>()
      val attendedList = ArrayList<Any>()

      // Scheduled days that have a recorded attendance time
      for (item in attendances) {
        if ((G.SCHEDULE.WORK.equalsName(item.SCH_TYPE) ||
          G.SCHEDULE.STUDY.equalsName(item.SCH_TYPE) ||
          G.SCHEDULE.ETC.equalsName(item.SCH_TYPE)) &&
          !item.ATTENDANCE_TIME.isNullOrEmpty()
        ) {
          attendedList.add(item)
        }
      }

      val attendedCnt = attendedList.size
      // For a future date the message uses the target count, otherwise the attended count. Each
      // uses the `_2` string when the count is above 1 and the `_1` string otherwise.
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
        val weekStart = AppUtils.getDayOfWeekStart(selectedDate)
        histories.add(WorkHistoryStatusWeekly(noShowText, weekStart, attendances))
      } else {
        histories.add(WorkHistoryStatusMonthly(noShowText, selectedDate, attendances))
      }

      // The reversal works on the same instance held in `attendanceList` and already handed to the
      // status item above.
      attendances.reverse()
      histories.add(WorkHistories(attendances, false, true) { _dayTrigger.clear() })

      if (_mode.value!! == 1) {
        histories.add(wrappedContext.getString(R.string.attendance_section_daily_attendance))
      } else {
        histories.add(wrappedContext.getString(R.string.attendance_section_daily_attendance))
      }

      val targetCnt = report.TARGET_CNT
      val attRate = report.ATTENDANCE_RATE
      val noShowCnt = report.NOSHOW_CNT

      // `attendedCnt` is passed in two argument positions. The rate and no-show figures come from
      // the report, not from the local count.
      histories.add(
        ProgressSection(targetCnt, attendedCnt, attRate, attendedCnt, noShowCnt, R.drawable.attendance_rate_res) {
          _weekTrigger.clear()
        }
      )
      histories.add(DualValueRow(attendedCnt, report.NOSHOW_CNT, report.TARGET_CNT))
      histories.add(ApprovalDetailModel(report.LATE_CNT, report.TODAY_WORKER_CNT, report.LATE_TIME_AVG,
        report.EARLY_CNT, report.TODAY_WORKER_CNT, report.EARLY_TIME_AVG))
      histories.add(
        WorkplaceStatsSection(
          report.ABNORMAL_NSA_CNT, report.ABNORMAL_OWA_CNT, report.ABNORMAL_MOD_CNT,
          report.ABNORMAL_ACO_CNT, report.ABNORMAL_TWA_CNT
        ) { _dayTrigger.clear() }
      )
      histories.add(wrappedContext.getString(R.string.attendance_section_schedule_stats))

      // Each share is a float percentage of all dates in the period, e.g. TARGET_CNT 15 out of
      // TOTAL_DATE_CNT 30 gives 50.0.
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

      // The list is published once, after every item has been added, so observers see a complete
      // list.
      _histories.value = histories
    } else {
      showEmptyState()
    }
  }

  /**
   * This is `open` so subclasses can change how empty or failed loads are shown. The base version
   * reports an error network state.
   */
  open fun showEmptyState() {
    mutableFirst.value = Event(NetworkState.error(""))
  }

  // ── Actions ───────────────────────────────────────────────────────
  fun resetToToday() {
    // This stores the exact current time. Weekly loading and the weekly title snap it to the week
    // start, while monthly formatting uses only its year and month.
    selectedDate = ServerTimeSync.getNow()
    applyMode(_mode.value!!)
  }

  fun updateDate() {
    _date.value = Event(selectedDate)
  }

  open fun refresh() {
    _refreshTrigger.clear()
  }

  /**
   * Unlike `applyMode`, this keeps the current list visible until the new response replaces it.
   */
  fun setDate(date: DateTime) {
    selectedDate = date
    updateTitle()
    loadHistories()
  }

  fun selectMode(newMode: Int) {
    if (newMode == 1) {
      Analysis.MyAttTracker.log(Analysis.MyAtt.Action.Week)
    } else {
      Analysis.MyAttTracker.log(Analysis.MyAtt.Action.Month)
    }
    // The analytics event is logged even when the mode is unchanged. Only the reload is skipped.
    if (newMode == _mode.value) return
    applyMode(newMode)
  }

  /**
   * The bundle is ignored. The title and data are rebuilt from the fields this view model still
   * holds.
   */
  override fun restoreState(savedInstanceState: Bundle?) {
    updateTitle()
    loadHistories()
  }

  // ── Callbacks ─────────────────────────────────────────────────────
  override fun onContentShown(item: IContentData) {
    // Shown content goes to `selectedLive`, hidden content to `detailItem`, and changed content to
    // `editLive`.
    _selectedItem.value = Event(item)
  }

  override fun onContentHidden(item: IContentData) {
    _detailItem.value = Event(item)
  }

  override fun onContentChanged(item: IContentData) {
    _editItem.value = Event(item)
  }

  /**
   * Results of any type are forwarded on `objectLive` for the screen to interpret.
   */
  override fun onResult(item: Any) {
    _objItem.value = Event(item)
  }
}
