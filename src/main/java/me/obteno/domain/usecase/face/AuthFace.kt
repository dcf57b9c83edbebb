/*
 * Sends a face image to the remote delegate on the IO dispatcher and returns the ApiResult
 * unchanged. On a successful call nothing is logged. On a failed call a report goes through
 * LogDevice first. For the error codes NoFace, TooSmall and NoMatch, the report puts the client
 * and face ids before the server message. NoImageFile is reported by its code alone, and any other
 * code uses the server message as it is.
 */
package me.obteno.domain.usecase.face

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.obteno.data.network.repository.UserRemoteDelegate
import me.obteno.domain.usecase.UseCase
import me.obteno.domain.usecase.common.LogDevice
import app.result.ApiResult

class AuthFace @Inject constructor(
    private val repository: UserRemoteDelegate,
    private val logDevice: LogDevice
) : UseCase<AuthFace.AuthFaceRequestValues, Any?>() {

    data class AuthFaceRequestValues(
        val imgUrl: String,
        val clientId: String,
        val faceId: String
    ) : RequestValues {
        override fun toString(): String =
            "RequestValues(imgUrl=$imgUrl, clientId=$clientId, faceId=$faceId)"
    }

    override suspend fun invoke(values: AuthFaceRequestValues): ApiResult<Any?> {
        return withContext(Dispatchers.IO) {
            // faceId is passed before clientId here, which is the reverse of the order in
            // RequestValues.
            val result = repository.saveWorkplaceLocation(values.imgUrl, values.faceId, values.clientId)
            if (result is ApiResult.Error) {
                val type = result.errorBody?.errorCode
                val message = when(result.errorBody?.errorCode) {
                    "NoFace", "TooSmall", "NoMatch" -> getFullMessage(values.clientId, values.faceId, result.errorBody?.errorMessage)
                    "NoImageFile" -> "NoImageFile"
                    else -> result.errorBody?.errorMessage
                }
                logDevice(
                    LogDevice.LogDeviceRequest("11", getReport(type, message))
                )
            }
            result
        }
    }

    private fun getFullMessage(clientId: String, faceId: String, message: String?): String {
        return "\n** Request Info **\n" +
                "Client ID : $clientId\n" +
                "Face ID : $faceId\n" +
                message
    }

    /**
     * The string template writes a null type or message as the text null.
     */
    private fun getReport(type: String?, message: String?): String {
        return "*** Face Auth Failed Report ***\n" +
                "Type : $type\n" +
                "Message : $message\n"
    }
}
