package me.obteno.io.data

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * Starts the app's screens. Each call builds the intent the target activity reads (the
 * EXTRA_KEY_* extras) and starts it; the ...ForResult calls start it for the request code the
 * caller's onActivityResult checks. Targets are named by class name, so a screen is reached
 * through its manifest entry only.
 */
object AppNavigator {

    private const val PACKAGE = "me.obteno.io"

    private const val ACCOUNT = "$PACKAGE.architecture.account.AccountActivity"
    private const val APPROVAL_PLACE = "$PACKAGE.architecture.approval.place.ApprovalPlaceActivity"
    private const val ATTENDANCE = "$PACKAGE.architecture.attendance.AttendanceActivity"
    private const val ATTENDANCE_APPROVAL = "$PACKAGE.feature.approval.attendance.AttendanceApprovalActivity"
    private const val AUTHENTICATION = "$PACKAGE.activity.AuthenticationActivity"
    private const val BELTE_LIX = "$PACKAGE.architecture.fm.BelteLixActivity"
    private const val BOARD = "$PACKAGE.architecture.board.BoardActivity"
    private const val CHANNEL_LIST = "$PACKAGE.architecture.chat.IOChannelListActivity"
    private const val COMMUNICATION_GROUP_SELECT = "$PACKAGE.architecture.common.communication.CommunicationGroupSelectActivity"
    private const val FACE_VALIDATION = "$PACKAGE.activity.FaceValidationActivity"
    private const val EXIT = "$PACKAGE.activity.ExitActivity"
    private const val EXPENSE = "$PACKAGE.architecture.expense.ExpenseActivity"
    /** Not in the tree yet (only its Hilt base is). */
    private const val EXPENSE_ADD = "$PACKAGE.architecture.expense.add.ExpenseAddActivity"
    private const val FM_STAFF = "$PACKAGE.architecture.fm.FMStaffActivity"
    private const val GROUP = "$PACKAGE.architecture.group.GroupActivity"
    private const val IMAGE_VIEW_PAGE = "$PACKAGE.util.image.ImageViewPageActivity"
    private const val INTRO = "$PACKAGE.activity.IntroActivity"
    private const val JOURNEY_PLAN = "$PACKAGE.jp.JourneyPlanActivity"
    private const val APPROVAL_V2 = "$PACKAGE.architecture.approvalV2.ApprovalV2Activity"
    private const val LEAVE = "$PACKAGE.architecture.leave.LeaveActivity"
    private const val LEAVE_REMINDER = "$PACKAGE.architecture.leave.reminder.LeaveReminderActivity"
    private const val LGR = "$PACKAGE.architecture.legoreport.LGRActivity"
    private const val LGR_DETAIL = "$PACKAGE.architecture.legoreport.LGRDetailActivity"
    private const val MAIN = "$PACKAGE.activity.main.MainActivity"
    private const val MATERNITY = "$PACKAGE.architecture.maternity.MaternityActivity"
    private const val WEB_VIEW = "$PACKAGE.activity.WebViewActivity"
    private const val MY_WORK_HISTORY = "$PACKAGE.architecture.users.detail.MyWorkHistoryActivity"
    private const val C2E_DETAIL = "$PACKAGE.architecture.c2e.C2EDetailActivity"
    private const val ON_BOARDING = "$PACKAGE.architecture.onboarding.OnBoardingActivity"
    /** From the oss-licenses library (its stand-in is in stubs/). */
    private const val OSS_LICENSES = "com.google.android.gms.oss.licenses.OssLicensesMenuActivity"
    private const val OT = "$PACKAGE.architecture.ot.OTActivity"
    private const val PLACE_FILE = "$PACKAGE.architecture.place.file.PlaceFileActivity"
    private const val PLACE_PHOTO = "$PACKAGE.architecture.place.photo.PlacePhotoActivity"
    private const val PLAN_AND_FEATURES = "$PACKAGE.architecture.plan.PlanAndFeaturesActivity"
    private const val PUSH = "$PACKAGE.architecture.push.PushActivity"
    private const val QUAVE_TRA_LEADER = "$PACKAGE.architecture.fm.leader.sales.QuaveTraLeaderActivity"
    private const val SETTING = "$PACKAGE.architecture.setting.SettingActivity"
    private const val USERS = "$PACKAGE.architecture.users.UsersActivity"
    private const val C2E_SURVEY = "$PACKAGE.architecture.c2e.survey.C2ESurveyActivity"
    private const val C2E = "$PACKAGE.architecture.c2e.C2EActivity"
    private const val TAM = "$PACKAGE.architecture.tam.TAMActivity"
    /** Not in the tree yet. */
    private const val TAM_DETAIL = "$PACKAGE.architecture.tam.TAMDetailActivity"
    private const val TODO_LEADER = "$PACKAGE.architecture.todo.TodoLeaderActivity"
    private const val TODO_STAFF = "$PACKAGE.architecture.todo.TodoStaffActivity"
    private const val USER_APPROVAL_HISTORY = "$PACKAGE.architecture.approvalV2.history.UserApprovalHistoryActivity"
    /** Not in the tree yet (only its Hilt base is). */
    private const val USER_DETAIL = "$PACKAGE.architecture.users.detail.UserDetailActivity"
    private const val VIDEO = "$PACKAGE.custom.activity.VideoActivity"
    /** Not in the tree yet (only its Hilt base is). */
    private const val ZALLA_LIN = "$PACKAGE.architecture.zallalin.ZallaLinActivity"

    // Request codes the callers' onActivityResult checks.
    private const val REQUEST_FACE_VALIDATION = 8809
    private const val REQUEST_LGR_DETAIL = 8810
    private const val REQUEST_AUTHENTICATION = 8810
    private const val REQUEST_WIFI_SCAN = 8814
    private const val REQUEST_DETAIL_CHANGED = 8817
    private const val REQUEST_TODO_RESULT_QUESTION = 8869
    private const val REQUEST_LGR_DETAIL_PAGE = 8870
    private const val REQUEST_GROUP_SELECT = 8870
    private const val REQUEST_LGR = 8871

    // TodoLeaderActivity.MODE and TodoStaffActivity.MODE, by name.
    private const val TODO_MODE_STATUS = "STATUS"
    private const val TODO_MODE_RESULT_DETAIL = "RESULT_DETAIL"
    private const val TODO_MODE_RESULT_QUESTION = "RESULT_QUESTION"
    private const val TODO_MODE_MAIN = "MAIN"
    private const val TODO_MODE_RESULT = "RESULT"

    private fun intentOf(context: Context, className: String): Intent =
        Intent().setComponent(ComponentName(context.packageName, className))

    /**
     * Puts a value the way its type allows; other values are left out.
     */
    private fun Intent.putData(key: String, value: Any?): Intent {
        when (value) {
            null -> Unit
            is String -> putExtra(key, value)
            is Int -> putExtra(key, value)
            is Boolean -> putExtra(key, value)
            is Long -> putExtra(key, value)
            is Bundle -> putExtra(key, value)
            is Serializable -> putExtra(key, value)
            is Parcelable -> putExtra(key, value)
        }
        return this
    }

    /**
     * Starts intent; from a context that is not an activity it opens a new task.
     */
    private fun start(context: Context, intent: Intent) {
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    private fun startForResult(activity: Activity, intent: Intent, requestCode: Int) {
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * A constant of an activity's MODE enum, looked up by name, so the activity reads back its
     * own type.
     */
    private fun modeOf(enumClassName: String, name: String): Serializable {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(enumClassName) as Class<out Enum<*>>
        return type.enumConstants!!.first { it.name == name } as Serializable
    }

    private fun todoLeaderMode(name: String) = modeOf("$TODO_LEADER\$MODE", name)

    private fun todoStaffMode(name: String) = modeOf("$TODO_STAFF\$MODE", name)

    // ---- start, account and main ----------------------------------------------------------

    /**
     * The start chain again (intro, then main or account), with everything above it cleared.
     */
    @JvmStatic
    fun openRoot(context: Context?) {
        context ?: return
        start(context, intentOf(context, INTRO).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    @JvmStatic
    fun restartApp(context: Context?) = openRoot(context)

    @JvmStatic
    fun openMain(context: Context?) {
        context ?: return
        start(context, intentOf(context, MAIN).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    @JvmStatic
    fun startMainActivity(context: Context?) = openMain(context)

    /**
     * Main on top of a cleared task, as after onboarding.
     */
    @JvmStatic
    fun openMainWithFlag(activity: Activity?) {
        activity ?: return
        openMain(activity)
        activity.finish()
    }

    /**
     * Main with the extras and data of the intent that started the caller (a push or a link).
     */
    @JvmStatic
    fun openMainWithIntent(context: Context?, source: Intent?) {
        context ?: return
        val intent = intentOf(context, MAIN).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        source?.extras?.let { intent.putExtras(it) }
        source?.data?.let { intent.data = it }
        start(context, intent)
    }

    /**
     * Back to the main screen already in the task.
     */
    @JvmStatic
    fun openHome(context: Context?) {
        context ?: return
        start(context, intentOf(context, MAIN).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
    }

    @JvmStatic
    fun openAccount(activity: Activity?) {
        activity ?: return
        start(activity, intentOf(activity, ACCOUNT).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    /**
     * The account screen opened on page (a FragmentIds screen).
     */
    @JvmStatic
    fun openAccountWithPage(activity: Activity?, page: Int) {
        activity ?: return
        start(activity, intentOf(activity, ACCOUNT).putExtra("EXTRA_KEY_PAGE", page)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    /**
     * As openAccountWithPage; with clearTask false the caller stays below it.
     */
    @JvmStatic
    fun openAccountWithOptions(activity: Activity?, page: Int, clearTask: Boolean) {
        activity ?: return
        val intent = intentOf(activity, ACCOUNT).putExtra("EXTRA_KEY_PAGE", page)
        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        start(activity, intent)
    }

    /**
     * The account screen on page with extras; with clearTask the caller's task is cleared.
     */
    @JvmStatic
    fun startAccount(activity: Activity?, page: Int, clearTask: Boolean, extras: Bundle?) {
        activity ?: return
        val intent = intentOf(activity, ACCOUNT).putExtra("EXTRA_KEY_PAGE", page)
        extras?.let { intent.putExtras(it) }
        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        start(activity, intent)
    }

    @JvmStatic
    fun moveToLogin(context: Context?) {
        context ?: return
        start(context, intentOf(context, ACCOUNT).putExtra("EXTRA_KEY_PAGE", FragmentIds.LOGIN_MAIN)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    @JvmStatic
    fun openSignIn(context: Context?) {
        context ?: return
        start(context, intentOf(context, ACCOUNT).putExtra("EXTRA_KEY_PAGE", FragmentIds.LOGIN))
    }

    @JvmStatic
    fun openOnBoarding(isFromRegistration: Boolean, context: Context?) {
        context ?: return
        start(context, intentOf(context, ON_BOARDING).putExtra("EXTRA_KEY_IS_FROM_REGISTRATION", isFromRegistration)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    /**
     * Closes the app through the exit screen, which finishes the task.
     */
    @JvmStatic
    fun openExit(context: Context?) {
        context ?: return
        start(context, intentOf(context, EXIT).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    // ---- attendance, approval and work --------------------------------------------------

    @JvmStatic
    fun openAttendance(context: Context?) {
        context ?: return
        start(context, intentOf(context, ATTENDANCE))
    }

    @JvmStatic
    fun openAttendanceCheck(context: Context?) {
        context ?: return
        start(context, intentOf(context, ATTENDANCE_APPROVAL))
    }

    @JvmStatic
    fun openApprovalPlace(context: Context?, placeData: Any?) {
        context ?: return
        start(context, intentOf(context, APPROVAL_PLACE).putData("EXTRA_KEY_PLACE_DATA", placeData))
    }

    /**
     * Place and Wi-Fi check for mode, showing progressText while it runs. Its answer comes back to
     * the caller's onActivityResult as request 8810, or 8814 for the Wi-Fi scan alone.
     */
    @JvmStatic
    fun openAuthentication(activity: Activity?, authMode: Serializable?, progressText: String?) {
        activity ?: return
        startForResult(activity, intentOf(activity, AUTHENTICATION).putData("EXTRA_KEY_AUTH_MODE", authMode)
            .putData("EXTRA_KEY_PROGRESS_TEXT", progressText),
            if (authMode == G.AUTH_MODE.WIFI_SCAN_ONLY) REQUEST_WIFI_SCAN else REQUEST_AUTHENTICATION)
    }

    @JvmStatic
    fun openFaceValidationForResult(activity: Activity?, authMode: Serializable?, user: Any?) {
        activity ?: return
        startForResult(activity, intentOf(activity, FACE_VALIDATION).putData("EXTRA_KEY_AUTH_MODE", authMode)
            .putData("EXTRA_KEY_USER_DATA", user), REQUEST_FACE_VALIDATION)
    }

    @JvmStatic
    fun openCountFaceValidationForResult(activity: Activity?, placeData: Any?, authMode: Serializable?) {
        activity ?: return
        startForResult(activity, intentOf(activity, FACE_VALIDATION).putData("EXTRA_KEY_AUTH_MODE", authMode)
            .putExtra("EXTRA_KEY_COUNT_MODE", true).putData("EXTRA_KEY_PLACE_DATA", placeData), REQUEST_FACE_VALIDATION)
    }

    /**
     * The approval screen on menu.
     */
    @JvmStatic
    fun openLeaderApproval(context: Context?, menu: Int) {
        context ?: return
        start(context, intentOf(context, APPROVAL_V2).putExtra("EXTRA_KEY_MENU", menu))
    }

    @JvmStatic
    fun openLeaderApprovalHistory(context: Context?, menu: Int, filter: Int) {
        context ?: return
        start(context, intentOf(context, APPROVAL_V2).putExtra("EXTRA_KEY_MENU", menu)
            .putExtra("EXTRA_KEY_APPROVAL_HISTORY", true).putExtra("EXTRA_KEY_FILTER", filter))
    }

    @JvmStatic
    fun openUserApprovalHistoryForResult(activity: Activity?, menu: Int) {
        activity ?: return
        startForResult(activity, intentOf(activity, USER_APPROVAL_HISTORY).putExtra("EXTRA_KEY_MENU", menu), REQUEST_DETAIL_CHANGED)
    }

    @JvmStatic
    fun openLeave(context: Context?, fromLeader: Boolean) {
        context ?: return
        start(context, intentOf(context, LEAVE).putExtra("EXTRA_KEY_FROM_LEADER", fromLeader))
    }

    @JvmStatic
    fun openLeaveReminderForResult(activity: Activity?, reminder: Any?) {
        activity ?: return
        startForResult(activity, intentOf(activity, LEAVE_REMINDER).putData("EXTRA_KEY_DATA", reminder), REQUEST_DETAIL_CHANGED)
    }

    @JvmStatic
    fun openOvertime(context: Context?, fromLeader: Boolean) {
        context ?: return
        start(context, intentOf(context, OT).putExtra("EXTRA_KEY_FROM_LEADER", fromLeader))
    }

    /**
     * Overtime for the staff member, on date.
     */
    @JvmStatic
    fun openOvertimeOnDate(context: Context?, date: Any?) {
        context ?: return
        start(context, intentOf(context, OT).putExtra("EXTRA_KEY_FROM_LEADER", false).putData("EXTRA_KEY_DATE", date))
    }

    @JvmStatic
    fun openMyWorkHistory(context: Context?) {
        context ?: return
        start(context, intentOf(context, MY_WORK_HISTORY))
    }

    @JvmStatic
    fun openMaternityDetailForResult(activity: Activity?, id: String?) {
        activity ?: return
        startForResult(activity, intentOf(activity, MATERNITY).putExtra("EXTRA_KEY_PAGE", "DETAIL")
            .putExtra("EXTRA_KEY_ID", id), REQUEST_DETAIL_CHANGED)
    }

    @JvmStatic
    fun openTam(context: Context?, isManagerMode: Boolean) {
        context ?: return
        start(context, intentOf(context, TAM).putExtra("EXTRA_KEY_MODE", isManagerMode))
    }

    @JvmStatic
    fun openTamDetail(activity: Activity?, target: Any?, isLeaderMode: Boolean) {
        activity ?: return
        start(activity, intentOf(activity, TAM_DETAIL).putData("EXTRA_KEY_DATA", target).putExtra("EXTRA_KEY_MODE", isLeaderMode))
    }

    @JvmStatic
    fun openTamDetailForResult(activity: Activity?, target: Any?) {
        activity ?: return
        startForResult(activity, intentOf(activity, TAM_DETAIL).putData("EXTRA_KEY_DATA", target), REQUEST_DETAIL_CHANGED)
    }

    @JvmStatic
    fun openZallaLin(activity: Activity?) {
        activity ?: return
        start(activity, intentOf(activity, ZALLA_LIN))
    }

    @JvmStatic
    fun openJourneyPlan(context: Context?, data: Any?, extras: Intent?) {
        context ?: return
        val intent = intentOf(context, JOURNEY_PLAN).putData("EXTRA_KEY_DATA", data)
        extras?.extras?.let { intent.putExtras(it) }
        start(context, intent)
    }

    // ---- field management -----------------------------------------------------------------

    @JvmStatic
    fun openBelteLix(activity: Activity?, extras: Intent?) {
        activity ?: return
        val intent = intentOf(activity, BELTE_LIX)
        extras?.extras?.let { intent.putExtras(it) }
        start(activity, intent)
    }

    @JvmStatic
    fun openQuaveTraLeader(context: Context?, extras: Intent?) {
        context ?: return
        val intent = intentOf(context, QUAVE_TRA_LEADER)
        extras?.extras?.let { intent.putExtras(it) }
        start(context, intent)
    }

    /**
     * The staff field-management screen with the caller's extras (type, workplace); the screen
     * keeps its own toolbar and user state.
     */
    @JvmStatic
    fun openFmStaff(context: Context?, extras: Intent?, toolbarId: Any?) {
        context ?: return
        val intent = intentOf(context, FM_STAFF)
        extras?.extras?.let { intent.putExtras(it) }
        start(context, intent)
    }

    @JvmStatic
    fun openFmStaffOnDate(context: Context?, extras: Intent?, userState: Any?, date: String?) {
        context ?: return
        val intent = intentOf(context, FM_STAFF)
        extras?.extras?.let { intent.putExtras(it) }
        intent.putData("EXTRA_KEY_DATE", date)
        start(context, intent)
    }

    // ---- communication ----------------------------------------------------------------------

    @JvmStatic
    fun openBoardForId(activity: Activity?, id: String?, type: Serializable?) {
        activity ?: return
        start(activity, intentOf(activity, BOARD).putData("EXTRA_KEY_ID", id).putData("EXTRA_KEY_TYPE", type))
    }

    @JvmStatic
    fun openBoardWithCategory(activity: Activity?, id: String?, categoryId: String?, type: Serializable?, action: Serializable?) {
        activity ?: return
        start(activity, intentOf(activity, BOARD).putData("EXTRA_KEY_ID", id).putData("EXTRA_KEY_CATEGORY", categoryId)
            .putData("EXTRA_KEY_TYPE", type).putData("EXTRA_KEY_ACTION", action))
    }

    @JvmStatic
    fun openBoardWithType(activity: Activity?, id: String?, name: String?, type: Serializable?) {
        activity ?: return
        start(activity, intentOf(activity, BOARD).putData("EXTRA_KEY_ID", id).putData("EXTRA_KEY_NAME", name)
            .putData("EXTRA_KEY_TYPE", type))
    }

    /**
     * The group picker for type; with returnData the group picked comes back to the caller's
     * onActivityResult as request 8870, else the picker opens it.
     */
    @JvmStatic
    fun openCommunicationGroupSelect(activity: Activity?, type: Any?, returnData: Boolean) {
        activity ?: return
        startForResult(activity, intentOf(activity, COMMUNICATION_GROUP_SELECT).putData("EXTRA_KEY_TYPE", type)
            .putExtra("EXTRA_KEY_DATA", returnData), REQUEST_GROUP_SELECT)
    }

    @JvmStatic
    fun openCommunicationGroupSelectFull(activity: Activity?, type: Any?, needHelp: Boolean, fromLeader: Boolean) {
        activity ?: return
        start(activity, intentOf(activity, COMMUNICATION_GROUP_SELECT).putData("EXTRA_KEY_TYPE", type)
            .putExtra("EXTRA_KEY_NEED_HELP", needHelp).putExtra("EXTRA_KEY_FROM_LEADER", fromLeader))
    }

    @JvmStatic
    fun openChattingList(context: Context?) {
        context ?: return
        start(context, intentOf(context, CHANNEL_LIST))
    }

    @JvmStatic
    fun openSurveyNotice(context: Context?, isLeaderMode: Boolean) {
        context ?: return
        start(context, intentOf(context, C2E).putExtra("EXTRA_KEY_AUTH_MODE", isLeaderMode))
    }

    @JvmStatic
    fun openSurveyNoticeFiltered(context: Context?, isLeaderMode: Boolean, tabIndex: Int) {
        context ?: return
        start(context, intentOf(context, C2E).putExtra("EXTRA_KEY_AUTH_MODE", isLeaderMode).putExtra("EXTRA_KEY_FILTER", tabIndex))
    }

    @JvmStatic
    fun openNoticeDetailForResult(activity: Activity?, notice: Any?, authMode: Boolean, position: Int) {
        activity ?: return
        startForResult(activity, intentOf(activity, C2E_DETAIL).putData("EXTRA_KEY_NOTICE_DATA", notice)
            .putExtra("EXTRA_KEY_AUTH_MODE", authMode), REQUEST_DETAIL_CHANGED)
    }

    @JvmStatic
    fun openNoticeDetailForResultFromData(activity: Activity?, notice: Any?, authMode: Boolean) =
        openNoticeDetailForResult(activity, notice, authMode, -1)

    @JvmStatic
    fun openFoodNoticeForId(context: Context?, notice: Any?) {
        context ?: return
        start(context, intentOf(context, C2E_DETAIL).putData("EXTRA_KEY_NOTICE_DATA", notice))
    }

    /**
     * The survey of notice; action 0 answers it, 1 shows the result. A submitted answer comes back
     * to the caller's onActivityResult as request 8817 with RESULT_OK.
     */
    @JvmStatic
    fun openSurvey(activity: Activity?, notice: Any?, action: Int) {
        activity ?: return
        startForResult(activity, intentOf(activity, C2E_SURVEY).putData("EXTRA_KEY_NOTICE_DATA", notice).putExtra("EXTRA_KEY_ACTION", action),
            REQUEST_DETAIL_CHANGED)
    }

    @JvmStatic
    fun openPush(context: Context?) {
        context ?: return
        start(context, intentOf(context, PUSH))
    }

    // ---- reports, to-dos, expense -------------------------------------------------------------

    @JvmStatic
    fun openLegoReport(context: Context?) {
        context ?: return
        start(context, intentOf(context, LGR))
    }

    @JvmStatic
    fun openLegoReportForResult(activity: Activity?, groupData: Any?) {
        activity ?: return
        startForResult(activity, intentOf(activity, LGR).putData("EXTRA_KEY_GROUP_DATA", groupData), REQUEST_LGR)
    }

    @JvmStatic
    fun openLegoReportDetailForResult(activity: Activity?, mode: Int, report: Any?) =
        openLegoReportDetailForResultWithTemp(activity, mode, report, false)

    /**
     * The report detail in mode (0 view, 1 write); hasTempData opens the locally kept draft;
     * action, when not -1, is run on open.
     */
    @JvmStatic
    @JvmOverloads
    fun openLegoReportDetailForResultWithTemp(activity: Activity?, mode: Int, report: Any?, hasTempData: Boolean, page: Int = -1, action: Int = -1) {
        activity ?: return
        val intent = intentOf(activity, LGR_DETAIL).putExtra("EXTRA_KEY_MODE", mode).putData("EXTRA_KEY_DATA", report)
            .putExtra("EXTRA_KEY_PAGE", page).putExtra("EXTRA_KEY_ACTION", action)
        if (hasTempData) {
            intent.putExtra("EXTRA_KEY_HAS_TEMP_DATA", "1")
        }
        startForResult(activity, intent, REQUEST_LGR_DETAIL)
    }

    @JvmStatic
    fun openLegoReportDetailPageForResult(activity: Activity?, mode: Int, report: Any?, page: Int) {
        activity ?: return
        startForResult(activity, intentOf(activity, LGR_DETAIL).putExtra("EXTRA_KEY_MODE", mode).putData("EXTRA_KEY_DATA", report)
            .putExtra("EXTRA_KEY_PAGE", page), REQUEST_LGR_DETAIL_PAGE)
    }

    @JvmStatic
    fun openTodoStaff(context: Context?) {
        context ?: return
        start(context, intentOf(context, TODO_STAFF).putExtra("EXTRA_KEY_MODE", todoStaffMode(TODO_MODE_MAIN)))
    }

    private fun todoStaffResult(context: Context, task: Any?, fromAction: Boolean): Intent =
        intentOf(context, TODO_STAFF).putExtra("EXTRA_KEY_MODE", todoStaffMode(TODO_MODE_RESULT))
            .putData("EXTRA_KEY_DATA", task).putExtra("EXTRA_KEY_ACTION", fromAction)

    @JvmStatic
    fun openTodoStaffResult(context: Context?, task: Any?) {
        context ?: return
        start(context, todoStaffResult(context, task, false))
    }

    @JvmStatic
    fun openTodoStaffResultWithAction(context: Context?, task: Any?, fromAction: Boolean) {
        context ?: return
        start(context, todoStaffResult(context, task, fromAction))
    }

    @JvmStatic
    fun openTodoStaffResultForResult(activity: Activity?, task: Any?) {
        activity ?: return
        startForResult(activity, todoStaffResult(activity, task, false), REQUEST_DETAIL_CHANGED)
    }

    @JvmStatic
    fun openTodoLeaderStatus(context: Context?) {
        context ?: return
        start(context, intentOf(context, TODO_LEADER).putExtra("EXTRA_KEY_MODE", todoLeaderMode(TODO_MODE_STATUS)))
    }

    private fun todoLeaderResultDetail(context: Context, work: Any?, result: Any?, taskId: String?, fromAction: Boolean): Intent {
        val intent = intentOf(context, TODO_LEADER).putExtra("EXTRA_KEY_MODE", todoLeaderMode(TODO_MODE_RESULT_DETAIL))
            .putData("EXTRA_KEY_DATA", work).putData("EXTRA_KEY_SUB_DATA", result).putExtra("EXTRA_KEY_ACTION", fromAction)
        taskId?.let { intent.putExtra("EXTRA_KEY_TASK_ID", it) }
        return intent
    }

    @JvmStatic
    fun openTodoLeaderResultDetail(activity: Activity?, work: Any?) {
        activity ?: return
        start(activity, todoLeaderResultDetail(activity, work, null, null, false))
    }

    @JvmStatic
    fun openTodoLeaderResultDetailWithAction(context: Context?, work: Any?, result: Any?, fromAction: Boolean) {
        context ?: return
        start(context, todoLeaderResultDetail(context, work, result, null, fromAction))
    }

    @JvmStatic
    fun openTodoLeaderResultDetailForResult(activity: Activity?, work: Any?, taskId: String?) {
        activity ?: return
        startForResult(activity, todoLeaderResultDetail(activity, work, null, taskId, false), REQUEST_DETAIL_CHANGED)
    }

    @JvmStatic
    fun openTodoLeaderResultDetailWithSubDataForResult(activity: Activity?, work: Any?, result: Any?) {
        activity ?: return
        startForResult(activity, todoLeaderResultDetail(activity, work, result, null, false), REQUEST_DETAIL_CHANGED)
    }

    @JvmStatic
    fun openTodoWorkInfo(activity: Activity?, work: Any?, result: Any?) {
        activity ?: return
        start(activity, todoLeaderResultDetail(activity, work, result, null, false))
    }

    @JvmStatic
    fun openTodoLeaderResultQuestionForResult(activity: Activity?, work: Any?) {
        activity ?: return
        startForResult(activity, intentOf(activity, TODO_LEADER).putExtra("EXTRA_KEY_MODE", todoLeaderMode(TODO_MODE_RESULT_QUESTION))
            .putData("EXTRA_KEY_DATA", work), REQUEST_TODO_RESULT_QUESTION)
    }

    @JvmStatic
    fun openExpense(context: Context?) {
        context ?: return
        start(context, intentOf(context, EXPENSE))
    }

    @JvmStatic
    fun openExpenseAddForResult(activity: Activity?) {
        activity ?: return
        startForResult(activity, intentOf(activity, EXPENSE_ADD), REQUEST_DETAIL_CHANGED)
    }

    // ---- members, groups, places, settings ----------------------------------------------------

    @JvmStatic
    fun openStaffInfo(context: Context?) {
        context ?: return
        start(context, intentOf(context, USERS))
    }

    @JvmStatic
    fun openStaffInfoForGroup(context: Context?, group: Any?) {
        context ?: return
        start(context, intentOf(context, USERS).putData("EXTRA_KEY_DATA", group))
    }

    @JvmStatic
    fun openStaffInfoForMode(context: Context?, mode: Any?) {
        context ?: return
        start(context, intentOf(context, USERS).putData("EXTRA_KEY_MODE", mode))
    }

    @JvmStatic
    fun openUserDetailAtTab(context: Context?, staff: Any?, tabIndex: Int) {
        context ?: return
        start(context, intentOf(context, USER_DETAIL).putData("EXTRA_KEY_STAFF_DATA", staff).putExtra("EXTRA_KEY_TAP_INDEX", tabIndex))
    }

    @JvmStatic
    fun openUserDetailForResult(activity: Activity?, staff: Any?) {
        activity ?: return
        startForResult(activity, intentOf(activity, USER_DETAIL).putData("EXTRA_KEY_STAFF_DATA", staff)
            .putExtra("EXTRA_KEY_TAP_INDEX", 0), REQUEST_DETAIL_CHANGED)
    }

    @JvmStatic
    fun openGroup(context: Context?) {
        context ?: return
        start(context, intentOf(context, GROUP))
    }

    @JvmStatic
    fun openPlaceFile(activity: Activity?) {
        activity ?: return
        start(activity, intentOf(activity, PLACE_FILE))
    }

    @JvmStatic
    fun openPlacePhoto(activity: Activity?) {
        activity ?: return
        start(activity, intentOf(activity, PLACE_PHOTO))
    }

    @JvmStatic
    fun openPlanAndFeatures(context: Context?) {
        context ?: return
        start(context, intentOf(context, PLAN_AND_FEATURES))
    }

    @JvmStatic
    fun openSettings(context: Context?) {
        context ?: return
        start(context, intentOf(context, SETTING))
    }

    @JvmStatic
    fun openOssLicenses(context: Context?) {
        context ?: return
        start(context, intentOf(context, OSS_LICENSES))
    }

    // ---- media, web and sharing -----------------------------------------------------------------

    /**
     * The image pager with the caller's bundle (image list, start index, toolbar flag).
     */
    @JvmStatic
    fun openImageViewPage(context: Context?, extras: Bundle?) {
        context ?: return
        val intent = intentOf(context, IMAGE_VIEW_PAGE)
        extras?.let { intent.putExtras(it) }
        start(context, intent)
    }

    @JvmStatic
    fun openVideo(context: Context?, video: Any?) {
        context ?: return
        start(context, intentOf(context, VIDEO).putData("EXTRA_KEY_DATA", video))
    }

    @JvmStatic
    fun openWebView(context: Context?, url: String?, title: String?) {
        context ?: return
        start(context, intentOf(context, WEB_VIEW).putExtra("IO_URL", url).putExtra("TITLE", title))
    }

    @JvmStatic
    fun openWebViewInNewTask(context: Context?, url: String?, title: String?) {
        context ?: return
        start(context, intentOf(context, WEB_VIEW).putExtra("IO_URL", url).putExtra("TITLE", title)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    @JvmStatic
    fun openMeetingWebView(context: Context?, url: String?) = openWebView(context, url, "")

    /**
     * The url in the device browser.
     */
    @JvmStatic
    fun openBrowser(context: Context?, url: String?) {
        if (context == null || url.isNullOrEmpty()) return
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    @JvmStatic
    fun shareText(context: Context?, text: String?) {
        context ?: return
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        start(context, Intent.createChooser(send, null))
    }

    @JvmStatic
    fun shareTextWithDefaultTitle(context: Context?, text: String?) = shareText(context, text)

    // ---- intents for screens started through a result launcher -------------------------------

    /** TAMDetailActivity (not in the tree yet), started by name. */
    @JvmStatic
    fun tamDetailIntent(context: Context): Intent = intentOf(context, TAM_DETAIL)

    /** UserDetailActivity (only its Hilt base is in the tree), started by name. */
    @JvmStatic
    fun userDetailIntent(context: Context): Intent = intentOf(context, USER_DETAIL)

    /** ZallaLinActivity (only its Hilt base is in the tree), started by name. */
    @JvmStatic
    fun zallaLinIntent(context: Context): Intent = intentOf(context, ZALLA_LIN)

    /** The document screens' activity (not in the tree yet), started by name. */
    @JvmStatic
    fun documentIntent(context: Context): Intent = intentOf(context, "$PACKAGE.feature.document.DocumentActivity")

    /** The document chat bot's activity (only its Hilt base is in the tree), started by name. */
    @JvmStatic
    fun chatBotIntent(context: Context): Intent = intentOf(context, "$PACKAGE.feature.document.chatbot.ChatBotActivity")
}
