package me.obteno.io.architecture.push

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.notification.NotificationItem
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.attendance.locationverification.GetLocationReplyWaitList
import me.obteno.io.architecture.common.dialog.DashboardGuideItem
import me.obteno.io.architecture.data.notification.NOTIFICATION
import me.obteno.io.architecture.data.notification.usecase.GetNotifications
import me.obteno.io.architecture.data.notification.usecase.UpdateNotification
import me.obteno.io.architecture.data.todo.TodoTaskResult
import me.obteno.io.architecture.data.todo.usecase.GetTodoParent
import me.obteno.io.architecture.data.todo.usecase.GetTodoTaskResult
import me.obteno.io.architecture.data.todo.usecase.GetTodoUserTask
import me.obteno.io.architecture.data.todo.usecase.GetTodoUserWork
import me.obteno.io.architecture.data.todo.usecase.GetTodoWork
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.staff.menu.myprofile.ProfileFocusType
import me.obteno.io.data.G.BOARD
import me.obteno.io.data.G.DashboardGuide
import me.obteno.io.net.data.ApprovalLegacy
import me.obteno.io.net.data.LegoReport
import me.obteno.io.net.data.StaffLegacy
import me.obteno.io.net.data.TargetData
import me.obteno.io.shared.todo.TodoTask
import me.obteno.io.shared.todo.TodoWork

/**
 * The notification inbox (PushFragment): the user's notifications, each opened by a tap, and the
 * screens a notification leads to, one event stream each, which the fragment observes.
 */
@HiltViewModel
class PushViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val getLocationReplyWaitList: GetLocationReplyWaitList
) : KotlinBaseViewModel(context) {

    @Inject
    lateinit var notifications: GetNotifications

    @Inject
    lateinit var updateNotification: UpdateNotification

    @Inject
    lateinit var todoParent: GetTodoParent

    @Inject
    lateinit var todoWork: GetTodoWork

    @Inject
    lateinit var todoUserWork: GetTodoUserWork

    @Inject
    lateinit var todoUserTask: GetTodoUserTask

    @Inject
    lateinit var todoTaskResult: GetTodoTaskResult

    class C2EDetail(val targetId: String?, val type: String?, val management: Boolean)
    class TodoLeaderResult(val todoWork: TodoWork?, val todoTaskResult: TodoTaskResult?, val isComment: Boolean)
    class UserDetail(val staffData: StaffLegacy, val index: Int)
    class TodoStaffResult(val todoTask: TodoTask?, val comment: Boolean)
    class EDocDetail(val documentId: String, val userName: String?)
    class DashboardGuideParam(val type: DashboardGuide.TYPE, val guideItem: DashboardGuideItem)
    class TodoTaskComment(val taskId: String)
    class TraceRecord(val staffData: StaffLegacy?, val userId: String?, val date: String)
    class BoardParam(val type: BOARD.FRAGMENT_TYPE, val data: String?, val action: BOARD.ACTION?)
    class LegoReportParam(val report: LegoReport, val action: Int)

    val notificationListMutable = MutableLiveData<List<NotificationItem>>()
    val notificationListLive: LiveData<List<NotificationItem>> = notificationListMutable

    /** The row whose read state a tap changed. */
    private val selectedIndex = SingleLiveEvent<Int>()
    val selectedIndexLive: LiveData<Int> = selectedIndex

    private val url = SingleLiveEvent<String>()
    val urlLive: LiveData<String> = url

    val staffDetailMutable = SingleLiveEvent<Boolean>()
    val staffDetailLive: LiveData<Boolean> = staffDetailMutable

    val statusCodeLive: LiveData<Any?> = SingleLiveEvent()
    val attendanceStatusLive: LiveData<Any?> = SingleLiveEvent()
    val actionTypeLive: LiveData<Any?> = SingleLiveEvent()
    val c2eDetailLive: LiveData<C2EDetail> = SingleLiveEvent()
    val approvalDelegateLive: LiveData<String?> = SingleLiveEvent()
    val documentTaskLive: LiveData<String?> = SingleLiveEvent()
    val todoLeaderResultLive: LiveData<TodoLeaderResult> = SingleLiveEvent()
    val userDetailLive: LiveData<UserDetail> = SingleLiveEvent()
    val todoStaffResultLive: LiveData<TodoStaffResult> = SingleLiveEvent()
    val disallowedFlagLive: LiveData<Boolean?> = SingleLiveEvent()
    val eDocDetailLive: LiveData<EDocDetail> = SingleLiveEvent()
    val refreshEventLive: LiveData<Unit> = SingleLiveEvent()
    val leaveReminderEventLive: LiveData<Unit> = SingleLiveEvent()
    private val approvalDetail = SingleLiveEvent<ApprovalLegacy?>()
    val approvalDetailLive: LiveData<ApprovalLegacy?> = approvalDetail
    private val leaveReminderRequest = SingleLiveEvent<String?>()
    val leaveReminderRequestLive: LiveData<String?> = leaveReminderRequest
    private val locationCheck = SingleLiveEvent<NOTIFICATION.AdditionalParameters>()
    val locationCheckLive: LiveData<NOTIFICATION.AdditionalParameters> = locationCheck
    val dashboardGuideLive: LiveData<DashboardGuideParam> = SingleLiveEvent()
    val profileFocusLive: LiveData<ProfileFocusType?> = SingleLiveEvent()
    val todoTaskCommentLive: LiveData<TodoTaskComment> = SingleLiveEvent()
    val traceRecordLive: LiveData<TraceRecord> = SingleLiveEvent()
    val meetingTargetLive: LiveData<String?> = SingleLiveEvent()
    val foodNoticeTargetLive: LiveData<Any?> = SingleLiveEvent()
    val staffFragmentLive: LiveData<Any?> = SingleLiveEvent()
    private val targetId = SingleLiveEvent<String?>()
    val targetIdLive: LiveData<String?> = targetId
    val historyEventLive: LiveData<Unit> = SingleLiveEvent()
    val boardParamLive: LiveData<BoardParam> = SingleLiveEvent()
    val targetDataLive: LiveData<TargetData> = SingleLiveEvent()
    val legoReportParamLive: LiveData<LegoReportParam> = SingleLiveEvent()
    val completedFlagLive: LiveData<Boolean?> = SingleLiveEvent()
    val leaveApprovalLive: LiveData<ApprovalLegacy?> = SingleLiveEvent()
    val leaveReminderLive: LiveData<Any?> = SingleLiveEvent()
    val taskApprovalLive: LiveData<ApprovalLegacy?> = SingleLiveEvent()
    val attendanceCheckFlagLive: LiveData<Unit> = SingleLiveEvent()

    override fun restoreState(args: Bundle?) {
        callLoadNotifications()
    }

    fun callLoadNotifications() {
        mutableFourth.value = me.obteno.io.architecture.kotlin.Event(true)
        useCaseHandler.execute(notifications, GetNotifications.RequestValues(), NotificationsCallback(this))
    }

    /** The toolbar's right button: every notification confirmed, then the list loaded again. */
    fun updateAllNotifications() {
        viewModelScope.launch(block = PushViewModelUpdateNotificationClosure(null, this))
    }

    /**
     * A tap on a row: an unread notification is marked read on the row and confirmed on the server,
     * one that carries a link (message type 1) opens it, and one of the cases below opens its screen:
     * a location check (its call in ADDITIONAL_PARAMETERS), a face check's warning (TARGET_ID the
     * check), the members whose leave reminder failed (TARGET_ID the year) or one member's reminder
     * (TARGET_ID the reminder).
     */
    fun onItemClick(item: NotificationItem?) {
        item ?: return
        val notification = item.notification
        if (!notification.isRead) {
            notification.isRead = true
            notificationListLive.value?.indexOf(item)?.takeIf { it >= 0 }?.let { selectedIndex.value = it }
            viewModelScope.launch(block = PushViewModelUpdateNotificationClosure(notification.TODO_ID.toString(), this))
        }
        if (notification.MESSAGE_TYPE == 1 && !notification.URL.isNullOrEmpty()) {
            url.value = notification.URL
        }
        when (notification.NOTIFICATION_CASE) {
            CASE_LOCATION_CHECK -> notification.ADDITIONAL_PARAMETERS?.let { locationCheck.value = it }
            CASE_FACE_WARNING -> targetId.value = notification.TARGET_ID
            CASE_LEAVE_REMINDER_REQUEST -> leaveReminderRequest.value = notification.TARGET_ID
            CASE_LEAVE_REMINDER -> approvalDetail.value = ApprovalLegacy(notification.TARGET_ID)
        }
    }

    /** Whether the location check call [callId] still waits for this user's reply. */
    fun requestLocationCheck(callId: String, callback: (Boolean) -> Unit) {
        viewModelScope.launch(exceptionHandler) {
            callback(getLocationReplyWaitList.getReplyWaitList().any { it.callId == callId })
        }
    }

    suspend fun callFetchTodoParent(taskId: String, code: Int): TodoWork? = suspendCoroutine {
        useCaseHandler.execute(todoParent, GetTodoParent.RequestValues(taskId), TodoParentCallback(code, it, this))
    }

    suspend fun callFetchTodoTaskResult(taskId: String): TodoTaskResult? = suspendCoroutine {
        useCaseHandler.execute(todoTaskResult, GetTodoTaskResult.RequestValues(taskId), TodoTaskCallback(it))
    }

    suspend fun callFetchTodoUserTask(taskId: String): TodoTask? = suspendCoroutine {
        useCaseHandler.execute(todoUserTask, GetTodoUserTask.RequestValues(taskId), TodoUserTaskCallback(it))
    }

    companion object {
        const val CASE_LOCATION_CHECK = 40
        const val CASE_FACE_WARNING = 41
        const val CASE_LEAVE_REMINDER_REQUEST = 42
        const val CASE_LEAVE_REMINDER = 43
    }
}
