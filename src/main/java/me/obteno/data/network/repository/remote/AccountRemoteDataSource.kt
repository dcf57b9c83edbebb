/*
 * Checks whether an email is already registered, fetches the caller's country from an IP lookup
 * endpoint, and submits a password change. Each call builds an API service from ApiClientProvider
 * and passes the response to throwOnError together with a private mapper that wraps the ErrorBody
 * in an IOCommonException. No state is kept between calls.
 */
package me.obteno.data.network.repository.remote

import app.api.ApiClientProvider
import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.core.common.legacy_config.exception.DuplicatedEmailExceptionV2
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.data.network.repository.AccountRepository2
import okhttp3.RequestBody

class AccountRemoteDataSource : AccountRepository2 {
    override suspend fun checkDuplicatedEmail(email: String): Boolean {
        val apiService = ApiClientProvider.createApiService()
        val response = apiService.checkDuplicatedEmail(email)
        // A transport-level error is mapped through checkDuplicatedEmailError. Otherwise the
        // header status code of the returned body chooses one of the branches below.
        val body = response.throwOnError { code, error -> checkDuplicatedEmailError(code, error) }
        // If the header or its statusCode is null, the else branch runs, and its ErrorBody then
        // holds the placeholder text instead of a code.
        when (body.header?.statusCode) {
            "20000" -> {
                return true
            }
            "52009" -> {
                // The response body goes into clientName, and the header code and message go into
                // the ErrorBody. errorData is a bare Any object.
                throw DuplicatedEmailExceptionV2(
                    clientName = body.body,
                    errorBody = ErrorBody(
                        errorCode = body.header?.statusCode ?: "STATUS_CODE Empty" ,
                        errorMessage = body.header?.msg ?: "MSG Empty",
                        errorData = Any(),
                    )
                )
            }
            else -> {
                throw IOCommonException(
                    errorBody = ErrorBody(
                    errorCode = body.header?.statusCode ?: "STATUS_CODE Empty",
                    errorMessage = body.header?.msg ?: "MSG Empty",
                    errorData = Any(),
                    )
                )
            }
        }
    }

    override suspend fun getCurrentCountryFromIPInfo(): Any {
        val apiService = ApiClientProvider.createApiService()
        // The body is returned as Any, so callers must cast it to the shape they expect.
        val result = apiService.getCurrentCountryFromIPInfo().throwOnError { code, error -> currentCountryError(code, error) }

        return result
    }

    override suspend fun changePassword(request: RequestBody) {
        val apiService = ApiClientProvider.createApiService()
        // Nothing is returned, so completing without an exception from throwOnError is the only
        // sign of success.
        apiService.changePassword(request).throwOnError { code, error -> changePasswordError(code, error) }
    }
    private fun checkDuplicatedEmailError(code: Int, errorBody: ErrorBody) = IOCommonException(errorBody)

    private fun currentCountryError(code: Int, errorBody: ErrorBody): IOCommonException {
        errorBody.errorCode
        return IOCommonException(errorBody)
    }

    private fun changePasswordError(code: Int, errorBody: ErrorBody): IOCommonException {
        errorBody.errorCode
        return IOCommonException(errorBody)
    }
}
