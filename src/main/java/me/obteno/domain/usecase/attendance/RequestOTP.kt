package me.obteno.domain.usecase.attendance

import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.model.attendance.AttendanceOtpSendResponse
import me.obteno.data.network.repository.AttendanceRepository
import me.obteno.domain.usecase.UseCase

/**
 * Asks the server to send the user a one-time password. On success the result is the number of
 * seconds the code stays valid; errors are passed through unchanged.
 */
class RequestOTP @Inject constructor(
    private val repository: AttendanceRepository
) : UseCase<RequestOTP.RequestOtpValues, Int>() {

    override suspend fun invoke(requestValues: RequestOtpValues): ApiResult<Int> =
        when (val result = repository.requestOtp()) {
            is ApiResult.Success -> {
                val body = result.data as AttendanceOtpSendResponse
                ApiResult.Success(body.limitSeconds)
            }

            is ApiResult.Error -> result
        }

    /** The request carries nothing: the server sends the code to the signed-in user. */
    class RequestOtpValues : UseCase.RequestValues
}
