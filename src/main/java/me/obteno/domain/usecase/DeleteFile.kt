package me.obteno.domain.usecase

import app.api.ApiClientProvider
import app.result.ApiResult
import java.io.IOException
import javax.inject.Inject
import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.data.network.repository.remote.ResponseHandler

/**
 * Deletes uploaded files that are no longer attached (api/v2/file/delete-file); the ids go as one
 * comma-separated value.
 */
class DeleteFile @Inject constructor() : UseCase<DeleteFile.RequestValues, Any>() {

    override suspend fun invoke(requestValues: RequestValues): ApiResult<Any> = try {
        ResponseHandler.toResult(
            ApiClientProvider.createApiService().deleteFile(hashMapOf("ids" to requestValues.ids.joinToString(",")))
        )
    } catch (e: IOException) {
        ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
    }

    data class RequestValues(val ids: List<String>) : UseCase.RequestValues
}
