/*
 * Fetches the number of approvals waiting and converts it for the dashboard. On success the data
 * is mapped with toApproveWaitState into DashboardEntity.ApprovalEntity. On error the same
 * ApiResult is returned unchanged.
 */
package me.obteno.domain.usecase.approval

import app.dashboard.entity.DashboardEntity
import dashboard.toApproveWaitState
import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.repository.DashboardRepository
import me.obteno.domain.usecase.UseCase

class GetApprovalCount @Inject constructor(
        private val repository: DashboardRepository
) : UseCase<GetApprovalCount.RequestValues, DashboardEntity.ApprovalEntity>() {

    override suspend fun invoke(requestValues: RequestValues): ApiResult<DashboardEntity.ApprovalEntity> {
        return when (val result = repository.getWaitingApprovalCount()) {
            is ApiResult.Success -> ApiResult.Success(result.data.toApproveWaitState())
            is ApiResult.Error -> result
        }
    }

    /**
     * Has no fields because the count query takes no input.
     */
    class RequestValues : UseCase.RequestValues
}
