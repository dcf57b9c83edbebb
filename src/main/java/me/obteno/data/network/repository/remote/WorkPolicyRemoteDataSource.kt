package me.obteno.data.network.repository.remote

import app.api.ApiClientProvider
import app.result.ApiResult
import me.obteno.data.network.model.work_policy.PageRequestApiAggregateSummaryViewSortType
import me.obteno.data.network.model.work_policy.WsPolicyAggregateSummaryListViewRequest
import me.obteno.data.network.repository.CodeLookupService

class WorkPolicyRemoteDataSource : CodeLookupService {

    /**
     * Unlike the other remote sources, nothing is caught here, so network or error responses
     * surface through throwOnError.
     */
    override suspend fun getWorkPolicySummeries(type: Int): ApiResult<Any?> {
        // The type value is wrapped as the page request's sort type.
        val request = WsPolicyAggregateSummaryListViewRequest(
            pageRequest = PageRequestApiAggregateSummaryViewSortType(type)
        )
        val response = ApiClientProvider.createApiService().getWorkPolicySummaries(workPolicyRequest = request)
        return response.throwOnError()
    }
}
