/*
 * Implements LeaveReminderRepository by passing each argument unchanged to one call on the API
 * service from ApiClientProvider and turning the response into an ApiResult through
 * ResponseHandler.toResult. Every method except cancelLeave catches IOException and returns it as
 * ApiResult.Error with the code "EXCEPTION". cancelLeave instead reports failure by throwing: it
 * uses ResponseHandler.throwOnError together with the companion's toThrowable to map server error
 * bodies to typed exceptions. The class has no fields and keeps no state between calls, so the
 * methods need no particular call order.
 */
package me.obteno.data.network.repository.remote

import app.api.ApiClientProvider
import app.result.ApiResult
import java.io.IOException
import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.core.common.legacy_config.exception.AlreadyCompletedRecordException
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.data.network.model.ResultBodyDto
import me.obteno.data.network.model.leave.LeaveReminderApproveResponse
import me.obteno.data.network.model.leave.LeaveReminderInfoResponse
import me.obteno.data.network.model.leave.LeaveReminderMonthTimeRemainingGrantsResponse
import me.obteno.data.network.repository.LeaveReminderRepository
import okhttp3.RequestBody

/**
 * The service is fetched from ApiClientProvider inside each method rather than stored, so every
 * request calls createApiService again and uses whatever it returns at that moment.
 */
class LeaveRemoteDataSource : LeaveReminderRepository {

    /**
     * Only IOException is caught. Any other exception from the service or from
     * ResponseHandler.toResult propagates to the caller, and so does coroutine
     * CancellationException, since it is not an IOException.
     */
    override suspend fun checkLeaveReminder(requestBody: RequestBody): ApiResult<LeaveReminderApproveResponse.CompleteStats> {
        return try {
            val response = ApiClientProvider.createApiService().leaveReminderApproveCompleteStats(requestBody)
            // The ApiResult from toResult is returned as is, so how a server-side error response
            // is represented is decided in ResponseHandler, not in this class.
            ResponseHandler.toResult(response)
        } catch (e: IOException) {
            // A transport failure becomes ApiResult.Error instead of throwing. errorCode holds the
            // exception's simple class name, errorMessage holds its full toString text, and
            // errorData is left empty because there is no server body to show.
            ApiResult.Error(
                "EXCEPTION",
                ErrorBody(e.javaClass.simpleName, e.toString(), "")
            )
        }
    }

    /**
     * Any paging or filter values travel inside requestBody. This layer never reads the body, so
     * malformed content only shows up in the service's answer.
     */
    override suspend fun getLeaveReminderApproveWaitList(requestBody: RequestBody): ApiResult<LeaveReminderApproveResponse.WaitListPage> {
        return try {
            val response = ApiClientProvider.createApiService().getLeaveReminderApproveWaitList(requestBody)
            ResponseHandler.toResult(response)
        } catch (e: IOException) {
            ApiResult.Error(
                "EXCEPTION",
                ErrorBody(e.javaClass.simpleName, e.toString(), "")
            )
        }
    }

    /**
     * Same shape as the wait-list call; only the service method and the page type of the result
     * differ.
     */
    override suspend fun getLeaveReminderApproveCompleteList(requestBody: RequestBody): ApiResult<LeaveReminderApproveResponse.CompleteListPage> {
        return try {
            val response = ApiClientProvider.createApiService().getLeaveReminderApproveCompleteList(requestBody)
            ResponseHandler.toResult(response)
        } catch (e: IOException) {
            ApiResult.Error(
                "EXCEPTION",
                ErrorBody(e.javaClass.simpleName, e.toString(), "")
            )
        }
    }

    /**
     * Approves a single reminder, while submitLeaveReminder below handles the list variant.
     * Both share the same error folding, so a network failure during approval shows up as an
     * "EXCEPTION" result, not a thrown error.
     */
    override suspend fun updateLeaveReminder(requestBody: RequestBody): ApiResult<ResultBodyDto> {
        return try {
            val response = ApiClientProvider.createApiService().leaveReminderApproval(requestBody)
            ResponseHandler.toResult(response)
        } catch (e: IOException) {
            ApiResult.Error(
                "EXCEPTION",
                ErrorBody(e.javaClass.simpleName, e.toString(), "")
            )
        }
    }

    override suspend fun submitLeaveReminder(requestBody: RequestBody): ApiResult<ResultBodyDto> {
        return try {
            val response = ApiClientProvider.createApiService().leaveReminderApprovalList(requestBody)
            ResponseHandler.toResult(response)
        } catch (e: IOException) {
            ApiResult.Error(
                "EXCEPTION",
                ErrorBody(e.javaClass.simpleName, e.toString(), "")
            )
        }
    }

    /**
     * The result type is Any?, so callers get an untyped payload and must cast or parse it
     * themselves. The same holds for the other Any? calls in this class.
     */
    override suspend fun getLeaveReminderStatusList(requestBody: RequestBody): ApiResult<Any?> {
        return try {
            val response = ApiClientProvider.createApiService().getLeaveReminderStatusList(requestBody)
            ResponseHandler.toResult(response)
        } catch (e: IOException) {
            ApiResult.Error(
                "EXCEPTION",
                ErrorBody(e.javaClass.simpleName, e.toString(), "")
            )
        }
    }

    override suspend fun getLeaveReminderStatusStats(requestBody: RequestBody): ApiResult<Any?> {
        return try {
            val response = ApiClientProvider.createApiService().getLeaveReminderStatusStats(requestBody)
            ResponseHandler.toResult(response)
        } catch (e: IOException) {
            ApiResult.Error(
                "EXCEPTION",
                ErrorBody(e.javaClass.simpleName, e.toString(), "")
            )
        }
    }

    override suspend fun requestSubmitManualLeaveReminder(requestBody: RequestBody): ApiResult<Any?> {
        return try {
            val response = ApiClientProvider.createApiService().requestSubmitManualLeaveReminder(requestBody)
            ResponseHandler.toResult(response)
        } catch (e: IOException) {
            ApiResult.Error(
                "EXCEPTION",
                ErrorBody(e.javaClass.simpleName, e.toString(), "")
            )
        }
    }

    /**
     * The id is forwarded without any check here, so an empty or blank id still produces a request
     * and the service decides the outcome.
     */
    override suspend fun requestLeaveReminderEncourage(reminderApprovalId: String): ApiResult<Any?> {
        return try {
            val response = ApiClientProvider.createApiService().requestLeaveReminderEncourage(reminderApprovalId)
            ResponseHandler.toResult(response)
        } catch (e: IOException) {
            ApiResult.Error(
                "EXCEPTION",
                ErrorBody(e.javaClass.simpleName, e.toString(), "")
            )
        }
    }

    /**
     * The list goes straight to the service. An empty list is not short-circuited and still costs
     * a network call.
     */
    override suspend fun validReminderApproval(futureLeaveParam: List<String>): ApiResult<Any?> {
        return try {
            val response = ApiClientProvider.createApiService().validReminderApproval(futureLeaveParam)
            ResponseHandler.toResult(response)
        } catch (e: IOException) {
            ApiResult.Error(
                "EXCEPTION",
                ErrorBody(e.javaClass.simpleName, e.toString(), "")
            )
        }
    }

    override suspend fun saveLeaveReminderPlan(requestBody: RequestBody): ApiResult<Any?> {
        return try {
            val response = ApiClientProvider.createApiService().saveLeaveReminderPlan(requestBody)
            ResponseHandler.toResult(response)
        } catch (e: IOException) {
            ApiResult.Error(
                "EXCEPTION",
                ErrorBody(e.javaClass.simpleName, e.toString(), "")
            )
        }
    }

    override suspend fun getLeaveReminderDetail(reminderApprovalId: String): ApiResult<LeaveReminderInfoResponse.Detail> {
        return try {
            val response = ApiClientProvider.createApiService().getLeaveReminderDetail(reminderApprovalId)
            ResponseHandler.toResult(response)
        } catch (e: IOException) {
            ApiResult.Error(
                "EXCEPTION",
                ErrorBody(e.javaClass.simpleName, e.toString(), "")
            )
        }
    }

    override suspend fun validSubmitManualLeaveReminder(reminderApprovalId: String): ApiResult<Any?> {
        return try {
            val response = ApiClientProvider.createApiService().validSubmitManualLeaveReminder(reminderApprovalId)
            ResponseHandler.toResult(response)
        } catch (e: IOException) {
            ApiResult.Error(
                "EXCEPTION",
                ErrorBody(e.javaClass.simpleName, e.toString(), "")
            )
        }
    }

    override suspend fun getLeaveReminderPlanDetail(reminderApprovalId: String): ApiResult<me.obteno.data.network.model.leave.LeaveReminderPlanResponse.Detail> {
        return try {
            val response = ApiClientProvider.createApiService().getLeaveReminderPlanDetail(reminderApprovalId)
            ResponseHandler.toResult(response)
        } catch (e: IOException) {
            ApiResult.Error(
                "EXCEPTION",
                ErrorBody(e.javaClass.simpleName, e.toString(), "")
            )
        }
    }

    /**
     * leaveTypeId is passed through unvalidated, like the reminder ids above.
     */
    override suspend fun getLeaveReminderMonthRemainingGrantList(leaveTypeId: String): ApiResult<LeaveReminderMonthTimeRemainingGrantsResponse> {
        return try {
            val response = ApiClientProvider.createApiService().getLeaveReminderMonthRemainingGrantList(leaveTypeId)
            ResponseHandler.toResult(response)
        } catch (e: IOException) {
            ApiResult.Error(
                "EXCEPTION",
                ErrorBody(e.javaClass.simpleName, e.toString(), "")
            )
        }
    }

    /**
     * Takes a request body exactly like saveLeaveReminderPlan but calls a different service
     * method. Which one runs depends only on which repository method the caller picks.
     */
    override suspend fun modifyLeaveReminderPlan(requestBody: RequestBody): ApiResult<Any?> {
        return try {
            val response = ApiClientProvider.createApiService().modifyLeaveReminderPlan(requestBody)
            ResponseHandler.toResult(response)
        } catch (e: IOException) {
            ApiResult.Error(
                "EXCEPTION",
                ErrorBody(e.javaClass.simpleName, e.toString(), "")
            )
        }
    }

    /**
     * Unlike the other calls here, this one reports failure by throwing (a success carries the
     * body), so callers must catch both the mapped exceptions and any IOException, which is not
     * caught here.
     */
    override suspend fun cancelLeave(requestBody: RequestBody): ApiResult<Any?> {
        // The lambda adapts toThrowable to the (code, errorBody) shape that throwOnError takes. If
        // throwOnError returns normally, its value is the body whose result field is checked
        // below.
        val resultBody =
            ResponseHandler.throwOnError(ApiClientProvider.createApiService().cancelLeave(requestBody)) { code, errorBody ->
                toThrowable(code, errorBody)
            }
        // Success requires result to equal the string "20000" exactly. Any other value, including
        // null, reaches the throw below even though throwOnError returned without throwing.
        return if (resultBody.result == "20000") {
            ApiResult.Success(resultBody)
        } else {
            // This exception is built without an ErrorBody, unlike the ones from toThrowable, so a
            // caller catching it has no server error code to read.
            throw IOCommonException()
        }
    }

    /**
     * The mapping lives in the companion so cancelLeave's lambda can call it without an instance,
     * and other code can reuse it the same way.
     */
    companion object {
        /**
         * Chooses the exception only by errorBody.errorCode, matched exactly and case-sensitively.
         * For example, errorCode "ALREADY_COMPLETED_RECORD" yields
         * AlreadyCompletedRecordException(errorBody), while "ALREADY_COMPLETED" or any other value
         * yields IOCommonException(errorBody). In both cases the original body stays attached for
         * the caller to inspect.
         */
        fun toThrowable(code: Int, errorBody: ErrorBody): Throwable {
            return when (errorBody.errorCode) {
                "ALREADY_COMPLETED_RECORD" -> AlreadyCompletedRecordException(errorBody)
                else -> IOCommonException(errorBody)
            }
        }
    }
}

