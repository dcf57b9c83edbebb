package me.obteno.domain.usecase

import app.api.ApiClientProvider
import app.result.ApiResult
import com.google.gson.Gson
import com.google.gson.JsonElement
import java.io.IOException
import javax.inject.Inject
import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.core.common.legacy_config.File.UploadType
import me.obteno.data.network.repository.remote.ResponseHandler
import me.obteno.data.network.util.CoreNet

/**
 * Uploads the files at the given paths (api/v2/file/upload-file) as the given upload kind and
 * gives the ids the server keeps them under, in the order sent. A path whose file is gone is not
 * sent.
 */
class UploadFile @Inject constructor() : UseCase<UploadFile.RequestValues, List<String>>() {

    override suspend fun invoke(requestValues: RequestValues): ApiResult<List<String>> {
        val parts = requestValues.items.mapNotNull { CoreNet.createFilePart(it, "files") }
        val result = try {
            ResponseHandler.toResult(
                ApiClientProvider.createApiService().uploadFile(hashMapOf("uploadType" to requestValues.type.name), parts)
            )
        } catch (e: IOException) {
            return ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
        }
        return when (result) {
            is ApiResult.Success -> ApiResult.Success(fileIds(Gson().toJsonTree(result.data)))
            is ApiResult.Error -> result
        }
    }

    /** The ids in the answer: a list of ids, or of files each with its "id". */
    private fun fileIds(json: JsonElement): List<String> = when {
        json.isJsonArray -> json.asJsonArray.mapNotNull { fileId(it) }
        else -> listOfNotNull(fileId(json))
    }

    private fun fileId(json: JsonElement): String? = when {
        json.isJsonPrimitive -> json.asString
        json.isJsonObject -> json.asJsonObject.get("id")?.takeIf { it.isJsonPrimitive }?.asString
        else -> null
    }

    data class RequestValues(
        val type: UploadType,
        val items: List<String>
    ) : UseCase.RequestValues
}
