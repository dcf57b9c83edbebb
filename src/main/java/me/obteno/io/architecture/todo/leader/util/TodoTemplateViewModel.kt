package me.obteno.io.architecture.todo.leader.util

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.text.AppUtils
import me.obteno.io.IOApp
import me.obteno.io.architecture.data.todo.TodoTemplate
import me.obteno.io.architecture.data.todo.toDataRepeatType
import me.obteno.io.architecture.data.todo.toDataTargetType
import me.obteno.io.data.G.TODO.REPEAT_TYPE
import me.obteno.io.data.G.TODO.TARGET_TYPE
import me.obteno.io.shared.user.User
import me.obteno.io.util.FuncSet
import me.obteno.io.cps.R

/**
 * writable gates isWriterTypeVisible. Every string and drawable is loaded through
 * IOApp.getContext(), so the application context must be available when this is built.
 */
class TodoTemplateViewModel(private val model: TodoTemplate, val templateKey: String?, val writable: Boolean) : TodoDisplayHelper(model) {

    /**
     * Read once at construction, so a later change in FuncSet.useSch() is not seen by an existing
     * instance.
     */
    val scheduleEnabled = FuncSet.useSch()
    override val todo: TodoTemplate get() = model

    var targetUser: User? = null
        private set

    var targetTypeText: String? = null
        private set
    var targetLabel: CharSequence? = null
        private set
    var targetIcon: Drawable? = null
        private set
    var actionIcon: Drawable? = null
        private set
    /**
     * Set to true only in init, for SOME_USER, GROUP_N_POSITION and SOME_WORKPLACE; it is never
     * reset.
     */
    private var targetSelectable = false
    /**
     * True only when both the group list and the position list are non-null and non-empty.
     */
    private var groupPositionSet = false
    /**
     * Becomes true as soon as a position list is passed, even an empty one, and is never cleared
     * afterwards.
     */
    private var positionTargeted = false
    var positionLabel: CharSequence? = null
        private set
    var writerGroupLabel: CharSequence? = null
        private set
    var writerPositionLabel: CharSequence? = null
        private set

    init {
        // A null or unmatched target type reaches the else branch and leaves every target field
        // null. The ALL_* types get only a type text and an icon, with no label.
        when(todo.targetType?.toDataTargetType()) {
            TARGET_TYPE.ALL_USER -> {
                targetTypeText = IOApp.getContext().getString(R.string.R)
                targetIcon = ContextCompat.getDrawable(IOApp.getContext(), R.drawable.ka)
            }
            TARGET_TYPE.SOME_USER -> {
                targetTypeText = IOApp.getContext().getString(R.string.wF)
                targetIcon = ContextCompat.getDrawable(IOApp.getContext(), R.drawable.ka)
                targetSelectable = true
                // With no user list, targetUser and targetLabel stay null.
                todo.targetInfo?.userList?.let {
                    setUserTargets(it)
                }
            }
            TARGET_TYPE.GROUP_N_POSITION -> {
                targetTypeText = IOApp.getContext().getString(R.string.tF)
                targetIcon = ContextCompat.getDrawable(IOApp.getContext(), R.drawable.ka)
                targetSelectable = true
                actionIcon = ContextCompat.getDrawable(IOApp.getContext(), R.drawable.w8)
                // Called even when both lists are null; groupPositionSet then becomes false and
                // both labels stay unset.
                setGroupAndPositionTargets(todo.targetInfo?.groupList, todo.targetInfo?.positionList)
            }
            TARGET_TYPE.ALL_WORKPLACE -> {
                targetTypeText = IOApp.getContext().getString(R.string.T)
                targetIcon = ContextCompat.getDrawable(IOApp.getContext(), R.drawable.y9)
            }
            TARGET_TYPE.SOME_WORKPLACE -> {
                targetTypeText = IOApp.getContext().getString(R.string.xF)
                targetIcon = ContextCompat.getDrawable(IOApp.getContext(), R.drawable.y9)
                targetSelectable = true
                actionIcon = ContextCompat.getDrawable(IOApp.getContext(), R.drawable.v9)
                todo.targetInfo?.workplaceList?.let {
                    setWorkplaceTargets(it)
                }
            }
            else -> {}
        }


        // Runs after the target block and reads only the writer fields, so it does not depend on
        // the target type.
        loadWorkplaceWriterLabels()
    }

    /**
     * Converted again on each call, with no caching, so it always matches the current model.
     */
    fun getTargetType(): TARGET_TYPE? = todo.targetType?.toDataTargetType()

    val nextTaskDateText: String
        get() {
            // Both an absent date and a failed conversion give the same fallback string.
            if(todo.nextTaskDate != null) return DateTimeUtils.convertDateString(todo.nextTaskDate, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE) ?: IOApp.getContext().getString(R.string.OB)

            return IOApp.getContext().getString(R.string.OB)
        }

    /**
     * Only the exact string "1" selects the first pair; any other value, null included, selects
     * the second. The !! asserts that applyTypeface returned a label.
     */
    val multiWriteText: CharSequence
        get() = if(todo.isMultiWrite == "1") AppUtils.applyTypeface(
            IOApp.getContext().getString(R.string.Xp),
            IOApp.getContext().getString(R.string.Zi),
            IOApp.getContext().getString(R.string.Mg))!!
        else AppUtils.applyTypeface(
            IOApp.getContext().getString(R.string.Yp),
            IOApp.getContext().getString(R.string.wv),
            IOApp.getContext().getString(R.string.Mg))!!

    val repeatEndText: String?
        get() {
            // Only NONE suppresses the text. A null repeat type is not NONE, so it still produces
            // a bracketed label.
            if(todo.repeatType?.toDataRepeatType() == REPEAT_TYPE.NONE) return null

            return if(todo.repeatEndDate != null) {
                "[${IOApp.getContext().getString(R.string.pz)}" +
                        " ${DateTimeUtils.convertDateString(todo.repeatEndDate, DateTimeUtils.ISO_DATE, DateTimeUtils.DOT_DATE_WEEKDAY)}]"
            } else {
                "[${IOApp.getContext().getString(R.string.Fu)}]"
            }
        }

    //Target info setting.
    fun isTargetSelectable(): Boolean = targetSelectable
    /**
     * Reports the flag that setGroupAndPositionTargets computed, not the current model.
     */
    fun isGroupPositionSet(): Boolean = groupPositionSet
    fun isPositionTargeted(): Boolean = positionTargeted

    fun setGroupAndPositionTargets(groupList: List<TodoTemplate.TargetInfo.TargetGroup>?, positionList: List<TodoTemplate.TargetInfo.TargetPosition>?) {
        // For example, two groups and an empty position list give false here, while the group
        // label is still built below.
        groupPositionSet = !groupList.isNullOrEmpty() && !positionList.isNullOrEmpty()

        groupList?.let {
            // With several entries the first name is shown with a "+N" suffix, styled by
            // applyTypeface. For example, three groups give "Sales +2", with "+2" styled. This
            // branch runs whenever a group list is present, and an empty list gives a null label.
            targetLabel = if(it.size > 1) {
                AppUtils.applyTypeface(
                        "${it[0].groupInfo?.groupName} +${it.size-1}",
                        "+${it.size-1}",
                        IOApp.getContext().getString(R.string.Og))
            } else {
                // isAll is checked only for a single entry; a longer list always gets the first
                // name plus "+N".
                if(it.isEmpty()) {
                    null
                } else if(it[0].isAll == "1") {
                    IOApp.getContext().getString(R.string.p7)
                } else {
                    it[0].groupInfo?.groupName
                }
            }
        }

        // A null position list leaves positionLabel and positionTargeted as they were.
        positionList?.let {
            positionTargeted = true

            positionLabel = if(it.size > 1) {
                AppUtils.applyTypeface(
                        "${it[0].positionInfo?.positionName} +${it.size-1}",
                        "+${it.size-1}",
                        IOApp.getContext().getString(R.string.Og))
            } else {
                if(it.isEmpty()) {
                    null
                } else if(it[0].isAll == "1") {
                    IOApp.getContext().getString(R.string.p7)
                } else
                    it[0].positionInfo?.positionName
            }
        }
    }
    /**
     * For a non-empty list, the label and targetUser both come from the first entry. Two users
     * give "A +1", with "+1" styled, and targetUser is A's info.
     */
    fun setUserTargets(userList: List<TodoTemplate.TargetInfo.TargetUser>) {
        if(!userList.isNullOrEmpty()) {
            targetLabel = if(userList.size > 1) {
                AppUtils.applyTypeface(
                        "${userList[0].userInfo?.userName} +${userList.size-1}",
                        "+${userList.size-1}",
                        IOApp.getContext().getString(R.string.Og))
            } else {
                userList[0].userInfo?.userName
            }

            targetUser = userList[0].userInfo
        } else {
            // An empty list clears both fields, so calling this again can remove an earlier
            // selection.
            targetUser = null
            targetLabel = null
        }
    }
    /**
     * Unlike group and position targets, there is no isAll case here. An empty list gives a null
     * label, and three workplaces give "first +2".
     */
    fun setWorkplaceTargets(workplaceList: List<TodoTemplate.TargetInfo.TargetWorkplace>) {
        targetLabel = if(!workplaceList.isNullOrEmpty()) {
            if(workplaceList.size > 1) {
                AppUtils.applyTypeface(
                        "${workplaceList[0].workplaceInfo?.workplaceName} +${workplaceList.size-1}",
                        "+${workplaceList.size-1}",
                        IOApp.getContext().getString(R.string.Og))
            } else {
                workplaceList[0].workplaceInfo?.workplaceName
            }
        } else {
            null
        }
    }

    fun loadWorkplaceWriterLabels() {
        // Nothing runs when the writer type is null or empty. The writer labels are only assigned
        // here, never cleared, so they keep their null default.
        if(!todo.workplaceWriterType.isNullOrEmpty()) {
            todo.workplaceWriterInfo?.let {
                it.groupList?.let { groupList ->
                    if(groupList.isNotEmpty()) {
                        // When the first entry has isAll set to "1", the shared label is used and
                        // the list size is ignored.
                        if(groupList[0].isAll == "1") {
                            //Use label directly
                            writerGroupLabel = IOApp.getContext().getString(R.string.p7)
                        } else {
                            // If the first entry has no groupInfo, writerGroupLabel stays unset
                            // even when more groups follow.
                            groupList[0].groupInfo?.let { groupInfo ->
                                writerGroupLabel = if(groupList.size > 1) {
                                    AppUtils.applyTypeface(
                                            "${groupInfo.groupName} +${groupList.size-1}",
                                            "+${groupList.size-1}",
                                            IOApp.getContext().getString(R.string.Og))
                                } else {
                                    groupInfo.groupName
                                }
                            }
                        }
                    }
                }

                it.positionList?.let { positionList ->
                    if(positionList.isNotEmpty()) {
                        // Follows the same rules as the group block: isAll on the first entry
                        // wins, and otherwise the first name is used with "+N".
                        if(positionList[0].isAll == "1") {
                            //Use label directly
                            writerPositionLabel = IOApp.getContext().getString(R.string.p7)
                        } else {
                            // A missing positionInfo on the first entry leaves writerPositionLabel
                            // unset.
                            positionList[0].positionInfo?.let { positionInfo ->
                                writerPositionLabel = if(positionList.size > 1) {
                                    AppUtils.applyTypeface(
                                            "${positionInfo.positionName} +${positionList.size-1}",
                                            "+${positionList.size-1}",
                                            IOApp.getContext().getString(R.string.Og))
                                } else {
                                    positionInfo.positionName
                                }
                            }
                        }
                    }
                }

            }
        }

    }

    /**
     * True when the writer type is GROUP_N_POSITION and both writer groups and positions are set.
     */
    fun hasWriterGroupAndPosition(): Boolean =
        todo.workplaceWriterType == "GROUP_N_POSITION" &&
                !todo.workplaceWriterInfo?.groupList.isNullOrEmpty() &&
                !todo.workplaceWriterInfo?.positionList.isNullOrEmpty()

    /**
     * Get Date range texts; null when the range covers the whole day.
     */
    val dateRangeText: String?
        get() {
            // Both ends are needed. If either string is null or empty, no range is shown.
            if(todo.startDt.isNullOrEmpty() || todo.endDt.isNullOrEmpty()) return null

            val sDate = DateTimeUtils.parseDate(todo.startDt, DateTimeUtils.ISO_DATE_TIME)
            val eDate = DateTimeUtils.parseDate(todo.endDt, DateTimeUtils.ISO_DATE_TIME)
            // Only exactly 00:00 to 23:59 counts as the whole day. For example, 00:00 to 23:30
            // still produces a range text.
            if(sDate.hourOfDay == 0 && sDate.minuteOfHour == 0 && eDate.hourOfDay == 23 && eDate.minuteOfHour == 59) return null

            // Both ends are printed with TIME_OF_DAY and joined by " ~ ", so the date parts are
            // dropped.
            return DateTimeUtils.TIME_OF_DAY.print(sDate) + " ~ " + DateTimeUtils.TIME_OF_DAY.print(eDate)
        }

    override fun getRepeatIntervalText(): String {
        // A null repeat type is not NONE, so it falls through to the helper's text.
        return if(todo.repeatType?.toDataRepeatType() == REPEAT_TYPE.NONE) {
            IOApp.getContext().getString(R.string.vz)
        } else super.getRepeatIntervalText()
    }

    /**
     * Chooses between two drawables with isStringOne, and loads a fresh drawable on each access.
     */
    val scheduleIcon: Drawable? get() = if(AppUtils.isStringOne(todo.isScheduleUse)) ContextCompat.getDrawable(IOApp.getContext(), R.drawable.e1) else ContextCompat.getDrawable(IOApp.getContext(), R.drawable.f1)
    val scheduleLabel: CharSequence
        get() {
            if(AppUtils.isStringOne(todo.isScheduleUse)) {
                // Builds a slash-separated list of the allowed kinds, adding a slash only when
                // something comes before. For example, work and etc allowed gives "<pC>/<uC>".
                var scheduleDivisionText = ""
                if(AppUtils.isStringOne(todo.allowedScheduleInfo?.allowedWork)) scheduleDivisionText = "$scheduleDivisionText${IOApp.getContext().getString(R.string.pC)}"
                if(AppUtils.isStringOne(todo.allowedScheduleInfo?.allowedTraining)) {
                    if(scheduleDivisionText.isNotEmpty()) scheduleDivisionText = "$scheduleDivisionText/"
                    scheduleDivisionText = "$scheduleDivisionText${IOApp.getContext().getString(R.string.sC)}"
                }
                if(AppUtils.isStringOne(todo.allowedScheduleInfo?.allowedEtc)) {
                    if(scheduleDivisionText.isNotEmpty()) scheduleDivisionText = "$scheduleDivisionText/"
                    scheduleDivisionText = "$scheduleDivisionText${IOApp.getContext().getString(R.string.uC)}"
                }

                // The joined text is placed into the SI format and then styled as a substring of
                // the result. If no kind is allowed, an empty string is styled.
                val scheduleUseText = IOApp.getContext().getString(R.string.SI, scheduleDivisionText)
                return AppUtils.applyTypeface(
                        scheduleUseText,
                        scheduleDivisionText,
                        IOApp.getContext().getString(R.string.Mg))!!
            }

            return AppUtils.applyTypeface(
                    IOApp.getContext().getString(R.string.OI),
                    IOApp.getContext().getString(R.string.MI),
                    IOApp.getContext().getString(R.string.Mg))!!
        }
    /**
     * A null type gives null. Any other value that is not "GROUP_N_POSITION", including an empty
     * string, gets the S string.
     */
    val writerTypeText: String?
        get() = when(todo.workplaceWriterType) {
            null -> null
            "GROUP_N_POSITION" -> IOApp.getContext().getString(R.string.tF)
            else -> IOApp.getContext().getString(R.string.S)
        }

    /**
     * Writer type is shown for writable templates whose target is not a user or group/position target.
     */
    fun isWriterTypeVisible(): Boolean {
        // Returns false for these three targets whatever writable is. A null target type goes to
        // the else branch.
        return when(todo.targetType?.toDataTargetType()) {
            TARGET_TYPE.SOME_USER, TARGET_TYPE.GROUP_N_POSITION, TARGET_TYPE.ALL_USER -> false
            else -> writable && !writerTypeText.isNullOrEmpty()
        }
    }

    /**
     * workEndPush service.
     */
    val workEndPushLabel: CharSequence get() {
        // Uses isStringOne to read the flag, while confirmLabel below compares with "1" directly.
        return if(AppUtils.isStringOne(todo.isWorkEndPushUse))
            AppUtils.applyTypeface(
                    IOApp.getContext().getString(R.string.JI),
                    IOApp.getContext().getString(R.string.I),
                    IOApp.getContext().getString(R.string.Mg))!!
        else
            AppUtils.applyTypeface(
                    IOApp.getContext().getString(R.string.GI),
                    IOApp.getContext().getString(R.string.H),
                    IOApp.getContext().getString(R.string.Mg))!!
    }

    val confirmLabel: CharSequence get() {
        // Any value other than "1", including null, selects the second pair of strings.
        return if(todo.isConfirm == "1")
            AppUtils.applyTypeface(
                    IOApp.getContext().getString(R.string.kp),
                    IOApp.getContext().getString(R.string.ad),
                    IOApp.getContext().getString(R.string.Mg))!!
        else
            AppUtils.applyTypeface(
                    IOApp.getContext().getString(R.string.Dp),
                    IOApp.getContext().getString(R.string.Zc),
                    IOApp.getContext().getString(R.string.Mg))!!
    }

    val isExpired: Boolean
        get() {
            // Parsed before the other conditions are checked, so parsing runs even when
            // nextTaskDate is null.
            val startDate = DateTimeUtils.parseDate(todo.startDt, DateTimeUtils.ISO_DATE_TIME)
            // Expired needs three things: a next task date, isManaged set to "1", and server time
            // past the start day's last moment. For example, a start on day D expires once server
            // time passes D 23:59:59.
            return todo.nextTaskDate != null && todo.isManaged == "1" && startDate.withTime(23,59,59,59).isBefore(ServerTimeSync.getNow())
        }

    /**
     * A null list counts as having no confirmers.
     */
    fun hasConfirmers(): Boolean = todo.confirmerList?.isNotEmpty() == true

    /**
     * Needs both the confirm flag and a non-empty list. Three confirmers give "<kL>(3)", with "3"
     * styled.
     */
    fun getConfirmerLabel(): CharSequence? = if(todo.isConfirm == "1" && hasConfirmers()) {
        AppUtils.applyTypeface(
                IOApp.getContext().getString(R.string.kL) + "(${todo.confirmerList?.size})",
                todo.confirmerList?.size.toString(),
                IOApp.getContext().getString(R.string.Og))
    } else {
        null
    }
}
