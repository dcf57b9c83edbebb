/*
 * Feeds leave-reminder approvals into the Paging library by calling one of two use cases page by
 * page and converting each item to ApprovalLegacy. If waitList is non-null it is used; otherwise
 * completeList is used if it is non-null; if both are null, no request is made and no callback
 * fires. Filter values come from shared filter singletons at the moment each page loads. Page
 * numbers start at 0 and rise by one while the server reports hasNext. Total count and network
 * state go out through LiveData set inside viewModelScope coroutines, and the nested factory
 * builds a fresh instance for each Paging generation.
 */
package me.obteno.io.architecture.approvalV2.datasource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import app.result.ApiResult
import app.text.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.leave.GetLeaveReminderApprovalCompleteList
import me.obteno.domain.usecase.leave.GetLeaveReminderApprovalWaitList
import me.obteno.io.architecture.approvalV2.filter.ApprovalFilter
import me.obteno.io.architecture.approvalV2.filter.ApprovalHistoryFilter
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.net.data.ApprovalLegacy
import me.obteno.io.shared.leave.ApproveProcessType
import me.obteno.io.shared.leave.LeaveReminderApproval
import me.obteno.io.shared.leave.LeaveReminderApproveStatus
import me.obteno.io.shared.user.UserLegacy

/**
 * The caller passes one of the two use cases. totalCount, networkState and the scope are shared
 * with the owner so that it can observe progress. selectAllFlag is optional, and a null value
 * counts as not selected.
 */
class LeaveReminderApprovalDataSource(
    private val waitList: GetLeaveReminderApprovalWaitList?,
    private val completeList: GetLeaveReminderApprovalCompleteList?,
    private val totalCount: MutableLiveData<String>,
    private val networkState: MutableLiveData<Event<NetworkState>>,
    private val viewModelScope: CoroutineScope,
    private val selectAllFlag: LiveData<Boolean>?
) : PageKeyedDataSource<Int, ApprovalLegacy>() {
    /**
     * The assignment runs in a coroutine on viewModelScope because LiveData.value must be set on
     * the main thread. That only works if the scope's dispatcher is main. Paging may call the load
     * methods from a background thread.
     */
    private fun setNetworkState(state: NetworkState) {
        viewModelScope.launch {
            networkState.value = Event(state)
        }
    }

    /**
     * The count is formatted with AppUtils.formatInt before it is stored, so observers receive
     * display text rather than a number.
     */
    private fun setTotalCount(count: Int) {
        viewModelScope.launch {
            totalCount.value = AppUtils.formatInt(count)
        }
    }

    /**
     * params.key is the nextKey from the previous onResult. For example, loadInitial returns 1
     * when hasNext is true, this method then fetches page 1 and returns 2 or null. A null key
     * stops further appends.
     */
    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ApprovalLegacy>
    ) {
        setNetworkState(NetworkState.FACTORY.running())
        viewModelScope.launch {
            if (waitList != null) {
                // The filter is read again on every page. A filter change made mid-scroll
                // therefore affects only later pages unless the source is invalidated. Missing
                // keys yield null, and comma lists split as "A,B" into ["A","B"].
                val filterParams = ApprovalFilter.getInstance(5).params
                // An OWNER_TYPE of "MINE" maps to MY_APPROVE_WAIT. Every other value, including a
                // missing key, maps to OTHER_APPROVE_CHECK.
                val result = waitList.invoke(
                    GetLeaveReminderApprovalWaitList.ApprovalWaitListRequest(
                        startDate = filterParams["START_DATE"],
                        endDate = filterParams["END_DATE"],
                        groupList = filterParams["GROUP_LIST"]?.split(','),
                        positionCdList = filterParams["POSITION_LIST"]?.split(','),
                        userGrades = filterParams["USER_GRADE_LIST"]?.split(','),
                        approveStatus = when (filterParams["OWNER_TYPE"]) {
                            "MINE" -> LeaveReminderApproveStatus.MY_APPROVE_WAIT
                            else -> LeaveReminderApproveStatus.OTHER_APPROVE_CHECK
                        },
                        userName = filterParams["SEARCH_NAME"],
                        pageNo = params.key
                    )
                )
                // On Error the callback is not invoked, so Paging receives no page for this key.
                // Only networkState reflects the error.
                when (result) {
                    is ApiResult.Success -> {
                        setNetworkState(NetworkState.FACTORY.success())
                        setTotalCount(result.data.totalCount)
                        val approvals = result.data.approvalList.map { it.toApprovalLegacy() }
                        // While select-all is on, newly appended wait-list rows are marked
                        // checked, matching the rows already shown. Pages from loadInitial and
                        // from the complete list are not touched here.
                        if (selectAllFlag?.value == true) approvals.forEach { it.isChecked = true }
                        // A null next key tells Paging this is the last page. Otherwise the next
                        // page number is the current key plus one.
                        if (!result.data.hasNext) {
                            callback.onResult(approvals, null)
                        } else {
                            callback.onResult(approvals, params.key + 1)
                        }
                    }
                    is ApiResult.Error -> {
                        setNetworkState(NetworkState.FACTORY.error(result.errorBody?.errorMessage))
                    }
                }
            } else if (completeList != null) {
                // The complete list reads the history filter rather than ApprovalFilter, with its
                // own arguments. It uses the same START_DATE, END_DATE and list keys as the wait
                // branch.
                val filterParams = ApprovalHistoryFilter.getInstance(5, false).params
                // An APRV_PROGRESS of "REJECT" maps to REJECT and "FINAL_APRV" maps to APRV. Any
                // other value, or an absent key, sends a null approveType.
                val result = completeList.invoke(
                    GetLeaveReminderApprovalCompleteList.Request(
                        startDate = filterParams["START_DATE"],
                        endDate = filterParams["END_DATE"],
                        groupList = filterParams["GROUP_LIST"]?.split(','),
                        positionCdList = filterParams["POSITION_LIST"]?.split(','),
                        userGrades = filterParams["USER_GRADE_LIST"]?.split(','),
                        approveType = when (filterParams["APRV_PROGRESS"]) {
                            "REJECT" -> ApproveProcessType.REJECT
                            "FINAL_APRV" -> ApproveProcessType.APRV
                            else -> null
                        },
                        searchType = filterParams["SEARCH_TYPE"],
                        userName = filterParams["SEARCH_NAME"],
                        pageNo = params.key
                    )
                )
                when (result) {
                    is ApiResult.Success -> {
                        // Network state is set to success before the total count and the page are
                        // delivered. Observers may therefore see success slightly before the list
                        // updates.
                        setNetworkState(NetworkState.FACTORY.success())
                        setTotalCount(result.data.totalCount)
                        val approvals = result.data.approvalList.map { it.toApprovalLegacy() }
                        if (!result.data.hasNext) {
                            callback.onResult(approvals, null)
                        } else {
                            callback.onResult(approvals, params.key + 1)
                        }
                    }
                    is ApiResult.Error -> {
                        setNetworkState(NetworkState.FACTORY.error(result.errorBody?.errorMessage))
                    }
                }
            }
        }
    }

    /**
     * This method is left empty because loadInitial always passes null as the previous key. Paging
     * never asks for earlier pages.
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ApprovalLegacy>
    ) {
    }

    /**
     * The initial load always requests page 0, whatever requestedLoadSize or placeholders are in
     * params. Page size is therefore decided by the server.
     */
    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, ApprovalLegacy>
    ) {
        // The running state is posted before the coroutine starts, so a spinner can appear before
        // the request is sent.
        setNetworkState(NetworkState.FACTORY.running())
        viewModelScope.launch {
            if (waitList != null) {
                val filterParams = ApprovalFilter.getInstance(5).params
                val result = waitList.invoke(
                    GetLeaveReminderApprovalWaitList.ApprovalWaitListRequest(
                        startDate = filterParams["START_DATE"],
                        endDate = filterParams["END_DATE"],
                        groupList = filterParams["GROUP_LIST"]?.split(','),
                        positionCdList = filterParams["POSITION_LIST"]?.split(','),
                        userGrades = filterParams["USER_GRADE_LIST"]?.split(','),
                        approveStatus = when (filterParams["OWNER_TYPE"]) {
                            "MINE" -> LeaveReminderApproveStatus.MY_APPROVE_WAIT
                            else -> LeaveReminderApproveStatus.OTHER_APPROVE_CHECK
                        },
                        userName = filterParams["SEARCH_NAME"],
                        pageNo = 0
                    )
                )
                when (result) {
                    is ApiResult.Success -> {
                        setNetworkState(NetworkState.FACTORY.success())
                        setTotalCount(result.data.totalCount)
                        val approvals = result.data.approvalList.map { it.toApprovalLegacy() }
                        if (!result.data.hasNext) {
                            // The three-argument onResult takes the list, the previous key and the
                            // next key. The previous key is always null, and the next key is 1
                            // only when hasNext is true.
                            callback.onResult(approvals, null, null)
                        } else {
                            callback.onResult(approvals, null, 1)
                        }
                    }
                    is ApiResult.Error -> {
                        // A failed first page leaves the list empty, with no retry path here. The
                        // error message comes from errorBody and may be null.
                        setNetworkState(NetworkState.FACTORY.error(result.errorBody?.errorMessage))
                    }
                }
            } else if (completeList != null) {
                // This reads the same history filter instance as loadAfter, so the first page and
                // later pages share one set of criteria unless that filter changes between loads.
                val filterParams = ApprovalHistoryFilter.getInstance(5, false).params
                val result = completeList.invoke(
                    GetLeaveReminderApprovalCompleteList.Request(
                        startDate = filterParams["START_DATE"],
                        endDate = filterParams["END_DATE"],
                        groupList = filterParams["GROUP_LIST"]?.split(','),
                        positionCdList = filterParams["POSITION_LIST"]?.split(','),
                        userGrades = filterParams["USER_GRADE_LIST"]?.split(','),
                        approveType = when (filterParams["APRV_PROGRESS"]) {
                            "REJECT" -> ApproveProcessType.REJECT
                            "FINAL_APRV" -> ApproveProcessType.APRV
                            else -> null
                        },
                        searchType = filterParams["SEARCH_TYPE"],
                        userName = filterParams["SEARCH_NAME"],
                        pageNo = 0
                    )
                )
                when (result) {
                    is ApiResult.Success -> {
                        setNetworkState(NetworkState.FACTORY.success())
                        setTotalCount(result.data.totalCount)
                        val approvals = result.data.approvalList.map { it.toApprovalLegacy() }
                        if (!result.data.hasNext) {
                            callback.onResult(approvals, null, null)
                        } else {
                            callback.onResult(approvals, null, 1)
                        }
                    }
                    is ApiResult.Error -> {
                        setNetworkState(NetworkState.FACTORY.error(result.errorBody?.errorMessage))
                    }
                }
            }
        }
    }

    /**
     * The function runs inside apply, where the receiver is the new ApprovalLegacy.
     * this@toApprovalLegacy is needed for reminderDays and planId because ApprovalLegacy has
     * properties with the same names, and without it they would assign to themselves. aprvProcess
     * is nullable, so APRV_PROGRESS stays null when no process is set.
     */
    fun LeaveReminderApproval.toApprovalLegacy(): ApprovalLegacy =
        ApprovalLegacy().apply {
            REQUEST_ID = reminderId
            REQUEST_USER_INFO = UserLegacy(userInfo)
            REQUEST_DT = regDt
            leaveReminderType = reminderType
            reminderDays = this@toApprovalLegacy.reminderDays
            APRV_PROGRESS = aprvProcess?.toString()
            planId = this@toApprovalLegacy.planId
            MODIFY_DT = modDt
        }

    /**
     * The factory holds the same constructor arguments and passes them on unchanged. Every
     * generated source therefore writes to the same LiveData and launches in the same scope.
     */
    class LeaveReminderDataSourceFactory(
        private val waitList: GetLeaveReminderApprovalWaitList?,
        private val completeList: GetLeaveReminderApprovalCompleteList?,
        private val totalCount: MutableLiveData<String>,
        private val networkState: MutableLiveData<Event<NetworkState>>,
        private val viewModelScope: CoroutineScope,
        private val selectAllFlag: LiveData<Boolean>?
    ) : DataSource.Factory<Int, ApprovalLegacy>() {
        /**
         * Paging calls create for the first load and again after each invalidation. Invalidating
         * is how a changed filter or a refresh reaches page 0.
         */
        override fun create(): PageKeyedDataSource<Int, ApprovalLegacy> = LeaveReminderApprovalDataSource(
            waitList = waitList,
            completeList = completeList,
            totalCount = totalCount,
            networkState = networkState,
            viewModelScope = viewModelScope,
            selectAllFlag = selectAllFlag
        )
    }
}
