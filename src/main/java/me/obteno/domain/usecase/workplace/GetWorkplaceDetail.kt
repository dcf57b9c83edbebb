/*
 * Fetches a workplace's detail through the remote delegate's Wi-Fi call and maps the result to
 * WorkplaceDetail. Transport errors are returned unchanged. It is marked deprecated, while
 * GetWorkplaceDetailV2 returns the same model wrapped in LoadState.
 */
package me.obteno.domain.usecase.workplace

import app.result.ApiResult
import app.mapper3.toWorkplaceDetail
import javax.inject.Inject
import me.obteno.data.network.model.workplace.WorkplaceInfoDto
import me.obteno.data.network.repository.WorkplaceRemoteDelegate
import me.obteno.domain.usecase.UseCase
import me.obteno.io.shared.workplace.WorkplaceDetail

@Deprecated("")
class GetWorkplaceDetail @Inject constructor(
    private val repository: WorkplaceRemoteDelegate
) : UseCase<GetWorkplaceDetail.GetWorkplaceDetailRequest, WorkplaceDetail>() {

    override suspend fun invoke(request: GetWorkplaceDetailRequest): ApiResult<WorkplaceDetail> {
        // The success data must be a WorkplaceInfoDto.Detail, because the cast throws instead of
        // yielding an Error for any other subtype.
        return when (val result = repository.getWorkplaceWifi(request.workplaceId)) {
            is ApiResult.Success -> ApiResult.Success((result.data as WorkplaceInfoDto.Detail).toWorkplaceDetail())
            is ApiResult.Error -> result
        }
    }

    class GetWorkplaceDetailRequest(val workplaceId: String) : UseCase.RequestValues
}
