/*
 * Sends sign-up requests through the shared API service, with or without a multipart image part,
 * and turns the response into account data or an exception. Both overloads follow the same path:
 * HTTP-level errors are converted by a companion helper passed to throwOnError, then the status
 * code in the body's header decides the outcome.
 */
package me.obteno.data.network.repository.remote

import app.api.ApiClientProvider
import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.core.common.legacy_config.exception.DuplicatedEmailException
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.data.network.model.accountInfo
import me.obteno.data.network.repository.SignUpRepository
import okhttp3.MultipartBody
import okhttp3.RequestBody

internal class SignUpRemoteDataSource : SignUpRepository {

    override suspend fun signUp(parameters: HashMap<String, RequestBody>): accountInfo {
        val response = ApiClientProvider.createApiService()
            .signUpParts(parameters)
        val ret = response.throwOnError(::wrapErrorBodyAlt)
        // Only "20000" returns the account. "52009" maps to DuplicatedEmailException, and any
        // other code, including a missing header, throws IOCommonException.
        return when (ret.header?.statusCode) {
            "20000" -> ret
            "52009" -> throw DuplicatedEmailException()
            else -> throw IOCommonException()
        }
    }

    override suspend fun signUp(
        paramsPart: HashMap<String, RequestBody>,
        imageBody: MultipartBody.Part
    ): accountInfo {
        val response = ApiClientProvider.createApiService()
            .signUpParts(
                requestData = paramsPart,
                files = imageBody
            )
        val ret = response.throwOnError(::wrapErrorBody)
        return when (ret.header?.statusCode) {
            "20000" -> ret
            "52009" -> throw DuplicatedEmailException()
            else -> throw IOCommonException()
        }
    }

    companion object {
        /**
         * Both helpers ignore the HTTP code and wrap only the error body in an IOCommonException.
         */
        private fun wrapErrorBody(httpCode: Int, errorBody: ErrorBody): Throwable =
            IOCommonException(errorBody = errorBody)

        private fun wrapErrorBodyAlt(httpCode: Int, errorBody: ErrorBody): Throwable =
            IOCommonException(errorBody = errorBody)
    }
}
