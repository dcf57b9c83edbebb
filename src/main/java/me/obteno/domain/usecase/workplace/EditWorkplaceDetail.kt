/*
 * Sends an edit of a workplace's details and maps the reply into the shared WorkplaceDetail model.
 * The nested request class serializes a WorkplaceInfoRequest.Update to JSON and wraps it as an
 * OkHttp body. invoke sends that body through the remote delegate, converts only the success
 * branch, and returns errors unchanged.
 */
package me.obteno.domain.usecase.workplace

import app.mapper3.toWorkplaceDetail
import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.model.workplace.WorkplaceInfoDto
import me.obteno.data.network.repository.WorkplaceRemoteDelegate
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCase
import me.obteno.io.shared.workplace.WorkplaceDetail
import me.obteno.io.shared.workplace.WorkplaceInfoRequest
import okhttp3.RequestBody

class EditWorkplaceDetail @Inject constructor(
    private val repository: WorkplaceRemoteDelegate
) : UseCase<EditWorkplaceDetail.WorkplaceDetailRequest, WorkplaceDetail>() {

    override suspend fun invoke(
        requestValues: WorkplaceDetailRequest
    ): ApiResult<WorkplaceDetail> {
        val body = requestValues.toRequest()
        val result = repository.editWorkplaceDetail(body)
        return when (result) {
            is ApiResult.Success -> {
                val response = result.data
                // The cast requires the success data to be the Detail variant. Any other
                // WorkplaceInfoDto type throws ClassCastException here instead of producing an
                // ApiResult.Error.
                ApiResult.Success((response as WorkplaceInfoDto.Detail).toWorkplaceDetail())
            }
            is ApiResult.Error -> result
        }
    }

    class WorkplaceDetailRequest(private val workplaceInfoRequest: WorkplaceInfoRequest.Update) : UseCase.RequestValues {

        /**
         * The body is rebuilt on each call, so the payload is serialized again every time.
         */
        fun toRequest(): RequestBody {
            val json = CoreNet.toJson2(workplaceInfoRequest)
            return CoreNet.createJsonBody(json)
        }
    }
}
