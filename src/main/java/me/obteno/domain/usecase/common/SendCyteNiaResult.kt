/*
 * Posts a checklist result through CommonRepository.postMap, wrapped in a map with the single key
 * LIST. The reply is then reduced to plain success or error.
 */
package me.obteno.domain.usecase.common

import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.repository.CommonRepository
import me.obteno.domain.usecase.UseCase

class SendCyteNiaResult @Inject constructor(
    private val repository: CommonRepository,
) : UseCase<SendCyteNiaResult.SendCyteNiaResultRequest, Unit>() {
    class SendCyteNiaResultRequest(
        val checkList: String
    ) : RequestValues {
        fun buildRequestMap() = hashMapOf("LIST" to checkList)
    }

    override suspend fun invoke(request: SendCyteNiaResultRequest): ApiResult<Unit> {
        // The success payload is dropped, so callers learn only whether the post succeeded. An
        // Error passes through as it is.
        return when (val result = repository.postMap(request.buildRequestMap()) as ApiResult<*>) {
            is ApiResult.Success -> ApiResult.Success(Unit)
            is ApiResult.Error -> result
        }
    }
}
