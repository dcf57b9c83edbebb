/*
 * Feeds a paged list of attendance approval requests, converted to ApprovalLegacy rows, from one
 * of three use cases: pending requests, processed requests, or attendance trace modification
 * requests. loadInitial and loadAfter each launch a coroutine in the given scope, mark the shared
 * network state as running, and call the loader for the first non-null use case. Filter values are
 * read again from filter singletons for every page. Each loader publishes the formatted total
 * count and a success state, then hands the page and the next key to the paging callback. Page
 * keys are zero-based integers that only move forward, and the nested factory builds new instances
 * that share the same LiveData, scope and callback.
 */
package me.obteno.io.architecture.approvalV2.datasource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource

import app.attendance.trace.ApprovalStatistics
import app.attendance.trace.AttendanceTraceModificationApproval
import app.attendance.trace2.AttendanceModificationRequest
import app.text.AppUtils
import app.util.format

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.domain.ext.me.obteno.io.shared.approval.GroupViewType
import me.obteno.domain.ext.me.obteno.io.shared.attendance.AttendanceApproveStatus
import me.obteno.domain.ext.me.obteno.io.shared.attendance.AttendanceTraceModificationRequestStatus
import me.obteno.domain.ext.me.obteno.io.shared.attendance.AttendanceTraceModificationRequestType
import me.obteno.domain.usecase.approval.GetPendingAttendanceRequests
import me.obteno.domain.usecase.approval.GetProcessedAttendanceRequests
import me.obteno.domain.usecase.attendance.GetAttendanceTraceModificationRequests
import me.obteno.io.architecture.approvalV2.filter.ApprovalAttendanceTraceFilter
import me.obteno.io.architecture.approvalV2.filter.ApprovalHistoryFilter
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.net.data.ApprovalLegacy
import me.obteno.io.shared.user.UserLegacy

/**
 * Page-keyed source whose key is the zero-based page number sent to the use case. Exactly one use
 * case is expected to be non-null, because the loaders check them in constructor order: pending,
 * then processed, then trace modification. networkState and totalCount are written with setValue,
 * so the scope must dispatch on the main thread.
 */
class AttendanceRecordApprovalDataSource(
    private val pendingRequests: GetPendingAttendanceRequests?,
    private val processedRequests: GetProcessedAttendanceRequests?,
    private val traceModificationRequests: GetAttendanceTraceModificationRequests?,
    private val networkState: MutableLiveData<Event<NetworkState>>,
    private val totalCount: MutableLiveData<String>,
    private val viewModelScope: CoroutineScope,
    private val selectedAll: LiveData<Boolean>,
    private val onInitLoaded: (ApprovalStatistics) -> Unit
) : PageKeyedDataSource<Int, ApprovalLegacy>() {

    /**
     * Installed in every launch below, so an exception thrown by a use-case call or by the enum
     * parsing in the loaders goes to this handler instead of the scope's default handling.
     */
    private val dispatcher: CoroutineExceptionHandler = ExceptionHandler(CoroutineExceptionHandler.Key, this)

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, ApprovalLegacy>
    ) {
        // The load runs asynchronously, and the callback is invoked later from the loader; setting
        // RUNNING first lets observers show progress before the request starts.
        viewModelScope.launch(dispatcher) {
            setNetworkState(NetworkState.RUNNING)

            // Each let returns Unit, which is non-null, so the elvis chain falls through only when
            // the use case itself is null; when all three are null, no request is made and the
            // callback is not called.
            pendingRequests?.let {
                initLoadPendingRequest(it, callback)
            } ?: processedRequests?.let {
                initLoadProcessedRequest(it, callback)
            } ?: traceModificationRequests?.let {
                initLoadAllRequest(it, callback)
            }
        }
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ApprovalLegacy>
    ) {
        // Same precedence as loadInitial; params.key is the next page number that the previous
        // result returned, for example 1 after the first page.
        viewModelScope.launch(dispatcher) {
            setNetworkState(NetworkState.RUNNING)

            pendingRequests?.let {
                loadPendingRequests(it, params.key, callback)
            } ?: processedRequests?.let {
                loadProcessedRequests(it, params.key, callback)
            } ?: traceModificationRequests?.let {
                loadAllRequests(it, params.key, callback)
            }
        }
    }

    /**
     * Initial results pass null as the previous key, so the paging library has no key to call this
     * with.
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ApprovalLegacy>
    ) {
    }

    /**
     * 대기 중인 요청의 첫 페이지를 로드합니다.
     */
    private suspend fun initLoadPendingRequest(
        req: GetPendingAttendanceRequests,
        cb: LoadInitialCallback<Int, ApprovalLegacy>
    ) {
        // Filter values arrive as strings: list filters are comma-separated ids, and a missing
        // list becomes an empty list.
        val params = ApprovalAttendanceTraceFilter.getInstance().params
        // OWNER_TYPE "MINE" selects only directly managed groups, and any other or missing value
        // selects all groups. A missing requestType stays null and "ALL" becomes null, meaning no
        // type filter. Any other value must match an enum constant name exactly, or valueOf
        // throws.
        val result = req(
            GetPendingAttendanceRequests.RequestValues(
                startDate = params["START_DATE"],
                endDate = params["END_DATE"],
                userIds = emptyList(),
                groupIds = params["GROUP_LIST"]?.split(',') ?: emptyList(),
                positionIds = params["POSITION_LIST"]?.split(',') ?: emptyList(),
                userGradeIds = params["USER_GRADE_LIST"]?.split(',') ?: emptyList(),
                groupViewType = when (params["OWNER_TYPE"]) {
                    "MINE" -> GroupViewType.MY_DIRECT_MANAGED_GROUP
                    else -> GroupViewType.MY_ALL_GROUP
                },
                searchKeyword = params["SEARCH_NAME"] ?: "",
                requestType = params["requestType"]
                    .takeIf { it != "ALL" }?.let { AttendanceTraceModificationRequestType.valueOf(it) },
                page = 0
            )
        )

        // The total is formatted for display and stored as a string, so observers receive text
        // rather than a number.
        totalCount.value = AppUtils.formatInt(result.totalCount)
        setNetworkState(NetworkState.SUCCESS)
        // The previous key is null and the next key is 1 unless the server reports this page as
        // the last one. Unlike the processed and trace loaders, this path never calls
        // onInitLoaded.
        cb.onResult(
            result.requests.map { it.toApprovalLegacy() },
            null,
            1.takeIf { result.isLast.not() }
        )
    }

    /**
     * 처리된 요청의 첫 페이지를 로드합니다.
     */
    private suspend fun initLoadProcessedRequest(
        req: GetProcessedAttendanceRequests,
        cb: LoadInitialCallback<Int, ApprovalLegacy>
    ) {
        // The filter singleton is obtained with the same arguments here and in every processed and
        // trace loader, so all of them read their parameters from the same getInstance call.
        val params = ApprovalHistoryFilter.getInstance(6, false).params
        val result = req(
            GetProcessedAttendanceRequests.RequestValues(
                startDate = params["START_DATE"],
                endDate = params["END_DATE"],
                userIds = emptyList(),
                groupIds = params["GROUP_LIST"]?.split(',') ?: emptyList(),
                positionIds = params["POSITION_LIST"]?.split(',') ?: emptyList(),
                userGradeIds = params["USER_GRADE_LIST"]?.split(',') ?: emptyList(),
                status = params["APRV_PROGRESS"],
                searchKeyword = params["SEARCH_NAME"] ?: "",
                searchType = params["SEARCH_TYPE"] ?: "REQUEST_USER",
                requestType = params["requestType"]
                    .takeIf { it != "ALL" }?.let { AttendanceTraceModificationRequestType.valueOf(it) },
                page = 0
            )
        )

        // Statistics are reported before the list is delivered, so a listener can update summary
        // counts as the first page appears.
        onInitLoaded(result.statistics)
        totalCount.value = AppUtils.formatInt(result.totalCount)
        setNetworkState(NetworkState.SUCCESS)
        cb.onResult(
            result.requests.map { it.toApprovalLegacy() },
            null,
            1.takeIf { result.isLast.not() }
        )
    }

    /**
     * 근태 수정 요청의 첫 페이지를 로드합니다.
     */
    private suspend fun initLoadAllRequest(
        req: GetAttendanceTraceModificationRequests,
        cb: LoadInitialCallback<Int, ApprovalLegacy>
    ) {
        // Only the approval progress filter and the page number are sent; date, group, position,
        // grade, search and type filters are not applied on this path.
        val result = req(
            GetAttendanceTraceModificationRequests.RequestValues(
                status = ApprovalHistoryFilter.getInstance(6, false).params["APRV_PROGRESS"],
                page = 0
            )
        )
        // Same publishing order as the processed loader: statistics, total count, success state,
        // then the page. The items are built with toTraceApprovalLegacy because this use case
        // returns a different request type.
        onInitLoaded(result.statistics)
        totalCount.value = AppUtils.formatInt(result.totalCount)
        setNetworkState(NetworkState.SUCCESS)
        cb.onResult(
            result.requests.map { it.toTraceApprovalLegacy() },
            null,
            1.takeIf { result.isLast.not() }
        )
    }

    /**
     * 대기 중인 요청의 다음 페이지를 로드합니다.
     */
    private suspend fun loadPendingRequests(
        req: GetPendingAttendanceRequests,
        page: Int,
        cb: LoadCallback<Int, ApprovalLegacy>
    ) {
        // Builds the same request as initLoadPendingRequest except for the page number, so a
        // filter change made between pages is applied to the next page.
        val params = ApprovalAttendanceTraceFilter.getInstance().params
        val result = req(
            GetPendingAttendanceRequests.RequestValues(
                startDate = params["START_DATE"],
                endDate = params["END_DATE"],
                userIds = emptyList(),
                groupIds = params["GROUP_LIST"]?.split(',') ?: emptyList(),
                positionIds = params["POSITION_LIST"]?.split(',') ?: emptyList(),
                userGradeIds = params["USER_GRADE_LIST"]?.split(',') ?: emptyList(),
                groupViewType = when (params["OWNER_TYPE"]) {
                    "MINE" -> GroupViewType.MY_DIRECT_MANAGED_GROUP
                    else -> GroupViewType.MY_ALL_GROUP
                },
                searchKeyword = params["SEARCH_NAME"] ?: "",
                requestType = params["requestType"]
                    .takeIf { it != "ALL" }?.let { AttendanceTraceModificationRequestType.valueOf(it) },
                page = page
            )
        )

        // Here the success state is set before the total count, the reverse of the initial
        // loaders. Neither value depends on the other.
        setNetworkState(NetworkState.SUCCESS)
        totalCount.value = AppUtils.formatInt(result.totalCount)
        // Appended rows copy the current select-all flag, with null treated as false, so
        // checkboxes on later pages match a select-all already made. Next key example: page 2 that
        // is not last yields 3, and a last page yields null, which ends paging.
        cb.onResult(
            result.requests.map { it.toApprovalLegacy().apply { isChecked = selectedAll.value ?: false } },
            (page + 1).takeIf { result.isLast.not() }
        )
    }

    /**
     * 처리된 요청의 다음 페이지를 로드합니다.
     */
    private suspend fun loadProcessedRequests(
        req: GetProcessedAttendanceRequests,
        page: Int,
        cb: LoadCallback<Int, ApprovalLegacy>
    ) {
        // The filter parameters are read again for each page, matching initLoadProcessedRequest
        // except for the page argument.
        val params = ApprovalHistoryFilter.getInstance(6, false).params
        val result = req(
            GetProcessedAttendanceRequests.RequestValues(
                startDate = params["START_DATE"],
                endDate = params["END_DATE"],
                userIds = emptyList(),
                groupIds = params["GROUP_LIST"]?.split(',') ?: emptyList(),
                positionIds = params["POSITION_LIST"]?.split(',') ?: emptyList(),
                userGradeIds = params["USER_GRADE_LIST"]?.split(',') ?: emptyList(),
                status = params["APRV_PROGRESS"],
                page = page,
                searchKeyword = params["SEARCH_NAME"] ?: "",
                searchType = params["SEARCH_TYPE"] ?: "REQUEST_USER",
                requestType = params["requestType"]
                    .takeIf { it != "ALL" }?.let { AttendanceTraceModificationRequestType.valueOf(it) }
            )
        )

        // onInitLoaded is called on every later page as well, despite its name, so a listener
        // receives refreshed statistics each time a page loads.
        onInitLoaded(result.statistics)
        totalCount.value = AppUtils.formatInt(result.totalCount)
        setNetworkState(NetworkState.SUCCESS)
        cb.onResult(
            result.requests.map { it.toApprovalLegacy().apply { isChecked = selectedAll.value ?: false } },
            (page + 1).takeIf { result.isLast.not() }
        )
    }

    /**
     * 근태 수정 요청의 다음 페이지를 로드합니다.
     */
    private suspend fun loadAllRequests(
        req: GetAttendanceTraceModificationRequests,
        page: Int,
        cb: LoadCallback<Int, ApprovalLegacy>
    ) {

        // Mirrors initLoadAllRequest, with the requested page number in place of 0.
        val result = req(
            GetAttendanceTraceModificationRequests.RequestValues(
                status = ApprovalHistoryFilter.getInstance(6, false).params["APRV_PROGRESS"],
                page = page
            )
        )
        // Statistics and total count are republished for each page, and rows get the select-all
        // flag the same way as the other next-page loaders.
        onInitLoaded(result.statistics)
        totalCount.value = AppUtils.formatInt(result.totalCount)
        setNetworkState(NetworkState.SUCCESS)
        cb.onResult(
            result.requests.map { it.toTraceApprovalLegacy().apply { isChecked = selectedAll.value ?: false } },
            (page + 1).takeIf { result.isLast.not() }
        )

    }

    /**
     * Wraps each state in a new Event so observers can tell separate emissions apart even when the
     * same state repeats.
     */
    internal fun setNetworkState(value: NetworkState) {
        networkState.value = Event(value)
    }

    /**
     * Converts a pending or processed approval into the ApprovalLegacy row the list uses; the
     * request id becomes a string.
     */
    private fun AttendanceTraceModificationApproval.toApprovalLegacy(): ApprovalLegacy {
        return ApprovalLegacy().also {
            it.REQUEST_ID = requestId.toString()
            it.REQUEST_USER_INFO = UserLegacy(user).apply {
                // IS_LEADER is "1" when RoleType is one of the four listed codes and "0"
                // otherwise.
                IS_LEADER = if (listOf("1", "2", "7", "9").contains(RoleType)) "1" else "0"
            }

            // Dates are formatted into the server patterns: a timestamp for the request time and a
            // date only for the scheduled date.
            it.REQUEST_DT = requestDt.format(DateTimePrintFormat.Server_yyyyMMddHHmmss)
            it.SCH_DATE = schDate.format(DateTimePrintFormat.Server_yyyyMMdd)

            // A null status maps to "WAIT", and APPROVE maps to "FINAL_APRV". Because this when is
            // an expression, a new enum constant will not compile until it gets a branch here.
            it.APRV_PROGRESS = when (status) {
                AttendanceApproveStatus.REJECT -> "REJECT"
                AttendanceApproveStatus.CANCEL -> "CANCEL"
                AttendanceApproveStatus.APPROVE -> "FINAL_APRV"
                null -> "WAIT"
            }

            it.attendanceTraceModificationRequestType = requestType

        }
    }

    /**
     * Same mapping for trace modification requests, whose schDate may be null.
     */
    private fun AttendanceModificationRequest.toTraceApprovalLegacy(): ApprovalLegacy {
        return ApprovalLegacy().also {
            it.REQUEST_ID = requestId.toString()
            it.REQUEST_USER_INFO = UserLegacy(user).apply {
                IS_LEADER = if (listOf("1", "2", "7", "9").contains(RoleType)) "1" else "0"
            }

            // When schDate is present, it is used as the request timestamp, otherwise requestDt is
            // used; SCH_DATE stays null when there is no schedule date.
            it.REQUEST_DT = (schDate ?: requestDt).format(DateTimePrintFormat.Server_yyyyMMddHHmmss)
            it.SCH_DATE = schDate?.format(DateTimePrintFormat.Server_yyyyMMdd)

            // The exhaustive when covers all four statuses, including an explicit WAIT, so adding
            // a status requires a new branch.
            it.APRV_PROGRESS = when (status) {
                AttendanceTraceModificationRequestStatus.WAIT -> "WAIT"
                AttendanceTraceModificationRequestStatus.REJECT -> "REJECT"
                AttendanceTraceModificationRequestStatus.CANCEL -> "CANCEL"
                AttendanceTraceModificationRequestStatus.APPROVE -> "FINAL_APRV"
            }

            it.attendanceTraceModificationRequestType = requestType

        }
    }

    /**
     * All three use cases default to null, so callers pass exactly one. selectedAll defaults to a
     * fixed false value, and onInitLoaded defaults to a no-op.
     */
    class AttendanceRecordApprovalDataSourceFactory(
        private val pendingRequests: GetPendingAttendanceRequests? = null,
        private val processedRequests: GetProcessedAttendanceRequests? = null,
        private val traceModificationRequests: GetAttendanceTraceModificationRequests? = null,
        private val totalCount: MutableLiveData<String>,
        private val networkState: MutableLiveData<Event<NetworkState>>,
        private val viewModelScope: CoroutineScope,
        private val selectedAll: LiveData<Boolean> = MutableLiveData(false),
        private val onInitLoaded: (ApprovalStatistics) -> Unit = { /* Nothing*/ }
    ) : DataSource.Factory<Int, ApprovalLegacy>() {
        // Called whenever the paging library needs a new source, such as after invalidation; each
        // instance receives the same LiveData, scope and callback, so observers stay attached
        // across reloads.
        override fun create(): PageKeyedDataSource<Int, ApprovalLegacy> {
            return AttendanceRecordApprovalDataSource(
                pendingRequests,
                processedRequests,
                traceModificationRequests,
                networkState,
                totalCount,
                viewModelScope,
                selectedAll,
                onInitLoaded
            )
        }
    }
}
