/*
 * Drives a leader's leave reminder status screen. It keeps a selected date mode and range in
 * StateFlows, loads a summary through GetLeaveReminderStatus into `result`, and builds a paged
 * list whose source reads the same date flows. `updateDate` and `updateCurrentStatusType` write
 * state and then signal `statusEvents`. Dialog and navigation requests go out as `UiAction` values
 * on a SharedFlow. The paged list is only collected once `restoreState` has run.
 */
package me.obteno.io.architecture.leave.reminder.leader

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.leave.GetLeaveReminderStatus
import me.obteno.domain.usecase.leave.GetLeaveReminderStatusList
import me.obteno.io.architecture.common.dialog.DateSelectDialog
import me.obteno.io.architecture.common.filter.data.FilterGroup
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.leave.filter.LeaveReminderFilter
import me.obteno.io.shared.leave.LeaveReminderRequestStatusType
import me.obteno.io.shared.leave.LeaveReminderStatus
import me.obteno.io.shared.leave.LeaveReminderSubmitStatus
import me.obteno.io.shared.leave.LeaveReminderSubmitStatusType
import me.obteno.io.shared.user.User
import me.obteno.io.shared.user.UserLegacy
import org.joda.time.DateTime
import app.result.ApiResult

@HiltViewModel
class LeaveReminderStatusViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val leaveReminderStatusUseCase: GetLeaveReminderStatus,
    private val leaveReminderStatusListUseCase: GetLeaveReminderStatusList
) : KotlinBaseViewModel(context) {

    /**
     * Created with no replay or buffer, so an action emitted while nothing is collecting is
     * dropped; the screen must already be collecting before the open-dialog methods are called.
     */
    private val uiEvents = MutableSharedFlow<UiAction>()
    val uiEventsFlow: SharedFlow<UiAction> = uiEvents

    /**
     * Carries the selected filter's params, which only `onRelease` emits.
     */
    private val refreshEvents = MutableSharedFlow<HashMap<String, String>?>()
    val refreshEventsFlow: SharedFlow<HashMap<String, String>?> = refreshEvents

    /**
     * Both dates start at the server-synced current time. In YEAR mode only `startDate`'s year is
     * used, and `endDate` is kept equal to it.
     */
    private val startDate: MutableStateFlow<DateTime> = MutableStateFlow(ServerTimeSync.getNow())
    fun getStartDateFlow(): StateFlow<DateTime> = startDate

    private val endDate: MutableStateFlow<DateTime> = MutableStateFlow(ServerTimeSync.getNow())
    fun getEndDateFlow(): StateFlow<DateTime> = endDate

    private val dateType: MutableStateFlow<DateSelectDialog.TYPE> =
        MutableStateFlow(DateSelectDialog.TYPE.YEAR)
    fun getDateTypeFlow(): StateFlow<DateSelectDialog.TYPE> = dateType

    private var params: HashMap<String, String>? = null
    private var selectedFilter: FilterGroup? = null

    fun getSelectedFilter() = selectedFilter

    private val result: MutableStateFlow<LeaveReminderSubmitStatus?> =
        MutableStateFlow(null)
    fun getResultFlow(): StateFlow<LeaveReminderSubmitStatus?> = result

    /**
     * The paging source copies this value when it is created, so a change takes effect only for
     * the next source.
     */
    private val requestStatusType = MutableStateFlow(LeaveReminderRequestStatusType.NOT_SUBMITTED)
    fun getCurrentStatusTypeState(): StateFlow<LeaveReminderRequestStatusType> = requestStatusType

    private val statusEvents = MutableSharedFlow<Unit>()
    val statusEventsFlow: SharedFlow<Unit> = statusEvents

    /**
     * The factory runs for each new PagingSource. It hands over the date flows themselves, which
     * stay current, but only a snapshot of the status type. `cachedIn` keeps loaded pages in
     * `viewModelScope` so a new collector does not refetch them.
     */
    private val pagingData: Flow<PagingData<LeaveReminderStatus>> = Pager(
        PagingConfig(pageSize = 20)
    ) {
        LeaveReminderStatusPagingSource(
            leaveReminderStatusListUseCase,
            dateType,
            startDate,
            endDate,
            leaveReminderRequestStatusType = requestStatusType.value
        )
    }.flow.cachedIn(viewModelScope)

    internal val loadState: MutableStateFlow<PagingData<LeaveReminderStatus>> =
        MutableStateFlow(PagingData.empty())
    val loadStateFlow: StateFlow<PagingData<LeaveReminderStatus>> = loadState

    /**
     * `loadLeaveReminderStatus` launches its own coroutine, so the filter params are emitted
     * without waiting for the summary load to finish.
     */
    override fun onRelease() {

        viewModelScope.launch {
            loadLeaveReminderStatus()
            @Suppress("UNCHECKED_CAST")
            refreshEvents.emit(getSelectedFilter()?.params as HashMap<String, String>?)
        }
    }

    /**
     * Starts both the summary load and collection of the paged list; the list stays empty until
     * this has been called.
     */
    override fun restoreState(bundle: Bundle?) {
        loadLeaveReminderStatus()

        viewModelScope.launch {
            pagingData
                .collectLatest(LeaveReminderStatusViewModelStartClosure1x1(this@LeaveReminderStatusViewModel))
        }
    }

    fun refresh() {

        loadLeaveReminderStatus()
    }

    /**
     * DAY with a null `endDate` becomes a one-day range. YEAR sets both dates to `startDate`. Any
     * other type changes only `dateType` and keeps the earlier dates. After that the summary is
     * reloaded and `statusEvents` fires.
     */
    fun updateDate(startDate: DateTime, endDate: DateTime?, dateType: DateSelectDialog.TYPE) {

        this.dateType.value = dateType
        when (dateType) {
            DateSelectDialog.TYPE.DAY -> {
                this.startDate.value = startDate
                if (endDate != null) {
                    this.endDate.value = endDate
                } else {
                    this.endDate.value = startDate
                }
            }
            DateSelectDialog.TYPE.YEAR -> {
                this.startDate.value = startDate
                this.endDate.value = startDate
            }
            else -> {
            }
        }

        // The launched load reads the flows when it runs, so it sees the values written just
        // above.
        loadLeaveReminderStatus()

        viewModelScope.launch {
            statusEvents.emit(Unit)
        }
    }


    fun setParams(params: HashMap<String, String>?) {

        this.params = params
    }

    fun setSelectedFilter(selectedFilter: FilterGroup?) {

        this.selectedFilter = selectedFilter
    }

    /**
     * Does not reload the summary. Only `statusEvents` fires, and the paged list sees the new type
     * once a new paging source is created.
     */
    fun updateCurrentStatusType(type: LeaveReminderRequestStatusType) {
        requestStatusType.value = type

        viewModelScope.launch {
            statusEvents.emit(Unit)
        }
    }

    /**
     * Wraps the user in `UserLegacy` and publishes it through the inherited `firstEvent`.
     */
    fun updateUser(user: User) {
        firstEvent.value = UserLegacy(user)
    }

    fun openNeedAssignDialog() {
        viewModelScope.launch {
            uiEvents.emit(
                UiAction.OpenNeedAssignDialog
            )
        }
    }

    fun openAssignedDialog(status: LeaveReminderStatus) {
        viewModelScope.launch {
            uiEvents.emit(UiAction.OpenLeaveReminderAssigned(status))
        }
    }

    fun openDateSelectDialog() {
        viewModelScope.launch {
            uiEvents.emit(UiAction.OpenDateSelectDialog)
        }
    }

    fun openLeaveReminderApprovalHistory(type: LeaveReminderSubmitStatusType) {
        viewModelScope.launch {

            // DAY uses the stored range. Any other mode spans the whole calendar year of
            // `startDate`. For example, a `startDate` in June gives January 1 to December 31 of
            // that year, and `withDate` keeps `startDate`'s time of day.
            val start: DateTime
            val end: DateTime
            when (dateType.value) {
                DateSelectDialog.TYPE.DAY -> {
                    start = startDate.value
                    end = endDate.value
                }
                else -> {
                    start = startDate.value
                        .withDate(startDate.value.year, 1, 1)
                    end = startDate.value
                        .withDate(startDate.value.year, 12, 31)
                }
            }

            // APPROVED is sent with index 1 and REJECTED with index 2. Any other type emits
            // nothing.
            when (type) {
                LeaveReminderSubmitStatusType.APPROVED -> {
                    uiEvents.emit(UiAction.OpenLeaveReminderApprovalHistory(1, start, end))
                }
                LeaveReminderSubmitStatusType.REJECTED -> {
                    uiEvents.emit(UiAction.OpenLeaveReminderApprovalHistory(2, start, end))
                }
                else -> {
                }
            }
        }
    }

    /**
     * Uses the same range rule as `openLeaveReminderApprovalHistory`.
     */
    fun openLeaveReminderApproval() {
        viewModelScope.launch {

            val start: DateTime
            val end: DateTime
            when (dateType.value) {
                DateSelectDialog.TYPE.DAY -> {
                    start = startDate.value
                    end = endDate.value
                }
                else -> {
                    start = startDate.value
                        .withDate(startDate.value.year, 1, 1)
                    end = startDate.value
                        .withDate(startDate.value.year, 12, 31)
                }
            }

            uiEvents.emit(UiAction.OpenLeaveReminderApproval(start, end))
        }
    }

    private fun loadLeaveReminderStatus() {
        viewModelScope.launch {

            // The destructured names shadow the date fields only after this declaration, so the
            // `when` still reads the fields. DAY sends both ends as ISO dates with a null year.
            // Every other mode sends only the year, with null dates.
            val (year, startDate, endDate) = when (dateType.value) {
                DateSelectDialog.TYPE.DAY -> {
                    Triple(
                        null,
                        DateTimeUtils.ISO_DATE.print(startDate.value),
                        DateTimeUtils.ISO_DATE.print(endDate.value)
                    )
                }
                else -> {
                    Triple(
                        startDate.value.year,
                        null,
                        null
                    )
                }
            }

            // The group, position, grade and workplace lists come from the `LeaveReminderFilter`
            // singleton, not from `selectedFilter` or `params`. A missing key gives a null list. A
            // value such as "a,b" becomes ["a", "b"].
            val supervisorLeaveFilter = LeaveReminderFilter.getInstance()
            val filterParams = supervisorLeaveFilter.params
            val groupIdList: List<String>? = filterParams["GROUP_LIST"]
                ?.split(",")
            val groupPositionList: List<String>? = filterParams["POSITION_LIST"]
                ?.split(",")
            val userGradeList: List<String>? = filterParams["USER_GRADE_LIST"]
                ?.split(",")
            val workplaceFacilityList: List<String>? = filterParams["WORKPLACE_LIST"]
                ?.split(",")

            val requestParams = GetLeaveReminderStatus.Params(
                year,
                startDate,
                endDate,
                groupIdList = groupIdList,
                groupPositionList = groupPositionList,
                userGradeList = userGradeList,
                workplaceFacilityList = workplaceFacilityList
            )
            // An Error clears result, so the screen does not show a summary from an earlier
            // range as if it were current.
            when (val result = leaveReminderStatusUseCase.invoke(requestParams)) {
                is ApiResult.Success -> {

                    // The labelled `this` is required because the local `result` shadows the field
                    // of the same name.
                    this@LeaveReminderStatusViewModel.result.value = result.data
                }
                is ApiResult.Error -> {

                    this@LeaveReminderStatusViewModel.result.value = null
                }
            }
        }
    }

    /**
     * Because the class is sealed, collectors can handle every action in an exhaustive `when`.
     */
    sealed class UiAction {
        object OpenNeedAssignDialog : UiAction()
        object OpenDateSelectDialog : UiAction()
        data class OpenLeaveReminderAssigned(val status: LeaveReminderStatus) : UiAction()
        data class OpenLeaveReminderApproval(val startDate: DateTime, val endDate: DateTime) : UiAction()
        data class OpenLeaveReminderApprovalHistory(
            val index: Int,
            val startDate: DateTime,
            val endDate: DateTime
        ) : UiAction()
    }
}
