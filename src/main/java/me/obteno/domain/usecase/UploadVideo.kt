package me.obteno.domain.usecase

import app.api.ApiClientProvider
import app.mapper.S3UploadMapper
import app.result.ApiResult
import java.io.File
import java.io.IOException
import javax.inject.Inject
import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.core.common.legacy_config.File.UploadType
import me.obteno.data.network.repository.remote.ResponseHandler
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Uploads a video: asks the server for an upload path for the kind and extension
 * (api/v2/file/get-s3-upload-path), puts the file there with its mime type, and gives the id the
 * server keeps it under.
 */
class UploadVideo @Inject constructor() : UseCase<UploadVideo.RequestValues, String>() {

    override suspend fun invoke(requestValues: RequestValues): ApiResult<String> = with(requestValues) {
        try {
            val apiService = ApiClientProvider.createApiService()
            val pathResult = ResponseHandler.toResult(
                apiService.getS3UploadPath(hashMapOf("uploadType" to type.name, "extension" to extension))
            )
            val s3Info = when (pathResult) {
                is ApiResult.Success -> S3UploadMapper().toDomain(pathResult.data)
                is ApiResult.Error -> return pathResult
            }
            val body = File(path).asRequestBody(mimeType.toMediaType())
            when (val putResult = ResponseHandler.toResult(apiService.uploadToS3(s3Info.uploadUrl, mimeType, body))) {
                is ApiResult.Success -> ApiResult.Success(s3Info.id)
                is ApiResult.Error -> putResult
            }
        } catch (e: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
        }
    }

    data class RequestValues(
        val type: UploadType,
        val extension: String,
        val mimeType: String,
        val path: String
    ) : UseCase.RequestValues
}
