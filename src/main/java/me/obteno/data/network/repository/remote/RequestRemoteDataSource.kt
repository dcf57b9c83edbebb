/*
 * Calls the workplace-modify and alternate-date request endpoints and raises a typed exception
 * when a reply fails, instead of returning an error value. Each public method gets a service from
 * ApiClientProvider, makes one call and hands the reply to ResponseHandler.throwOnError with a
 * private mapper. The mapper receives the HTTP status and the parsed ErrorBody and builds the
 * Throwable for that failure. Mappers branch first on status (400 or 403) and, for a 400, on the
 * server's errorCode string, and every branch falls back to IOCommonException. Only
 * getWorkplaceModifyRequest returns data: the Detail that throwOnError yields on success.
 */
package me.obteno.data.network.repository.remote

import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.core.common.legacy_config.exception.AlreadyCompletedRecordException
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.core.common.legacy_config.exception.InvalidParamsException
import me.obteno.core.common.legacy_config.exception.NoPermissionException
import me.obteno.core.common.legacy_config.exception.RequestApprovalAlreadyException
import me.obteno.core.common.legacy_config.exception.RequestDetailNotFoundException
import me.obteno.core.common.legacy_config.exception.RequestInfoNotFoundException
import me.obteno.core.common.legacy_config.exception.SelfApprovalNotAllowedException
import me.obteno.core.common.legacy_config.exception.WifiListNotPassingException
import me.obteno.core.common.legacy_config.exception.WorkplaceDeleteException
import me.obteno.core.common.legacy_config.exception.WorkplaceInfoNotFoundException
import me.obteno.core.common.legacy_config.exception.leave.InvalidRequestLeaveDateException
import me.obteno.core.common.legacy_config.exception.request.AlternateDateRequestAlreadyExistException
import me.obteno.core.common.legacy_config.exception.request.CannotApplyForTheSameException
import me.obteno.data.network.model.request.RestRequestWorkplaceModifyResponse
import me.obteno.data.network.repository.WorkplaceModifyRepository

import okhttp3.MultipartBody
import okhttp3.RequestBody

import app.api.ApiClientProvider

class RequestRemoteDataSource : WorkplaceModifyRepository {
    /**
     * Returns nothing on success, and any failure comes out as the exception chosen by
     * mapRequestWorkplaceModifyError.
     */
    override suspend fun requestWorkplaceModify(
        requestId: HashMap<String, RequestBody>,
        images: MultipartBody.Part?
    ) {
        val apiService = ApiClientProvider.createApiService()
        val response = apiService.requestWorkplaceModify(requestId, images)
        ResponseHandler.throwOnError(response) { statusCode, errorBody ->
            mapRequestWorkplaceModifyError(statusCode, errorBody)
        }
    }

    override suspend fun getWorkplaceModifyRequest(requestId: String): RestRequestWorkplaceModifyResponse.Detail {
        val apiService = ApiClientProvider.createApiService()
        val response = apiService.getWorkplaceModifyRequest(requestId)
        // The value throwOnError returns is this method's result, so on success the caller gets
        // the parsed Detail.
        return ResponseHandler.throwOnError(response) { statusCode, errorBody ->
            mapGetWorkplaceModifyError(statusCode, errorBody)
        }
    }

    override suspend fun approveWorkplaceModifyRequest(requestBody: RequestBody) {
        val apiService = ApiClientProvider.createApiService()
        val response = apiService.approveWorkplaceModifyRequest(requestBody)
        ResponseHandler.throwOnError(response) { statusCode, errorBody ->
            mapApproveWorkplaceModifyError(statusCode, errorBody)
        }
    }

    override suspend fun requestAlternateDate(requestBody: RequestBody) {
        val apiService = ApiClientProvider.createApiService()
        val response = apiService.requestAlternateDate(requestBody)
        ResponseHandler.throwOnError(response) { statusCode, errorBody ->
            mapRequestAlternateDateError(statusCode, errorBody)
        }
    }

    /**
     * This call only validates the date. The date passes when the call completes without throwing,
     * and the two known rejection codes come out as their own exceptions.
     */
    override suspend fun validAlternateDate(date: String) {
        val apiService = ApiClientProvider.createApiService()
        val response = apiService.validAlternateDate(date)
        ResponseHandler.throwOnError(response) { statusCode, errorBody ->
            mapValidAlternateDateError(statusCode, errorBody)
        }
    }

    /**
     * Any 400 becomes WifiListNotPassingException, whatever its errorCode is. Every other status,
     * 403 included, becomes IOCommonException.
     */
    private fun mapRequestWorkplaceModifyError(statusCode: Int, errorBody: ErrorBody): Throwable {
        return when (statusCode) {
            HTTP_BAD_REQUEST -> WifiListNotPassingException(errorBody)
            else -> IOCommonException(errorBody)
        }
    }

    /**
     * For example, a 400 with errorCode "WORKPLACE_DELETED" gives WorkplaceDeleteException and a
     * 400 with an unlisted code gives IOCommonException. A 403 gives NoPermissionException,
     * whatever its code.
     */
    private fun mapGetWorkplaceModifyError(statusCode: Int, errorBody: ErrorBody): Throwable {
        return when (statusCode) {
            HTTP_BAD_REQUEST -> when (errorBody.errorCode) {
                REQUEST_DETAIL_NOT_FOUND -> RequestDetailNotFoundException(errorBody)
                WORKPLACE_DELETE -> WorkplaceDeleteException(errorBody)
                else -> IOCommonException(errorBody)
            }
            HTTP_FORBIDDEN -> NoPermissionException(errorBody)
            else -> IOCommonException(errorBody)
        }
    }

    /**
     * Follows the same pattern as the fetch mapper, except that a 400 is split across four request
     * and workplace codes, and a 403 still gives NoPermissionException.
     */
    private fun mapApproveWorkplaceModifyError(statusCode: Int, errorBody: ErrorBody): Throwable {
        return when (statusCode) {
            HTTP_BAD_REQUEST -> when (errorBody.errorCode) {
                REQUEST_INFO_NOT_FOUND -> RequestInfoNotFoundException(errorBody)
                WORKPLACE_INFO_NOT_FOUND -> WorkplaceInfoNotFoundException(errorBody)
                REQUEST_APPROVAL_ALREADY -> RequestApprovalAlreadyException(errorBody)
                SELF_APPROVAL_NOT_ALLOWED -> SelfApprovalNotAllowedException(errorBody)
                else -> IOCommonException(errorBody)
            }
            HTTP_FORBIDDEN -> NoPermissionException(errorBody)
            else -> IOCommonException(errorBody)
        }
    }

    /**
     * This mapper has no 403 branch, so a forbidden reply becomes IOCommonException like any
     * status other than 400. For a 400, each of the six listed codes maps to its own exception.
     */
    private fun mapRequestAlternateDateError(statusCode: Int, errorBody: ErrorBody): Throwable {
        return when (statusCode) {
            HTTP_BAD_REQUEST -> when (errorBody.errorCode) {
                INVALID_REQUESTLEAVE_DATE -> InvalidRequestLeaveDateException(errorBody)
                ALREADY_COMPLETED_RECORD -> AlreadyCompletedRecordException(errorBody)
                SELF_REJECT_NOT_ALLOWED -> SelfApprovalNotAllowedException(errorBody)
                INVALID_PARAMS -> InvalidParamsException(errorBody)
                ALTERNATE_DATE_REQUEST_ALREADY_EXIST -> AlternateDateRequestAlreadyExistException(errorBody)
                CANNOT_APPLY_FOR_THE_SAME -> CannotApplyForTheSameException(errorBody)
                else -> IOCommonException(errorBody)
            }
            else -> IOCommonException(errorBody)
        }
    }

    /**
     * Only two 400 codes are handled. A 400 with "INVALID_PARAMS" gives InvalidParamsException,
     * while an unlisted code or any other status gives IOCommonException.
     */
    private fun mapValidAlternateDateError(statusCode: Int, errorBody: ErrorBody): Throwable {
        return when (statusCode) {
            HTTP_BAD_REQUEST -> when (errorBody.errorCode) {
                ALTERNATE_DATE_REQUEST_ALREADY_EXIST -> AlternateDateRequestAlreadyExistException(errorBody)
                INVALID_PARAMS -> InvalidParamsException(errorBody)
                else -> IOCommonException(errorBody)
            }
            else -> IOCommonException(errorBody)
        }
    }

    /**
     * These codes are compared with the server's errorCode by exact string equality, so a change
     * in case or spelling on either side sends that reply to IOCommonException.
     */
    companion object {
        private const val REQUEST_INFO_NOT_FOUND = "REQUEST_INFO_NOT_FOUND"
        private const val WORKPLACE_INFO_NOT_FOUND = "WORKPLACE_INFO_NOT_FOUND"
        private const val REQUEST_APPROVAL_ALREADY = "REQUEST_APPROVAL_ALREADY"
        private const val REQUEST_DETAIL_NOT_FOUND = "REQUEST_DETAIL_NOT_FOUND"
        private const val SELF_APPROVAL_NOT_ALLOWED = "SELF_APPROVAL_NOT_ALLOWED"
        private const val SELF_REJECT_NOT_ALLOWED = "SELF_REJECT_NOT_ALLOWED"
        private const val INVALID_REQUESTLEAVE_DATE = "INVALID_REQUEST_LEAVE_DATE"
        private const val INVALID_PARAMS = "INVALID_PARAMS"
        private const val ALREADY_COMPLETED_RECORD = "ALREADY_COMPLETED_RECORD"
        private const val CANNOT_APPLY_FOR_THE_SAME = "CANNOT_APPLY_FOR_THE_SAME"
        private const val ALTERNATE_DATE_REQUEST_ALREADY_EXIST = "ALTERNATE_DATE_REQUEST_ALREADY_EXIST"

        /**
         * This constant's name and its string differ, and it is the string "WORKPLACE_DELETED"
         * that must match the server.
         */
        private const val WORKPLACE_DELETE = "WORKPLACE_DELETED"

        /**
         * These are the only status codes the mappers test; any other status falls through to
         * IOCommonException.
         */
        private const val HTTP_BAD_REQUEST = 400

        private const val HTTP_FORBIDDEN = 403
    }
}
