/*
 * Backs a dialog that edits one schedule entry and applies it to a set of calendar dates.
 * restoreArguments reads the extras, fills the reused row items from the existing ScheduleData and
 * picks a type. selectScheduleType then calls loadItemsForType, which rebuilds scheduleListData
 * from those same item objects, so entered values survive switching between types. User actions
 * arrive through onItemClicked, onDatesSelected and the setter methods; each changes an item and
 * reruns updateSaveEnabled. onSaveClicked checks the work time, then buildRowData turns the items
 * into a ScheduleData, applies it to clones of each selected date's schedule and posts the result
 * on submitLive.
 */
package me.obteno.io.architecture.scheduleV3.dialog

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import datetime.DateFormats
import items.MemoItem
import items.ScheduleRestItem
import items.ScheduleTimeItem
import items.UnitSelectItem
import javax.inject.Inject
import listener.ItemClickListener
import listener.ScheduleItemClickListener
import me.obteno.io.IOApp
import me.obteno.io.architecture.common.view.IOCalendarGridView.CalendarDayItem
import me.obteno.io.architecture.common.view.IOCalendarGridView.CalendarSelectionListener
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.cps.R
import me.obteno.io.data.G
import me.obteno.io.net.data.CodeData
import me.obteno.io.net.data.ScheduleRowData
import me.obteno.io.net.data.StaffLegacy
import me.obteno.io.scheduleV2.data.CalendarData
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.workplace.WorkplaceLegacy
import org.joda.time.DateTime
import org.joda.time.Duration
import me.obteno.io.data.Account
import util.getEssentialSpannableString
import util.highlightText
import util.isFlagOff
import util.isFlagOn

@HiltViewModel
class ScheduleCustomViewModel @Inject constructor(@ApplicationContext context: Context) :
  KotlinBaseViewModel(context),
  ItemClickListener,
  CalendarSelectionListener,
  ScheduleItemClickListener {

  /**
   * Rows shown in the dialog, mixing item objects and the "LEAVE_EMPTY" marker string; replaced
   * whole by loadItemsForType rather than edited in place.
   */
  private val _scheduleList = MutableLiveData<ArrayList<Any>>().apply { value = arrayListOf() }
  val scheduleListData: LiveData<ArrayList<Any>> = _scheduleList

  private val _dateTitle = MutableLiveData<CharSequence>()
  val dateTitle: LiveData<CharSequence> = _dateTitle

  private val _scheduleType = MutableLiveData<String>()
  val scheduleType: LiveData<String> = _scheduleType

  /**
   * Starts as false rather than null so toggleChecked always has a value to flip.
   */
  private val _checked = MutableLiveData<Boolean>().apply { value = false }
  val checkedValue: LiveData<Boolean> = _checked

  /**
   * Save button state; false whenever a required row for the current type is empty, otherwise true
   * only when at least one date is selected.
   */
  private val _saveEnabled = SingleLiveEvent<Boolean>()
  val saveEnabled: LiveData<Boolean> = _saveEnabled

  var staff: StaffLegacy? = null

  private val _rowData = MutableLiveData<ScheduleRowData>()
  val rowData: LiveData<ScheduleRowData> = _rowData

  var fromLeader: Boolean = false
    private set

  /**
   * Dates picked in the calendar; null or empty keeps save disabled, and buildRowData writes only
   * into these dates.
   */
  private var selectedDates: List<CalendarDayItem>? = null

  private val _calendarList = MutableLiveData<ArrayList<CalendarData>>()
  val calendarList: LiveData<ArrayList<CalendarData>> = _calendarList

  private val _dayOffItem = SingleLiveEvent<ScheduleTimeItem>()
  val dayOffItemLive: LiveData<ScheduleTimeItem> = _dayOffItem

  private val _leaveItem = SingleLiveEvent<ScheduleTimeItem>()
  val leaveItemLive: LiveData<ScheduleTimeItem> = _leaveItem

  private val _workplaceItem = SingleLiveEvent<ScheduleTimeItem>()
  val workplaceItemLive: LiveData<ScheduleTimeItem> = _workplaceItem

  private val _restItem = SingleLiveEvent<ScheduleRestItem>()
  val restItemLive: LiveData<ScheduleRestItem> = _restItem

  private val _lunchItem = SingleLiveEvent<ScheduleTimeItem>()
  val lunchItemLive: LiveData<ScheduleTimeItem> = _lunchItem

  private val _warning = SingleLiveEvent<Unit>()
  val warningLive: LiveData<Unit> = _warning

  /**
   * Every post in this class is -1, so observers get a bare signal after an item value changes.
   */
  private val _update = SingleLiveEvent<Int>()
  val updateCounterLive: LiveData<Int> = _update

  private val _submit = SingleLiveEvent<ScheduleRowData>()
  val submitLive: LiveData<ScheduleRowData> = _submit

  /**
   * Existing entry read from the extras; it seeds the items and picks the initial type in
   * restoreArguments.
   */
  private var scheduleData: ScheduleData? = null
  var codeList: ArrayList<CodeData>? = null
    private set

  /**
   * The work time row is shared by the work type and by a leave with unit "1" or "2", so both
   * forms show and save the same start and end.
   */
  private var workTimeItem: ScheduleRestItem =
    ScheduleRestItem(
      mListener = this,
      itemType = 4,
      title = getEssentialSpannableString(R.string.profile_title_work_time))

  /**
   * Break row for the work type, given a one-hour default so a new work entry passes the break
   * check in updateSaveEnabled without input.
   */
  private var workBreakItem: ScheduleTimeItem =
    ScheduleTimeItem(
      mListener = this,
      itemType = 1,
      title = getEssentialSpannableString(R.string.profile_title_lunch)).apply {
      val time = DateFormats.parse("01:00", DateFormats.TIME_FORMATTER)
      setViewValue(DateFormats.formatTime(context, time))
      setData(time)
    }

  /**
   * Shared by the work type and the unit "1"/"2" leave form, like workTimeItem.
   */
  private var workplaceItem: ScheduleTimeItem =
    ScheduleTimeItem(
      mListener = this, itemType = 6, title = getEssentialSpannableString(R.string.workplace))

  private var dayOffItem: ScheduleTimeItem =
    ScheduleTimeItem(
      mListener = this,
      itemType = 2,
      title = getEssentialSpannableString(R.string.schedule_sub_title_day_off),
    )

  private var leaveItem: ScheduleTimeItem =
    ScheduleTimeItem(
      mListener = this,
      itemType = 3,
      title = getEssentialSpannableString(R.string.schedule_sub_title_leave),
    )

  private var unitSelectItem: UnitSelectItem =
    UnitSelectItem(mListener = this)
  /**
   * Separate break row for the leave form with its own 00:30 default, so changing the leave break
   * leaves the work break alone.
   */
  private var leaveBreakItem: ScheduleTimeItem =
    ScheduleTimeItem(
        mListener = this, itemType = 1, title = getEssentialSpannableString(R.string.profile_title_lunch))
      .apply {
        val time = DateFormats.parse("00:30", DateFormats.TIME_FORMATTER)
        setViewValue(DateFormats.formatTime(context, time))
        setData(time)
      }
  /**
   * Study start and end live in stateStart and stateEnd; checking this row clears both, and
   * buildScheduleData then writes no study times.
   */
  private var studyTimeItem: ScheduleRestItem = ScheduleRestItem(
    mListener = this,
    itemType = 5,
    title = context.getString(R.string.schedule_sub_title_study))

  /**
   * Memo for the work type, also reused by the leave form as its memo.
   */
  private var workMemoItem: MemoItem =
    MemoItem(title = context.getString(R.string.fm_price_input_memo_title))

  private var studyMemoItem: MemoItem =
    MemoItem(title = context.getString(R.string.study_detail_title))

  private var etcMemoItem: MemoItem =
    MemoItem(title = context.getString(R.string.schedule_sub_title_etc))

  /**
   * Leave code last applied; its unit flags decide whether the unit selector shows and whether a
   * unit must be chosen before save.
   */
  private var selectedCode: CodeData? = null

  /**
   * For each selected date that carries scheduleData, clones it, applies the one ScheduleData
   * built here through update, and posts all clones in a single row for the staff's group and
   * user. Dates without scheduleData are skipped, and with no staff the group and user ids stay
   * null.
   */
  fun buildRowData() {
    val rowData = ScheduleRowData()
    rowData.GROUP_ID = staff?.GroupID
    rowData.USER_ID = staff?.UserId
    rowData.SCH_LIST = arrayListOf()

    val scheduleData = buildScheduleData()

    selectedDates?.forEach { dateInfo ->
      dateInfo.scheduleData?.let { selected ->
        val item = selected.Clone()
        item.update(scheduleData)

        rowData.SCH_LIST.add(item)
      }
    }

    _submit.value = rowData
  }

  /**
   * Keeps the code for later checks and shows only the units the code allows; a null code passes
   * null to isFlagOn.
   */
  fun applyCodeUnits(code: CodeData?) {
    selectedCode = code
    unitSelectItem.setHalf(code?.UNIT_HALF.isFlagOn())
    unitSelectItem.setQuarter(code?.UNIT_QUARTER.isFlagOn())
  }

  /**
   * With three dates picked, onDatesSelected passes exceed 2, giving the formatted date followed
   * by " +2", with " +2" highlighted. A null date clears the title.
   */
  fun showDateTitle(date: DateTime?, exceed: Int = 0) {
    _dateTitle.value = date?.let {
      if (exceed > 0) {
        val extended = " +$exceed"
        val label = DateFormats.DATE_FORMATTER.print(it) + extended
        highlightText(label, extended, IOApp.appContext)
      } else {
        DateFormats.DATE_FORMATTER.print(it)
      }
    }
  }

  /**
   * Stores the picked code in the day-off row, with the id as data and the name as the shown
   * value, then refreshes the rows and save state.
   */
  fun selectLeaveCode(code: CodeData) {
    dayOffItem.setData(code.CODE_ID)
    dayOffItem.setViewValue(code.CODE_NAME)

    _update.value = -1

    updateSaveEnabled()
  }

  /**
   * Clears the unit choice first so a unit picked under the old code does not stay selected when
   * the new code allows different units, then rebuilds the rows for the current type.
   */
  fun onLeaveCodeChanged(code: CodeData) {
    unitSelectItem.setSelectedUnit(null)
    applyCodeUnits(code)
    _scheduleType.value?.let {
      loadItemsForType(it)
    }
  }

  /**
   * Writes the given time into the break row of the current type, work or leave; for any other
   * type only the refresh and the save check run.
   */
  fun onStudyStartChanged(start: DateTime) {
    val type = _scheduleType.value
    if (G.SCHEDULE.WORK.equalsName(type)) {
      workBreakItem.setViewValue(DateFormats.formatTime(appContext, start))
      workBreakItem.setData(start)
    } else if (G.SCHEDULE.LEAVE.equalsName(type)) {
      leaveBreakItem.setViewValue(DateFormats.formatTime(appContext, start))
      leaveBreakItem.setData(start)
    }

    _update.value = -1
    updateSaveEnabled()
  }

  /**
   * Unlike the other range setters this one does not rerun updateSaveEnabled; the study type has
   * no field checks in it.
   */
  fun setStudyRange(start: DateTime, end: DateTime) {
    studyTimeItem.stateStart = start
    studyTimeItem.stateEnd = end
    _update.value = -1
  }

  fun setWorkRange(start: DateTime, end: DateTime) {
    workTimeItem.stateStart = start
    workTimeItem.stateEnd = end
    _update.value = -1
    updateSaveEnabled()
  }

  /**
   * The id is kept as item data for buildScheduleData, and the name is what the row shows.
   */
  fun setWorkplace(workplace: WorkplaceLegacy) {
    workplaceItem.setViewValue(workplace.WORKPLACE_NAME)
    workplaceItem.setData(workplace.WORKPLACE_ID)
    _update.value = -1
    updateSaveEnabled()
  }

  /**
   * Each extra is read on its own, so any may be missing. When both the row list and the calendar
   * list are given, both branches read EXTRA_KEY_DATA into scheduleData. Without that extra, no
   * item is filled and no type is selected.
   */
  override fun restoreArguments(extras: Bundle?) {
    extras?.let {
      this.fromLeader = it.getBoolean("EXTRA_KEY_FROM_LEADER")
    }

    extras?.let {
      val staffData = it.getSerializable("EXTRA_KEY_USER_DATA")
      staffData?.let {
        staff = it as StaffLegacy
      }
    }

    extras?.let {
      val codeList = it.getSerializable("EXTRA_KEY_CODE_LIST")
      codeList?.let {
        this.codeList = it as ArrayList<CodeData>
      }
    }

    extras?.let { bundle ->
      val scheduleRowData = bundle.getSerializable("EXTRA_KEY_DATE")
      scheduleRowData?.let {
        val rowData = it as ScheduleRowData
        // Clears all selection flags, then marks only the last row whose date matches the edited
        // entry, so exactly one row is selected when a match exists.
        rowData.SCH_LIST
          .let { list -> list.forEach { data -> data.isSelected = false } }
        this.scheduleData = bundle.getSerializable("EXTRA_KEY_DATA") as ScheduleData
        rowData.SCH_LIST.lastOrNull { data -> data.SCH_DATE == this.scheduleData?.SCH_DATE }
          ?.isSelected = true
        _rowData.value = rowData
      }
    }

    extras?.let { bundle ->
      val calendarDatesList = bundle.getSerializable("EXTRA_KEY_DATE2")
      calendarDatesList?.let {
        val dates = it as ArrayList<CalendarData>
        // Clears every selection so that only the edited entry's day ends up selected after
        // slicing.
        dates.let { list -> list.forEach { s -> s.isSelected = false } }
        this.scheduleData = bundle.getSerializable("EXTRA_KEY_DATA") as ScheduleData
        val startDate = bundle.getSerializable("EXTRA_KEY_DATE_START") as DateTime?
        val endDate = bundle.getSerializable("EXTRA_KEY_DATE_END") as DateTime?

        if (startDate == null || endDate == null) {
          _calendarList.value = dates
        } else {
          // When the end date is not found, the slice runs to the end of the list; the end check
          // also runs on the item that matched the start, so a start equal to the end keeps only
          // that day, and an end seen before the start is dropped by the break.
          var endIndex = dates.size
          var startIndex = -1
          for ((index, item) in dates.withIndex()) {
            if (startIndex == -1 && DateFormats.isSameDay(item.date, startDate)) {
              startIndex = index
            }
            if (DateFormats.isSameDay(item.date, endDate)) {
              endIndex = index + 1
              break
            }
          }
          // If the start day is absent the slice begins at the first item.
          if (startIndex == -1) startIndex = 0

          // For ten days of a month with start on day 3 and end on day 5, startIndex is 2 and
          // endIndex is 5, so subList(2, 5) keeps days 3, 4 and 5.
          val newList = ArrayList<CalendarData>(dates.subList(startIndex, endIndex))
          newList.lastOrNull { nl -> nl.dateStr == scheduleData?.SCH_DATE }
            ?.isSelected = true
          _calendarList.value = newList
        }
      }
    }

    // Each branch loads the entry's saved values into the matching items before a type is
    // selected, so loadItemsForType and updateSaveEnabled see the restored values.
    scheduleData?.let {
      if (G.SCHEDULE.WORK.equalsName(it.SCH_TYPE)) {
        // A half-day leave is stored as work; a leader edits it as leave
        if (fromLeader &&
          (it.SCH_IS_HALF_LEAVE == "1" || it.SCH_IS_HALF_LEAVE == "2")) {
          // The unit flags must be applied before setSelectedUnit so the selector allows the saved
          // unit; the code is the last one in codeList with the saved leave type id.
          applyCodeUnits(codeList?.lastOrNull { s -> s.CODE_ID == it.SCH_LEAVE_TYPE_ID })
          leaveItem.setViewValue(it.SCH_LEAVE_TYPE_NAME)
          leaveItem.setData(it.SCH_LEAVE_TYPE_ID)
          unitSelectItem.setSelectedUnit(it.SCH_IS_HALF_LEAVE)
          workTimeItem.stateStart = DateFormats.parse(it.SCH_ATTENDANCE_TIME, DateFormats.TIME_FORMATTER)
          workTimeItem.stateEnd = DateFormats.parse(it.SCH_QUITTING_TIME, DateFormats.TIME_FORMATTER)
          // An empty saved break marks the leave break row as checked with no value, which
          // updateSaveEnabled accepts as complete.
          if (it.SCH_BREAK_TIME.isNullOrEmpty()) {
            leaveBreakItem.setViewValue(null)
            leaveBreakItem.setData(null)
            leaveBreakItem.setChecked(true)
          } else {
            val lunchTime = DateFormats.parse(it.SCH_BREAK_TIME, DateFormats.TIME_FORMATTER)
            leaveBreakItem.setViewValue(DateFormats.formatTime(appContext, lunchTime))
            leaveBreakItem.setData(lunchTime)
          }
          workplaceItem.setViewValue(it.SCH_WORKPLACE_NAME)
          workplaceItem.setData(it.SCH_WORKPLACE_ID)
          // An empty workplace id restores as checked, which lets updateSaveEnabled pass with no
          // workplace name.
          workplaceItem.setChecked(it.SCH_WORKPLACE_ID.isNullOrEmpty())
          workMemoItem.setMemo(it.SCH_ETC_MEMO)

          // Returns early so the stored work type is not selected by the shared call at the end.
          selectScheduleType(G.SCHEDULE.LEAVE.toString())
          return
        }

        val startDate = DateFormats.parse(it.SCH_ATTENDANCE_TIME, DateFormats.TIME_FORMATTER)
        workTimeItem.stateStart = startDate
        workTimeItem.stateEnd = DateFormats.parse(it.SCH_QUITTING_TIME, DateFormats.TIME_FORMATTER)
        val lunchTime = DateFormats.parse(it.SCH_BREAK_TIME, DateFormats.TIME_FORMATTER)
        workBreakItem.setViewValue(DateFormats.formatTime(appContext, lunchTime))
        workBreakItem.setData(lunchTime)
        workplaceItem.setViewValue(it.SCH_WORKPLACE_NAME)
        workplaceItem.setData(it.SCH_WORKPLACE_ID)
        workplaceItem.setChecked(it.SCH_WORKPLACE_ID.isNullOrEmpty())
        workMemoItem.setMemo(it.SCH_ETC_MEMO)
      } else if (G.SCHEDULE.HOLIDAY.equalsName(it.SCH_TYPE)) {
        dayOffItem.setViewValue(it.SCH_DAY_OFF_TYPE_NAME)
        dayOffItem.setData(it.SCH_DAY_OFF_TYPE_ID)
      } else if (G.SCHEDULE.LEAVE.equalsName(it.SCH_TYPE)) {
        // Without codes the leave rows stay empty; loadItemsForType then shows the "LEAVE_EMPTY"
        // marker.
        if (!codeList.isNullOrEmpty()) {
          applyCodeUnits(codeList?.lastOrNull { s -> s.CODE_ID == it.SCH_LEAVE_TYPE_ID })
          leaveItem.setViewValue(it.SCH_LEAVE_TYPE_NAME)
          leaveItem.setData(it.SCH_LEAVE_TYPE_ID)
          unitSelectItem.setSelectedUnit(it.SCH_IS_HALF_LEAVE)
        }
      } else if (G.SCHEDULE.STUDY.equalsName(it.SCH_TYPE)) {
        // Study times are restored only when both are present; otherwise the row is checked, so
        // buildScheduleData writes neither time.
        if (!it.SCH_ATTENDANCE_TIME.isNullOrEmpty() && !it.SCH_QUITTING_TIME.isNullOrEmpty()) {
          val startDate = DateFormats.parse(it.SCH_ATTENDANCE_TIME, DateFormats.TIME_FORMATTER)
          studyTimeItem.stateStart = startDate
          studyTimeItem.stateEnd = DateFormats.parse(it.SCH_QUITTING_TIME, DateFormats.TIME_FORMATTER)
        } else {
          studyTimeItem.setChecked(true)
        }
        studyMemoItem.setMemo(it.SCH_ETC_MEMO)
      } else if (G.SCHEDULE.ETC.equalsName(it.SCH_TYPE)) {
        etcMemoItem.setMemo(it.SCH_ETC_MEMO)
      } else {
        // Any other type, including a null one, starts as a new work entry whose workplace comes
        // from the staff or, with no staff, from the logged-in user's basic work info.
        staff?.let { staff ->
          workplaceItem.setViewValue(staff.Place)
          workplaceItem.setData(staff.PlaceID)
          workplaceItem.setChecked(staff.PlaceID.isNullOrEmpty())
        } ?: run {
          Account.getLoginUser().BASIC_WORK_INFO?.WORKPLACE_INFO?.let { wp ->
            workplaceItem.setViewValue(wp.WORKPLACE_NAME)
            workplaceItem.setData(wp.WORKPLACE_ID)
            workplaceItem.setChecked(wp.WORKPLACE_ID.isNullOrEmpty())
          }
        }

        selectScheduleType(G.SCHEDULE.WORK.toString())
        return
      }

      selectScheduleType(it.SCH_TYPE)
    }
  }

  /**
   * The type must be stored before loadItemsForType runs, since updateSaveEnabled at the end of
   * that call reads it.
   */
  fun selectScheduleType(scheduleType: String) {
    _scheduleType.value = scheduleType
    loadItemsForType(scheduleType)
  }

  /**
   * Each type turns save off on its first missing field; a row passes when it has a shown value or
   * is checked. The study and etc types need no fields. A leave code with a half or quarter unit
   * needs a chosen unit, and units "1" and "2" also need the work rows.
   */
  override fun updateSaveEnabled() {
    val scheduleType = _scheduleType.value
    if (G.SCHEDULE.WORK.equalsName(scheduleType)) {
      if (workTimeItem.stateStart == null || workTimeItem.stateEnd == null) {
        resetSaveEnabled()
        return
      }
      if (workBreakItem.getViewValue().isNullOrEmpty() && !workBreakItem.isChecked()) {
        resetSaveEnabled()
        return
      }

      if (workplaceItem.getViewValue().isNullOrEmpty() && !workplaceItem.isChecked()) {
        resetSaveEnabled()
        return
      }
    } else if (G.SCHEDULE.HOLIDAY.equalsName(scheduleType)) {
      if (dayOffItem.getViewValue().isNullOrEmpty()) {
        resetSaveEnabled()
        return
      }
    } else if (G.SCHEDULE.LEAVE.equalsName(scheduleType)) {
      if (codeList.isNullOrEmpty()) {
        resetSaveEnabled()
        return
      }

      if (leaveItem.getViewValue().isNullOrEmpty()) {
        resetSaveEnabled()
        return
      }

      val code = selectedCode
      if (code?.UNIT_HALF.isFlagOn() || code?.UNIT_QUARTER.isFlagOn()) {
        if (unitSelectItem.getSelectedUnit().isNullOrEmpty()) {
          resetSaveEnabled()
          return
        }
      }

      if (unitSelectItem.getSelectedUnit() == "1" || unitSelectItem.getSelectedUnit() == "2") {
        if (workTimeItem.stateStart == null || workTimeItem.stateEnd == null) {
          resetSaveEnabled()
          return
        }
        if (leaveBreakItem.getViewValue().isNullOrEmpty() && !leaveBreakItem.isChecked()) {
          resetSaveEnabled()
          return
        }

        if (workplaceItem.getViewValue().isNullOrEmpty() && !workplaceItem.isChecked()) {
          resetSaveEnabled()
          return
        }
      }
    } else if (G.SCHEDULE.STUDY.equalsName(scheduleType)) {

    } else if (G.SCHEDULE.ETC.equalsName(scheduleType)) {

    }

    // Reached only when every check for the type passed; enabled only with at least one date
    // selected.
    _saveEnabled.value = selectedDates != null && selectedDates!!.size > 0
  }

  /**
   * Compares minutes: 09:00 to 18:00 gives 540, and an "01:00" break gives getMinuteOfDay 60, so
   * 60 < 540 is valid. A zero work time or an empty break always passes. Only the work break row
   * is read.
   */
  fun isTimeValid(): Boolean {
    val workTime = Math.abs(Duration(workTimeItem.stateStart, workTimeItem.stateEnd).getStandardMinutes()).toInt()
    val breakTime = (workBreakItem.getData() as DateTime?)?.getMinuteOfDay()?:0

    return (workTime == 0 || breakTime == 0 || breakTime < workTime)
  }

  /**
   * Fields stay unset when their items are empty. A leave with no leave item data carries only
   * SCH_TYPE.
   */
  private fun buildScheduleData(): ScheduleData {
    val scheduleData = ScheduleData()
    val scheduleType = _scheduleType.value
    scheduleData.SCH_TYPE = scheduleType

    if (G.SCHEDULE.WORK.equalsName(scheduleType)) {
      scheduleData.SCH_ATTENDANCE_TIME = DateFormats.TIME_FORMATTER.print(workTimeItem.stateStart)
      scheduleData.SCH_QUITTING_TIME = DateFormats.TIME_FORMATTER.print(workTimeItem.stateEnd)

      (workBreakItem.getData() as DateTime?)?.let {
        scheduleData.SCH_BREAK_TIME = DateFormats.TIME_FORMATTER.print(it)
      }

      // An empty workplace id leaves both name and id unset, so a checked or blank workplace saves
      // no workplace.
      workplaceItem.getData()?.let {
        if ((it as String).isNotEmpty()) {
          scheduleData.SCH_WORKPLACE_NAME = workplaceItem.getViewValue()
          scheduleData.SCH_WORKPLACE_ID = it as String
        }
      }

      scheduleData.SCH_ETC_MEMO = workMemoItem.getMemo()
    } else if (G.SCHEDULE.HOLIDAY.equalsName(scheduleType)) {
      dayOffItem.getData()?.let {
        scheduleData.SCH_DAY_OFF_TYPE_NAME = dayOffItem.getViewValue()
        scheduleData.SCH_DAY_OFF_TYPE_ID = it as String
      }
    } else if (G.SCHEDULE.LEAVE.equalsName(scheduleType)) {
      leaveItem.getData()?.let {
        scheduleData.SCH_LEAVE_TYPE_ID = it as String
        scheduleData.SCH_IS_HALF_LEAVE = unitSelectItem.getSelectedUnit()

        scheduleData.SCH_ETC_MEMO = workMemoItem.getMemo()

        // A unit "1" or "2" leave is saved under the work type with the leave id, unit, times,
        // break and workplace, the same shape restoreArguments turns back into the leave form for
        // a leader.
        if (unitSelectItem.getSelectedUnit() == "1" || unitSelectItem.getSelectedUnit() == "2") {
          scheduleData.SCH_TYPE = G.SCHEDULE.WORK.toString()

          scheduleData.SCH_ATTENDANCE_TIME = DateFormats.TIME_FORMATTER.print(workTimeItem.stateStart)
          scheduleData.SCH_QUITTING_TIME = DateFormats.TIME_FORMATTER.print(workTimeItem.stateEnd)

          (leaveBreakItem.getData() as DateTime?)?.let {
            scheduleData.SCH_BREAK_TIME = DateFormats.TIME_FORMATTER.print(it)
          }

          workplaceItem.getData()?.let {
            if ((it as String).isNotEmpty()) {
              scheduleData.SCH_WORKPLACE_NAME = workplaceItem.getViewValue()
              scheduleData.SCH_WORKPLACE_ID = it as String
            }
          }
        }
      }
    } else if (G.SCHEDULE.STUDY.equalsName(scheduleType)) {
      val study = studyTimeItem.stateStart?.let { DateFormats.TIME_FORMATTER.print(it) }
      study?.let { scheduleData.SCH_ATTENDANCE_TIME = it }

      studyTimeItem.stateEnd?.let {
        scheduleData.SCH_QUITTING_TIME = DateFormats.TIME_FORMATTER.print(it)
      }

      scheduleData.SCH_ETC_MEMO = studyMemoItem.getMemo()
    } else if (G.SCHEDULE.ETC.equalsName(scheduleType)) {
      scheduleData.SCH_ETC_MEMO = etcMemoItem.getMemo()
    }

    return scheduleData
  }

  private fun resetSaveEnabled() {
    _saveEnabled.value = false
  }

  /**
   * Stores the dates, sets the title from the first item and the count of extra dates, then
   * rechecks save, which needs at least one date.
   */
  override fun onDatesSelected(dateInfo: List<CalendarDayItem>?) {
    val size = dateInfo?.size ?: 0
    selectedDates = dateInfo

    if (size > 1) {
      showDateTitle(dateInfo!![0].date, size - 1)
    } else if (size == 1) {
      showDateTitle(dateInfo!![0].date)
    } else {
      showDateTitle(null)
    }

    updateSaveEnabled()
  }

  /**
   * Returns the flipped value; the false fallback is reached only if the value were null.
   */
  fun toggleChecked(): Boolean {
    val value = _checked.value
    value?.let {
      val newVal = !it
      _checked.value = newVal

      return newVal
    }

    return false
  }

  /**
   * The time check runs only for the work type; a leave saved as work skips it. On failure a
   * warning is posted and nothing is built.
   */
  fun onSaveClicked() {
    if (G.SCHEDULE.WORK.equalsName(scheduleType.value) && !isTimeValid()) {
      _warning.call()
      return
    }

    buildRowData()
  }

  /**
   * Items route to their picker events, a unit click reloads the rows, and the string markers
   * toggle a row's checked state. Checking a row clears its value, so updateSaveEnabled then
   * passes on the checked flag alone.
   */
  override fun onItemClicked(data: Any) {
    if (data is ScheduleTimeItem) {
      // Item types: 1 break time, 2 day off, 3 leave, 6 workplace
      when (data.getViewType()) {
        1 -> {
          _lunchItem.value = data
        }

        2 -> {
          _dayOffItem.value = data
        }

        3 -> {
          _leaveItem.value = data
        }

        6 -> {
          _workplaceItem.value = data
        }
      }
    } else if (data is ScheduleRestItem) {
      // A checked range row ignores clicks, so no time picker opens for a row marked as having no
      // times.
      if (!data.isChecked()) {
        _restItem.value = data
      }
    } else if (data is UnitSelectItem) {
      // Reloading adds or removes the work rows when the unit switches to or from "1" or "2".
      scheduleType.value?.let {
        loadItemsForType(it)
      }
    } else if (data == "UPDATE_TEMPLATE_REST_CHECKED") {
      val type = _scheduleType.value
      if (G.SCHEDULE.WORK.equalsName(type)) {
        val checked = !workBreakItem.isChecked()
        if (checked) {
          workBreakItem.setViewValue(null)
          workBreakItem.setData(null)
        }
        workBreakItem.setChecked(checked)
      } else if (G.SCHEDULE.LEAVE.equalsName(type)) {
        val checked = !leaveBreakItem.isChecked()
        if (checked) {
          leaveBreakItem.setViewValue(null)
          leaveBreakItem.setData(null)
        }
        leaveBreakItem.setChecked(checked)
      }

      _update.value = -1
      updateSaveEnabled()
    } else if (data == "UPDATE_TEMPLATE_WORKPLACE_CHECKED") {
      val checked = !workplaceItem.isChecked()
      if (checked) {
        workplaceItem.setViewValue(null)
        workplaceItem.setData(null)
      }
      workplaceItem.setChecked(checked)

      _update.value = -1
      updateSaveEnabled()

    } else if (data == "UPDATE_TEMPLATE_REST_TIME") {
      val checked = !studyTimeItem.isChecked()
      if (checked) {
        studyTimeItem.stateStart = null
        studyTimeItem.stateEnd = null
      }
      studyTimeItem.setChecked(checked)

      _update.value = -1
      updateSaveEnabled()
    }
  }

  /**
   * Returns null when there is no code or the code allows neither half nor quarter units, so the
   * leave form shows only the code row. Otherwise it returns the unit selector plus, for unit "1"
   * or "2", the work time, leave break, workplace and memo rows.
   */
  private fun buildLeaveItems(): List<Any>? {
    val code = selectedCode

    code?.let { lc ->
      if (lc.UNIT_HALF.isFlagOff() && lc.UNIT_QUARTER.isFlagOff()) {
        return null
      } else {
        val leaveItems = arrayListOf<Any>()

        lc.let {
          unitSelectItem.setHalf(it.UNIT_HALF.isFlagOn())
          unitSelectItem.setQuarter(it.UNIT_QUARTER.isFlagOn())
        }
        leaveItems.add(unitSelectItem)

        if (unitSelectItem.getSelectedUnit() == "1" || unitSelectItem.getSelectedUnit() == "2") {
          leaveItems.add(workTimeItem)
          leaveItems.add(leaveBreakItem)
          leaveItems.add(workplaceItem)
          leaveItems.add(workMemoItem)
        }

        return leaveItems
      }
    }

    return null
  }

  /**
   * Always builds a fresh list so observers get a new value, then rechecks save against the new
   * type.
   */
  private fun loadItemsForType(type: String) {
    val scheduleList: kotlin.collections.ArrayList<Any> = kotlin.collections.ArrayList()
    if (G.SCHEDULE.WORK.equalsName(type)) {
      scheduleList.add(workTimeItem)
      scheduleList.add(workBreakItem)
      scheduleList.add(workplaceItem)
      scheduleList.add(workMemoItem)
    } else if (G.SCHEDULE.HOLIDAY.equalsName(type)) {
      scheduleList.add(dayOffItem)
    } else if (G.SCHEDULE.LEAVE.equalsName(type)) {
      if (codeList.isNullOrEmpty()) {
        // Marker string shown instead of the leave rows when no leave codes were passed.
        scheduleList.add("LEAVE_EMPTY")
      } else {
        scheduleList.add(leaveItem)
        val code = selectedCode
        code?.let {
          // Shows the selected code in the leave row, so the row matches the code chosen through
          // onLeaveCodeChanged or restored in restoreArguments.
          leaveItem.setViewValue(it.CODE_NAME)
          leaveItem.setData(it.CODE_ID)

          buildLeaveItems()?.let {
            scheduleList.addAll(it)
          }
        }
      }
    } else if (G.SCHEDULE.STUDY.equalsName(type)) {
      scheduleList.add(studyTimeItem)
      scheduleList.add(studyMemoItem)
    } else if (G.SCHEDULE.ETC.equalsName(type)) {
      scheduleList.add(etcMemoItem)
    }

    _scheduleList.value = scheduleList
    updateSaveEnabled()
  }
}
