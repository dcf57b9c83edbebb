package app.feature

import app.resources2.StringIds
import me.obteno.io.data.G.PlanAndFeatures.FEATURES
import me.obteno.io.ui.help.HelpWebViewType

/**
 * Maps each FEATURES value to the intro text and detail entries used for its help screen.
 */
class FeatureIntroCatalog {
    /**
     * Each property is built once per catalog instance, and getIntroFor returns these same
     * HelpFeature objects, not copies. Changes a caller makes to their lists show up for later
     * callers of the same catalog.
     */
    val attendanceIntro: HelpFeature = HelpFeature(
        allBundles = arrayListOf(StringIds.attendanceIntroText1, StringIds.attendanceIntroText2),
        arrayListOf(
            DetailInfo(StringIds.helpAttendanceAuthGps, HelpWebViewType.HELP_ATTENDANCE_AUTH_GPS),
            DetailInfo(StringIds.helpAttendanceAuthQr, HelpWebViewType.HELP_ATTENDANCE_AUTH_QR),
            DetailInfo(StringIds.helpFaceAuthentication, HelpWebViewType.HELP_FACE_AUTHENTICATION),
            DetailInfo(StringIds.helpScheduledAsWork, HelpWebViewType.HELP_SCHEDULED_AS_WORK),
            DetailInfo(StringIds.helpPunchAnyPlaces, HelpWebViewType.HELP_PUCH_ANY_PLACES),
            DetailInfo(StringIds.helpAway, HelpWebViewType.HELP_AWAY),
            DetailInfo(StringIds.helpMove, HelpWebViewType.HELP_MOVE),
            DetailInfo(StringIds.helpAutomaticPunchOut, HelpWebViewType.HELP_AUTOMATIC_PUNCH_OUT),
            DetailInfo(StringIds.helpAuthorityViewAttendance, HelpWebViewType.HELP_AUTHORITY_VIEW_ATTENDANCE),
            DetailInfo(
                StringIds.helpRequestAttendanceRecordChange,
                HelpWebViewType.HELP_REQUEST_ATTENDANCE_RECORD_CHANGE
            ),
            DetailInfo(StringIds.helpEditAttendanceRecords, HelpWebViewType.HELP_EDIT_ATTENDANCE_RECORDS),
            DetailInfo(StringIds.helpAttendanceNotification, HelpWebViewType.HELP_ATTENDANCE_NOTIFICATION)
        ),
        webViewType = HelpWebViewType.INTRO_ATTENDANCE
    )

    val scheduleIntro: HelpFeature = HelpFeature(
        allBundles = arrayListOf(StringIds.scheduleIntroText1, StringIds.scheduleIntroText2),
        arrayListOf(
            DetailInfo(StringIds.helpSelfScheduleRequest, HelpWebViewType.HELP_SELF_SCHEDULE_REQUEST),
            DetailInfo(StringIds.helpEditScheduleRecords, HelpWebViewType.HELP_EDIT_SCHEDULE_RECORDS),
            DetailInfo(StringIds.helpPermissionToEditTemplates, HelpWebViewType.HELP_PERMISSION_TO_EDIT_TEMPLATES),
            DetailInfo(StringIds.helpAuthorityViewSchedule, HelpWebViewType.HELP_AUTHORITY_VIEW_SCHEDULE)
        ),
        webViewType = HelpWebViewType.INTRO_SCHEDULE
    )

    /**
     * Detail entries built with a null web view type carry text only and point to no help page.
     */
    val attendanceCloseIntro: HelpFeature = HelpFeature(
        allBundles = arrayListOf(
            StringIds.attendanceCloseIntroText1,
            StringIds.attendanceCloseIntroText2,
            StringIds.attendanceCloseIntroText3
        ),
        arrayListOf(
            DetailInfo(StringIds.attendanceCloseDetail1, null),
            DetailInfo(StringIds.attendanceCloseDetail2, null)
        ),
        webViewType = HelpWebViewType.INTRO_ATTENDANCE_CUTOFF
    )

    /**
     * Journey plan, notice and survey, target management, expense approve and chatbot pass no
     * detail list, so they rely on HelpFeature's default for it.
     */
    val journeyPlanIntro: HelpFeature = HelpFeature(
        allBundles = arrayListOf(StringIds.journeyPlanIntroText1, StringIds.journeyPlanIntroText2),
        webViewType = HelpWebViewType.INTRO_JOURNEY_PLAN
    )

    val locationCheckIntro: HelpFeature = HelpFeature(
        allBundles = arrayListOf(
            StringIds.locationCheckIntroText1,
            StringIds.locationCheckIntroText2,
            StringIds.locationCheckIntroText3
        ),
        arrayListOf(DetailInfo(StringIds.locationCheckDetail, null)),
        webViewType = HelpWebViewType.INTRO_LOCATION_CHECK
    )

    val todoIntro: HelpFeature = HelpFeature(
        allBundles = arrayListOf(StringIds.todoIntroText1, StringIds.todoIntroText2, StringIds.todoIntroText3),
        arrayListOf(DetailInfo(StringIds.todoDetail, null)),
        webViewType = HelpWebViewType.INTRO_TODO
    )

    val noticeSurveyIntro: HelpFeature = HelpFeature(
        allBundles = arrayListOf(StringIds.noticeSurveyIntroText1, StringIds.noticeSurveyIntroText2),
        webViewType = HelpWebViewType.INTRO_NOTICE_SURVEY
    )

    val reportIntro: HelpFeature = HelpFeature(
        allBundles = arrayListOf(StringIds.reportIntroText1, StringIds.reportIntroText2),
        arrayListOf(DetailInfo(StringIds.reportDetail, null)),
        webViewType = HelpWebViewType.INTRO_REPORT
    )

    val postingBoardIntro: HelpFeature = HelpFeature(
        allBundles = arrayListOf(StringIds.postingBoardIntroText1, StringIds.postingBoardIntroText2),
        arrayListOf(DetailInfo(StringIds.postingBoardDetail, null)),
        webViewType = HelpWebViewType.INTRO_POSTING_BOARD
    )

    val chattingIntro: HelpFeature = HelpFeature(
        allBundles = arrayListOf(StringIds.chattingIntroText1, StringIds.chattingIntroText2),
        arrayListOf(DetailInfo(StringIds.chattingDetail, null)),
        webViewType = HelpWebViewType.INTRO_CHAT
    )

    /**
     * A null webViewType is passed for sales, price, inventory, target management and expense
     * approve, so these intros carry no help web view type.
     */
    val salesIntro: HelpFeature = HelpFeature(
        allBundles = arrayListOf(StringIds.salesIntroText1, StringIds.salesIntroText2),
        arrayListOf(DetailInfo(StringIds.salesDetail, null)),
        webViewType = null
    )

    val priceIntro: HelpFeature = HelpFeature(
        allBundles = arrayListOf(StringIds.priceIntroText1, StringIds.priceIntroText2),
        arrayListOf(DetailInfo(StringIds.priceDetail, null)),
        webViewType = null
    )

    val inventoryIntro: HelpFeature = HelpFeature(
        allBundles = arrayListOf(StringIds.inventoryIntroText1, StringIds.inventoryIntroText2),
        arrayListOf(DetailInfo(StringIds.inventoryDetail, null)),
        webViewType = null
    )

    /**
     * webViewType is not passed here, so HelpFeature's default applies, unlike the intros below
     * and above that pass null explicitly.
     */
    val displayStatusIntro: HelpFeature = HelpFeature(
        allBundles = arrayListOf(StringIds.displayStatusIntroText1, StringIds.displayStatusIntroText2),
        arrayListOf(
            DetailInfo(StringIds.displayStatusDetail1, null),
            DetailInfo(StringIds.displayStatusDetail2, null),
            DetailInfo(StringIds.displayStatusDetail3, null)
        )
    )

    val targetManagementIntro: HelpFeature = HelpFeature(
        allBundles = arrayListOf(StringIds.targetManagementIntroText1, StringIds.targetManagementIntroText2),
        webViewType = null
    )

    val expenseApproveIntro: HelpFeature = HelpFeature(
        allBundles = arrayListOf(StringIds.expenseApproveIntroText1, StringIds.expenseApproveIntroText2),
        webViewType = null
    )

    val edocumentIntro: HelpFeature = HelpFeature(
        allBundles = arrayListOf(
            StringIds.edocumentIntroText1,
            StringIds.edocumentIntroText2,
            StringIds.edocumentIntroText3
        ),
        arrayListOf(DetailInfo(StringIds.edocumentDetail, null)),
        webViewType = HelpWebViewType.INTRO_DOCUMENT
    )

    val chatbotIntro: HelpFeature = HelpFeature(
        allBundles = arrayListOf(StringIds.chatbotIntroText1, StringIds.chatbotIntroText2, StringIds.chatbotIntroText3),
        webViewType = HelpWebViewType.INTRO_AI_CHATBOT
    )

    /**
     * The when has no else branch, so it must stay exhaustive over FEATURES. Adding an enum value
     * fails compilation here until it is mapped to an intro.
     */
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
        FEATURES.CHATBOT -> chatbotIntro
    }
}
