package me.obteno.io.architecture.approvalV2

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.callbacks.ResultListener
import app.result.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.approval.ApproveAllAttendanceTraceModificationRequests
import me.obteno.domain.usecase.approval.GetPendingAttendanceRequests
import me.obteno.domain.usecase.approval.RejectAllAttendanceTraceModificationRequests
import me.obteno.domain.usecase.leave.ApprovalLeaveReminderList
import me.obteno.domain.usecase.leave.GetLeaveReminderApprovalWaitList
import me.obteno.domain.usecase.leave.RequestSubmitManualLeaveReminder
import me.obteno.domain.usecase.leave.ValidReminderApproval
import me.obteno.io.architecture.approvalV2.datasource.AttendanceRecordApprovalDataSource
import me.obteno.io.architecture.approvalV2.datasource.LeaveApprovalDataSource
import me.obteno.io.architecture.approvalV2.datasource.LeaveReminderApprovalDataSource
import me.obteno.io.architecture.approvalV2.datasource.OTApprovalDataSource
import me.obteno.io.architecture.approvalV2.datasource.PlaceApprovalDataSource
import me.obteno.io.architecture.approvalV2.datasource.ScheduleApprovalDataSource
import me.obteno.io.architecture.approvalV2.domain.usecase.ApprovalLeaves
import me.obteno.io.architecture.approvalV2.domain.usecase.ApprovalOverTimes
import me.obteno.io.architecture.approvalV2.domain.usecase.ApprovalPlaces
import me.obteno.io.architecture.approvalV2.domain.usecase.ApprovalSchedules
import me.obteno.io.architecture.approvalV2.domain.usecase.GetLeaveApprovals
import me.obteno.io.architecture.approvalV2.domain.usecase.GetOTApprovals
import me.obteno.io.architecture.approvalV2.domain.usecase.GetPlaceApprovals
import me.obteno.io.architecture.approvalV2.domain.usecase.GetScheduleApprovals
import me.obteno.io.architecture.approvalV2.filter.ApprovalFilter
import me.obteno.io.architecture.common.fragment.data.MenuSelectItem
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.net.data.ApprovalLegacy
import me.obteno.io.shared.leave.ApproveProcessType
import me.obteno.io.shared.leave.LeaveReminderApprovalError
import me.obteno.io.shared.schedule.valid.CLOSE_EXECUTIONS
import me.obteno.io.ui.popup.AttendanceCloseAlertPopupType
import resources.R

/**
 * Pending approvals of one menu type (0 : 일정, 2 : 연장근로, 3 : 휴가, 4 : 장소기록, 5 : 휴가촉진,
 * 6 : 출퇴근기록), as ApprovalV2Fragment shows them: a paged list, a check mode for approving or
 * rejecting several requests at once, and the dialogs each outcome opens.
 */
@HiltViewModel
class ApprovalV2ViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val validReminderApproval: ValidReminderApproval,
    private val getPendingAttendanceRequests: GetPendingAttendanceRequests,
    private val requestSubmitManualLeaveReminder: RequestSubmitManualLeaveReminder,
    private val approveAllAttendanceTraceModificationRequests: ApproveAllAttendanceTraceModificationRequests,
    private val rejectAllAttendanceTraceModificationRequests: RejectAllAttendanceTraceModificationRequests
) : KotlinBaseViewModel(context), ResultListener {

    // UseCase
    @Inject
    lateinit var approvalLeaveReminderList: ApprovalLeaveReminderList
    @Inject
    lateinit var approvalLeaves: ApprovalLeaves
    @Inject
    lateinit var approvalOverTimes: ApprovalOverTimes
    @Inject
    lateinit var approvalPlaces: ApprovalPlaces
    @Inject
    lateinit var approvalSchedules: ApprovalSchedules
    @Inject
    lateinit var leaveApprovalsUseCase: GetLeaveApprovals
    @Inject
    lateinit var leaveReminderWaitListUseCase: GetLeaveReminderApprovalWaitList
    @Inject
    lateinit var otApprovalsUseCase: GetOTApprovals
    @Inject
    lateinit var placeApprovalsUseCase: GetPlaceApprovals
    @Inject
    lateinit var scheduleApprovalsUseCase: GetScheduleApprovals

    internal var menuType: Int = 0

    lateinit var pagedData: LiveData<PagedList<ApprovalLegacy>>

    private val pagedListConfig = PagedList.Config.Builder().setPageSize(20)
        .setInitialLoadSizeHint(20).setPrefetchDistance(10).setEnablePlaceholders(false).build()

    /** Total count text of the list, "0" while nothing waits. */
    private val _searchKeyword = MutableLiveData<String>()
    val searchKeywordState: LiveData<String> = _searchKeyword

    /** Check mode: rows show check boxes and the bottom approve/reject bar is up. */
    private val _ownerFilter = MutableLiveData<Boolean>().apply { value = false }
    val ownerFilterState: LiveData<Boolean> = _ownerFilter

    /** Whether the list holds the signed-in approver's own pending requests (PENDING mode). */
    private val _owner = MutableLiveData<Boolean>().apply { value = true }
    val ownerState: LiveData<Boolean> = _owner

    /** Whether the list has rows (false shows the empty view). */
    val isContentVisible = MutableLiveData<Event<Boolean>>()

    val networkState: LiveData<Event<NetworkState>> = mutableFirst

    /** A row whose check state changed. */
    val leaveRemindersState = MutableLiveData<ApprovalLegacy?>()

    /** Something was approved or rejected: the opener must reload. */
    val reminderErrorState = SingleLiveEvent<Unit>()

    val selectedApprovalState = SingleLiveEvent<ApprovalLegacy>()

    // Dialog requests, one per dialog the fragment opens
    val overTimeState = SingleLiveEvent<Unit>()
    val punchOutState = SingleLiveEvent<Unit>()
    val scheduleState = SingleLiveEvent<Unit>()
    val attendanceTraceState = SingleLiveEvent<Unit>()
    val placeState = SingleLiveEvent<Int?>()
    val punchOutEventState = SingleLiveEvent<List<Any?>>()
    val firstLoadState = SingleLiveEvent<Pair<List<CLOSE_EXECUTIONS>, AttendanceCloseAlertPopupType>>()
    val leaveState = SingleLiveEvent<List<LeaveReminderApprovalError>>()
    val leaveEventState = SingleLiveEvent<List<LeaveReminderApprovalError>>()
    val leaveReminderEventState = SingleLiveEvent<List<LeaveReminderApprovalError>>()
    val attendanceTraceErrorState = SingleLiveEvent<Unit>()
    val scheduleEventState = SingleLiveEvent<Unit>()
    val rejectEventState = SingleLiveEvent<Unit>()

    // What the list's binding (ApprovalV2Binding2) shows around the rows

    private val _menuTitle = MutableLiveData<String>()
    /** The toolbar title: the name of the menu shown. */
    val messageState: LiveData<String> = _menuTitle

    /** The check-mode button (shown while the list has rows) and its label. */
    private val _hasRows = MutableLiveData(false)
    val selectAllState: LiveData<Boolean> = _hasRows
    val checkModeLabelState: LiveData<String> =
        _ownerFilter.map { wrappedContext.getString(if (it) R.string.cancel else R.string.edit) }

    /**
     * In check mode: the select-all box, checked when all rows are, with the number checked (the
     * approval callbacks clear it before the list reloads).
     */
    val checkedCountState = SingleLiveEvent<String>()
    val selectionModeState: LiveData<Boolean> get() = selectAll

    /** The bottom bar's reject button; every menu can reject what it lists. */
    val selectionState: LiveData<Boolean> = MutableLiveData(true)

    /**
     * The owner / others tabs, their icons, labels and new mark: not offered, the list holds the
     * approver's own requests (ownerState stays true).
     */
    val bulkActionState: LiveData<Boolean> = MutableLiveData(false)
    val dataLoadState: LiveData<Boolean> get() = bulkActionState
    val dataLoadEvent: LiveData<Boolean> get() = bulkActionState
    val approvalLeavesState: LiveData<Boolean> get() = bulkActionState
    val placeEventState: LiveData<String> = MutableLiveData()
    val subtitleState: LiveData<String> get() = placeEventState

    /** The names the approval callbacks use: progress, toast and close-alert channels. */
    val titleText: MutableLiveData<Event<Boolean>> get() = mutableFourth
    val messageLiveData: MutableLiveData<Event<String>> get() = mutableThird
    val titleTextLiveData: MutableLiveData<Pair<List<CLOSE_EXECUTIONS>, AttendanceCloseAlertPopupType>>
        get() = firstLoadState

    private fun <T : Any> buildPagedList(factory: androidx.paging.DataSource.Factory<Int, T>) =
        LivePagedListBuilder(factory, pagedListConfig)
            .setBoundaryCallback(object : PagedList.BoundaryCallback<T>() {
                override fun onZeroItemsLoaded() {
                    super.onZeroItemsLoaded()
                    isContentVisible.value = Event(false)
                    _hasRows.value = false
                }

                override fun onItemAtFrontLoaded(itemAtFront: T) {
                    super.onItemAtFrontLoaded(itemAtFront)
                    isContentVisible.value = Event(true)
                    _hasRows.value = true
                }
            }).build()

    /**
     * Builds pagedData for the menu type. Every pending source reads its own filter
     * (ApprovalFilter by type, ApprovalLeaveFilter, ApprovalAttendanceTraceFilter), and shares the
     * check-mode flag, so rows loaded while checking all arrive checked.
     */
    private fun loadApprovals() {
        pagedData = when (menuType) {
            2 -> buildPagedList(
                OTApprovalDataSource.Factory(otApprovalsUseCase, 0, false, _searchKeyword, mutableFirst, viewModelScope, selectAll)
            )
            3 -> buildPagedList(
                LeaveApprovalDataSource.Factory(leaveApprovalsUseCase, 0, false, _searchKeyword, mutableFirst, viewModelScope, selectAll)
            )
            4 -> buildPagedList(
                PlaceApprovalDataSource.Factory(placeApprovalsUseCase, 0, _searchKeyword, mutableFirst, viewModelScope, selectAll)
            )
            5 -> buildPagedList(
                LeaveReminderApprovalDataSource.LeaveReminderDataSourceFactory(
                    leaveReminderWaitListUseCase, null, _searchKeyword, mutableFirst, viewModelScope, selectAll
                )
            )
            6 -> buildPagedList(
                AttendanceRecordApprovalDataSource.AttendanceRecordApprovalDataSourceFactory(
                    pendingRequests = getPendingAttendanceRequests,
                    totalCount = _searchKeyword,
                    networkState = mutableFirst,
                    viewModelScope = viewModelScope,
                    selectedAll = selectAll
                )
            )
            else -> buildPagedList(
                ScheduleApprovalDataSource.Factory(scheduleApprovalsUseCase, 0, true, _searchKeyword, mutableFirst, viewModelScope, selectAll)
            )
        }
    }

    private val selectAll = MutableLiveData<Boolean>().apply { value = false }

    private val checkedItems: List<ApprovalLegacy>
        get() = pagedData.value?.filter { it.isChecked }.orEmpty()

    override fun restoreState(args: Bundle?) {
        args?.getSerializable("EXTRA_KEY_MENU")?.let {
            if (it is MenuSelectItem) menuType = it.type
        }
        _menuTitle.value = wrappedContext.getString(menuTitle(menuType))
        loadApprovals()
    }

    /**
     * Reloads from the first page. Leaves check mode first, so no stale selection is sent.
     */
    fun resetPagedState() {
        if (_ownerFilter.value == true) toggleOwnerFilter()
        refresh()
    }

    /** Reloads the list under the current filter (search keyword, period). */
    fun refresh() {
        if (::pagedData.isInitialized) pagedData.value?.dataSource?.invalidate()
    }

    override fun reload() {
        resetPagedState()
    }

    /**
     * The menu selector picked a menu: the badge of the shown menu is read and the list reloads.
     */
    fun selectMenu(item: MenuSelectItem) {
        if (item.type == menuType) refresh()
    }

    /**
     * Switches check mode. Leaving it clears every check.
     */
    fun toggleOwnerFilter() {
        val checking = _ownerFilter.value != true
        if (!checking) {
            pagedData.value?.forEach { it.isChecked = false }
            selectAll.value = false
            leaveRemindersState.value = null
            checkedCountState.value = "0"
        }
        _ownerFilter.value = checking
    }

    /** The select-all box: checks every loaded row (and those loaded later), or none. */
    fun toggleSelectAll() {
        val all = selectAll.value != true
        pagedData.value?.forEach { it.isChecked = all }
        selectAll.value = all
        leaveRemindersState.value = null
        checkedCountState.value = checkedItems.size.toString()
    }

    /** The bottom bar's reject: the overtime list asks for a reason, the schedule list offers one, the others confirm. */
    fun requestReject() {
        if (checkedItems.isEmpty()) return
        when (menuType) {
            0 -> scheduleState.value = Unit
            2 -> overTimeState.value = Unit
            else -> punchOutState.value = Unit
        }
    }

    /** The owner / others tabs: the approver's own requests, or all those of the groups. */
    fun selectOwner(owner: Boolean) {
        _owner.value = owner
        ApprovalFilter.getInstance(menuType).setOwnerType(if (owner) "MINE" else "ALL")
        resetPagedState()
    }

    /** The info button: the menu's approval guide. */
    fun showInfo() {
        placeState.value = menuType
    }

    /**
     * A row was tapped: in check mode its check flips, otherwise its detail opens.
     */
    override fun onResult(data: Any) {
        if (data !is ApprovalLegacy) return
        if (_ownerFilter.value == true) {
            data.isChecked = !data.isChecked
            if (!data.isChecked) selectAll.value = false
            leaveRemindersState.value = data
            checkedCountState.value = checkedItems.size.toString()
        } else {
            selectedApprovalState.value = data
        }
    }

    /**
     * Approves every checked request of this menu. Leave reminders are checked by the server
     * first; each refusal opens its own dialog.
     */
    fun approveSelected() {
        val items = checkedItems
        if (items.isEmpty()) return
        titleText.value = Event(true)
        when (menuType) {
            0 -> useCaseHandler.execute(
                approvalSchedules, ApprovalSchedules.SchedulesParams("1", items, null),
                SchedulesApprovalCallback(this, "1")
            )
            2 -> useCaseHandler.execute(
                approvalOverTimes, ApprovalOverTimes.OverTimesParams("APRV", items),
                OverTimesApprovalCallback(this, "APRV")
            )
            3 -> useCaseHandler.execute(
                approvalLeaves, ApprovalLeaves.LeavesParams("APRV", items),
                LeavesApprovalCallback(this, "APRV")
            )
            4 -> useCaseHandler.execute(
                approvalPlaces, ApprovalPlaces.PlacesParams("1", items),
                PlacesApprovalCallback(this, "1")
            )
            5 -> approveLeaveReminders(items.map { it.REQUEST_ID })
            6 -> viewModelScope.launch {
                runCatching {
                    approveAllAttendanceTraceModificationRequests(
                        ApproveAllAttendanceTraceModificationRequests.RequestValues(items.map { it.REQUEST_ID.toInt() })
                    )
                }.onSuccess {
                    onProcessed(R.string.approval_approved)
                }.onFailure {
                    onProcessFailed(it.message)
                }
            }
        }
    }

    /**
     * Rejects every checked request of this menu, with the reason when one was entered.
     */
    fun rejectSelected(reason: String? = null) {
        val items = checkedItems
        if (items.isEmpty()) return
        titleText.value = Event(true)
        when (menuType) {
            0 -> useCaseHandler.execute(
                approvalSchedules, ApprovalSchedules.SchedulesParams("2", items, reason),
                SchedulesApprovalCallback(this, "2")
            )
            2 -> useCaseHandler.execute(
                approvalOverTimes, ApprovalOverTimes.OverTimesParams("REJECT", items),
                OverTimesApprovalCallback(this, "REJECT")
            )
            3 -> useCaseHandler.execute(
                approvalLeaves, ApprovalLeaves.LeavesParams("REJECT", items),
                LeavesApprovalCallback(this, "REJECT")
            )
            4 -> useCaseHandler.execute(
                approvalPlaces, ApprovalPlaces.PlacesParams("2", items),
                PlacesApprovalCallback(this, "2")
            )
            5 -> viewModelScope.launch {
                processLeaveReminders(items.map { it.REQUEST_ID }, ApproveProcessType.REJECT)
            }
            6 -> viewModelScope.launch {
                runCatching {
                    rejectAllAttendanceTraceModificationRequests(
                        RejectAllAttendanceTraceModificationRequests.RejectAllRequestValues(
                            items.map { it.REQUEST_ID.toInt() }, reason.orEmpty()
                        )
                    )
                }.onSuccess {
                    onProcessed(R.string.approval_rejected)
                }.onFailure {
                    onProcessFailed(it.message)
                }
            }
        }
    }

    fun rejectWithReason(reason: String) = rejectSelected(reason)

    /**
     * Approves again only the leave reminders named by the failure dialog.
     */
    fun retryReminderApproval(requestIds: List<String>) {
        if (requestIds.isEmpty()) return
        titleText.value = Event(true)
        viewModelScope.launch {
            processLeaveReminders(requestIds, ApproveProcessType.APRV)
        }
    }

    /**
     * Leave reminders are validated before approval. Each refusal code opens its dialog: a changed
     * request status (punchOutEventState), earlier pending approvals (leaveState), late approvals
     * (leaveEventState) or exhausted days (leaveReminderEventState).
     */
    private fun approveLeaveReminders(planIds: List<String>) {
        viewModelScope.launch {
            when (val result = validReminderApproval(ValidReminderApproval.ReminderApprovalInput(planIds))) {
                is ApiResult.Success -> processLeaveReminders(planIds, ApproveProcessType.APRV)
                is ApiResult.Error -> {
                    titleText.value = Event(false)
                    val errors = result.errorBody
                        ?.toErrorDataList(LeaveReminderApprovalError::class.java)
                        ?.filterIsInstance<LeaveReminderApprovalError>()
                        .orEmpty()
                    when (result.errorBody?.errorCode) {
                        "REQUEST_LEAVE_STATUS_CHANGED" -> punchOutEventState.value = errors
                        "EXISTS_PENDING_APPROVAL_BEFORE_SUBMIT_START_DATE" -> leaveState.value = errors
                        "EXISTS_LATE_APPROVAL_AFTER_SUBMIT_START_DATE" -> leaveEventState.value = errors
                        "EXHAUSTED_AFTER_SUBMIT" -> leaveReminderEventState.value = errors
                        else -> messageLiveData.value = Event(result.errorBody?.errorMessage ?: "")
                    }
                }
            }
        }
    }

    private suspend fun processLeaveReminders(planIds: List<String>, process: ApproveProcessType) {
        when (val result = approvalLeaveReminderList(ApprovalLeaveReminderList.Request(planIds, process))) {
            is ApiResult.Success -> onProcessed(
                if (process == ApproveProcessType.APRV) R.string.approval_approved else R.string.approval_rejected
            )
            is ApiResult.Error -> onProcessFailed(result.errorBody?.errorMessage)
        }
    }

    private fun onProcessed(message: Int) {
        titleText.value = Event(false)
        messageLiveData.value = Event(wrappedContext.getString(message))
        reminderErrorState.value = Unit
        resetPagedState()
    }

    companion object {
        /**
         * The title of a menu type, by the screen each type opens: 0 schedule, 2 overtime, 3 leave,
         * 4 workplace, 5 leave reminder, 6 attendance trace.
         */
        fun menuTitle(type: Int): Int = when (type) {
            0 -> R.string.approval_menu_schedule
            2 -> R.string.approval_menu_overtime
            3 -> R.string.approval_menu_leave
            4 -> R.string.approval_menu_workplace
            5 -> R.string.approval_menu_leave_reminder
            else -> R.string.approval_menu_attendance_trace
        }
    }

    private fun onProcessFailed(message: String?) {
        titleText.value = Event(false)
        messageLiveData.value = Event(message ?: wrappedContext.getString(R.string.approval_request_failed))
        resetPagedState()
    }
}
