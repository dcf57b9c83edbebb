/*
 * Implements InvitationRepository by sending each call to the endpoint of the same name on the
 * service from ApiClientProvider, then turning the response into an ApiResult through
 * ResponseHandler.toResult. Every method has the same shape: get the service, call it, convert the
 * response, and return an ApiResult.Error instead of throwing on an IOException. No state is kept
 * between calls, so the methods can run in any order.
 */
package me.obteno.data.network.repository.remote

import app.api.ApiClientProvider
import app.result.ApiResult
import java.io.IOException
import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.data.network.model.invite.InvitationTokenResponse
import me.obteno.data.network.repository.InvitationRepository
import okhttp3.RequestBody

class InviteRemoteDataSource: InvitationRepository {

    /**
     * The token goes unchanged to getUserInvitationTokenProfile and is not checked here, so an
     * empty token still reaches the service.
     */
    override suspend fun getInvitationInfo(invitationToken: String): ApiResult<InvitationTokenResponse.SummaryUserInfoResponse> {
        return try {
            val response = ApiClientProvider.createApiService().getUserInvitationTokenProfile(invitationToken)
            ResponseHandler.toResult(response)

        } catch (e: IOException) {
            // Only IOException is caught, and any other exception reaches the caller. For example,
            // a SocketTimeoutException becomes code EXCEPTION with
            // ErrorBody("SocketTimeoutException", its toString text, "").
            ApiResult.Error("EXCEPTION", ErrorBody(e::class.java.simpleName, e.toString(), ""))
        }
    }

    override suspend fun checkInvitationSupportCountry(): ApiResult<Any> {
        return try {
            val response = ApiClientProvider.createApiService().checkInvitationSupportCountry()
            ResponseHandler.toResult(response)
        } catch (e: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(e::class.java.simpleName, e.toString(), ""))
        }
    }

    override suspend fun getInviteHistory(invitationToken: String): ApiResult<Any> {
        return try {
            val response = ApiClientProvider.createApiService().getInviteHistory(invitationToken)
            ResponseHandler.toResult(response)

        } catch (e: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(e::class.java.simpleName, e.toString(), ""))
        }
    }

    /**
     * The caller builds the request body, and it is sent unchanged, so this method cannot check
     * its content.
     */
    override suspend fun inviteUser(requestBody: RequestBody): ApiResult<Any> {
        return try {
            val response = ApiClientProvider.createApiService().inviteUser(requestBody)
            ResponseHandler.toResult(response)
        } catch (e: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(e::class.java.simpleName, e.toString(), ""))
        }
    }

    /**
     * This works like inviteUser but calls the inviteUsers endpoint. The body is again sent
     * unchanged.
     */
    override suspend fun inviteUsers(requestBody: RequestBody): ApiResult<Any> {
        return try {
            val response = ApiClientProvider.createApiService().inviteUsers(requestBody)
            ResponseHandler.toResult(response)
        } catch (e: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(e::class.java.simpleName, e.toString(), ""))
        }
    }
}
