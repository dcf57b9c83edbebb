/*
 * Resets a user's face profile by uploading a new image plus text fields through CommonRepository,
 * and returns the server's result string on success. The text parts are built when the request is
 * constructed, while the file part is built on demand in invoke.
 */
package me.obteno.domain.usecase.face

import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.repository.CommonRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCase
import okhttp3.RequestBody

class ResetFace @Inject constructor(
    private val repository: CommonRepository
) : UseCase<ResetFace.ResetFaceRequest, String>() {

    override suspend fun invoke(values: ResetFaceRequest): ApiResult<String> {

        // A null file part short-circuits to an Error with the message "UnKnown" before any
        // network call.
        val faceProfile = values.createFilePart() ?: return ApiResult.Error("UnKnown")

        return when (val result = repository.resetFace(values.requestParams, faceProfile)) {
            is ApiResult.Success -> ApiResult.Success(data = result.data.result)
            is ApiResult.Error -> result
        }
    }

    data class ResetFaceRequest(
        val userId: String,
        val faceImagePath: String
    ) : RequestValues {

        val requestParams = HashMap<String, RequestBody>()

        init {
            requestParams["USER_ID"] = CoreNet.createTextBody(userId)
            // Every reset sends this flag as the literal text "true".
            requestParams["IS_SEPARATE_PROFILE_IMG"] = CoreNet.createTextBody("true")
        }

        fun createFilePart() = CoreNet.createFilePart(faceImagePath, "FILE")

        override fun toString(): String =
            "RequestValues(userId=$userId, faceImagePath=$faceImagePath)"

    }
}
