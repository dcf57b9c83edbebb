package me.obteno.data.network.repository.remote

import app.api.ApiClientProvider
import me.obteno.data.network.model.schedule.work_policy.PageWorkPolicyResponse
import me.obteno.data.network.model.work_policy.PageRequestApiAggregateSummaryViewSortType
import me.obteno.data.network.model.work_policy.WsPolicyAggregateSummaryListViewRequest
import me.obteno.data.network.repository.CodeLookupService

class WorkPolicyRemoteDataSource : CodeLookupService {

    /**
     * Unlike the other remote sources, nothing is caught here, so network or error responses
     * surface as the exception bodyOrThrow raises.
     */
    override suspend fun getCodeByType(seq: Int): PageWorkPolicyResponse {
        // seq is the zero-based page number of the page request.
        val request = WsPolicyAggregateSummaryListViewRequest(
            pageRequest = PageRequestApiAggregateSummaryViewSortType(seq)
        )
        return ApiClientProvider.createApiService().getWorkPolicySummaries(workPolicyRequest = request)
            .bodyOrThrow()
    }
}
