package me.obteno.io.feature.approval.delegate.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.util.ServerClock
import kotlinx.coroutines.flow.MutableStateFlow
import me.obteno.core.common.legacy_config.ApprovalConst
import me.obteno.domain.usecase.approval.GetApprovalDelegateRequests
import me.obteno.io.shared.approval.ApprovalDelegateRequest
import org.joda.time.DateTime

/**
 * Pages (from 0) of approval delegation requests for the list's period, filters, search and status.
 * An open end of the period falls back to 100 days from server time, as the list starts. The last
 * page loaded is kept in [refreshKey], where a refresh starts again; the server's total across all
 * pages goes to [totalCount].
 */
class ApprovalDelegateRequestPagingSource(
    private val getApprovalDelegateRequests: GetApprovalDelegateRequests,
    private val startDate: DateTime?,
    private val endDate: DateTime?,
    private val groupIds: List<String>?,
    private val positionIds: List<String>?,
    private val gradeIds: List<String>?,
    private val workplaceIds: List<String>?,
    private val searchType: String?,
    private val searchName: String?,
    private val requestStatus: ApprovalConst.RequestStatus?,
    private val refreshKey: MutableStateFlow<Int>,
    private val totalCount: MutableStateFlow<Int>,
) : PagingSource<Int, ApprovalDelegateRequest>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ApprovalDelegateRequest> {
        val page = params.key ?: 0
        return try {
            val response = getApprovalDelegateRequests(
                GetApprovalDelegateRequests.RequestValues(
                    delegationStartDate = startDate ?: ServerClock.instance.now().minusDays(100),
                    delegationEndDate = endDate ?: ServerClock.instance.now().plusDays(100),
                    searchType = searchType,
                    searchName = searchName,
                    groupIds = groupIds,
                    positionIds = positionIds,
                    gradeIds = gradeIds,
                    workplaceIds = workplaceIds,
                    requestStatus = requestStatus,
                    page = page,
                )
            )
            refreshKey.value = page
            totalCount.value = response.totalCount
            LoadResult.Page(
                data = response.requests,
                prevKey = if (page > 0) page - 1 else null,
                nextKey = if (response.last) null else page + 1,
            )
        } catch (e: Exception) {
            e.printStackTrace() // DEBUG
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, ApprovalDelegateRequest>): Int? =
        refreshKey.value.takeIf { it >= 0 }
}
