/*
 * Drives a schedule-template edit screen. It builds a list of editable row objects for the chosen
 * schedule type, checks them into a save-enabled flag, and turns them into an SCHTempletData that
 * is added, updated or deleted through group or user use cases launched on viewModelScope.
 * restoreState reads the type, group and optional template from the argument Bundle; a template
 * goes through loadTemplet, and otherwise the screen resets to the work type. Rows are created
 * lazily by the get...Item methods from the loaded template on first access and are then cached,
 * so templet and group must be set before any getter runs. Rows call back into onResult, whose
 * handlers update rows, post refreshEvent and rerun onAction; the view answers picker events with
 * the on...Selected methods.
 */
package me.obteno.io.architecture.scheduleV3.template

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks.ActionListener
import app.callbacks.ResultListener
import util2.parseDateTime
import app.datetime.DateTimeUtils
import app.injection.UseCaseProvider
import app.resources2.ArrayIds
import app.resources2.StringIds
import app.template.TemplateEditColor
import app.template.TemplateEditMemo
import app.template.TemplateEditSelect
import app.template.TemplateEditTime
import app.template.TemplateEditTitle
import app.text.AppUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.launch
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.scheduleV3.template.domain.usecase.GroupTemplateAdd
import me.obteno.io.architecture.scheduleV3.template.domain.usecase.GroupTemplateDelete
import me.obteno.io.architecture.scheduleV3.template.domain.usecase.GroupTemplateUpdate
import me.obteno.io.architecture.scheduleV3.template.domain.usecase.UserTemplateAdd
import me.obteno.io.architecture.scheduleV3.template.domain.usecase.UserTemplateDelete
import me.obteno.io.architecture.scheduleV3.template.domain.usecase.UserTemplateUpdate
import me.obteno.io.data.G.SCHEDULE.ETC
import me.obteno.io.data.G.SCHEDULE.HOLIDAY
import me.obteno.io.data.G.SCHEDULE.LEAVE
import me.obteno.io.data.G.SCHEDULE.STUDY
import me.obteno.io.data.G.SCHEDULE.WORK
import me.obteno.io.net.data.CodeData
import me.obteno.io.net.data.GroupData
import me.obteno.io.shared.schedule.SCHTempletData
import org.joda.time.DateTime
import org.joda.time.Duration
import me.obteno.io.cps.R

/**
 * Implements both listener interfaces and passes itself to every TemplateEditSelect,
 * TemplateEditTime and TemplateEditTitle row it builds, so row callbacks land in onResult and
 * onAction.
 */
@HiltViewModel
class TemplateEditViewModel @Inject constructor(@ApplicationContext context: Context)
    : KotlinBaseViewModel(context), ResultListener, ActionListener {

    companion object {
        private const val EXTRA_KEY_TEMPLET_DATA = "EXTRA_KEY_TEMPLET_DATA"
        private const val EXTRA_KEY_GROUP_DATA = "EXTRA_KEY_GROUP_DATA"
        private const val EXTRA_KEY_TYPE = "EXTRA_KEY_TYPE"
        /**
         * Row ids passed into the row constructors and read back as item.type in onResult to tell
         * the select rows apart; 4 and 5 tag the work and study time rows.
         */
        private const val UPDATE_TEMPLATE_GROUP_ITEM_ID = 0
        private const val UPDATE_TEMPLATE_BREAK_ITEM_ID = 1
        private const val UPDATE_TEMPLATE_DAY_OFF_ITEM_ID = 2
        private const val UPDATE_TEMPLATE_LEAVE_ITEM_ID = 3
        private const val UPDATE_TEMPLATE_TIME_WORK = 4
        private const val UPDATE_TEMPLATE_TIME_STUDY = 5
        /**
         * String payloads that onResult compares against the incoming item with ==, toggling the
         * break row and the study time row respectively.
         */
        private const val UPDATE_TEMPLATE_REST_CHECKED = "UPDATE_TEMPLATE_REST_CHECKED"
        private const val UPDATE_TEMPLATE_REST_TIME = "UPDATE_TEMPLATE_REST_TIME"
    }

    /**
     * Set in restoreState and true only when the type string is "0"; it selects the group use
     * cases in saveTemplet and the group delete in deleteTemplet.
     */
    private var isUserTemplet = true
    /**
     * Also gates the group row: that row is shown, validated and written only when this is "0" and
     * no template was loaded.
     */
    private var templetType = "0"
    /**
     * True after loadTemplet and false after resetToWorkType; it picks update over add in
     * saveTemplet and hides the group row.
     */
    private var hasTemplet = false
    /**
     * Groups chosen for a new template; their GROUP_IDs become GROUP_LIST in buildTempletData.
     */
    private val groups = ArrayList<GroupData>()
    /**
     * Loaded template, read by each row getter only when that row is first created, and used as
     * the base in buildTempletData.
     */
    private var templet: SCHTempletData? = null
    private var group: GroupData? = null
    /**
     * Row caches, each filled by its getter on first use and never rebuilt, so a later change to
     * templet does not reach rows that already exist.
     */
    private var colorItem: TemplateEditColor? = null
    private var nameItem: TemplateEditTitle? = null
    /**
     * Holds the group row, not a work row; only getGroupItem reads and writes it.
     */
    private var workItem: TemplateEditSelect? = null
    private var workTimeItem: TemplateEditTime? = null
    private var workMemoItem: TemplateEditMemo? = null
    private var breakTimeItem: TemplateEditSelect? = null
    private var dayOffItem: TemplateEditSelect? = null
    private var leaveItem: TemplateEditSelect? = null
    private var studyTimeItem: TemplateEditTime? = null
    private var studyMemoItem: TemplateEditMemo? = null
    private var etcMemoItem: TemplateEditMemo? = null
    /**
     * Use cases are created directly from UseCaseProvider with the application context; the blocks
     * launched below receive this view model, and the internal visibility lets them reach these
     * fields.
     */
    internal val groupTemplateAdd: GroupTemplateAdd = UseCaseProvider.createGroupTemplateAdd(context)
    internal val groupTemplateUpdate: GroupTemplateUpdate = UseCaseProvider.createGroupTemplateUpdate(context)
    internal val groupTemplateDelete: GroupTemplateDelete = UseCaseProvider.createGroupTemplateDelete(
        context
    )
    internal val userTemplateAdd: UserTemplateAdd = UseCaseProvider.createUserTemplateAdd(context)
    internal val userTemplateUpdate: UserTemplateUpdate = UseCaseProvider.createUserTemplateUpdate(
        context
    )
    internal val userTemplateDelete: UserTemplateDelete = UseCaseProvider.createUserTemplateDelete(
        context
    )

    /**
     * Ordered list of rows for the screen, starting empty and replaced as a whole by
     * updateVisibleItems.
     */
    private val selectedItems = MutableLiveData<ArrayList<Any>>().apply {
        value = ArrayList()
    }
    val selectedItemsLive: LiveData<ArrayList<Any>>
        get() = selectedItems

    /**
     * One-shot events for the view: the group picker event carries the groups list, and the
     * select-row and time events carry the tapped row.
     */
    private val groupSelectEvent: SingleLiveEvent<Any> = SingleLiveEvent()
    val groupSelectEventLive: LiveData<Any>
        get() = groupSelectEvent

    private val dayOffEvent: SingleLiveEvent<Any> = SingleLiveEvent()
    val dayOffEventLive: LiveData<Any>
        get() = dayOffEvent

    private val leaveEvent: SingleLiveEvent<Any> = SingleLiveEvent()
    val leaveEventLive: LiveData<Any>
        get() = leaveEvent

    private val timeEvent: SingleLiveEvent<Any> = SingleLiveEvent()
    val timeEventLive: LiveData<Any>
        get() = timeEvent

    private val breakEvent: SingleLiveEvent<Any> = SingleLiveEvent()
    val breakEventLive: LiveData<Any>
        get() = breakEvent

    /**
     * Fired through clear() in saveTemplet when the work time check fails.
     */
    private val invalidTimeEvent: SingleLiveEvent<Any> = SingleLiveEvent()
    val invalidTimeEventLive: LiveData<Any>
        get() = invalidTimeEvent

    /**
     * Internal so the launched use-case blocks, which hold this view model, can post to it.
     */
    internal val toastEvent: SingleLiveEvent<Any> = SingleLiveEvent()
    val toastEventLive: LiveData<Any>
        get() = toastEvent

    /**
     * Current schedule type string; only setScheduleType sets it, and buildTempletData and
     * onAction read it back.
     */
    private val typeData: MutableLiveData<String> = MutableLiveData()
    val typeLive: LiveData<String>
        get() = typeData

    /**
     * Carries the result of onAction: false as soon as one check fails, true only when all pass.
     */
    private val canSaveEvent: SingleLiveEvent<Any> = SingleLiveEvent()
    val canSaveLive: LiveData<Any>
        get() = canSaveEvent

    /**
     * Posted with -1 after most row edits and with 0 after the name toggle.
     */
    private val refreshEvent: SingleLiveEvent<Any> = SingleLiveEvent()  // notify item change
    val refreshEventLive: LiveData<Any>
        get() = refreshEvent

    private val colorEvent: SingleLiveEvent<Any> = SingleLiveEvent()
    val colorEventLive: LiveData<Any>
        get() = colorEvent

    /**
     * Rebuilds the rows in a fixed order: name, then the group row for a new type "0" template,
     * then the rows for the schedule type, then color. An unknown type gets only the name, group
     * and color rows. Setting isWork on the name row ties it to the work type.
     */
    private fun updateVisibleItems(type: String?) {
        val items = ArrayList<Any>()
        getNameItem()?.apply {
            isWork = (WORK.equalsName(type))
            items.add(this)
        }
        if (templetType == "0" && !hasTemplet) {
            getGroupItem()?.apply {
                items.add(this)
            }
        }
        if (WORK.equalsName(type)) {
            getWorkTimeItem()?.apply {
                items.add(this)
            }
            getBreakTimeItem()?.apply {
                items.add(this)
            }
            getWorkMemoItem()?.apply {
                items.add(this)
            }
        } else if (HOLIDAY.equalsName(type)) {
            getDayOffItem()?.apply {
                items.add(this)
            }
        } else if (LEAVE.equalsName(type)) {
            getLeaveItem()?.apply {
                items.add(this)
            }
        } else if (STUDY.equalsName(type)) {
            getStudyTimeItem()?.apply {
                items.add(this)
            }
            getStudyMemoItem()?.apply {
                items.add(this)
            }
        } else if (ETC.equalsName(type)) {
            getEtcMemoItem()?.apply {
                items.add(this)
            }
        }
        getColorItem()?.apply {
            items.add(this)
        }
        selectedItems.setValue(items)
    }

    private fun setSaveDisabled() {
        canSaveEvent.setValue(false)
    }

    /**
     * Each write action first posts Event(true) to mutableFourth from the base class, then
     * launches its block with the data and this view model on viewModelScope, so the work is
     * cancelled together with the view model.
     */
    fun addGroupTemplate(data: SCHTempletData) {
        mutableFourth.value = Event(true)
        viewModelScope.launch(block = GroupTemplateAddSuspend(data, this))
    }

    fun addUserTemplate(data: SCHTempletData) {
        mutableFourth.value = Event(true)
        viewModelScope.launch(block = UserTemplateAddSuspend(data, this))
    }

    /**
     * Does nothing when no template is loaded.
     */
    fun deleteGroupTemplate() {
        templet?.let {
            mutableFourth.value = Event(true)
            viewModelScope.launch(block = GroupTemplateDeleteSuspend(it, this))
        }
    }

    /**
     * Routes on isUserTemplet as it stands: true goes to the group delete and false to the user
     * delete, the same split saveTemplet uses for add and update.
     */
    fun deleteTemplet() {
        if (isUserTemplet) {
            deleteGroupTemplate()
        } else {
            deleteUserTemplate()
        }
    }

    fun deleteUserTemplate() {
        templet?.let {
            mutableFourth.value = Event(true)
            viewModelScope.launch(block = UserTemplateDeleteSuspend(it, this))
        }
    }

    fun updateGroupTemplate(it: SCHTempletData) {
        mutableFourth.value = Event(true)
        viewModelScope.launch(block = GroupTemplateUpdateSuspend(it, this))
    }

    fun updateUserTemplate(it: SCHTempletData) {
        mutableFourth.value = Event(true)
        viewModelScope.launch(block = TemplateEditViewModelUserTemplateUpdateClosure(it, this))
    }

    /**
     * Starts from SCHTempletData(templet) for a loaded template, or from an empty SCHTempletData
     * for a new one, then overwrites only the fields held by the current type's rows; every other
     * field keeps what the constructor gave it.
     */
    fun buildTempletData(): SCHTempletData {
        val templet = templet
        val data = if (templet == null) SCHTempletData() else SCHTempletData(templet)
        getNameItem()?.apply {
            data.TMPL_NAME = value
        }
        if (templetType == "0" && !hasTemplet) {
            getGroupItem()?.apply {
                // GROUP_LIST comes from the groups list, not from the row text; for example,
                // groups A and B give [A.GROUP_ID, B.GROUP_ID].
                val ids = ArrayList<String>()
                for (g in groups) {
                    ids.add(g.GROUP_ID)
                }
                data.GROUP_LIST = ids
            }
        }
        // The type comes from typeLive, so setScheduleType must have run first; otherwise SCH_TYPE
        // is null and no type branch matches.
        val type = typeLive.value
        data.SCH_TYPE = type
        if (WORK.equalsName(type)) {
            getWorkTimeItem()?.apply {
                // Times are printed with the TIME_OF_DAY formatter that the getters parse with, so
                // a saved value loads back into the row unchanged.
                data.SCH_ATTENDANCE_TIME = DateTimeUtils.TIME_OF_DAY.print(start)
                data.SCH_QUITTING_TIME = DateTimeUtils.TIME_OF_DAY.print(end)
            }
            getBreakTimeItem()?.apply {
                // A checked break row means no break and stores null. Otherwise the DateTime in
                // tag is printed, and an unchecked row with no tag leaves the field as it was.
                if (isChecked) {
                    data.SCH_BREAK_TIME = null
                } else {
                    tag?.let {
                        data.SCH_BREAK_TIME = DateTimeUtils.TIME_OF_DAY.print(it as DateTime)
                    }
                }
            }
            getWorkMemoItem()?.apply {
                data.SCH_ETC_MEMO = value
            }
        } else if (HOLIDAY.equalsName(type)) {
            getDayOffItem()?.apply {
                tag?.let {
                    // tag holds the CODE_ID set by onHolidayCodeSelected, while value holds only
                    // the display name.
                    data.SCH_DAY_OFF_TYPE_ID = it as String
                }
            }
        } else if (LEAVE.equalsName(type)) {
            getLeaveItem()?.apply {
                tag?.let {
                    data.SCH_LEAVE_TYPE_ID = it as String
                }
            }
        } else if (STUDY.equalsName(type)) {
            getStudyTimeItem()?.apply {
                // A checked study time row clears both times; an unchecked row writes only the
                // ends that are set.
                if (isChecked) {
                    data.SCH_ATTENDANCE_TIME = null
                    data.SCH_QUITTING_TIME = null
                } else {
                    start?.let {
                        data.SCH_ATTENDANCE_TIME = DateTimeUtils.TIME_OF_DAY.print(it)
                    }
                    end?.let {
                        data.SCH_QUITTING_TIME = DateTimeUtils.TIME_OF_DAY.print(it)
                    }
                }
            }
            getStudyMemoItem()?.apply {
                data.SCH_ETC_MEMO = value
            }
        } else if (ETC.equalsName(type)) {
            getEtcMemoItem()?.apply {
                data.SCH_ETC_MEMO = value
            }
        }
        getColorItem()?.apply {
            data.TMPL_COLOR = selected
        }
        return data
    }

    /**
     * Only work templates get the time check; a failed check fires invalidTimeEvent and saves
     * nothing. Otherwise isUserTemplet picks the group or user use cases, and hasTemplet picks
     * update over add.
     */
    fun saveTemplet() {
        val data = buildTempletData()
        if (WORK.equalsName(data.SCH_TYPE) && !isWorkTimeValid()) {
            invalidTimeEvent.clear()
            return
        } else if (isUserTemplet) {
            if (hasTemplet) {
                updateGroupTemplate(data)
            } else {
                addGroupTemplate(data)
            }
        } else {
            if (hasTemplet) {
                updateUserTemplate(data)
            } else {
                addUserTemplate(data)
            }
        }
    }

    /**
     * Order matters: hasTemplet and templet are set before setScheduleType, which builds rows from
     * templet through the getters. The argument must be non-null despite its type, or the !!
     * throws. onAction runs again after the call that setScheduleType already makes.
     */
    fun loadTemplet(templet: SCHTempletData?) {
        hasTemplet = true
        this.templet = templet
        setScheduleType(templet!!.SCH_TYPE)
        onAction()
    }

    /**
     * Starting point for a new template: the group row becomes eligible again and work is the
     * initial type.
     */
    fun resetToWorkType() {
        hasTemplet = false
        setScheduleType(WORK.toString())
    }

    internal fun notifyColorChanged() {
        colorEvent.clear()
    }

    /**
     * Checks the required rows in order: name, then group for a new type "0" template, then the
     * type's own row, then color. A missing row or empty value posts false and stops at once; only
     * passing every check posts true. Study and etc types add no checks of their own.
     */
    override fun onAction() {
        val scheduleType = typeLive.value

        // name item, it should not be null or empty
        getNameItem()?.apply {
            val isValid = value.isNullOrEmpty().not()
            if (isValid.not()) {
                setSaveDisabled()
                return
            }
        } ?: kotlin.run {
            setSaveDisabled()
            return
        }

        // group item, it should not be null or empty
        if (templetType == "0" && hasTemplet.not()) {
            getGroupItem()?.apply {
                val isValid = value.isNullOrEmpty().not()
                if (isValid.not()) {
                    setSaveDisabled()
                    return
                }
            } ?: run {
                setSaveDisabled()
                return
            }
        }

        // work item, a range of time information should not be null or empty
        if (WORK.equalsName(scheduleType)) {
            // Work needs both ends of the range here; the break length is checked only in
            // isWorkTimeValid at save time.
            getWorkTimeItem()?.apply {
                if ((start == null || end == null)) {
                    setSaveDisabled()
                    return
                }
            } ?: run {
                setSaveDisabled()
                return
            }
        }

        // holiday selection type, it should not be null or empty
        else if (HOLIDAY.equalsName(scheduleType)) {
            getDayOffItem()?.apply {
                val isValid = value.isNullOrEmpty().not()
                if (isValid.not()) {
                    setSaveDisabled()
                    return
                }
            } ?: run {
                setSaveDisabled()
                return
            }
        }

        // leave selection type, it should not be null or empty
        else if (LEAVE.equalsName(scheduleType)) {
            getLeaveItem()?.apply {
                val isValid = value.isNullOrEmpty().not()
                if (isValid.not()) {
                    setSaveDisabled()
                    return
                }
            } ?: run {
                setSaveDisabled()
                return
            }
        }

        // study item, nothing to validate

        // etc item, nothing to validate


        // color item, a selected color should not be null or empty
        getColorItem()?.apply {
            val isValid = selected.isNullOrEmpty().not()
            if (isValid.not()) {
                setSaveDisabled()
                return
            }
        } ?: run {
            setSaveDisabled()
            return
        }

        canSaveEvent.setValue(true)
    }

    /**
     * Dispatches row callbacks by item kind. Select rows fire a picker event chosen by their type
     * id, an unchecked time row opens the time picker, the name row toggles a name built from the
     * work hours, and the two string keys toggle the no-break and no-study-time states.
     */
    override fun onResult(item: Any) {
        if (item is TemplateEditSelect) {
            val id = item.type
            if (id == UPDATE_TEMPLATE_GROUP_ITEM_ID) {
                // The picker receives the live groups list, and its answer comes back through
                // onGroupsUpdated.
                groupSelectEvent.setValue(groups)
                return
            }
            if (id == UPDATE_TEMPLATE_BREAK_ITEM_ID) {
                breakEvent.setValue(item)
                return
            }
            if (id == UPDATE_TEMPLATE_DAY_OFF_ITEM_ID) {
                dayOffEvent.setValue(item)
                return
            }
            if (id == UPDATE_TEMPLATE_LEAVE_ITEM_ID) {
                leaveEvent.setValue(item)
                return
            }
        } else if (item is TemplateEditTime) {
            // A checked time row opens no picker.
            if (!item.isChecked) {
                timeEvent.setValue(item)
                return
            }
        } else if (item is TemplateEditTitle) {
            // Turning the toggle on needs work hours. With neither end set, a message string goes
            // to mutableThird and the toggle stays off; otherwise the name becomes
            // AppUtils.getWorkingTime of the two printed times with all spaces removed. Turning it
            // off only clears the flag.
            if (item.isChecked == false) {
                if (getWorkTimeItem()?.start == null &&
                    getWorkTimeItem()?.end == null) {
                    mutableThird.value = Event(wrappedContext.getString(R.string.workTimeRequired))
                    item.isChecked = false
                } else {
                    item.value = AppUtils.getWorkingTime(
                        DateTimeUtils.TIME_OF_DAY.print(getWorkTimeItem()?.start),
                        DateTimeUtils.TIME_OF_DAY.print(getWorkTimeItem()?.end)
                    ).replace(" ", "")
                    item.isChecked = true
                }
            } else {
                item.isChecked = false
            }
            refreshEvent.setValue(0)
            onAction()
            return
        } else if (item == UPDATE_TEMPLATE_REST_CHECKED) {
            getBreakTimeItem()?.let {
                // Toggles the no-break state; entering it drops both the shown value and the
                // DateTime tag, so buildTempletData writes null.
                val isChecked = !it.isChecked
                if (isChecked) {
                    it.value = null
                    it.tag = null
                }
                it.isChecked = isChecked
            }
            refreshEvent.setValue(-1)
            onAction()
            return
        } else if (item == UPDATE_TEMPLATE_REST_TIME) {
            getStudyTimeItem()?.let {
                // The same toggle for the study time row; entering it clears both ends.
                val isChecked = !it.isChecked
                if (isChecked) {
                    it.start = null
                    it.end = null
                }
                it.isChecked = isChecked
            }
            refreshEvent.setValue(-1)
            onAction()
            return
        }
    }

    /**
     * Stores the picked range and, when the name toggle is on, rebuilds the name from the new
     * times so the two stay in step. onAction runs even when no row exists.
     */
    fun onWorkTimeRangeSelected(start: DateTime, end: DateTime) {
        getWorkTimeItem()?.let {
            it.start = start
            it.end = end

            getNameItem()?.apply {
                if (isChecked) {
                    value = AppUtils.getWorkingTime(DateTimeUtils.TIME_OF_DAY.print(start), DateTimeUtils.TIME_OF_DAY.print(end)).replace(" ", "")
                }
            }
            refreshEvent.setValue(-1)
        }

        onAction()
    }

    /**
     * Unlike the other pickers this does not rerun onAction; onAction has no study time check.
     */
    fun onStudyTimeRangeSelected(start: DateTime, end: DateTime) {
        getStudyTimeItem()?.let {
            it.start = start
            it.end = end

            refreshEvent.setValue(-1)
        }
    }

    /**
     * Keeps CODE_ID in tag for saving and CODE_NAME in value for display and for the non-empty
     * check in onAction.
     */
    fun onHolidayCodeSelected(code: CodeData) {
        getDayOffItem()?.let {
            it.tag = code.CODE_ID
            it.value = code.CODE_NAME
        }
        refreshEvent.setValue(-1)
        onAction()
    }

    fun onLeaveCodeSelected(code: CodeData) {
        getLeaveItem()?.let {
            it.tag = code.CODE_ID
            it.value = code.CODE_NAME
        }
        refreshEvent.setValue(-1)
        onAction()
    }

    /**
     * value gets the formatted hour and minute for display, and tag keeps the DateTime that
     * buildTempletData and isWorkTimeValid read.
     */
    fun onBreakTimeSelected(start: DateTime) {
        getBreakTimeItem()?.let {
            it.value = DateTimeUtils.formatHourMinute(wrappedContext, start)
            it.tag = start
            refreshEvent.setValue(-1)
        }
        onAction()
    }

    /**
     * Replaces the selection in place and sums it up in the group row: one group shows its name,
     * groups A, B and C show "A +2", and an empty list gives an empty string, so onAction disables
     * saving.
     */
    fun onGroupsUpdated(updatedList: ArrayList<GroupData>) {
        groups.clear()
        groups.addAll(updatedList)

        var value: String? = ""
        if (updatedList.size == 1) {
            value = updatedList[0].GROUP_NAME
        } else if (updatedList.size > 1) {
            value = updatedList[0].GROUP_NAME + " +" + (updatedList.size - 1)
        }
        getGroupItem()?.let {
            it.value = value
        }
        refreshEvent.setValue(-1)
        onAction()
    }

    /**
     * Single entry point for type changes: store the type, rebuild the visible rows, then
     * revalidate.
     */
    fun setScheduleType(type: String) {
        typeData.setValue(type)
        updateVisibleItems(type)
        onAction()
    }

    /**
     * Computes work minutes from the range, adding a day when end is before start, and compares
     * them with the break tag's minute of day. Example: 22:00 to 06:00 has end before start, so
     * end moves to the next day and work is 480 minutes; a break of 01:30 gives 90, and 90 < 480
     * passes. Equal start and end (0 minutes) passes, and so does no break. A missing end or a
     * missing row fails.
     */
    private fun isWorkTimeValid(): Boolean {
        getWorkTimeItem()?.apply {
            getWorkTimeItem()?.apply {
                val start = this@apply.start
                val end = this@apply.end
                val s = start ?: return false
                val e = end ?: return false
                val eStart = e.isBefore(s)
                val end2 = if (eStart) e.plusDays(1) else e
                val workAllInDay = abs(Duration(s, end2).standardMinutes).toInt()
                var breakAllInDay = 0
                getBreakTimeItem()?.apply {
                    (tag)?.apply {
                        breakAllInDay = (this as DateTime).minuteOfDay
                    }
                }
                return workAllInDay == 0 || breakAllInDay == 0 || breakAllInDay < workAllInDay
            }
        }
        return false
    }

    /**
     * Reads the type first and the group second, because loadTemplet and resetToWorkType build
     * rows that read templetType and group. A Bundle with a template loads it and returns;
     * anything else, including a null Bundle, starts a new work template.
     */
    override fun restoreState(arguments: Bundle?) {
        arguments?.apply {
            getString(EXTRA_KEY_TYPE)?.let {
                templetType = it
                isUserTemplet = it == "0"
            }
        }
        arguments?.apply {
            getSerializable(EXTRA_KEY_GROUP_DATA)?.let {
                group = it as GroupData
            }
        }
        arguments?.apply {
            getSerializable(EXTRA_KEY_TEMPLET_DATA)?.let {
                loadTemplet(it as SCHTempletData)
                return
            }
        }

        resetToWorkType()
    }

    /**
     * For a template, the row is checked when SCH_BREAK_TIME is null (no break), and tag gets the
     * parsed time; a new template gets a plain row.
     */
    fun getBreakTimeItem(): TemplateEditSelect? {
        if (breakTimeItem == null) {
            val templet = templet
            breakTimeItem = if (templet != null) {
                val item = TemplateEditSelect(
                    this,
                    UPDATE_TEMPLATE_BREAK_ITEM_ID,
                    wrappedContext.getString(R.string.breakTimeTitle),
                    templet.SCH_BREAK_TIME,
                    true
                )
                item.isChecked = templet.SCH_BREAK_TIME == null
                item.tag = templet.SCH_BREAK_TIME?.parseDateTime()
                item
            } else {
                TemplateEditSelect(
                    this,
                    UPDATE_TEMPLATE_BREAK_ITEM_ID,
                    wrappedContext.getString(R.string.breakTimeTitle)
                )
            }
        }
        return breakTimeItem
    }

    /**
     * Uses the template color, or for a new template the first entry of R.array.templateColors.
     */
    fun getColorItem(): TemplateEditColor? {
        if (colorItem == null) {
            val c: String
            val templet = templet
            colorItem = if (templet != null) {
                c = templet.TMPL_COLOR
                TemplateEditColor(this, c)
            } else {
                val color = wrappedContext.resources.getStringArray(R.array.templateColors)
                c = color[0]
                TemplateEditColor(this, c)
            }
        }
        return colorItem
    }

    /**
     * Only the display name comes from the template and tag stays unset, so buildTempletData
     * leaves SCH_DAY_OFF_TYPE_ID untouched until a code is picked.
     */
    fun getDayOffItem(): TemplateEditSelect? {
        if (dayOffItem == null) {
            val templet = templet
            dayOffItem = if (templet != null) {
                TemplateEditSelect(
                    this,
                    UPDATE_TEMPLATE_DAY_OFF_ITEM_ID,
                    AppUtils.getEssentialSpannableString(R.string.dayOffTypeTitle),
                    templet.SCH_DAY_OFF_TYPE_NAME
                )
            } else {
                TemplateEditSelect(
                    this,
                    UPDATE_TEMPLATE_DAY_OFF_ITEM_ID,
                    AppUtils.getEssentialSpannableString(R.string.dayOffTypeTitle)
                )
            }
        }
        return dayOffItem
    }

    fun getEtcMemoItem(): TemplateEditMemo? {
        if (etcMemoItem == null) {
            val templet = templet
            etcMemoItem = if (templet != null) {
                TemplateEditMemo(
                    wrappedContext.getString(R.string.memoTitle),
                    templet.SCH_ETC_MEMO,
                    wrappedContext.getString(R.string.etcMemoHint)
                )
            } else {
                TemplateEditMemo(
                    wrappedContext.getString(R.string.memoTitle),
                    hint = wrappedContext.getString(R.string.etcMemoHint)
                )
            }
        }
        return etcMemoItem
    }

    /**
     * Cached in workItem. With a template the row shows its GROUP_NAME; otherwise the group from
     * the arguments is added to groups and shown, or the row starts empty. The add runs only on
     * first creation, so groups holds that group once.
     */
    fun getGroupItem(): TemplateEditSelect? {
        if (workItem == null) {
            val templet = templet
            workItem = if (templet != null) {
                TemplateEditSelect(
                    this,
                    UPDATE_TEMPLATE_GROUP_ITEM_ID,
                    AppUtils.getEssentialSpannableString(R.string.groupTitle),
                    templet.GROUP_NAME
                )
            } else {
                val group = group
                if (group != null) {
                    groups.add(group)
                    TemplateEditSelect(
                        this,
                        UPDATE_TEMPLATE_GROUP_ITEM_ID,
                        AppUtils.getEssentialSpannableString(R.string.groupTitle),
                        group.GROUP_NAME
                    )
                } else {
                    TemplateEditSelect(
                        this,
                        UPDATE_TEMPLATE_GROUP_ITEM_ID,
                        AppUtils.getEssentialSpannableString(R.string.groupTitle),
                        null
                    )
                }
            }
        }
        return workItem
    }

    fun getLeaveItem(): TemplateEditSelect? {
        if (leaveItem == null) {
            val templet = templet
            leaveItem = if (templet != null) {
                TemplateEditSelect(
                    this,
                    UPDATE_TEMPLATE_LEAVE_ITEM_ID,
                    AppUtils.getEssentialSpannableString(R.string.leaveTypeTitle),
                    templet.SCH_LEAVE_TYPE_NAME
                )
            } else {
                TemplateEditSelect(
                    this,
                    UPDATE_TEMPLATE_LEAVE_ITEM_ID,
                    AppUtils.getEssentialSpannableString(R.string.leaveTypeTitle)
                )
            }
        }
        return leaveItem
    }

    /**
     * Takes TMPL_NAME from a loaded template; the row's isChecked flag drives the work-hours
     * naming in onResult and onWorkTimeRangeSelected.
     */
    fun getNameItem(): TemplateEditTitle? {
        if (nameItem == null) {
            val templet = templet
            nameItem =
                if (templet != null) TemplateEditTitle(this, templet.TMPL_NAME) else TemplateEditTitle(
                    this
                )
        }
        return nameItem
    }

    /**
     * The work, study and etc memo rows all map to SCH_ETC_MEMO, and buildTempletData fills it
     * from the row of the current type only.
     */
    fun getStudyMemoItem(): TemplateEditMemo? {
        if (studyMemoItem == null) {
            val templet = templet
            studyMemoItem = if (templet != null) {
                TemplateEditMemo(
                    wrappedContext.getString(R.string.memoTitle),
                    templet.SCH_ETC_MEMO,
                    wrappedContext.getString(R.string.studyMemoHint)
                )
            } else {
                TemplateEditMemo(
                    wrappedContext.getString(R.string.memoTitle),
                    hint = wrappedContext.getString(R.string.studyMemoHint)
                )
            }
        }
        return studyMemoItem
    }

    /**
     * A template with both study times fills the range, a template missing either end gets null
     * ends and a trailing true flag, and a new template gets a plain row.
     */
    fun getStudyTimeItem(): TemplateEditTime? {
        if (studyTimeItem == null) {
            val templet = templet
            studyTimeItem = if (templet != null) {
                if (templet.SCH_ATTENDANCE_TIME != null && templet.SCH_QUITTING_TIME != null) {
                    TemplateEditTime(
                        this,
                        UPDATE_TEMPLATE_TIME_STUDY,
                        wrappedContext.getString(R.string.studyTimeTitle),
                        DateTimeUtils.TIME_OF_DAY.parseDateTime(templet.SCH_ATTENDANCE_TIME),
                        DateTimeUtils.TIME_OF_DAY.parseDateTime(templet.SCH_QUITTING_TIME)
                    )
                } else {
                    TemplateEditTime(
                        this,
                        UPDATE_TEMPLATE_TIME_STUDY,
                        wrappedContext.getString(R.string.studyTimeTitle),
                        null,
                        null,
                        true
                    )
                }
            } else {
                TemplateEditTime(
                    this,
                    UPDATE_TEMPLATE_TIME_STUDY,
                    wrappedContext.getString(R.string.studyTimeTitle)
                )
            }
        }
        return studyTimeItem
    }

    /**
     * Exposes the raw type string read in restoreState.
     */
    val templateType: String
        get() = templetType

    fun getWorkMemoItem(): TemplateEditMemo? {
        if (workMemoItem == null) {
            val templet = templet
            workMemoItem = if (templet != null) {
                TemplateEditMemo(
                    wrappedContext.getString(R.string.memoTitle),
                    templet.SCH_ETC_MEMO
                )
            } else {
                TemplateEditMemo(wrappedContext.getString(R.string.memoTitle))
            }
        }
        return workMemoItem
    }

    /**
     * Parses the same way as the study row but has a required-field title and no no-time state; a
     * template missing a time gets an empty range, which onAction then rejects.
     */
    fun getWorkTimeItem(): TemplateEditTime? {
        if (workTimeItem == null) {
            val templet = templet
            workTimeItem = if (templet != null) {
                if (templet.SCH_ATTENDANCE_TIME != null && templet.SCH_QUITTING_TIME != null) {
                    TemplateEditTime(
                        this,
                        UPDATE_TEMPLATE_TIME_WORK,
                        AppUtils.getEssentialSpannableString(R.string.workTimeTitle),
                        DateTimeUtils.TIME_OF_DAY.parseDateTime(templet.SCH_ATTENDANCE_TIME),
                        DateTimeUtils.TIME_OF_DAY.parseDateTime(templet.SCH_QUITTING_TIME)
                    )
                } else {
                    TemplateEditTime(
                        this,
                        UPDATE_TEMPLATE_TIME_WORK,
                        AppUtils.getEssentialSpannableString(R.string.workTimeTitle)
                    )
                }
            } else {
                TemplateEditTime(
                    this,
                    UPDATE_TEMPLATE_TIME_WORK,
                    AppUtils.getEssentialSpannableString(R.string.workTimeTitle)
                )
            }
        }
        return workTimeItem
    }
}
