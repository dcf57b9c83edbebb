package me.obteno.io.architecture.common.view

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils

import androidx.core.content.ContextCompat

import app.text.AppUtils

import app.datetime.DateTimeUtils

import app.resources2.ResourceIds
import app.resources2.StringIds
import app.resources2.ViewIds

import me.obteno.io.IOApp
import me.obteno.io.data.G.SCHEDULE
import me.obteno.io.shared.attendance.IContentData
import me.obteno.io.util.FuncSet

import org.joda.time.DateTime
import org.joda.time.Duration
import me.obteno.io.cps.R

/**
 * Display model for one attendance row, built from a single IContentData; equality and hashing go
 * by that content alone, so two items over equal content compare equal whatever their display
 * flags or resource overrides.
 */
class AttendanceDisplayItem(private val content: IContentData) {

    private var titleRes: Int? = null

    private var accentRes: Int? = null

    private var iconRes: Int? = null

    private var labelRes: Int? = null

    private var hintRes: Int? = null

    private var badgeRes: Int? = null

    private var statusRes: Int? = null

    private var breakRes: Int? = null

    private var highlighted = false

    private var showTemplateName = false

    var scheduleTimeRange: String? = null
        private set

    private var needsRekognition = false

    var scheduleText: SpannableStringBuilder? = null
        private set

    var attendanceText: String? = null
        get() = field
        private set

    private var workplaceText: Spanned? = null

    var breakTimeText: String? = null
        private set

    var memo: String? = null
        get() = field
        private set

    var workplaceLabel: String? = null
        private set

    /**
     * Exactly one branch runs, picked by scheduleType; an unmatched type leaves scheduleText null.
     * Recorded attendance below is applied after the branch, whatever the schedule type.
     */
    init {
        when {
            SCHEDULE.WORK.equalsName(content.scheduleType) -> {
                scheduleText = SpannableStringBuilder(SCHEDULE.getName(SCHEDULE.WORK))

                val scheduleDate = DateTimeUtils.ISO_DATE.parseDateTime(content.scheduleDate)
                // "No attendance" is only shown for a past work day with no clock-in; if
                // attendanceTime is set, the block below overwrites attendanceText anyway.
                if (content.attendanceTime == null && scheduleDate.isBeforeNow) {
                    attendanceText = IOApp.getContext().getString(R.string.noAttendance)
                }
                buildTimeRange(scheduleDate)

                workplaceText = if (!TextUtils.isEmpty(content.schWorkplace)) {
                    SpannableString(content.schWorkplace)
                } else {
                    SpannableString(IOApp.getContext().getString(R.string.noWorkplace))
                }


                // The break value is read as a clock time and counted as minutes of the day, so
                // "01:30" gives 90 minutes; an empty value or "00:00" gives 0 and shows the
                // no-break text.
                val breakCompute = if (!TextUtils.isEmpty(content.schBreakTime)) DateTimeUtils.parseDate(content.schBreakTime, DateTimeUtils.HOUR_MINUTE).minuteOfDay else 0
                breakTimeText = if (breakCompute == 0) IOApp.getContext().getString(R.string.noBreakTime) else DateTimeUtils.formatDuration(breakCompute)


                memo = if (!TextUtils.isEmpty(content.schMemo)) content.schMemo else null
            }

            SCHEDULE.HOLIDAY.equalsName(content.scheduleType) -> {
                scheduleText = SpannableStringBuilder(SCHEDULE.getName(SCHEDULE.HOLIDAY))
                if (!TextUtils.isEmpty(content.scheduleDayOffTypeName))
                        scheduleText?.append("(${content.scheduleDayOffTypeName})")
            }

            SCHEDULE.LEAVE.equalsName(content.scheduleType) -> {
                scheduleText = SpannableStringBuilder(SCHEDULE.getName(SCHEDULE.LEAVE))
                var leaveTypeName = content.leaveTypeName
                // With half leave flagged "3", the name comes from the matching leave entries: one
                // match gives its name, two give "A/B"; any other count keeps
                // content.leaveTypeName.
                if (content.isHalfLeave() == "3") {
                    val list = content.schLeaveList?.filter {
                        it.SCH_IS_HALF_LEAVE == "3"
                    }

                    if (list != null) {
                        when (list.size) {
                            1 -> {
                                leaveTypeName = list[0].LEAVE_TYPE?.LEAVE_TYPE_NAME
                            }
                            2 -> {
                                leaveTypeName = "${list[0].LEAVE_TYPE?.LEAVE_TYPE_NAME}/${list[1].LEAVE_TYPE?.LEAVE_TYPE_NAME}"
                            }
                        }
                    }
                }
                // The check is on content.leaveTypeName, not the local value, so a name built from
                // the leave list is only appended when the base leave type name is also non-empty.
                if (!TextUtils.isEmpty(content.leaveTypeName))
                        scheduleText?.append("($leaveTypeName)")
            }

            SCHEDULE.STUDY.equalsName(content.scheduleType) -> {
                val scheduleDate = DateTimeUtils.ISO_DATE.parseDateTime(content.scheduleDate)
                scheduleText = SpannableStringBuilder(SCHEDULE.getName(SCHEDULE.STUDY))
                buildTimeRange(scheduleDate)
                memo = if (!TextUtils.isEmpty(content.schMemo)) content.schMemo else null
            }

            SCHEDULE.ETC.equalsName(content.scheduleType) -> {
                scheduleText = SpannableStringBuilder(SCHEDULE.getName(SCHEDULE.ETC))
                memo = if (!TextUtils.isEmpty(content.schMemo)) content.schMemo else null
            }
            SCHEDULE.NOSCHEDULE.equalsName(content.scheduleType) -> {
                scheduleText = SpannableStringBuilder(SCHEDULE.getName(SCHEDULE.NOSCHEDULE))
            }
        }

        // Without a quitting time the text stays open-ended, such as "09:00~".
        if (content.attendanceTime != null) {
            val occur = StringBuilder()
            occur.append(DateTimeUtils.TIME_OF_DAY.print(content.attendanceTime))
            occur.append("~")
            if (content.quittingTime != null) {
                occur.append(DateTimeUtils.TIME_OF_DAY.print(content.quittingTime))
            }
            attendanceText = occur.toString()
            // A temporary workplace name takes priority over the regular work workplace in the
            // label.
            workplaceLabel = if (!TextUtils.isEmpty(content.zallaLinName)) {
                IOApp.getContext().getString(R.string.zallaLin) + "(${content.zallaLinName})"
            } else {
                content.workWorkplace
            }
        }
    }

    private var showStay = false

    private var showStatusFlag = false

    private var showWorkplaceCode = false

    private var showAttendanceDetail = false

    private var showZallaLin = false

    /**
     * The workplace code is only appended when the flag is set and a code exists, such as
     * "Office(A01)"; otherwise the plain workplace text is returned, which is null outside the
     * work branch.
     */
    val workplaceText2: Spanned?
            get() {
                return if (showWorkplaceCode && !TextUtils.isEmpty(content.schWorkWorkplaceCode)) {
                    SpannableString("$workplaceText(${content.schWorkWorkplaceCode})")
                } else {
                    workplaceText
                }
            }

    fun hasZallaLin(): Boolean {
        return showZallaLin && !TextUtils.isEmpty(workplaceLabel)
    }

    /**
     * Each resource getter falls back to a default when nothing was set, so a null override
     * restores the default rather than hiding the resource.
     */
    fun getLabelRes(): Int? {
        return labelRes ?: R.string.defaultLabel
    }

    fun getHintRes(): Int? {
        return hintRes ?: R.string.defaultHint
    }

    fun getIconRes(): Int? {
        return iconRes ?: R.id.defaultIcon
    }

    fun getTitleRes(): Int? {
        return titleRes ?: R.string.defaultTitle
    }

    fun getAccentRes(): Int? {
        return accentRes ?: R.id.defaultAccent
    }

    fun getStatusRes(): Int? {
        return statusRes ?: R.id.defaultStatus
    }

    fun getBreakRes(): Int? {
        return breakRes ?: R.id.defaultBreak
    }


    val isAbnormalQwa get() = AppUtils.isStringOne(content.abnormalQWA)
    val isAbnormalAco get() = AppUtils.isStringOne(content.abnormalACO)
    val isAbnormalTwa get() = AppUtils.isStringOne(content.abnormalTWA)
    val isAbnormalNsa get() = AppUtils.isStringOne(content.abnormalNSA)
    val isAbnormalMod get() = AppUtils.isStringOne(content.abnormalMOD)

    fun setLabelRes(labelRes: Int?) {
        this.labelRes = labelRes
    }

    fun setAccentRes(accentRes: Int?) {
        this.accentRes = accentRes
    }

    fun setStatusRes(statusRes: Int?) {
        this.statusRes = statusRes
    }

    fun setBreakRes(breakRes: Int?) {
        this.breakRes = breakRes
    }

    fun setShowTemplateName(show: Boolean) {
        showTemplateName = show
    }

    val attMaskedImage: String?
        get() = content.attMaskedImg

    val quitMaskedImage: String?
        get() = content.quitMaskedImg

    val templateColor: Int
        get() = AppUtils.parseColorOrDefault(content.schTemplateColor)

    val templateDrawable: Drawable?
        get() {
            val hole = ContextCompat.getDrawable(IOApp.getContext(), R.drawable.ic_stat_hole)
            hole?.setColorFilter(PorterDuffColorFilter(AppUtils.parseColorOrDefault(content.schTemplateColor), PorterDuff.Mode.SRC_IN))
            return hole
        }

    val templateName: String?
        get() = content.schTemplateName

    /**
     * Returns text when the early flag is "1" or earlyTime is positive. A positive earlyTime wins:
     * 120 gives hours only (2), 75 gives 1 hour 15 minutes, and 60 or less is shown in minutes, so
     * exactly 60 reads as 60 minutes.
     */
    val earlyText: String?
        get() {
            if (AppUtils.isStringOne(content.isEarly()) || content.earlyTime > 0) {
                if (content.earlyTime > 0) {
                    if (content.earlyTime > 60) {
                        return if (content.earlyTime % 60 == 0) IOApp.getContext().getString(R.string.earlyLeaveHours, (content.earlyTime / 60).toString())
                        else IOApp.getContext().getString(R.string.earlyLeaveHoursMinutes, (content.earlyTime / 60).toString(), (content.earlyTime % 60).toString())
                    }
                    return IOApp.getContext().getString(R.string.earlyLeaveMinutes, (content.earlyTime % 60).toString())
                } else {
                    // Without earlyTime, the gap from actual quitting to scheduled quitting is
                    // measured on the actual quitting date. A scheduled time at or before the
                    // actual one is moved to the next day, so leaving at 17:00 against 18:00 gives
                    // 60 minutes, while leaving at 18:30 against 18:00 gives 23 hours 30 minutes.
                    val scSchOffTime = content.schQuittingTime
                    val offTime = content.quittingTime
                    if (offTime != null && scSchOffTime != null) {
                        var computed = scSchOffTime.withDate(offTime.year, offTime.monthOfYear, offTime.dayOfMonth)
                        if (computed.isBefore(offTime) || computed == offTime) {
                            computed = computed.plusDays(1)
                        }
                        // Here exactly 60 minutes is also shown as minutes; only more than 60 is
                        // split into hours and minutes.
                        val time = Duration(offTime, computed).toStandardMinutes().minutes

                        return if (time > 60) IOApp.getContext().getString(R.string.earlyLeaveHoursMinutes, (time / 60).toString(), (time % 60).toString())
                        else IOApp.getContext().getString(R.string.earlyLeaveMinutes, (time % 60).toString())

                    }
                }
            }
            // Null when neither early signal is present, or when the flag is set but either
            // quitting time is missing.
            return null
        }

    val lateText: String?
        get() = DateTimeUtils.formatDuration(content.lateTime)

    fun isRekognitionNeeded(): Boolean {
        // Needs the item flag, a recorded clock-in and the feature switch all at once.
        return needsRekognition && content.attendanceTime != null && FuncSet.isNeedRekognition()
    }

    fun setNeedsRekognition(needs: Boolean) {
        this.needsRekognition = needs
    }

    fun isTemplateNameShown(): Boolean {
        return showTemplateName && !TextUtils.isEmpty(templateName)
    }

    fun setShowStay(showStay: Boolean) {
        this.showStay = showStay
    }

    fun isStayShown(): Boolean {
        return showStay && !TextUtils.isEmpty(stayText)
    }

    fun isAttendanceDetailShown(): Boolean {
        return showAttendanceDetail && !TextUtils.isEmpty(attendanceText)
    }

    /**
     * Both scheduled times are moved onto the schedule date before comparing; nothing is set when
     * either is missing. An overnight range such as 22:00 to 06:00 prints the end with its month
     * and day so the next-day end is visible.
     */
    fun buildTimeRange(scheduleDate: DateTime) {
        if (content.schAttendanceTime != null && content.schQuittingTime != null) {
            var start = content.schAttendanceTime?.withDate(scheduleDate.year, scheduleDate.monthOfYear, scheduleDate.dayOfMonth)
            var end = content.schQuittingTime?.withDate(scheduleDate.year, scheduleDate.monthOfYear, scheduleDate.dayOfMonth)
            // An end at or before the start is taken as the next day.
            scheduleTimeRange = if (start != null && end != null && (end.isBefore(start) || end == start)) {
                end = end.plusDays(1)
                val range = DateTimeUtils.TIME_OF_DAY.print(start) + " ~ " + DateTimeUtils.MONTH_DAY_TIME.print(end)
                range
            } else {
                DateTimeUtils.TIME_OF_DAY.print(start) + " ~ " + DateTimeUtils.TIME_OF_DAY.print(end)
            }
        }
    }

    fun setHighlighted(highlighted: Boolean) {
        this.highlighted = highlighted
    }

    val isHighlighted: Boolean
        get() {
            return highlighted
        }

    val stayText: String?
        get() {
            // A stayData value ending in "/0" is treated as having no rate to show, and null is
            // returned.
            if (FuncSet.useCyteNia() && !TextUtils.isEmpty(content.stayData) && content.stayData != null) {
                if (!content.stayData!!.endsWith("/0")) {
                    return IOApp.getContext().getString(R.string.stayRate, AppUtils.formatOneDecimal(content.stayRate) + "%")
                }
            }
            return null
        }

    fun setBadgeRes(badgeRes: Int?) {
        this.badgeRes = badgeRes
    }

    fun getBadgeRes(): Int? {
        return badgeRes ?: R.id.defaultBadge
    }

    fun setShowStatusFlag(showStatusFlag: Boolean) {
        this.showStatusFlag = showStatusFlag
    }

    fun setShowWorkplaceCode(showWorkplaceCode: Boolean) {
        this.showWorkplaceCode = showWorkplaceCode
    }

    fun setShowAttendanceDetail(showAttendanceDetail: Boolean) {
        this.showAttendanceDetail = showAttendanceDetail
    }

    fun setShowZallaLin(showZallaLin: Boolean) {
        this.showZallaLin = showZallaLin
    }

    fun getContent(): IContentData {
        return content
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AttendanceDisplayItem) {
            return false
        }
        // Only content takes part in equality, matching hashCode below, so items differing only in
        // display settings compare equal in sets and diffing.
        return content == other.content
    }

    override fun hashCode(): Int {
        return content.hashCode()
    }

    override fun toString(): String {
        return "ContentData(data=$content)"
    }
}
