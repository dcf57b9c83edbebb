/*
 * Holds one prebuilt HelpFeature per feature and hands out the matching one for a FEATURES value.
 * Each entry pairs a list of intro text resources (allBundles), an optional list of DetailInfo
 * entries, and a help page type for the intro itself. Each DetailInfo links a string resource to a
 * help page type or to null. Every entry is built once when the catalog is constructed, and
 * getIntroFor only picks among them, so repeated calls on one catalog return the same object for a
 * given feature.
 */
package app.feature

import app.resources2.StringIds
import me.obteno.io.data.G.PlanAndFeatures.FEATURES
import me.obteno.io.ui.help.HelpWebViewType
import me.obteno.io.cps.R

class FeatureIntroCatalog {
    /**
     * The second, positional argument is the detail list, and its DetailInfo entries are stored in
     * the order written here. Each entry pairs a string resource with the help page type tied to
     * it.
     */
    val attendanceIntro: HelpFeature = HelpFeature(
        allBundles = arrayListOf(R.string.attendanceIntroText1, R.string.attendanceIntroText2),
        arrayListOf(
            DetailInfo(R.string.helpAttendanceAuthGps, HelpWebViewType.HELP_ATTENDANCE_AUTH_GPS),
            DetailInfo(R.string.helpAttendanceAuthQr, HelpWebViewType.HELP_ATTENDANCE_AUTH_QR),
            DetailInfo(R.string.helpFaceAuthentication, HelpWebViewType.HELP_FACE_AUTHENTICATION),
            DetailInfo(R.string.helpScheduledAsWork, HelpWebViewType.HELP_SCHEDULED_AS_WORK),
            DetailInfo(R.string.helpPunchAnyPlaces, HelpWebViewType.HELP_PUCH_ANY_PLACES),
            DetailInfo(R.string.helpAway, HelpWebViewType.HELP_AWAY),
            DetailInfo(R.string.helpMove, HelpWebViewType.HELP_MOVE),
            DetailInfo(R.string.helpAutomaticPunchOut, HelpWebViewType.HELP_AUTOMATIC_PUNCH_OUT),
            DetailInfo(R.string.helpAuthorityViewAttendance, HelpWebViewType.HELP_AUTHORITY_VIEW_ATTENDANCE),
            DetailInfo(
                R.string.helpRequestAttendanceRecordChange,
                HelpWebViewType.HELP_REQUEST_ATTENDANCE_RECORD_CHANGE
            ),
            DetailInfo(R.string.helpEditAttendanceRecords, HelpWebViewType.HELP_EDIT_ATTENDANCE_RECORDS),
            DetailInfo(R.string.helpAttendanceNotification, HelpWebViewType.HELP_ATTENDANCE_NOTIFICATION)
        ),
        webViewType = HelpWebViewType.INTRO_ATTENDANCE
    )

    val scheduleIntro: HelpFeature = HelpFeature(
        allBundles = arrayListOf(R.string.scheduleIntroText1, R.string.scheduleIntroText2),
        arrayListOf(
            DetailInfo(R.string.helpSelfScheduleRequest, HelpWebViewType.HELP_SELF_SCHEDULE_REQUEST),
            DetailInfo(R.string.helpEditScheduleRecords, HelpWebViewType.HELP_EDIT_SCHEDULE_RECORDS),
            DetailInfo(R.string.helpPermissionToEditTemplates, HelpWebViewType.HELP_PERMISSION_TO_EDIT_TEMPLATES),
            DetailInfo(R.string.helpAuthorityViewSchedule, HelpWebViewType.HELP_AUTHORITY_VIEW_SCHEDULE)
        ),
        webViewType = HelpWebViewType.INTRO_SCHEDULE
    )

    /**
     * Unlike the attendance and schedule entries, both detail entries here carry null instead of a
     * help page type.
     */
    val attendanceCloseIntro: HelpFeature = HelpFeature(
        allBundles = arrayListOf(
            R.string.attendanceCloseIntroText1,
            R.string.attendanceCloseIntroText2,
            R.string.attendanceCloseIntroText3
        ),
        arrayListOf(
            DetailInfo(R.string.attendanceCloseDetail1, null),
            DetailInfo(R.string.attendanceCloseDetail2, null)
        ),
        webViewType = HelpWebViewType.INTRO_ATTENDANCE_CUTOFF
    )

    /**
     * No detail list is passed, so HelpFeature's default for that parameter applies. The same
     * holds for noticeSurveyIntro, targetManagementIntro, expenseApproveIntro and chatbotIntro.
     */
    val journeyPlanIntro: HelpFeature = HelpFeature(
        allBundles = arrayListOf(R.string.journeyPlanIntroText1, R.string.journeyPlanIntroText2),
        webViewType = HelpWebViewType.INTRO_JOURNEY_PLAN
    )

    /**
     * Three intro text resources and a single detail entry with no help page type.
     */
    val locationCheckIntro: HelpFeature = HelpFeature(
        allBundles = arrayListOf(
            R.string.locationCheckIntroText1,
            R.string.locationCheckIntroText2,
            R.string.locationCheckIntroText3
        ),
        arrayListOf(DetailInfo(R.string.locationCheckDetail, null)),
        webViewType = HelpWebViewType.INTRO_LOCATION_CHECK
    )

    val todoIntro: HelpFeature = HelpFeature(
        allBundles = arrayListOf(R.string.todoIntroText1, R.string.todoIntroText2, R.string.todoIntroText3),
        arrayListOf(DetailInfo(R.string.todoDetail, null)),
        webViewType = HelpWebViewType.INTRO_TODO
    )

    val noticeSurveyIntro: HelpFeature = HelpFeature(
        allBundles = arrayListOf(R.string.noticeSurveyIntroText1, R.string.noticeSurveyIntroText2),
        webViewType = HelpWebViewType.INTRO_NOTICE_SURVEY
    )

    val reportIntro: HelpFeature = HelpFeature(
        allBundles = arrayListOf(R.string.reportIntroText1, R.string.reportIntroText2),
        arrayListOf(DetailInfo(R.string.reportDetail, null)),
        webViewType = HelpWebViewType.INTRO_REPORT
    )

    val postingBoardIntro: HelpFeature = HelpFeature(
        allBundles = arrayListOf(R.string.postingBoardIntroText1, R.string.postingBoardIntroText2),
        arrayListOf(DetailInfo(R.string.postingBoardDetail, null)),
        webViewType = HelpWebViewType.INTRO_POSTING_BOARD
    )

    val chattingIntro: HelpFeature = HelpFeature(
        allBundles = arrayListOf(R.string.chattingIntroText1, R.string.chattingIntroText2),
        arrayListOf(DetailInfo(R.string.chattingDetail, null)),
        webViewType = HelpWebViewType.INTRO_CHAT
    )

    /**
     * webViewType is passed as null explicitly, both here and for priceIntro, inventoryIntro,
     * targetManagementIntro and expenseApproveIntro. These intros therefore carry no help page
     * type of their own.
     */
    val salesIntro: HelpFeature = HelpFeature(
        allBundles = arrayListOf(R.string.salesIntroText1, R.string.salesIntroText2),
        arrayListOf(DetailInfo(R.string.salesDetail, null)),
        webViewType = null
    )

    val priceIntro: HelpFeature = HelpFeature(
        allBundles = arrayListOf(R.string.priceIntroText1, R.string.priceIntroText2),
        arrayListOf(DetailInfo(R.string.priceDetail, null)),
        webViewType = null
    )

    val inventoryIntro: HelpFeature = HelpFeature(
        allBundles = arrayListOf(R.string.inventoryIntroText1, R.string.inventoryIntroText2),
        arrayListOf(DetailInfo(R.string.inventoryDetail, null)),
        webViewType = null
    )

    /**
     * Omits webViewType entirely rather than passing null, so it takes whatever default
     * HelpFeature declares. It is the only entry in the catalog built that way.
     */
    val displayStatusIntro: HelpFeature = HelpFeature(
        allBundles = arrayListOf(R.string.displayStatusIntroText1, R.string.displayStatusIntroText2),
        arrayListOf(
            DetailInfo(R.string.displayStatusDetail1, null),
            DetailInfo(R.string.displayStatusDetail2, null),
            DetailInfo(R.string.displayStatusDetail3, null)
        )
    )

    val targetManagementIntro: HelpFeature = HelpFeature(
        allBundles = arrayListOf(R.string.targetManagementIntroText1, R.string.targetManagementIntroText2),
        webViewType = null
    )

    val expenseApproveIntro: HelpFeature = HelpFeature(
        allBundles = arrayListOf(R.string.expenseApproveIntroText1, R.string.expenseApproveIntroText2),
        webViewType = null
    )

    /**
     * Like attendanceCloseIntro and locationCheckIntro, this entry has three intro text resources,
     * but it has a single detail entry.
     */
    val edocumentIntro: HelpFeature = HelpFeature(
        allBundles = arrayListOf(
            R.string.edocumentIntroText1,
            R.string.edocumentIntroText2,
            R.string.edocumentIntroText3
        ),
        arrayListOf(DetailInfo(R.string.edocumentDetail, null)),
        webViewType = HelpWebViewType.INTRO_DOCUMENT
    )

    val chatbotIntro: HelpFeature = HelpFeature(
        allBundles = arrayListOf(R.string.chatbotIntroText1, R.string.chatbotIntroText2, R.string.chatbotIntroText3),
        webViewType = HelpWebViewType.INTRO_AI_CHATBOT
    )

    fun getIntroFor(type: FEATURES): HelpFeature = when (type) {
        FEATURES.ATTENDANCE -> attendanceIntro
        FEATURES.SCHEDULE -> scheduleIntro
        FEATURES.ATTENDANCE_CLOSE -> attendanceCloseIntro
        FEATURES.JOURNEY_PLAN -> journeyPlanIntro
        FEATURES.LOCATION_CHECK -> locationCheckIntro
        FEATURES.TO_DO -> todoIntro
        FEATURES.NOTICE_AND_SURVEY -> noticeSurveyIntro
        FEATURES.REPORT -> reportIntro
        FEATURES.POSTING_BOARD -> postingBoardIntro
        FEATURES.CHATTING -> chattingIntro
        FEATURES.SALES -> salesIntro
        FEATURES.PRICE -> priceIntro
        FEATURES.INVENTORY -> inventoryIntro
        FEATURES.DISPLAY_STATUS -> displayStatusIntro
        FEATURES.TARGET_MANAGEMENT -> targetManagementIntro
        FEATURES.EXPENSE_APPROVE -> expenseApproveIntro
        FEATURES.EDOCUMENT -> edocumentIntro
        // The last branch maps CHATBOT to chatbotIntro, which has no detail list but does carry a
        // help page type.
        FEATURES.CHATBOT -> chatbotIntro
    }
}
