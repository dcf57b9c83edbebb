/*
 * Wraps each approval-delegation endpoint in a suspend call: target users, list, request, detail,
 * processing, and the period and target-user validations. Each call builds an API service, sends
 * the request and hands the response to throwOnError. Every endpoint has its own private mapper,
 * and all seven mappers return an IOCommonException around the given ErrorBody.
 */
package me.obteno.data.network.repository.remote

import app.api.ApiClientProvider
import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.data.network.repository.ApprovalDelegateRepository
import okhttp3.RequestBody

/**
 * Holds no fields, and each method gets its own service instance from ApiClientProvider.
 */
class ApprovalRemoteDataSource : ApprovalDelegateRepository {

    override suspend fun getApprovalDelegateTargetUsers(request: RequestBody): Any {
        val apiService = ApiClientProvider.createApiService()
        // Every endpoint here returns its body as Any, so the response type is left for the caller
        // to decide.
        return apiService.getApprovalDelegateTargetUsers(request).throwOnError { code, error -> approvalDelegateTargetUsersError(code, error)}
    }

    override suspend fun getApprovalDelegateList(request: RequestBody): Any {
        val apiService = ApiClientProvider.createApiService()
        return apiService.getApprovalDelegateList(request).throwOnError { code, error -> approvalDelegateListError(code, error)}
    }

    override suspend fun requestApprovalDelegate(request: RequestBody): Any {
        val apiService = ApiClientProvider.createApiService()
        return apiService.requestApprovalDelegate(request).throwOnError { code, error -> requestApprovalDelegateError(code, error)}
    }

    override suspend fun getApprovalDelegateDetail(delegationId: String): Any {
        val apiService = ApiClientProvider.createApiService()
        // Unlike the other methods, the detail lookup sends no RequestBody. Its id goes in as a
        // single map entry under delegationId, so id "D1" becomes mapOf("delegationId" to "D1").
        val params = mapOf("delegationId" to delegationId)
        return apiService.getApprovalDelegate(params).throwOnError { code, error -> approvalDelegateError(code, error)}
    }

    override suspend fun processApprovalDelegate(request: RequestBody): Any {
        val apiService = ApiClientProvider.createApiService()
        return apiService.processApprovalDelegate(request).throwOnError { code, error -> processApprovalDelegateError(code, error)}
    }

    override suspend fun validApprovalDelegatePeriod(request: RequestBody): Any {
        val apiService = ApiClientProvider.createApiService()
        // Both validation endpoints return the raw body, so callers must read whether the period
        // or the target user is valid from that body.
        return apiService.validApprovalDelegatePeriod(request).throwOnError {code, error -> validApprovalDelegatePeriodError(code, error)}
    }

    override suspend fun validApprovalDelegateTargetUser(request: RequestBody): Any {
        val apiService = ApiClientProvider.createApiService()
        return apiService.validApprovalDelegateTargetUser(request).throwOnError {code, error -> validApprovalDelegateTargetUserError(code, error)}
    }

    /**
     * Each endpoint's error mapping lives in its own function, so one endpoint can be changed
     * without affecting the others. Every mapper builds the same IOCommonException from the
     * ErrorBody.
     */
    private fun processApprovalDelegateError(code: Int, errorBody: ErrorBody) = IOCommonException(errorBody)

    private fun approvalDelegateError(code: Int, errorBody: ErrorBody) = IOCommonException(errorBody)

    private fun requestApprovalDelegateError(code: Int, errorBody: ErrorBody) = IOCommonException(errorBody)

    private fun approvalDelegateTargetUsersError(code: Int, errorBody: ErrorBody) = IOCommonException(errorBody)

    private fun approvalDelegateListError(code: Int, errorBody: ErrorBody) = IOCommonException(errorBody)

    private fun validApprovalDelegateTargetUserError(code: Int, errorBody: ErrorBody) = IOCommonException(errorBody)

    private fun validApprovalDelegatePeriodError(code: Int, errorBody: ErrorBody) = IOCommonException(errorBody)

}
