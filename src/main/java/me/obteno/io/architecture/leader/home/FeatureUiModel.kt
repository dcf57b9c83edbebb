/*
 * Holds the sealed, serializable set of item models for the home screen. Each item carries a
 * status, an active flag, a success flag, a title and a menu position, plus lambdas that the UI
 * calls for navigation or popups. Display text is built on demand from private counts through
 * AppUtils formatting and localized strings. Default titles are read from
 * IOApp.getLocalizedContext() and default positions from CoreNet.Menu when each item is
 * constructed. The nested Default branch groups icon tiles that also carry an optional count and a
 * "new" flag.
 */
package me.obteno.io.architecture.leader.home

import android.text.SpannableString
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.text.AppUtils
import java.io.Serializable
import me.obteno.data.network.util.CoreNet
import me.obteno.io.IOApp
import me.obteno.io.architecture.ext.createStyledText
import me.obteno.io.data.Account
import me.obteno.io.shared.fm.QuaveTra
import me.obteno.io.cps.R

/**
 * Every subtype overrides these properties as its own constructor properties, so data-class
 * equals, copy and toString include them. status and isActive are var, so they can change after
 * construction. Because the class is sealed, a when over FeatureUiModel must cover every listed
 * subtype.
 */
sealed class FeatureUiModel(
    /** 기능에서 데이터 상태 보여주기 용도 */
    open var status: String,
    open var isActive: Boolean,
    open val isSuccess: Boolean,
    open val title: String,
    open val originalPosition: Int,
) : Serializable {

    /**
     * Title defaults to an "ACTIVE", successful state and position -1. Its title default reads
     * Account.loginUser.CompanyDisplayName at construction, so later account changes need a new
     * instance.
     */
    data class Title(
        override var status: String = "ACTIVE",
        override var isActive: Boolean = true,
        override val isSuccess: Boolean = true,
        override val title: String = Account.loginUser.CompanyDisplayName,
        override val originalPosition: Int = -1,
        val visibleFeatureGuide: Boolean,
        val isNewbie: Boolean,
        private val freePeriod: Int?,
        val goToGuide: () -> Unit,
        val goToFeatureGuide: () -> Unit,
        val showPricePopup: () -> Unit,
        val closeNewbie: () -> Unit,
        val closeFeatureGuide: () -> Unit,
    ) : FeatureUiModel(status, isActive, isSuccess, title, originalPosition) {
        /**
         * Concatenates the nullable freePeriod. For example, 7 gives "D-7", and null gives
         * "D-null" by Kotlin string concatenation.
         */
        fun getFreePeriodLabel() = "D-" + freePeriod

        /**
         * The null check smart-casts freePeriod for the > 0 test. A value of 0 or less, or a user
         * without the manager role, hides the label.
         */
        fun getFreePeriodVisibility() = freePeriod != null && Account.isManagerRole() && freePeriod > 0

        /**
         * The item counts as visible if any one of the three conditions holds. It is hidden only
         * when the guide flag, the newbie flag and the free-period check are all false.
         */
        fun getVisible() = visibleFeatureGuide || isNewbie || getFreePeriodVisibility()
    }

    /**
     * Unless the caller supplies counts, scheduleCountList defaults to the values 1 through 6.
     */
    data class Schedule(
        override var status: String,
        override var isActive: Boolean,
        override val isSuccess: Boolean,
        override val title: String = IOApp.getLocalizedContext().getString(R.string.home_schedule_title),
        override val originalPosition: Int = CoreNet.Menu.SCHEDULE.pos,
        private val scheduleCountList: List<Int> = listOf(1, 2, 3, 4, 5, 6),
        val goToFeature: () -> Unit,
    ) : FeatureUiModel(status, isActive, isSuccess, title, originalPosition) {
        /**
         * Formats each count with AppUtils.getCommaValue and keeps the list order. The result has
         * the same size as scheduleCountList.
         */
        fun getScheduleCountCommaList() = scheduleCountList.map { AppUtils.getCommaValue(it) }
    }

    data class Todo(
        override var status: String,
        override var isActive: Boolean,
        override val isSuccess: Boolean,
        override val title: String = IOApp.getLocalizedContext().getString(R.string.home_todo_title),
        override val originalPosition: Int = CoreNet.Menu.TODO.pos,
        val todoInfo: TodoInfo,
        val goToFeature: () -> Unit,
    ) : FeatureUiModel(status, isActive, isSuccess, title, originalPosition)

    /**
     * quaveTra defaults to QuaveTra.createSample() when no data is passed in. goToCategory takes
     * two untyped arguments.
     */
    data class FM(
        override var status: String,
        override var isActive: Boolean,
        override val isSuccess: Boolean,
        override val title: String = IOApp.getLocalizedContext().getString(R.string.home_fm_title),
        override val originalPosition: Int = CoreNet.Menu.FM.pos,
        val quaveTra: QuaveTra = QuaveTra.createSample(),
        /** 기능 및 특정 항목 눌렀을 때 이동하는 callback */
        val goToFeature: () -> Unit,
        val goToCategory: (Any, Any) -> Unit,
    ) : FeatureUiModel(status, isActive, isSuccess, title, originalPosition)

    /**
     * Both counts are private and reach the UI only through the two label methods below.
     */
    data class C2E(
        override var status: String,
        override var isActive: Boolean,
        override val isSuccess: Boolean,
        override val title: String = IOApp.getLocalizedContext().getString(R.string.home_c2e_title),
        override val originalPosition: Int = CoreNet.Menu.C2E.pos,
        private val todayNoticeCount: Int,
        private val inProgressSurveyCount: Int,
        /** 기능 및 특정 항목 눌렀을 때 이동하는 callback */
        val goToFeature: () -> Unit,
        val goToNotice: () -> Unit,
        val goToSurvey: () -> Unit,
    ) : FeatureUiModel(status, isActive, isSuccess, title, originalPosition) {
        // Builds the localized survey prefix, a single space and the comma-formatted count. The
        // string is re-read on every call, so it follows the current localized context.
        fun getInProgressSurveyCountLabel() =
            IOApp.getLocalizedContext().getString(R.string.home_in_progress_survey) + " " + AppUtils.getCommaValue(inProgressSurveyCount)

        // Uses the same pattern as the survey label: localized prefix, a space, then the
        // comma-formatted todayNoticeCount.
        fun getTodayNoticeCountLabel() =
            IOApp.getLocalizedContext().getString(R.string.home_today_notice) + " " + AppUtils.getCommaValue(todayNoticeCount)
    }

    data class Attendance(
        override var status: String,
        override var isActive: Boolean,
        override val isSuccess: Boolean,
        override val title: String = IOApp.getLocalizedContext().getString(R.string.home_attendance_title),
        override val originalPosition: Int = CoreNet.Menu.ATTENDANCE.pos,
        private val attendanceRate: Float,
        private val attendanceTargetCount: Int,
        private val attendanceCount: Int,
        val goToFeature: () -> Unit,
        val showTooltip: () -> Unit,
    ) : FeatureUiModel(status, isActive, isSuccess, title, originalPosition) {

        /**
         * Computed once during construction from the val attendanceCount. It cannot drift from the
         * count, because neither value can change.
         */
        val attendanceSimpleCountLabel: String = AppUtils.getCommaValue(attendanceCount)

        /**
         * Builds "count/target", for example "3/10", wraps it with AppUtils.getBracket, then
         * passes "3" to createStyledText so that part of the text is styled.
         */
        fun getAttendanceCountLabel(): SpannableString = AppUtils.getBracket("$attendanceCount/$attendanceTargetCount")
            .createStyledText(1, "$attendanceCount")

        /**
         * A target count of 0 gives "-%" whatever the rate is. Otherwise the rate is formatted to
         * one decimal place and "%" is appended.
         */
        fun getAttendanceRateLabel() = if (attendanceTargetCount == 0) "-%"
        else AppUtils.formatOneDecimal(attendanceRate) + "%"
    }

    /**
     * Edit uses the same fixed defaults as Title: "ACTIVE", active, successful and position -1.
     */
    data class Edit(
        override var status: String = "ACTIVE",
        override var isActive: Boolean = true,
        override val isSuccess: Boolean = true,
        override val title: String = IOApp.getLocalizedContext().getString(R.string.home_edit_title),
        override val originalPosition: Int = -1,
        val goToEdit: () -> Unit,
    ) : FeatureUiModel(status, isActive, isSuccess, title, originalPosition)

    /**
     * A singleton with empty status and title and position 0. Being an object, every use is the
     * same instance, so it compares equal only to itself.
     */
    object Empty : FeatureUiModel(
        status = "",
        isActive = true,
        isSuccess = true,
        title = "",
        originalPosition = 0
    )

    /**
     * 홈 화면 아이템의 기본 형태
     */
    sealed class Default(
        override var status: String,
        override var isActive: Boolean,
        override val isSuccess: Boolean,
        override val title: String,
        override val originalPosition: Int,
        open val iconInfo: IconInfo,
        open val count: Int? = null,
        open var isNew: Boolean = false,
        open val goToFeature: () -> Unit,
    ) : FeatureUiModel(status, isActive, isSuccess, title, originalPosition) {
        /**
         * A null count gives an empty label. Board and LegoReport never pass a count, so their
         * label is always "". Staff, Workplace, TAM and Approval default to 0, which goes through
         * getCommaValue(0).
         */
        fun getCountLabel() = count?.run { AppUtils.getCommaValue(this) } ?: ""

        /**
         * Staff overrides count as a non-null Int, defaulting to 0. It does not pass isNew, so the
         * base value stays false.
         */
        data class Staff(
            override var status: String,
            override var isActive: Boolean,
            override val isSuccess: Boolean,
            override val title: String = IOApp.getLocalizedContext().getString(R.string.home_staff_title),
            override val originalPosition: Int = CoreNet.Menu.STAFF.pos,
            override val iconInfo: IconInfo = IconInfo(
                resId = R.drawable.ic_home_staff,
                buttonTextBackgroundResId = R.drawable.ripple_home_title_blue
            ),
            override val count: Int = 0,
            override val goToFeature: () -> Unit,
        ) : Default(status, isActive, isSuccess, title, originalPosition, iconInfo, count, goToFeature = goToFeature)

        /**
         * Workplace follows the same pattern as Staff: blue title background, count defaulting to
         * 0, and isNew left false.
         */
        data class Workplace(
            override var status: String,
            override var isActive: Boolean,
            override val isSuccess: Boolean,
            override val title: String = IOApp.getLocalizedContext().getString(R.string.home_workplace_title),
            override val originalPosition: Int = CoreNet.Menu.WORKPLACE.pos,
            override val iconInfo: IconInfo = IconInfo(
                resId = R.drawable.ic_home_workplace,
                buttonTextBackgroundResId = R.drawable.ripple_home_title_blue
            ),
            override val count: Int = 0,
            override val goToFeature: () -> Unit,
        ) : Default(status, isActive, isSuccess, title, originalPosition, iconInfo, count, goToFeature = goToFeature)

        /**
         * TAM follows the same pattern as Staff but with its own icon and title background. isNew
         * stays false.
         */
        data class TAM(
            override var status: String,
            override var isActive: Boolean,
            override val isSuccess: Boolean,
            override val title: String = IOApp.getLocalizedContext().getString(R.string.home_tam_title),
            override val originalPosition: Int = CoreNet.Menu.TAM.pos,
            override val iconInfo: IconInfo = IconInfo(
                resId = R.drawable.ic_home_tam,
                buttonTextBackgroundResId = R.drawable.ripple_home_title_tam
            ),
            override val count: Int = 0,
            override val goToFeature: () -> Unit,
        ) : Default(status, isActive, isSuccess, title, originalPosition, iconInfo, count, goToFeature = goToFeature)

        /**
         * Board passes isNew by name and no count, so the base count stays null. isNew defaults to
         * true.
         */
        data class Board(
            override var status: String,
            override var isActive: Boolean,
            override val isSuccess: Boolean,
            override val title: String = IOApp.getLocalizedContext().getString(R.string.home_board_title),
            override val originalPosition: Int = CoreNet.Menu.BOARD.pos,
            override val iconInfo: IconInfo = IconInfo(
                resId = R.drawable.ic_home_board,
                buttonTextBackgroundResId = R.drawable.ripple_home_title_grey
            ),
            override var isNew: Boolean = true,
            override val goToFeature: () -> Unit,
        ) : Default(status, isActive, isSuccess, title, originalPosition, iconInfo, isNew = isNew, goToFeature = goToFeature)

        /**
         * LegoReport follows the same pattern as Board: isNew defaults to true and count stays
         * null, so getCountLabel returns "".
         */
        data class LegoReport(
            override var status: String,
            override var isActive: Boolean,
            override val isSuccess: Boolean,
            override val title: String = IOApp.getLocalizedContext().getString(R.string.home_lego_report_title),
            override val originalPosition: Int = CoreNet.Menu.LEGO_REPORT.pos,
            override val iconInfo: IconInfo = IconInfo(
                resId = R.drawable.ic_home_lego_report,
                buttonTextBackgroundResId = R.drawable.ripple_home_title_yellow
            ),
            override var isNew: Boolean = true,
            override val goToFeature: () -> Unit,
        ) : Default(status, isActive, isSuccess, title, originalPosition, iconInfo, isNew = isNew, goToFeature = goToFeature)

        /**
         * Approval is the only tile that passes both count and isNew, and it passes them
         * positionally. The argument order must match the Default constructor, or values would
         * land in the wrong parameters.
         */
        data class Approval(
            override var status: String,
            override var isActive: Boolean,
            override val isSuccess: Boolean,
            override val title: String = IOApp.getLocalizedContext().getString(R.string.home_approval_title),
            override val originalPosition: Int = CoreNet.Menu.APPROVAL.pos,
            override val iconInfo: IconInfo = IconInfo(
                resId = R.drawable.ic_home_approval,
                buttonTextBackgroundResId = R.drawable.ripple_home_title_red
            ),
            override val count: Int = 0,
            override var isNew: Boolean = true,
            override val goToFeature: () -> Unit,
        ) : Default(status, isActive, isSuccess, title, originalPosition, iconInfo, count, isNew, goToFeature)
    }
}
