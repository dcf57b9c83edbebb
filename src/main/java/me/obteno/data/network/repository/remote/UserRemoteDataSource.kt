/*
 * Wraps the user calls of the API service for the data layer, and each method follows one of three
 * patterns. Most methods catch IOException and pass the response to ResponseHandler.toResult,
 * returning ApiResult.Error with statusCode "EXCEPTION" when the transport fails. The others pass
 * the response to ResponseHandler.throwOnError together with a mapper that turns an HTTP code and
 * ErrorBody into a Throwable, so their failures reach callers as exceptions.
 * updateUserManagingWorkplace alone builds a LoadState itself from the HTTP status and the "20000"
 * result code inside the body. Each method gets its service from
 * ApiClientProvider.createApiService() at call time, and the class declares no fields of its own.
 */
package me.obteno.data.network.repository.remote

import datasource.BaseRemoteDataSource
import app.api.ApiClientProvider
import logging.ApiLogger
import errors.ErrorBodyFactory
import errors.ErrorMessageParser
import app.result.ApiResult
import app.result.LoadState
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.core.common.legacy_config.exception.ApiCall
import me.obteno.core.common.legacy_config.exception.DuplicatedPasswordException
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.core.common.legacy_config.exception.InvalidParamsException
import me.obteno.core.common.legacy_config.exception.NoPermissionException
import me.obteno.core.common.legacy_config.exception.ResignDateBeforeHireDateException
import me.obteno.core.common.legacy_config.exception.WorkplaceInfoNotFoundException
import me.obteno.core.common.legacy_config.exception.resign.GroupInfoNotFoundException
import me.obteno.core.common.legacy_config.exception.resign.NotResignedException
import me.obteno.core.common.legacy_config.exception.resign.UserEmailDuplicateException
import me.obteno.core.common.legacy_config.exception.resign.UserEmailInvalidException
import me.obteno.core.common.legacy_config.exception.resign.UserEmpIdDuplicateException
import me.obteno.core.common.legacy_config.exception.resign.UserInfoNotFoundException
import me.obteno.core.common.legacy_config.exception.resign.UserPhoneNumberDuplicateException
import me.obteno.core.common.legacy_config.exception.resign.UserPhoneNumberInvalidException
import me.obteno.core.common.legacy_config.exception.resign.UserSnIdDuplicateException
import me.obteno.data.network.model.BaseHead
import me.obteno.data.network.model.ResultBodyDto
import me.obteno.data.network.model.legacy.MaternityInfo
import me.obteno.data.network.model.request.UpdateUserManagingWorkplaceRequest
import me.obteno.data.network.model.user.UserAttrInfo
import me.obteno.data.network.model.user.UserInfoDto
import me.obteno.data.network.repository.UserServiceV2
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * The return types come from UserServiceV2, which is why some methods return ApiResult, some
 * return plain values or Unit, and one returns LoadState.
 */
internal class UserRemoteDataSource: BaseRemoteDataSource(), UserServiceV2 {

    override suspend fun addUserV2(requestBody: RequestBody): ApiResult<Any?> {
        return try {
            val response = ApiClientProvider.createApiService().addUserV2(requestBody)

            ResponseHandler.toResult(response)
        } catch (e: IOException) {
            // Only IOException is caught here, so any other exception from the call or from
            // toResult reaches the caller. The error code is the exception's simple class name
            // (for example "SocketTimeoutException") and the message is its toString().
            ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
        }
    }

    override suspend fun checkBasicWorkScheduleEditPermission(requestBody: RequestBody): ApiResult<Any> {
        return try {
            val response = ApiClientProvider.createApiService().checkBasicWorkScheduleEditPermission(requestBody)
            ResponseHandler.toResult(response)
        } catch (e: IOException) {
            // Uses the same IOException-to-"EXCEPTION" mapping as addUserV2; other exception types
            // are not caught.
            ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
        }
    }

    override suspend fun changeProfileImage(
        userId: String,
        image: MultipartBody.Part,
        flag: Boolean
    ): Any? {
        val response = ApiClientProvider.createApiService()
            .changeProfileImage(userId, image, flag)

        // A failing 400 maps to InvalidParamsException and any other failing code maps to
        // IOCommonException, and both carry the ErrorBody. IOException is not caught here, so
        // transport failures propagate as they are.
        return ResponseHandler.throwOnError(response, errorMapper = ::toInvalidParamsError)
    }

    override suspend fun changeProfileImage(
        userId: String,
        fileName: String,
        flag: Boolean,
        requestBody: RequestBody
    ): Any? {
        val response = ApiClientProvider.createApiService()
            .changeProfileImage(userId, fileName, flag, requestBody)

        // This overload sends a file name and a raw RequestBody instead of a multipart part. Its
        // mapper gives the same result as toInvalidParamsError: a 400 becomes
        // InvalidParamsException and anything else becomes IOCommonException.
        return ResponseHandler.throwOnError(response, errorMapper = ::toInvalidParamsOrIoError)
    }

    override suspend fun editUserBasicWorkSchedule(requestBody: RequestBody): ApiResult<Any> {
        return try {
            val response = ApiClientProvider.createApiService().editUserBasicWorkSchedule(requestBody)
            ResponseHandler.toResult(response)
        } catch (e: IOException) {
            // Uses the same IOException-to-"EXCEPTION" mapping as the other ApiResult methods.
            ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
        }
    }

    override suspend fun editUserBasicWorkplace(requestBody: RequestBody): ApiResult<ResultBodyDto> {
        return try {
            val response = ApiClientProvider.createApiService().editUserBasicWorkplace(requestBody)
            ResponseHandler.toResult(response)
        } catch (e: IOException) {
            // Typed as ResultBodyDto, but success and failure are decided entirely by
            // ResponseHandler.toResult, not by the body's result field.
            ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
        }
    }

    override suspend fun getResignUserInfo(userId: String): Any? {
        val response = ApiClientProvider.createApiService()
            .getResignUserInfo(userId)

        // No code is treated specially: every failure becomes IOCommonException carrying the
        // ErrorBody.
        return ResponseHandler.throwOnError(response, errorMapper = ::toIoError)
    }

    override suspend fun getUserAttrs(): ApiResult<List<UserAttrInfo>> {
        return try {
            val response = ApiClientProvider.createApiService().getUserAttrs()
            ResponseHandler.toResult(response)
        } catch (e: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
        }
    }

    override suspend fun getUserBasicWorkSchedule(userId: String): ApiResult<Any> {
        return try {
            val response = ApiClientProvider.createApiService().getUserBasicWorkSchedule(userId)
            // Uses the same IOException-to-"EXCEPTION" mapping as addUserV2.
            ResponseHandler.toResult(response)
        } catch (e: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
        }
    }

    override suspend fun getUserDetail(userId: String)
            : ApiResult<UserInfoDto.Detail> {
        return try {
            val response = ApiClientProvider.createApiService().getUserDetail(userId)
            // Uses the same IOException-to-"EXCEPTION" mapping as addUserV2.
            ResponseHandler.toResult(response)
        } catch (e: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
        }
    }

    override suspend fun getUserMaternityList(params: HashMap<*, *>): List<MaternityInfo> {
        // toQueryMap turns each key into its toString(). Keys such as 1 and "1" become the same
        // key, and associate keeps the later entry. A null value fails the cast to Any.
        val response = ApiClientProvider.createApiService()
            .getUserMaternityList(params.toQueryMap())
        val bodyModel = ResponseHandler.throwOnError(response, errorMapper = ::toUnknownIoError)

        // Success needs both a non-failing HTTP response (enforced by throwOnError) and the header
        // code "20000". A null header makes statusCode null, so it is treated as a failure, and a
        // null body on "20000" becomes an empty list.
        return if(bodyModel.header?.statusCode == "20000") {
            bodyModel.body ?: listOf()
        } else {
            // With no header, the thrown error reads code "STATUS_CODE Empty" and message "MSG
            // Empty". With header code "40000" and no msg, it reads "40000" and "MSG Empty".
            val errorBody = ErrorBody(
                bodyModel.header?.statusCode ?: "STATUS_CODE Empty",
                bodyModel.header?.msg ?: "MSG Empty",
                Any()
            )

            throw IOCommonException(errorBody)
        }
    }

    override suspend fun updateUserSettings(requestBody: RequestBody): ApiResult<UserInfoDto.PagingInfo> {
        return try {
            // Sends the request body through getUserInfoSearch and returns its paging info, with
            // the same IOException handling as the other ApiResult methods.
            val response = ApiClientProvider.createApiService().getUserInfoSearch(requestBody)
            ResponseHandler.toResult(response)
        } catch (e: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
        }
    }

    override suspend fun recoverResignUser(userId: String, requestBody: RequestBody) {
        val response = ApiClientProvider.createApiService()
            .recoverResignUser(userId, requestBody)

        // Returns nothing, so success simply means throwOnError did not throw. Failures are mapped
        // by toUserError.
        ResponseHandler.throwOnError(response, errorMapper = ::toUserError)
    }

    override suspend fun renewPwd(
        params: HashMap<*, *>,
        part: MultipartBody.Part
    ): BaseHead {
        val response = ApiClientProvider.createApiService()
            .renewPwd(params.toQueryMap(), part)

        val bodyModel = ResponseHandler.throwOnError(response, errorMapper = ::toGenericIoError)

        // Any code other than "20000" throws, including a null header. "52005" becomes
        // DuplicatedPasswordException, and every other code becomes IOCommonException without the
        // server's message.
        return when(bodyModel.header?.statusCode) {
            "20000" -> bodyModel
            "52005" -> throw DuplicatedPasswordException()
            else -> throw IOCommonException()
        }
    }

    override suspend fun searchUser(params: HashMap<*, *>): ApiResult<Any> {
        return try {
            val response = ApiClientProvider.createApiService().searchUser(params.toQueryMap())
            // Uses the same IOException-to-"EXCEPTION" mapping as addUserV2.
            ResponseHandler.toResult(response)
        } catch (e: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
        }
    }

    override suspend fun updateResignUserInfo(
        userId: String,
        requestBody: RequestBody
    ) {
        val response = ApiClientProvider.createApiService()
            .updateResignUserInfo(userId, requestBody)

        // Failures are mapped by toResignUserError, which checks for 403 before looking at the
        // server's errorCode.
        ResponseHandler.throwOnError(response, errorMapper = ::toResignUserError)
    }

    override suspend fun updateUserDetail(
        userId: String,
        resignDate: String,
        requestBody: RequestBody
    ) {
        // The request is sent to deleteUser. resignDate is not part of the request; the lambda
        // below captures it only so that ResignDateBeforeHireDateException can report it.
        val response = ApiClientProvider.createApiService()
            .deleteUser(userId, requestBody)

        ResponseHandler.throwOnError(response) { code, errorBody ->
            toResignDateError(
                resignDate,
                code,
                errorBody
            )
        }
    }

    override suspend fun updateUserV2(requestBody: RequestBody): ApiResult<Any> {
        return try {
            // Uses the same IOException-to-"EXCEPTION" mapping as addUserV2.
            val response = ApiClientProvider.createApiService().updateUserV2(requestBody)
            ResponseHandler.toResult(response)
        } catch (e: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
        }
    }

    /**
     * Unlike the other ApiResult methods, this one catches every Throwable and reports it as
     * LoadState.Error. Only cancellation escapes, so coroutine cancellation still works.
     */
    override suspend fun updateUserManagingWorkplace(request: UpdateUserManagingWorkplaceRequest): LoadState<Any> {
        return try {
            val response = ApiClientProvider.createApiService().updateUserManagingWorkplaces(
                request
            )

            // Success is checked on two levels: first the HTTP status, then the result code inside
            // the body. A 2xx response can still end as LoadState.Error.
            if (response.isSuccessful) {
                val body = response.body()
                when {
                    // A successful HTTP status with an empty body is still reported as an error.
                    // It uses the HTTP code as its statusCode.
                    body == null -> {
                        ApiLogger.logError(Throwable("Body is Null"))
                        LoadState.Error(
                            statusCode = response.code().toString(),
                            errorBody = ErrorBody(
                                errorCode = response.code().toString(),
                                errorMessage = response.message(),
                                errorData = response.errorBody()?.string() ?: ""
                            )
                        )
                    }
                    // ResultBodyDto is checked before BaseHead. For example, HTTP 200 with result
                    // "40000" gives statusCode "40000" and errorCode "200". A body that is neither
                    // type, or one whose code is "20000", falls through to Success.
                    body is ResultBodyDto && body.result != "20000" -> {
                        ApiLogger.logError(Throwable(body.result))
                        LoadState.Error(
                            statusCode = body.result,
                            errorBody = ErrorBody(
                                errorCode = response.code().toString(),
                                errorMessage = response.message(),
                                errorData = response.errorBody()?.string() ?: ""
                            )
                        )
                    }
                    // a missing header counts as a failed status as well
                    body is BaseHead && body.header?.statusCode != "20000" -> {
                        // When the header is missing, msg is null, and its toString() logs the
                        // text "null". The statusCode is then null too.
                        ApiLogger.logError(Throwable(body.header?.msg.toString()))
                        LoadState.Error(
                            statusCode = body.header?.statusCode,
                            errorBody = ErrorBody(
                                errorCode = response.code().toString(),
                                errorMessage = response.message(),
                                errorData = response.errorBody()?.string() ?: ""
                            )
                        )
                    }
                    else -> LoadState.Success(body)
                }
            } else {
                // A missing error body is parsed as an empty string. The parsed message is both
                // logged and passed to ErrorBodyFactory for the ErrorBody.
                val error = response.errorBody()?.string().let {
                    ErrorMessageParser.parse(it ?: "")
                }
                ApiLogger.logError(Throwable(error))
                LoadState.Error(
                    statusCode = response.code().toString(),
                    errorBody = ErrorBodyFactory.create(error)
                )
            }
        } catch (e: Throwable) {
            // The statusCode "EXCEPTION" marks failures that never produced an HTTP response. The
            // caught Throwable is kept in throwable for callers; cancellation is rethrown.
            if (e is CancellationException) throw e
            // Logs the failure before wrapping it, so every path that returns LoadState.Error from
            // this method also produces a log entry.
            ApiLogger.logError(e)
            LoadState.Error(
                statusCode = "EXCEPTION",
                errorBody = ErrorBody(
                    e.javaClass.simpleName,
                    e.toString(),
                    ""
                ),
                throwable = e
            )
        }
    }

    /**
     * Chooses the exception by HTTP code only; the server's errorCode is ignored.
     */
    private fun toInvalidParamsError(code: Int, errorBody: ErrorBody): Throwable {
        return when (code) {
            400 -> InvalidParamsException(errorBody)
            else -> IOCommonException(errorBody)
        }
    }

    private fun toInvalidParamsOrIoError(code: Int, errorBody: ErrorBody): Throwable {
        return when (code) {
            400 -> InvalidParamsException(errorBody)
            else -> IOCommonException(errorBody)
        }
    }

    /**
     * Chooses the exception by the server's errorCode and ignores the HTTP code. Only
     * "RESIGN_DATE_BEFORE_HIRE_DATE" is special, and it is tagged ApiCall.DELETE_USER along with
     * the caller's resignDate.
     */
    private fun toResignDateError(resignDate: String, code: Int, errorBody: ErrorBody): Throwable {
        return when(errorBody.errorCode) {
            "RESIGN_DATE_BEFORE_HIRE_DATE" -> ResignDateBeforeHireDateException(
                resignDate,
                errorBody,
                ApiCall.DELETE_USER
            )
            else -> IOCommonException(errorBody)
        }
    }

    /**
     * Every code maps to IOCommonException carrying the ErrorBody.
     */
    private fun toIoError(code: Int, errorBody: ErrorBody): Throwable {
        return IOCommonException(errorBody)
    }

    /**
     * The ErrorBody is discarded, so callers of getUserMaternityList get an IOCommonException
     * without the server's code or message on HTTP failure.
     */
    private fun toUnknownIoError(code: Int, errorBody: ErrorBody): Throwable {
        return IOCommonException()
    }

    /**
     * Every code maps to IOCommonException carrying the ErrorBody; renewPwd's special "52005" case
     * is handled after a successful response, not here.
     */
    private fun toGenericIoError(code: Int, errorBody: ErrorBody): Throwable {
        return IOCommonException(errorBody)
    }

    private fun toResignUserError(code: Int, errorBody: ErrorBody): Throwable {
        // A 403 wins over any errorCode, so 403 with "USER_EMAIL_DUPLICATE" gives
        // NoPermissionException. The resign-date case passes an empty resignDate because this call
        // has none, and it is tagged EDIT_RESIGN_USER.
        return when(code) {
            403 -> NoPermissionException(errorBody)
            else -> when (errorBody.errorCode) {
                "RESIGN_DATE_BEFORE_HIRE_DATE" -> ResignDateBeforeHireDateException(
                    "",
                    errorBody,
                    ApiCall.EDIT_RESIGN_USER
                )
                "GROUP_INFO_NOT_FOUND"-> GroupInfoNotFoundException(errorBody)
                "NOT_RESIGNED" -> NotResignedException(errorBody)
                "USER_EMAIL_DUPLICATE" -> UserEmailDuplicateException(errorBody)
                "USER_EMP_ID_DUPLICATE" -> UserEmpIdDuplicateException(errorBody)
                "USER_SN_ID_DUPLICATE" -> UserSnIdDuplicateException(errorBody)
                "USER_INFO_NOT_FOUND" -> UserInfoNotFoundException(errorBody)
                "USER_PHONE_NUMBER_DUPLICATE" -> UserPhoneNumberDuplicateException(errorBody)
                else -> IOCommonException(errorBody)
            }
        }
    }

    private fun toUserError(code: Int, errorBody: ErrorBody): Throwable {
        // As in toResignUserError, 403 is checked first. This table adds the invalid email,
        // invalid phone and workplace-not-found codes, but has no resign-date entry, so
        // "RESIGN_DATE_BEFORE_HIRE_DATE" falls to IOCommonException.
        return when(code) {
            403 -> NoPermissionException(errorBody)
            else -> when (errorBody.errorCode) {
                "NOT_RESIGNED" -> NotResignedException(errorBody)
                "USER_EMAIL_DUPLICATE" -> UserEmailDuplicateException(errorBody)
                "USER_EMP_ID_DUPLICATE" -> UserEmpIdDuplicateException(errorBody)
                "USER_SN_ID_DUPLICATE" -> UserSnIdDuplicateException(errorBody)
                "WORKPLACE_INFO_NOT_FOUND" -> WorkplaceInfoNotFoundException(errorBody)
                "USER_EMAIL_INVALID" -> UserEmailInvalidException(errorBody)
                "USER_PHONE_NUMBER_INVALID" -> UserPhoneNumberInvalidException(errorBody)
                "USER_INFO_NOT_FOUND" -> UserInfoNotFoundException(errorBody)
                "GROUP_INFO_NOT_FOUND" -> GroupInfoNotFoundException(errorBody)
                "USER_PHONE_NUMBER_DUPLICATE" -> UserPhoneNumberDuplicateException(errorBody)
                else -> IOCommonException(errorBody)
            }
        }
    }

    /**
     * The callers' maps come through UserServiceV2 untyped; ApiService takes them as String keys.
     */
    private fun HashMap<*, *>.toQueryMap(): HashMap<String, Any> =
        HashMap(entries.associate { it.key.toString() to it.value as Any })
}
