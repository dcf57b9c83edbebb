/*
 * Builds a JSON request body from a workplace-add request, sends it through the remote delegate,
 * and maps a successful response into a WorkplaceDetail. Errors from the delegate are returned
 * unchanged.
 */
package me.obteno.domain.usecase.workplace

import app.mapper3.toWorkplaceDetailFromDefault
import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.model.workplace.WorkplaceInfoDto
import me.obteno.data.network.repository.WorkplaceRemoteDelegate
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCase
import me.obteno.io.shared.workplace.WorkplaceDetail
import me.obteno.io.shared.workplace.WorkplaceInfoRequest
import okhttp3.RequestBody

class AddWorkplace @Inject constructor(
    private val repository: WorkplaceRemoteDelegate
) : UseCase<AddWorkplace.AddWorkplaceParams, WorkplaceDetail>() {

    override suspend fun invoke(params: AddWorkplaceParams): ApiResult<WorkplaceDetail> {
        return when (val result = repository.addWorkplace(params.buildRequest())) {
            is ApiResult.Error -> result
            is ApiResult.Success -> {
                ApiResult.Success(
                    (result.data as WorkplaceInfoDto.Default).toWorkplaceDetailFromDefault()
                )
            }
        }
    }

    class AddWorkplaceParams(val request: WorkplaceInfoRequest.Add) : UseCase.RequestValues {

        fun buildRequest(): RequestBody {
            // The request is serialized with CoreNet.toJson2 and then wrapped as a JSON
            // RequestBody.
            return CoreNet.createJsonBody(CoreNet.toJson2(request))
        }
    }
}
