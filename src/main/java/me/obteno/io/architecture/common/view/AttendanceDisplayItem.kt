/*
 * Turns one IContentData record into display-ready text, colours and visibility flags for an
 * attendance row. The constructor reads the schedule type once and fills the schedule label, time
 * range, workplace, break and memo for that type. It then overwrites the attendance text with the
 * actual check-in and check-out when a check-in exists. Callers adjust resource ids and display
 * flags through setters afterwards. The read-only properties at the end combine that state with
 * live reads of the content, and equality and hashing delegate to the content alone.
 */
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
import me.obteno.io.shared.leave.LEAVE_REQUEST
import me.obteno.io.util.FuncSet

import org.joda.time.DateTime
import org.joda.time.Duration
import me.obteno.io.cps.R

/**
 * Every resource-id field stays null until its setter is called, and each getter then substitutes
 * a fixed default resource, so the getters never actually return null.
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

    /**
     * When true, the memo line (textThree) may wrap; otherwise it is kept to a single line.
     */
    private var highlighted = false

    private var showTemplateName = false

    var scheduleTimeRange: String? = null
        private set

    /**
     * Only one of three conditions checked by isRekognitionNeeded; the item must also have a
     * check-in time and FuncSet must enable the feature.
     */
    private var needsRekognition = false

    var scheduleText: SpannableStringBuilder? = null
        private set

    /**
     * In the WORK branch this may first hold the no-attendance message, but that happens only when
     * there is no check-in, so the overwrite after the when never clobbers it.
     */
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

    init {
        // The first matching schedule type wins; an unmatched type leaves scheduleText, the time
        // range, workplace, break and memo all null.
        when {
            SCHEDULE.WORK.equalsName(content.getScheduleType()) -> {
                scheduleText = SpannableStringBuilder(SCHEDULE.getName(SCHEDULE.WORK))

                // Malformed date text makes the Joda parser throw, which aborts construction of
                // the item.
                val scheduleDate = DateTimeUtils.ISO_DATE.parseDateTime(content.getScheduleDate())
                // The comparison is against the start of today, so a past workday with no check-in
                // shows the no-attendance message, while today's schedule shows nothing yet.
                if (content.getAttendanceTime() == null && scheduleDate.isBefore(DateTime.now().withTimeAtStartOfDay())) {
                    attendanceText = IOApp.getContext().getString(R.string.noAttendance)
                }
                buildTimeRange(scheduleDate)

                workplaceText = if (!TextUtils.isEmpty(content.getSchWorkplace())) {
                    SpannableString(content.getSchWorkplace())
                } else {
                    SpannableString(IOApp.getContext().getString(R.string.noWorkplace))
                }


                // The parsed time's minute of day is used as the break length, so a value of 1 h
                // 30 m gives 90. An empty value gives 0 and shows the no-break text.
                val breakCompute = if (!TextUtils.isEmpty(content.getSchBreakTime())) DateTimeUtils.parseDate(content.getSchBreakTime(), DateTimeUtils.HOUR_MINUTE).minuteOfDay else 0
                breakTimeText = if (breakCompute == 0) IOApp.getContext().getString(R.string.noBreakTime) else DateTimeUtils.formatDuration(breakCompute)


                // Empty memos become null so later emptiness checks and the binding treat them as
                // absent.
                memo = if (!TextUtils.isEmpty(content.getSchMemo())) content.getSchMemo() else null
            }

            SCHEDULE.HOLIDAY.equalsName(content.getScheduleType()) -> {
                scheduleText = SpannableStringBuilder(SCHEDULE.getName(SCHEDULE.HOLIDAY))
                // The day-off type name is appended in parentheses after the holiday label, and
                // only when it is non-empty.
                if (!TextUtils.isEmpty(content.getScheduleDayOffTypeName()))
                        scheduleText?.append("(${content.getScheduleDayOffTypeName()})")
            }

            SCHEDULE.LEAVE.equalsName(content.getScheduleType()) -> {
                scheduleText = SpannableStringBuilder(SCHEDULE.getName(SCHEDULE.LEAVE))
                var leaveTypeName = content.getLeaveTypeName()
                // With half leave flagged "3", the name comes from the matching leave entries: one
                // match gives its name, two give "A/B"; any other count keeps
                // content.getLeaveTypeName().
                if (content.isHalfLeave() == "3") {
                    // filterIsInstance drops entries that are not LEAVE_REQUEST. A null list keeps
                    // the name from content.getLeaveTypeName().
                    val list = content.getSchLeaveList()?.filterIsInstance<LEAVE_REQUEST>()?.filter {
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
                // The check is on content.getLeaveTypeName(), not the local value, so a name built from
                // the leave list is only appended when the base leave type name is also non-empty.
                if (!TextUtils.isEmpty(content.getLeaveTypeName()))
                        scheduleText?.append("($leaveTypeName)")
            }

            // Study days get a time range and memo but no workplace or break text, so those stay
            // null.
            SCHEDULE.STUDY.equalsName(content.getScheduleType()) -> {
                val scheduleDate = DateTimeUtils.ISO_DATE.parseDateTime(content.getScheduleDate())
                scheduleText = SpannableStringBuilder(SCHEDULE.getName(SCHEDULE.STUDY))
                buildTimeRange(scheduleDate)
                memo = if (!TextUtils.isEmpty(content.getSchMemo())) content.getSchMemo() else null
            }

            // Schedules of this type show only their label and memo.
            SCHEDULE.ETC.equalsName(content.getScheduleType()) -> {
                scheduleText = SpannableStringBuilder(SCHEDULE.getName(SCHEDULE.ETC))
                memo = if (!TextUtils.isEmpty(content.getSchMemo())) content.getSchMemo() else null
            }
            SCHEDULE.NOSCHEDULE.equalsName(content.getScheduleType()) -> {
                scheduleText = SpannableStringBuilder(SCHEDULE.getName(SCHEDULE.NOSCHEDULE))
            }
        }

        // Runs after the type-specific branch for every schedule type. The check-in time, a tilde
        // and the quitting time if present form the text, so someone still at work shows only the
        // start followed by "~".
        if (content.getAttendanceTime() != null) {
            val occur = StringBuilder()
            occur.append(DateTimeUtils.TIME_OF_DAY.print(content.getAttendanceTime()))
            occur.append("~")
            if (content.getQuittingTime() != null) {
                occur.append(DateTimeUtils.TIME_OF_DAY.print(content.getQuittingTime()))
            }
            attendanceText = occur.toString()
            // A non-empty ZallaLin name takes precedence and is shown as the ZallaLin label with
            // the name in parentheses. Otherwise the check-in workplace is used.
            workplaceLabel = if (!TextUtils.isEmpty(content.getZallaLinName())) {
                IOApp.getContext().getString(R.string.zallaLin) + "(${content.getZallaLinName()})"
            } else {
                content.getWorkWorkplace()
            }
        }
    }

    /**
     * These flags are declared after the init block, so they get their false values only after it
     * runs. Constructor logic must not read them.
     */
    private var showStay = false

    private var showStatusFlag = false

    private var showWorkplaceCode = false

    private var showAttendanceDetail = false

    private var showZallaLin = false

    val workplaceText2: Spanned?
            get() {
                // The workplace code is appended in parentheses only when the flag is on and the
                // code is non-empty, for example a workplace "Office" with code "A01" gives
                // "Office(A01)".
                return if (showWorkplaceCode && !TextUtils.isEmpty(content.getSchWorkWorkplaceCode())) {
                    SpannableString("$workplaceText(${content.getSchWorkWorkplaceCode()})")
                } else {
                    workplaceText
                }
            }

    fun hasZallaLin(): Boolean {
        return showZallaLin && !TextUtils.isEmpty(workplaceLabel)
    }

    /**
     * Falls back to the default label string while labelRes is unset, so callers may pass null to
     * restore the default.
     */
    fun getLabelRes(): Int? {
        return labelRes ?: R.string.defaultLabel
    }

    fun getHintRes(): Int? {
        return hintRes ?: R.string.defaultHint
    }

    fun getIconRes(): Int? {
        return iconRes ?: R.drawable.defaultIcon
    }

    fun getTitleRes(): Int? {
        return titleRes ?: R.color.titleDefault
    }

    fun getAccentRes(): Int? {
        return accentRes ?: R.color.accentDefault
    }

    fun getStatusRes(): Int? {
        return statusRes ?: R.drawable.icSummaryDefault
    }

    fun getBreakRes(): Int? {
        // Unlike the other getters, this default is a view id resource rather than a drawable,
        // string or colour.
        return breakRes ?: R.id.defaultBreak
    }


    /**
     * Each abnormal flag counts as set when AppUtils.isStringOne accepts the content's value.
     * These five drive the five icon visibilities below.
     */
    val isAbnormalQwa get() = AppUtils.isStringOne(content.getAbnormalQWA())
    val isAbnormalAco get() = AppUtils.isStringOne(content.getAbnormalACO())
    val isAbnormalTwa get() = AppUtils.isStringOne(content.getAbnormalTWA())
    val isAbnormalNsa get() = AppUtils.isStringOne(content.getAbnormalNSA())
    val isAbnormalMod get() = AppUtils.isStringOne(content.getAbnormalMOD())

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
        get() = content.getAttMaskedImg()

    val quitMaskedImage: String?
        get() = content.getQuitMaskedImg()

    val templateColor: Int
        get() = AppUtils.parseColorOrDefault(content.getSchTemplateColor())

    /**
     * A fresh drawable lookup happens on every read, tinted with SRC_IN so the template colour
     * replaces the icon's own colour while keeping its shape.
     */
    val templateDrawable: Drawable?
        get() {
            val hole = ContextCompat.getDrawable(IOApp.getContext(), R.drawable.ic_stat_hole)
            hole?.setColorFilter(PorterDuffColorFilter(AppUtils.parseColorOrDefault(content.getSchTemplateColor()), PorterDuff.Mode.SRC_IN))
            return hole
        }

    val templateName: String?
        get() = content.getSchTemplateName()

    /**
     * A positive stored early time takes priority. Above 60 minutes, 120 gives the hours form with
     * "2" and 90 gives hours-minutes with "1" and "30", while exactly 60 stays in minutes. With
     * only the early flag set, the value is derived from the schedule instead.
     */
    val earlyText: String?
        get() {
            if (AppUtils.isStringOne(content.isEarly()) || content.getEarlyTime() > 0) {
                if (content.getEarlyTime() > 0) {
                    if (content.getEarlyTime() > 60) {
                        return if (content.getEarlyTime() % 60 == 0) IOApp.getContext().getString(R.string.earlyLeaveHours, (content.getEarlyTime() / 60).toString())
                        else IOApp.getContext().getString(R.string.earlyLeaveHoursMinutes, (content.getEarlyTime() / 60).toString(), (content.getEarlyTime() % 60).toString())
                    }
                    return IOApp.getContext().getString(R.string.earlyLeaveMinutes, content.getEarlyTime().toString())
                } else {
                    val scSchOffTime = content.getSchQuittingTime()
                    val offTime = content.getQuittingTime()
                    if (offTime != null && scSchOffTime != null) {
                        // The scheduled quitting time is moved onto the actual quit date. If that
                        // is not after the actual quit, it moves a day later, so a scheduled 18:00
                        // with a 17:15 exit gives 45 minutes, but an 18:30 exit gives 1410
                        // minutes, shown as "23" and "30".
                        var computed = scSchOffTime.withDate(offTime.year, offTime.monthOfYear, offTime.dayOfMonth)
                        if (computed.isBefore(offTime) || computed == offTime) {
                            computed = computed.plusDays(1)
                        }
                        val time = Duration(offTime, computed).toStandardMinutes().minutes

                        return if (time > 60) IOApp.getContext().getString(R.string.earlyLeaveHoursMinutes, (time / 60).toString(), (time % 60).toString())
                        else IOApp.getContext().getString(R.string.earlyLeaveMinutes, time.toString())

                    }
                }
            }
            return null
        }

    /**
     * This is always formatted from the stored late time, even when that time is zero.
     */
    val lateText: String?
        get() = DateTimeUtils.formatDuration(content.getLateTime())

    /**
     * All three conditions must hold, and the result also controls the photo container's
     * visibility.
     */
    fun isRekognitionNeeded(): Boolean {
        return needsRekognition && content.getAttendanceTime() != null && FuncSet.isNeedRekognition()
    }

    fun setNeedsRekognition(needs: Boolean) {
        this.needsRekognition = needs
    }

    /**
     * The template line shows only when enabled and the content has a non-empty template name.
     */
    fun isTemplateNameShown(): Boolean {
        return showTemplateName && !TextUtils.isEmpty(templateName)
    }

    fun setShowStay(showStay: Boolean) {
        this.showStay = showStay
    }

    /**
     * Reads stayText, which re-checks FuncSet and the stay data on every call.
     */
    fun isStayShown(): Boolean {
        return showStay && !TextUtils.isEmpty(stayText)
    }

    fun isAttendanceDetailShown(): Boolean {
        return showAttendanceDetail && !TextUtils.isEmpty(attendanceText)
    }

    /**
     * Leaves scheduleTimeRange untouched unless both scheduled times exist. Both times are moved
     * onto the schedule date before they are compared.
     */
    fun buildTimeRange(scheduleDate: DateTime) {
        if (content.getSchAttendanceTime() != null && content.getSchQuittingTime() != null) {
            var start = content.getSchAttendanceTime()?.withDate(scheduleDate.year, scheduleDate.monthOfYear, scheduleDate.dayOfMonth)
            var end = content.getSchQuittingTime()?.withDate(scheduleDate.year, scheduleDate.monthOfYear, scheduleDate.dayOfMonth)
            // An end at or before the start is taken as the next day.
            scheduleTimeRange = if (start != null && end != null && (end.isBefore(start) || end == start)) {
                end = end.plusDays(1)
                // For an overnight shift such as 22:00 to 06:00, the end is printed with
                // MONTH_DAY_TIME so the next day's date is visible, while the start keeps the
                // plain time-of-day format.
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
            // Stay data ending in "/0" suppresses the text. Otherwise the stay rate is shown with
            // one decimal and a percent sign.
            if (FuncSet.useCyteNia() && !TextUtils.isEmpty(content.getStayData()) && content.getStayData() != null) {
                if (!content.getStayData()!!.endsWith("/0")) {
                    return IOApp.getContext().getString(R.string.stayRate, AppUtils.formatOneDecimal(content.getStayRate()) + "%")
                }
            }
            return null
        }

    fun setBadgeRes(badgeRes: Int?) {
        this.badgeRes = badgeRes
    }

    /**
     * The memo and stay lines both use this badge, so one setter changes both icons.
     */
    fun getBadgeRes(): Int? {
        return badgeRes ?: R.drawable.icNoteDefault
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

    // The attendance block's binding (AddressDetailBinding) reads the item under its views' names:
    // the schedule and its hours head the block (nameOne, nameTwo), then the check-in time, the
    // check-in workplace, the memo, the break, the scheduled workplace, the template, the stay and
    // the early leave (textOne..textEight), the two check-in photos with their container, and the
    // five abnormal-state icons (shown when the status flag is on).

    /** The row's content, which the block's taps report to its ContentListener. */
    val item: IContentData
        get() = content

    val nameOneText: SpannableStringBuilder?
        get() = scheduleText

    val nameOneColor: Int?
        get() = getTitleRes()

    val nameTwoText: String?
        get() = scheduleTimeRange

    val nameTwoIcon: Int?
        get() = getStatusRes()

    val textColor: Int?
        get() = getAccentRes()

    val textOneText: String?
        get() = attendanceText

    val textTwoText: String?
        get() = workplaceLabel

    val textThreeText: String?
        get() = memo

    val textThreeIcon: Int?
        get() = getBadgeRes()

    /**
     * Highlighted rows let the memo wrap.
     */
    val isTextThreeSingleLine: Boolean
        get() = !highlighted

    val textFourText: String?
        get() = breakTimeText

    /**
     * The break and scheduled-workplace lines share iconRes, so setting it changes both.
     */
    val textFourIcon: Int?
        get() = getIconRes()

    val textFiveText: Spanned?
        get() = workplaceText2

    val textFiveIcon: Int?
        get() = getIconRes()

    val textSixText: String?
        get() = templateName

    val isTextSixVisible: Boolean
        get() = isTemplateNameShown()

    val textSevenText: String?
        get() = stayText

    val textSevenIcon: Int?
        get() = getBadgeRes()

    val isTextSevenVisible: Boolean
        get() = isStayShown()

    val textEightText: String?
        get() = earlyText

    val textEightColor: Int?
        get() = getAccentRes()

    /**
     * Visibility recomputes earlyText, so the early-leave logic runs again on each bind.
     */
    val isTextEightVisible: Boolean
        get() = !TextUtils.isEmpty(earlyText)

    val firstProfileImage: String?
        get() = attMaskedImage

    val secondProfileImage: String?
        get() = quitMaskedImage

    val isContainerVisible: Boolean
        get() = isRekognitionNeeded()

    /**
     * The icon order is NSA, QWA, MOD, ACO, TWA, which differs from the order of the abnormal
     * properties above. All five stay hidden unless the status flag is on.
     */
    val isFirstIconVisible: Boolean
        get() = showStatusFlag && isAbnormalNsa

    val isSecondIconVisible: Boolean
        get() = showStatusFlag && isAbnormalQwa

    val isThirdIconVisible: Boolean
        get() = showStatusFlag && isAbnormalMod

    val isFourthIconVisible: Boolean
        get() = showStatusFlag && isAbnormalAco

    val isFifthIconVisible: Boolean
        get() = showStatusFlag && isAbnormalTwa

    /**
     * Items compare by content only, so two items over equal content are equal even with different
     * flags or resources. hashCode follows the same rule, keeping the two consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AttendanceDisplayItem) {
            return false
        }
        return content == other.content
    }

    override fun hashCode(): Int {
        return content.hashCode()
    }

    /**
     * The text carries the ContentData label and the content's own string, not this class's name
     * or flags.
     */
    override fun toString(): String {
        return "ContentData(data=$content)"
    }
}
