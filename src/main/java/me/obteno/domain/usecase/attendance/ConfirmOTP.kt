/*
 * Asks the attendance repository to validate a one-time code and reduces its reply to a single
 * result string. The caller's value goes through RequestValues.toRequestBody into a JSON body
 * before the repository call.
 */
package me.obteno.domain.usecase.attendance

import javax.inject.Inject
import me.obteno.data.network.model.ResultBodyDto
import me.obteno.data.network.model.attendance.AttendanceOtpValidRequest
import me.obteno.data.network.repository.AttendanceRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCase
import app.result.ApiResult

class ConfirmOTP @Inject constructor(
    private val repository: AttendanceRepository
) : UseCase<ConfirmOTP.RequestValues, String>() {

    override suspend fun invoke(values: RequestValues): ApiResult<String> {
        val otpDto = repository.validateOtp(values.toRequestBody())

        return when (otpDto) {
            is ApiResult.Success -> {
                // The body is the common result body; its result string is the outcome.
                val body = otpDto.data as ResultBodyDto
                ApiResult.Success(body.result)
            }

            is ApiResult.Error -> {
                // Errors pass through unchanged.
                otpDto
            }
        }
    }

    data class RequestValues(
        val value: String
    ) : UseCase.RequestValues {
        /**
         * Wraps the value in AttendanceOtpValidRequest, converts that to JSON text, then builds
         * the request body from the text.
         */
        fun toRequestBody() = CoreNet.createJsonBody(CoreNet.toJson2(AttendanceOtpValidRequest(value)))
    }
}
