/*
 * Backs a dialog that edits one schedule entry and applies it to every day picked on a calendar
 * grid. restoreState reads the staff, leave codes, calendar rows and the edited schedule from a
 * Bundle, fills the form items and calls changeScheduleType, which stores the type and rebuilds
 * the item list for it. Each user edit arrives through onResult or one of the
 * on...Changed/Selected methods, updates an item's value, tag or isChecked, and reruns onAction,
 * which decides whether saving is enabled. On save, buildScheduleData turns the current items into
 * one ScheduleData, and submitSchedules copies it into a clone of each selected day's schedule
 * before posting the batch on submitLiveData.
 */
package me.obteno.io.architecture.scheduleV3.dialog

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.callbacks.ActionListener
import app.callbacks.ResultListener
import app.datetime.DateTimeUtils
import app.resources2.StringIds
import app.template.TemplateEditLeaveUnit
import app.template.TemplateEditMemo
import app.template.TemplateEditSelect
import app.template.TemplateEditTime
import app.text.AppUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.IOApp
import me.obteno.io.architecture.common.view.IOCalendarGridView.DayItem
import me.obteno.io.architecture.common.view.IOCalendarGridView.SelectionListener
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.data.Account
import me.obteno.io.data.G
import me.obteno.io.net.data.CodeData
import me.obteno.io.net.data.ScheduleRowData
import me.obteno.io.net.data.StaffLegacy
import me.obteno.io.scheduleV2.data.CalendarData
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.workplace.WorkplaceLegacy
import org.joda.time.DateTime
import org.joda.time.Duration
import me.obteno.io.cps.R

/**
 * The view model is the listener for its own template items (ResultListener, ActionListener) and
 * for the calendar grid (SelectionListener), so every UI event lands in this object's state.
 */
@HiltViewModel
class ScheduleEditViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context),
    ResultListener,
    SelectionListener,
    ActionListener {
    /**
     * Set only by restoreState; when true, a WORK schedule saved with half-leave unit "1" or "2"
     * is reopened in the LEAVE form.
     */
    var fromLeader = false
        private set
    var staff: StaffLegacy? = null
    /**
     * Leave codes from the bundle; when null or empty, the LEAVE form shows a marker instead of
     * editable items and onAction keeps save disabled.
     */
    var codeList: ArrayList<CodeData>? = null
    var selectedSchedule: ScheduleData? = null
    /**
     * The current leave code; its UNIT_HALF and UNIT_QUARTER flags decide whether the unit item
     * and the half-leave fields appear.
     */
    var selectedCode: CodeData? = null
    /**
     * Days last reported by the calendar grid; save is enabled only when this holds at least one
     * day, and submitSchedules writes one schedule for each day in it.
     */
    var calendarSelection: List<DayItem>? = null

    /**
     * Starts as an empty list so observers never receive null; applyScheduleType replaces it
     * whole.
     */
    private val itemsData = MutableLiveData<ArrayList<Any>>().apply { value = arrayListOf() }
    val itemsLiveData: LiveData<ArrayList<Any>> = itemsData

    private val dateTextData = MutableLiveData<CharSequence?>()
    val dateTextLiveData: LiveData<CharSequence?> = dateTextData

    private val typeData = MutableLiveData<String?>()
    val typeLiveData: LiveData<String?> = typeData

    /**
     * Starts at false, so the first toggleFlag call returns true.
     */
    private val toggleData = MutableLiveData<Boolean>().apply { value = false }
    val toggleLiveData: LiveData<Boolean> = toggleData

    /**
     * Receives false as soon as a check in onAction fails, and otherwise reflects whether any
     * calendar day is selected.
     */
    private val saveEnabledData = SingleLiveEvent<Boolean>()
    val saveEnabledLiveData: LiveData<Boolean> = saveEnabledData

    private val calendarData = MutableLiveData<ScheduleRowData>()
    val calendarLiveData: LiveData<ScheduleRowData> = calendarData

    private val selectedDatesData = MutableLiveData<List<CalendarData>?>()
    val selectedDatesLiveData: LiveData<List<CalendarData>?> = selectedDatesData

    private val studyTriggerData = SingleLiveEvent<Any?>()
    val studyTriggerLiveData: LiveData<Any?> = studyTriggerData

    private val restTriggerData = SingleLiveEvent<Any?>()
    val restTriggerLiveData: LiveData<Any?> = restTriggerData

    private val workplaceTriggerData = SingleLiveEvent<Any?>()
    val workplaceTriggerLiveData: LiveData<Any?> = workplaceTriggerData

    private val templateTriggerData = SingleLiveEvent<Any?>()
    val templateTriggerLiveData: LiveData<Any?> = templateTriggerData

    private val restItemData = SingleLiveEvent<Any?>()
    val restItemLiveData: LiveData<Any?> = restItemData

    private val resultData = SingleLiveEvent<Any?>()
    val resultLiveData: LiveData<Any?> = resultData

    private val refreshData = SingleLiveEvent<Int>()
    val refreshLiveData: LiveData<Int> = refreshData

    private val submitData = SingleLiveEvent<ScheduleRowData>()
    val submitLiveData: LiveData<ScheduleRowData> = submitData

    /**
     * The WORK form and the half-leave part of the LEAVE form share this one work-range item, as
     * they also share workplaceItem and workMemoItem, so values entered in one form are still
     * there after the type is switched.
     */
    private var workRangeItem: TemplateEditTime =
        TemplateEditTime(
            this,
            4,
            AppUtils.getEssentialSpannableString(R.string.scheduleWorkTime)
        )

    /**
     * The WORK break; tag holds the DateTime that isWorkTimeValid and buildScheduleData read,
     * while value holds only the formatted text. It starts at one hour.
     */
    private var workTimeItem: TemplateEditSelect =
        TemplateEditSelect(
            this,
            1,
            AppUtils.getEssentialSpannableString(R.string.scheduleBreakTime)
        ).apply {
            val initTime = DateTimeUtils.parseDate("01:00", DateTimeUtils.TIME_OF_DAY)
            value = DateTimeUtils.formatHourMinute(context, initTime)
            tag = initTime
        }

    /**
     * Both WORK and half-leave LEAVE use this item; a null or empty tag means buildScheduleData
     * sends no workplace.
     */
    private var workplaceItem = TemplateEditSelect(
        this,
        6,
        AppUtils.getEssentialSpannableString(R.string.scheduleWorkplace)
    )

    private var holidayItem = TemplateEditSelect(
        this,
        2,
        AppUtils.getEssentialSpannableString(R.string.scheduleHolidayType)
    )

    private var leaveTypeItem = TemplateEditSelect(
        this,
        3,
        AppUtils.getEssentialSpannableString(R.string.miveZoType)
    )
    /**
     * Its unit is "1" or "2" when the half-leave work fields are needed; onLeaveCodeSelected
     * resets it to null.
     */
    private var unitItem = TemplateEditLeaveUnit(this)

    /**
     * A separate break item for half leave, so the LEAVE form keeps its own default and value
     * instead of the WORK break.
     */
    private var leaveBreakItem =
        TemplateEditSelect(
            this,
            1,
            AppUtils.getEssentialSpannableString(R.string.scheduleBreakTime)
        ).apply {
            // 30분
            val breakTime = DateTimeUtils.parseDate("00:30", DateTimeUtils.TIME_OF_DAY)
            value = DateTimeUtils.formatHourMinute(context, breakTime)
            tag = breakTime
        }

    /**
     * When isChecked is set, the study range means no times; restoreState sets it when either
     * stored study time is missing.
     */
    private var studyRangeItem = TemplateEditTime(this, 5, context.getString(R.string.scheduleStudyTime))

    /**
     * buildScheduleData also writes this memo for LEAVE schedules.
     */
    private var workMemoItem = TemplateEditMemo(
        context.getString(R.string.scheduleWorkMemo)
    )

    private var studyMemoItem = TemplateEditMemo(
        context.getString(R.string.scheduleStudyMemo)
    )

    private var etcMemoItem = TemplateEditMemo(
        context.getString(R.string.scheduleEtcMemo)
    )

    /**
     * Shows the first selected day, and when plusDays is above zero it appends " +N" in the theme
     * colour; for example, three selected days give the date followed by " +2". A null date clears
     * the text, and zero or a negative plusDays shows the date alone.
     */
    fun showDate(dt: DateTime?, plusDays: Int = 0) {
        dateTextData.value = if (dt != null) if (plusDays > 0) {
            val format = DateTimeUtils.DOT_DATE.print(dt)
            AppUtils.colorSubstring("$format +$plusDays",
                " +" + plusDays,
                IOApp.themeColor01
            )
        } else {
            DateTimeUtils.DOT_DATE.print(dt)
        } else {
            null
        }
    }

    /**
     * Rebuilds the whole item list for the type and then reruns onAction so the save state matches
     * the new form; a type matching no branch gives an empty list.
     */
    fun applyScheduleType(type: String?) {
        val list: ArrayList<Any> = arrayListOf()
        if (G.SCHEDULE.WORK.equalsName(type)) {
            list.add(workRangeItem)
            list.add(workTimeItem)
            list.add(workplaceItem)
            list.add(workMemoItem)
        } else if (G.SCHEDULE.HOLIDAY.equalsName(type)) {
            list.add(holidayItem)
        } else if (G.SCHEDULE.LEAVE.equalsName(type)) {
            // LEAVE shows the type selector only when codes exist, and the unit and half-leave
            // items follow only after a code is chosen, because buildLeaveItems reads
            // selectedCode.
            if (!codeList.isNullOrEmpty()) {
                list.add(leaveTypeItem)
                if (selectedCode != null) {
                    // Copies the chosen code into the selector so that its value passes the
                    // non-empty check in onAction.
                    with(leaveTypeItem) {
                        selectedCode?.let {
                            value = it.CODE_NAME
                            tag = it.CODE_ID
                        }
                    }
                    buildLeaveItems()?.let {
                        list.addAll(it)
                    }
                }
            } else {
                // With no leave codes, this string marker is the list's only item and no editable
                // fields are shown.
                list.add("LEAVE_EMPTY")
            }
        } else if (G.SCHEDULE.STUDY.equalsName(type)) {
            list.add(studyRangeItem)
            list.add(studyMemoItem)
        } else if (G.SCHEDULE.ETC.equalsName(type)) {
            list.add(etcMemoItem)
        }
        itemsData.value = list
        onAction()
    }

    fun hideSaveButton() {
        saveEnabledData.value = false

    }

    /**
     * Builds the form data once and applies it through update to the Clone of each selected day's
     * scheduleData. Days with no scheduleData are skipped, and a null or empty selection posts a
     * row with an empty SCH_LIST.
     */
    fun submitSchedules() {
        val scheduleRowData = ScheduleRowData().apply {
            GROUP_ID = staff?.GroupID
            USER_ID = staff?.UserId
            SCH_LIST = arrayListOf()
        }
        with(scheduleRowData) {
            buildScheduleData().also { data ->
                calendarSelection?.forEach { item ->
                    item.scheduleData?.run {
                        this.Clone().apply {
                            update(data)
                            SCH_LIST.add(this)
                        }
                    }
                }
            }
        }
        submitData.value = scheduleRowData
    }

    fun applyLeaveCode(data: CodeData?) {
        selectedCode = data
        unitItem.isUnitHalf = AppUtils.isStringOne(data?.UNIT_HALF)
        unitItem.isUnitQuarter = AppUtils.isStringOne(data?.UNIT_QUARTER)
    }

    /**
     * Both fields are needed: onAction checks value, and buildScheduleData sends tag as the
     * day-off type id.
     */
    fun onHolidayTypeSelected(code: CodeData) {
        with(holidayItem) {
            tag = code.CODE_ID
            value = code.CODE_NAME
            refreshData.value = -1
            onAction()
        }
    }

    /**
     * Clears the unit first so a unit chosen under the previous code does not carry over, then
     * rebuilds the list for the current type, which also reruns onAction.
     */
    fun onLeaveCodeSelected(code: CodeData) {
        unitItem.unit = null
        applyLeaveCode(code)
        typeLiveData.value?.run {
            applyScheduleType(this)
        }
    }

    /**
     * Stores the picked break in the break item of the current form; for any other type nothing is
     * stored, but the list is still refreshed and rechecked.
     */
    fun onBreakTimeChanged(start: DateTime) {
        with(typeLiveData.value) {
            when {
                G.SCHEDULE.WORK.equalsName(this) -> {
                    with(workTimeItem) {
                        value = DateTimeUtils.formatHourMinute(wrappedContext, start)
                        tag = start
                    }
                }
                G.SCHEDULE.LEAVE.equalsName(this) -> {
                    with(leaveBreakItem) {
                        value = DateTimeUtils.formatHourMinute(wrappedContext, start)
                        tag = start
                    }
                }
            }
        }
        refreshData.value = -1
        onAction()
    }

    fun onStudyRangeChanged(start: DateTime, end: DateTime) {
        with(studyRangeItem) {
            this.start = start
            this.end = end
        }
        refreshData.value = -1
    }

    fun onWorkRangeChanged(start: DateTime, end: DateTime) {
        with(workRangeItem) {
            this.start = start
            this.end = end
        }
        refreshData.value = -1
        onAction()
    }

    /**
     * The name goes into value for display and the ID into tag, which buildScheduleData sends only
     * when it is non-empty.
     */
    fun onWorkplaceSelected(workplace: WorkplaceLegacy) {
        with(workplaceItem) {
            this.value = workplace.WORKPLACE_NAME
            this.tag = workplace.WORKPLACE_ID
        }
        refreshData.value = -1
        onAction()
    }

    /**
     * Checks the fields the current type requires and returns at the first failure after posting
     * false; the returns inside run and with exit onAction itself because those lambdas are
     * inline. A picker field passes either with a value or with its none checkbox set, which the
     * UPDATE_TEMPLATE_..._CHECKED results toggle.
     */
    override fun onAction() {
        typeLiveData.value.run {
            if (G.SCHEDULE.WORK.equalsName(this)) {
                with(workRangeItem) {
                    if (this.start == null || this.end == null) {
                        hideSaveButton()
                        return
                    }
                }
                with(workTimeItem) {
                    if (this.value.isNullOrEmpty() && !this.isChecked) {
                        hideSaveButton()
                        return
                    }
                }
                with(workplaceItem) {
                    if (this.value.isNullOrEmpty() && !this.isChecked) {
                        hideSaveButton()
                        return
                    }
                }
            } else if (G.SCHEDULE.HOLIDAY.equalsName(this)) {
                with(holidayItem) {
                    if (this.value.isNullOrEmpty()) {
                        hideSaveButton()
                        return
                    }
                }
            } else if (G.SCHEDULE.LEAVE.equalsName(this)) {
                codeList.run {
                    if (isNullOrEmpty()) {
                        hideSaveButton()
                        return
                    }
                }
                with(leaveTypeItem) {
                    if (this.value.isNullOrEmpty()) {
                        hideSaveButton()
                        return
                    }
                }
                // The unit is required only when the selected code offers a half or a quarter
                // unit.
                with(selectedCode) {
                    if (AppUtils.isStringOne(this?.UNIT_HALF) || AppUtils.isStringOne(this?.UNIT_QUARTER)) {
                        unitItem.run {
                            if (this.unit.isNullOrEmpty()) {
                                hideSaveButton()
                                return
                            }
                        }
                    }
                }
                // 반차
                unitItem.run {
                    // Unit "1" or "2" adds the same time, break and workplace checks as a WORK
                    // schedule, since buildScheduleData saves such a leave as WORK.
                    if (this.unit == "1" || this.unit == "2") {
                        workRangeItem.run {
                            if (this.start == null || this.end == null) {
                                hideSaveButton()
                                return
                            }
                        }
                        leaveBreakItem.run {
                            if (this.value.isNullOrEmpty() && !this.isChecked) {
                                hideSaveButton()
                                return
                            }
                        }
                        workplaceItem.run {
                            if (this.value.isNullOrEmpty() && !this.isChecked) {
                                hideSaveButton()
                                return
                            }
                        }
                    }
                }
            } else if (G.SCHEDULE.STUDY.equalsName(this)) {

            } else if (G.SCHEDULE.ETC.equalsName(this)) {

            }

            // Reached only when no check above returned; a null selection falls to the elvis
            // branch and disables save.
            calendarSelection?.run {
                saveEnabledData.value = size > 0
            } ?: also {
                saveEnabledData.value = false
            }
        }
    }

    /**
     * Reads each extra only when it is present. The order matters: the type branch at the end uses
     * fromLeader, staff and codeList, so these must already be set.
     */
    override fun restoreState(bundle: Bundle?) {
        if (bundle != null) {
            fromLeader = bundle.getBoolean("EXTRA_KEY_FROM_LEADER")
        }

        bundle?.getSerializable("EXTRA_KEY_USER_DATA")?.let {
            staff = it as StaffLegacy
        }

        bundle?.getSerializable("EXTRA_KEY_CODE_LIST")?.let {
            @Suppress("UNCHECKED_CAST")
            codeList = it as ArrayList<CodeData>
        }

        if (bundle != null) {
            // Single-row calendar: clears the selection on every day, then marks only the last day
            // whose SCH_DATE equals the edited schedule's date.
            val selectedDate = bundle.getSerializable("EXTRA_KEY_DATE") as ScheduleRowData?
            selectedDate?.run {
                SCH_LIST.forEach { item ->
                    item.isSelected = false
                }
                selectedSchedule = bundle.getSerializable("EXTRA_KEY_DATA") as ScheduleData
                SCH_LIST.lastOrNull { item -> item.SCH_DATE == selectedSchedule?.SCH_DATE }?.isSelected = true
                calendarData.value = this
            }
        }

        // List calendar: when both start and end extras are present, the list is trimmed to that
        // range; otherwise it is published whole.
        if (bundle != null) {
            @Suppress("UNCHECKED_CAST")
            val schList =
                bundle.getSerializable("EXTRA_KEY_DATE2") as ArrayList<CalendarData>?
            schList?.run {
                forEach { item ->
                    item.isSelected = false
                }
                selectedSchedule = bundle.getSerializable("EXTRA_KEY_DATA") as ScheduleData

                val start =
                    bundle.getSerializable("EXTRA_KEY_DATE_START") as DateTime?
                val end =
                    bundle.getSerializable("EXTRA_KEY_DATE_END") as DateTime?
                if (start != null && end != null) {
                    // iStart becomes the first index on the start day and iEnd one past the first
                    // index on the end day, where the scan stops. For example, seven days with the
                    // start at index 2 and the end at index 4 give subList(2, 5), which is three
                    // days; a start that is not found begins at 0, and an end that is not found
                    // runs to size.
                    var iStart = -1
                    var iEnd = size
                    for ((index, cal) in withIndex()) {
                        if (iStart == -1 && DateTimeUtils.isSameDay(cal.date, start)) {
                            iStart = index
                        }
                        if (DateTimeUtils.isSameDay(cal.date, end)) {
                            iEnd = index + 1
                            break
                        }
                    }

                    // After the range is copied, the last day in it whose dateStr matches the
                    // edited schedule's date is marked as selected.
                    selectedDatesData.value = ArrayList(
                        subList(
                            if (iStart == -1) 0 else iStart,
                            iEnd,
                        )
                    ).apply {
                        lastOrNull { item -> item.dateStr == selectedSchedule?.SCH_DATE }?.isSelected = true
                    }
                } else {
                    selectedDatesData.value = this
                }
            }
        }

        selectedSchedule?.let { item ->
            if (G.SCHEDULE.WORK.equalsName(item.SCH_TYPE)) {
                // A WORK schedule carrying unit "1" or "2" opens as LEAVE when fromLeader is set,
                // reading back what buildScheduleData writes for a half leave.
                if (fromLeader && ("1" == item.SCH_IS_HALF_LEAVE || "2" == item.SCH_IS_HALF_LEAVE)) {
                    // Looks up the code by the saved leave type ID; when none matches,
                    // applyLeaveCode receives null.
                    applyLeaveCode(codeList?.lastOrNull { it.CODE_ID == item.SCH_LEAVE_TYPE_ID })

                    leaveTypeItem.run {
                        value = item.SCH_LEAVE_TYPE_NAME
                        tag = item.SCH_LEAVE_TYPE_ID
                    }
                    unitItem.unit = item.SCH_IS_HALF_LEAVE
                    workRangeItem.run {
                        this.start =
                            DateTimeUtils.parseDate(item.SCH_ATTENDANCE_TIME, DateTimeUtils.TIME_OF_DAY)
                        this.end =
                            DateTimeUtils.parseDate(item.SCH_QUITTING_TIME, DateTimeUtils.TIME_OF_DAY)
                    }

                    if (item.SCH_BREAK_TIME.isNullOrEmpty()) {
                        // The default thirty minutes is cleared too, so it is not sent as the
                        // break on save.
                        leaveBreakItem.run {
                            isChecked = true
                            value = null
                            tag = null
                        }
                    } else {
                        val breakTime =
                            DateTimeUtils.parseDate(item.SCH_BREAK_TIME,
                                DateTimeUtils.TIME_OF_DAY
                            )
                        leaveBreakItem.run {
                            value = DateTimeUtils.formatHourMinute(wrappedContext, breakTime)
                            tag = breakTime
                        }
                    }

                    workplaceItem.run {
                        value = item.SCH_WORKPLACE_NAME
                        tag = item.SCH_WORKPLACE_ID
                        // A missing workplace ID sets the none checkbox, so onAction accepts the
                        // empty value.
                        isChecked = item.SCH_WORKPLACE_ID.isNullOrEmpty()
                    }

                    workMemoItem.value = item.SCH_ETC_MEMO

                    // Returning here skips the changeScheduleType call at the end, which would
                    // open the stored WORK type.
                    changeScheduleType(G.SCHEDULE.LEAVE.toString())
                    return
                }

                with(workRangeItem) {
                    this.start =
                        DateTimeUtils.parseDate(item.SCH_ATTENDANCE_TIME, DateTimeUtils.TIME_OF_DAY)
                    this.end =
                        DateTimeUtils.parseDate(item.SCH_QUITTING_TIME, DateTimeUtils.TIME_OF_DAY)
                }

                val breakTime =
                    DateTimeUtils.parseDate(item.SCH_BREAK_TIME, DateTimeUtils.TIME_OF_DAY)
                with(workTimeItem) {
                    value = DateTimeUtils.formatHourMinute(wrappedContext, breakTime)
                    tag = breakTime
                }

                with(workplaceItem) {
                    value = item.SCH_WORKPLACE_NAME
                    tag = item.SCH_WORKPLACE_ID
                    isChecked = item.SCH_WORKPLACE_ID.isNullOrEmpty()
                }

                workMemoItem.value = item.SCH_ETC_MEMO
            } else if (G.SCHEDULE.HOLIDAY.equalsName(item.SCH_TYPE)) {
                with(holidayItem) {
                    value = item.SCH_DAY_OFF_TYPE_NAME
                    tag = item.SCH_DAY_OFF_TYPE_ID
                }
            } else if (G.SCHEDULE.LEAVE.equalsName(item.SCH_TYPE)) {
                // Leave fields are restored only when codes exist; otherwise applyScheduleType
                // shows the empty marker.
                codeList?.run {
                    if (isNotEmpty()) {
                        applyLeaveCode(lastOrNull { it.CODE_ID == item.SCH_LEAVE_TYPE_ID })

                        with(leaveTypeItem) {
                            value = item.SCH_LEAVE_TYPE_NAME
                            tag = item.SCH_LEAVE_TYPE_ID
                        }
                        unitItem.unit = item.SCH_IS_HALF_LEAVE
                    }
                }
            } else if (G.SCHEDULE.STUDY.equalsName(item.SCH_TYPE)) {
                // If either time is missing, the study range is marked as none and no times are
                // set.
                if (item.SCH_ATTENDANCE_TIME.isNullOrEmpty() || item.SCH_QUITTING_TIME.isNullOrEmpty()) {
                    studyRangeItem.isChecked = true
                } else {
                    studyRangeItem.run {
                        start =
                            DateTimeUtils.parseDate(item.SCH_ATTENDANCE_TIME,
                                DateTimeUtils.TIME_OF_DAY
                            )
                        end =
                            DateTimeUtils.parseDate(item.SCH_QUITTING_TIME,
                                DateTimeUtils.TIME_OF_DAY
                            )
                    }
                }
                studyMemoItem.value = item.SCH_ETC_MEMO
            } else if (G.SCHEDULE.ETC.equalsName(item.SCH_TYPE)) {
                etcMemoItem.value = item.SCH_ETC_MEMO
            } else {
                // Unknown type: fall back to a work schedule at the default workplace
                staff?.run {
                    // The staff's own place is used first; the logged-in user's basic workplace is
                    // used only when staff is null.
                    with(workplaceItem) {
                        value = this@run.Place
                        tag = this@run.PlaceID
                        isChecked = this@run.PlaceID.isNullOrEmpty()
                    }
                } ?: run {
                    Account.getLoginUser().run {
                        BASIC_WORK_INFO?.run {
                            WORKPLACE_INFO?.run {
                                with(workplaceItem) {
                                    value = WORKPLACE_NAME
                                    tag = WORKPLACE_ID
                                    isChecked = WORKPLACE_ID.isNullOrEmpty()
                                }
                            }
                        }
                    }
                }

                changeScheduleType(G.SCHEDULE.WORK.toString())
                return
            }

            // Known types reach this point and rebuild the form for the stored type; with no
            // selectedSchedule, the type stays unset.
            changeScheduleType(item.SCH_TYPE)
        }
    }

    /**
     * The type is stored before the rebuild because the onAction call inside applyScheduleType
     * reads typeLiveData.
     */
    fun changeScheduleType(type: String) {
        typeData.value = type
        applyScheduleType(type)
    }

    /**
     * Flips toggleData and returns the new value; if the value is null, nothing changes and false
     * is returned.
     */
    fun toggleFlag(): Boolean {
        toggleData.apply {
            if (this.value != null) {
                this.value = !this.value!!
                return this.value!!
            }
        }
        return false
    }

    /**
     * True when the break is shorter than the work span, or when either of them is zero; a missing
     * start or end returns false. For example, start 22:00 and end 06:00 puts the end before the
     * start, so a day is added and the span is 480 minutes; a one-hour break has minuteOfDay 60,
     * and 60 < 480 passes.
     */
    val isWorkTimeValid: Boolean get() {
        val start = workRangeItem.start ?: return false
        val end = workRangeItem.end ?: return false

        // 종료시간 23:59 이럴 경우 자정 넘어가도록 처리
        val fixEnd = if (end.isBefore(start)) {
            end.plusDays(1)
        } else {
            end
        }

        val workTime = Math.abs(Duration(start, fixEnd).standardMinutes).toInt()
        // The break is stored as a time of day, so its minuteOfDay is its length in minutes; a
        // null tag counts as zero.
        val breakTime = (workTimeItem.tag as DateTime?)?.minuteOfDay ?: 0

        return workTime == 0 || breakTime == 0 || breakTime < workTime
    }

    /**
     * Only WORK schedules go through the time check; when it fails, resultData is cleared and
     * nothing is submitted.
     */
    fun onSaveClicked() {
        if (G.SCHEDULE.WORK.equalsName(typeData.value)) {
            if (!isWorkTimeValid) {
                resultData.clear()
                return
            }
        }

        submitSchedules()
    }

    /**
     * Maps the items of the current type onto a new ScheduleData. Fields whose tag is null or
     * empty stay unset, so a checked none box, which nulls the tag, sends no break or workplace.
     */
    fun buildScheduleData() : ScheduleData {
        return ScheduleData().apply {
            SCH_TYPE = typeLiveData.value
            when {
                G.SCHEDULE.WORK.equalsName(this.SCH_TYPE) -> {
                    SCH_ATTENDANCE_TIME =
                        DateTimeUtils.TIME_OF_DAY.print(workRangeItem.start)
                    SCH_QUITTING_TIME =
                        DateTimeUtils.TIME_OF_DAY.print(workRangeItem.end)
                    (workTimeItem.tag as DateTime?)?.let {
                        SCH_BREAK_TIME = DateTimeUtils.TIME_OF_DAY.print(it)
                    }
                    (workplaceItem.tag as String?)?.let {
                        if (it.isNotEmpty()) {
                            SCH_WORKPLACE_NAME = workplaceItem.value?.toString()
                            SCH_WORKPLACE_ID = it
                        }
                    }
                    SCH_ETC_MEMO = workMemoItem.value
                }
                G.SCHEDULE.HOLIDAY.equalsName(this.SCH_TYPE) -> {
                    (holidayItem.tag as String?)?.let {
                        SCH_DAY_OFF_TYPE_NAME = holidayItem.value?.toString()
                        SCH_DAY_OFF_TYPE_ID = it
                    }
                }
                // Leave fields are written only when a leave type is chosen. Unit "1" or "2"
                // switches SCH_TYPE to WORK and adds the work times, break and workplace, which
                // restoreState reads back as half leave when fromLeader is set.
                G.SCHEDULE.LEAVE.equalsName(this.SCH_TYPE) -> {
                    (leaveTypeItem.tag as String?)?.let {
                        SCH_LEAVE_TYPE_ID = it
                        SCH_IS_HALF_LEAVE = unitItem.unit

                        SCH_ETC_MEMO = workMemoItem.value
                        if (unitItem.unit == "1" || unitItem.unit == "2") {
                            SCH_TYPE = G.SCHEDULE.WORK.toString()
                            SCH_ATTENDANCE_TIME =
                                DateTimeUtils.TIME_OF_DAY.print(workRangeItem.start)
                            SCH_QUITTING_TIME =
                                DateTimeUtils.TIME_OF_DAY.print(workRangeItem.end)
                            (leaveBreakItem.tag as DateTime?)?.let {
                                SCH_BREAK_TIME = DateTimeUtils.TIME_OF_DAY.print(it)
                            }
                            (workplaceItem.tag as String?)?.let {
                                if (it.isNotEmpty()) {
                                    SCH_WORKPLACE_NAME = workplaceItem.value?.toString()
                                    SCH_WORKPLACE_ID = it
                                }
                            }
                        }
                    }
                }
                G.SCHEDULE.STUDY.equalsName(this.SCH_TYPE) -> {
                    studyRangeItem.start?.let {
                        SCH_ATTENDANCE_TIME = DateTimeUtils.TIME_OF_DAY.print(it)
                    }
                    studyRangeItem.end?.let {
                        SCH_QUITTING_TIME = DateTimeUtils.TIME_OF_DAY.print(it)
                    }
                    SCH_ETC_MEMO = studyMemoItem.value
                }
                G.SCHEDULE.ETC.equalsName(this.SCH_TYPE) -> {
                    SCH_ETC_MEMO = etcMemoItem.value

                }
            }
        }
    }

    /**
     * Routes item callbacks: each selector posts the trigger for its type code, time items post a
     * picker trigger, the unit item rebuilds the list, and the string keys toggle a none checkbox.
     */
    override fun onResult(item: Any) {
        when (item) {
            is TemplateEditSelect -> {
                when (item.type) {
                    // leave type selector
                    3 -> {
                        restItemData.value = item
                    }
                    // holiday type selector
                    2 -> {
                        studyTriggerData.value = item
                    }
                    // break time selector
                    1 -> {
                        restTriggerData.value = item
                    }
                    // workplace selector
                    6 -> {
                        workplaceTriggerData.value = item
                    }
                }
            }
            is TemplateEditTime -> {
                // A time item whose none box is checked opens no picker.
                if (!item.isChecked) templateTriggerData.value = item
            }
            is TemplateEditLeaveUnit -> {
                // A changed unit can add or remove the half-leave fields, so the list is rebuilt
                // for the current type.
                typeLiveData.value?.run {
                    applyScheduleType(this)
                }
            }
            "UPDATE_TEMPLATE_REST_CHECKED" -> {
                // One rest key serves both break items, and the current type picks which one
                // toggles. Checking clears value and tag, so neither the display nor
                // buildScheduleData keeps the old break.
                typeLiveData.value?.let {
                    when {
                        G.SCHEDULE.WORK.equalsName(it) -> {
                            with(workTimeItem) {
                                isChecked = !isChecked
                                if (isChecked) {
                                    value = null
                                    tag = null
                                }
                            }
                        }
                        G.SCHEDULE.LEAVE.equalsName(it) -> {
                            with(leaveBreakItem) {
                                isChecked = !isChecked
                                if (isChecked) {
                                    value = null
                                    tag = null
                                }
                            }
                        }
                    }
                }
                refreshData.value = -1
                onAction()
            }
            "UPDATE_TEMPLATE_WORKPLACE_CHECKED" -> {
                with(workplaceItem) {
                    isChecked = !isChecked
                    if (isChecked) {
                        value = null
                        tag = null
                    }
                }
                refreshData.value = -1
                onAction()
            }
            "UPDATE_TEMPLATE_REST_TIME" -> {
                // This key toggles the none box of the study range and clears both of its times
                // when checked.
                with(studyRangeItem) {
                    isChecked = !isChecked
                    if (isChecked) {
                        start = null
                        end = null
                    }
                }
                refreshData.value = -1
                onAction()
            }
        }
    }

    /**
     * Shows the first day and, for several days, the count of extra days; for example, four days
     * show the first date followed by +3. An empty selection or a null first date clears the text,
     * and the save state is rechecked afterwards.
     */
    override fun onSelectionChanged(selection: List<DayItem>) {
        calendarSelection = selection
        var shown = false
        selection?.run {
            if (size > 1) {
                get(0).date?.run {
                    shown = true
                    showDate(this, size - 1)
                }
            } else if (size == 1) {
                get(0).date?.run {
                    shown = true
                    showDate(this)
                }
            }
        }
        if (!shown) showDate(null)
        onAction()
    }

    /**
     * Returns null when no code is selected or when isStringZero holds for both of its unit flags,
     * so the form shows only the leave type. Otherwise it returns the unit item, followed by the
     * half-leave work fields when the unit is "1" or "2".
     */
    fun buildLeaveItems() : List<Any>? {
        return selectedCode?.let {
            if (AppUtils.isStringZero(it.UNIT_HALF) && AppUtils.isStringZero(it.UNIT_QUARTER)) {
                return null
            }

            arrayListOf<Any>().apply {
                with(unitItem) {
                    isUnitHalf = AppUtils.isStringOne(it.UNIT_HALF)
                    isUnitQuarter = AppUtils.isStringOne(it.UNIT_QUARTER)

                    this@apply.add(this)
                    if (this.unit == "1" || this.unit == "2") {
                        this@apply.add(workRangeItem)
                        this@apply.add(leaveBreakItem)
                        this@apply.add(workplaceItem)
                        this@apply.add(workMemoItem)
                    }
                }
            }
        }
    }
}
