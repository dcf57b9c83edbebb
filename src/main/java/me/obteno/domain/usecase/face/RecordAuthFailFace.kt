/*
 * Reports a failed face authentication to AttendanceRepository as a multipart upload, then reduces
 * any success to Unit. Building the request object serializes a FAIL record into a JSON part, and
 * invoke adds the face image as a file part before calling the repository. Errors from the
 * repository are returned unchanged.
 */
package me.obteno.domain.usecase.face

import app.result.ApiResult
import javax.inject.Inject
import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.data.network.model.attendance.AttendanceRecordRequest
import me.obteno.data.network.repository.AttendanceRepository
import me.obteno.data.network.util.CoreNet
import okhttp3.RequestBody

@Suppress("DEPRECATION")
class RecordAuthFailFace @Inject constructor(
    private val repository: AttendanceRepository
) : me.obteno.domain.usecase.UseCase<RecordAuthFailFace.FaceAuthFailRequest, Unit>() {

    override suspend fun invoke(values: FaceAuthFailRequest): ApiResult<Unit> {
        // If the image part cannot be built, this returns an Error with a fixed message and never
        // calls the repository.
        val body = values.createFaceImagePart()
            ?: return ApiResult.Error(errorBody = ErrorBody("", "toMultipartBody Error", Unit))
        return when (val result = repository.recordFaceAuthWithParams(values.requestMap, body)) {
            is ApiResult.Success -> ApiResult.Success(data = Unit)
            is ApiResult.Error -> result
        }
    }

    data class FaceAuthFailRequest(
        val authMode: String,
        val faceImagePath: String,
        val desc: String
    ) : me.obteno.domain.usecase.UseCase.RequestValues {

        /**
         * This is a body property, not a constructor one, so data class equals and hashCode ignore
         * it, and copy fills a fresh map through init.
         */
        val requestMap = HashMap<String, RequestBody>()

        init {
            requestMap["request"] = CoreNet.createJsonBody(CoreNet.toJson2(buildFaceAuthFail()))
        }

        fun createFaceImagePart() = CoreNet.createFilePart(faceImagePath, "faceAuthImage")


        fun buildFaceAuthFail(): AttendanceRecordRequest.FaceAuthFail {
            return AttendanceRecordRequest.FaceAuthFail(
                authMode = authMode,
                authResult = "FAIL",
                authFailReason = desc
            )
        }

        override fun toString(): String =
            "RequestValues(authMode=$authMode, faceImagePath=$faceImagePath, desc=$desc)"
    }

}
