/*
 * Implements AttendanceRepository2 on top of BaseRemoteDataSource by forwarding each call to the
 * service returned by ApiClientProvider.createApiService() and translating the reply, mostly in
 * one of three styles. Punch, away, OTP, user-state, trace-list and locationVerification calls
 * return whatever toResult produces and turn an IOException into ApiResult.Error. Trace editing
 * and modification-request calls pass the response to throwOnError, often with a private mapper
 * from the server errorCode to a typed exception, so failures reach the caller as thrown
 * exceptions. Memo calls decode the HTTP response inline into LoadState.Success or
 * LoadState.Error. The class declares no fields of its own.
 */
package me.obteno.data.network.repository.remote

import app.api.ApiClientProvider
import datasource.BaseRemoteDataSource
import errors.ErrorBodyFactory
import errors.ErrorMessageParser
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import logging.ApiLogger
import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.core.common.legacy_config.exception.AlreadyCompletedRecordException
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.core.common.legacy_config.exception.SelfApprovalNotAllowedException
import me.obteno.core.common.legacy_config.exception.SelfRejectNotAllowedException
import me.obteno.core.common.legacy_config.exception.attendance.AwayOrMoveMustBeWithinAttendanceRangeException
import me.obteno.core.common.legacy_config.exception.attendance.ExistsModificationRequestException
import me.obteno.core.common.legacy_config.exception.attendance.ExistsPunchOutCreationRequestsException
import me.obteno.core.common.legacy_config.exception.attendance.ExistsUnacceptableRequestsException
import me.obteno.core.common.legacy_config.exception.attendance.InvalidRecordException
import me.obteno.core.common.legacy_config.exception.attendance.NoInputAttendancePunchInException
import me.obteno.core.common.legacy_config.exception.attendance.NoInputAttendancePunchOutException
import me.obteno.core.common.legacy_config.exception.attendance.NoInputAwayBackToWorkException
import me.obteno.core.common.legacy_config.exception.attendance.NoInputAwayStartException
import me.obteno.core.common.legacy_config.exception.attendance.NoInputMoveArriveException
import me.obteno.core.common.legacy_config.exception.attendance.NoInputMoveDepartureException
import me.obteno.core.common.legacy_config.exception.attendance.NoInputPastAwayBackToWorkException
import me.obteno.core.common.legacy_config.exception.attendance.NoInputPastMoveArriveException
import me.obteno.core.common.legacy_config.exception.NoPermissionException
import me.obteno.core.common.legacy_config.exception.attendance.RecordDoesNotEndWithPunchOutAfterDeletionException
import me.obteno.data.network.model.BaseHead
import me.obteno.data.network.model.ResultBodyBooleanDto
import me.obteno.data.network.model.ResultBodyDto
import me.obteno.data.network.model.attendance.AttWorkplaceListResponse
import me.obteno.data.network.model.attendance.AttendanceTraceModificationRequestDetailDTO
import me.obteno.data.network.model.attendance.AttendanceTraceModificationRequestResponse
import me.obteno.data.network.model.attendance.CreationAvailable
import me.obteno.data.network.model.attendance.TraceList
import me.obteno.data.network.model.attendance.UserStateResponse
import me.obteno.data.network.model.attendance.locationverification.LocationCheckCallResponse
import me.obteno.data.network.model.attendance.locationverification.LocationCheckReplyRequest
import me.obteno.data.network.model.attendance.memo.CreateAttendanceMemoRequest
import me.obteno.data.network.model.attendance.memo.EditAttendanceMemoRequest
import me.obteno.data.network.model.attendance.memo.GetAttendanceMemoRequest
import me.obteno.data.network.repository.AttendanceRepository2
import okhttp3.MultipartBody
import okhttp3.RequestBody
import app.result.ApiResult
import app.result.LoadState

/**
 * Each override pairs one service endpoint with one result style, and the private to*Error
 * functions are referenced only as the mapper argument of throwOnError.
 */
class AttendanceRemoteDataSource : BaseRemoteDataSource(), AttendanceRepository2 {

    /**
     * Declared as Any, the result is whatever toResult builds from the response, or an
     * ApiResult.Error when the call throws an IOException; any other throwable, coroutine
     * cancellation included, propagates to the caller.
     */
    override suspend fun punchInV2(request: RequestBody): Any {
        return try {
            val response = ApiClientProvider.createApiService().punchInV2(request)
            toResult(response)
        } catch (e: IOException) {
            // The error code is the fixed string "EXCEPTION" and the ErrorBody carries the
            // exception's simple class name and toString(), e.g. a SocketTimeoutException becomes
            // ErrorBody("SocketTimeoutException", "java.net.SocketTimeoutException: ...", "") with
            // an empty third field.
            ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
        }
    }

    /**
     * Same shape as the single-body punchInV2, but against the punchOutV2 endpoint; the same
     * IOException-only catch applies.
     */
    override suspend fun punchOutV2(request: RequestBody): Any {
        return try {
            val response = ApiClientProvider.createApiService().punchOutV2(request)
            toResult(response)
        } catch (e: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
        }
    }

    /**
     * Multipart overload: payload holds the form parts by name, and recording is an optional file
     * part that is forwarded even when it is null.
     */
    override suspend fun punchInV2(
        payload: HashMap<String, RequestBody>,
        recording: MultipartBody.Part?
    ): Any {
        return try {
            // The HashMap copy constructor builds a new HashMap<String, Any> with the same entries
            // because the service method takes that map type, so later changes to payload do not
            // reach the map that was sent.
            val response = ApiClientProvider.createApiService().punchInV2(HashMap<String, Any>(payload), recording)
            toResult(response)
        } catch (e: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
        }
    }

    override suspend fun punchOutV2(
        payload: HashMap<String, RequestBody>,
        recording: MultipartBody.Part?
    ): Any {
        return try {
            // Copies the parts into a new HashMap<String, Any> for the same reason as the punch-in
            // overload.
            val response = ApiClientProvider.createApiService().punchOutV2(HashMap<String, Any>(payload), recording)
            toResult(response)
        } catch (e: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
        }
    }

    /**
     * Unlike the punch calls, the declared return type is ApiResult<*>, so the value from toResult
     * and the IOException fallback both have to be ApiResult instances here.
     */
    override suspend fun recordFaceAuth(
        requestBody: HashMap<String, RequestBody>,
        body: MultipartBody.Part?
    ): ApiResult<*> {
        return try {
            val response = ApiClientProvider.createApiService().recordFaceAuth(HashMap<String, Any>(requestBody), body)
            toResult(response)
        } catch (e: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
        }
    }

    /**
     * returnInV2 and awayOutV2 follow the single-body punchInV2 pattern and differ only in the
     * endpoint they call.
     */
    override suspend fun returnInV2(request: RequestBody): Any {
        return try {
            val response = ApiClientProvider.createApiService().returnInV2(request)
            toResult(response)
        } catch (e: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
        }
    }

    override suspend fun awayOutV2(request: RequestBody): Any {
        return try {
            val response = ApiClientProvider.createApiService().awayOutV2(request)
            toResult(response)
        } catch (e: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
        }
    }

    /**
     * Typed as ApiResult<UserStateResponse>, so callers can branch on the ApiResult subtypes
     * without casting; an IOException still yields ApiResult.Error with code "EXCEPTION".
     */
    override suspend fun getUserState(): ApiResult<UserStateResponse> {
        return try {
            val response = ApiClientProvider.createApiService().getUserState()
            toResult(response)
        } catch (e: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
        }
    }

    /**
     * Takes no arguments, so the endpoint is called without any request body from this side.
     */
    override suspend fun requestOTP(): Any {
        return try {
            val response = ApiClientProvider.createApiService().requestOTP()
            toResult(response)
        } catch (e: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
        }
    }

    /**
     * Sends the caller-built RequestBody unchanged; its content is not inspected or validated
     * here.
     */
    override suspend fun validOTP(request: RequestBody): Any {
        return try {
            val response = ApiClientProvider.createApiService().validOTP(request)
            toResult(response)
        } catch (e: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
        }
    }

    /**
     * No try/catch here: an IOException from the call, or whatever throwOnError raises through
     * toUserHistoryError, reaches the caller directly, and a body that gets past throwOnError is
     * then checked a second time by its header.
     */
    override suspend fun getAttendanceAll(query: Map<String, String>): Any {
        val response = ApiClientProvider.createApiService().getUserAttHistoryV2(query)
        val body = throwOnError(response, ::toUserHistoryError)
        // Any header status other than "20000" is treated as a failure
        return when (body.header?.statusCode) {
            "20000" -> body
            else -> {
                // A missing header or missing field falls back to placeholder text, e.g. a body
                // whose header is null yields ErrorBody("STATUS_CODE Empty", "MSG Empty", Any())
                // inside the thrown IOCommonException.
                val code = body.header?.statusCode ?: "STATUS_CODE Empty"
                val message = body.header?.msg ?: "MSG Empty"
                // Thrown rather than returned, so when the method returns normally the Any result
                // is always the body whose statusCode was "20000".
                throw IOCommonException(
                    ErrorBody(
                        code,
                        message,
                        Any()
                    )
                )
            }
        }
    }

    /**
     * pageNumber and pageSize are passed through as strings without parsing, and nothing is
     * caught, so network errors propagate; the result is whatever toResultWithDefault builds from
     * the response.
     */
    override suspend fun getAbnormalAttendance(pageNumber: String, pageSize: String): Any {
        val response = ApiClientProvider.createApiService().getAbnormalAttendance(pageNumber, pageSize)
        return toResultWithDefault(response)
    }

    /**
     * Builds a GetAttendanceMemoRequest from attendanceId and record, sends it to the
     * getAttendanceMemo endpoint and decodes the reply into a LoadState; the other three memo
     * methods below repeat the same decoding.
     */
    override suspend fun getPunchState(attendanceId: String, record: String): Any {
        return try {
            val request = GetAttendanceMemoRequest(attendanceId, record)
            ApiClientProvider.createApiService().getAttendanceMemo(request).let { response ->
                if (response.isSuccessful) {
                    val body = response.body()
                    // The branches are tried from top to bottom. The null test comes first, so the
                    // later type checks see a non-null body, and a body caught by the
                    // ResultBodyDto test never reaches the BaseHead test.
                    when {
                        body == null -> {
                            ApiLogger.logError(Throwable("Body is Null"))
                            // Here the error code is the HTTP status as text, e.g. a 200 reply
                            // with no body gives LoadState.Error("200", ...).
                            LoadState.Error(
                                response.code().toString(),
                                ErrorBody(
                                    response.code().toString(),
                                    response.message(),
                                    response.errorBody()?.string() ?: ""
                                )
                            )
                        }

                        // For ResultBodyDto the success marker is result == "20000"; any other
                        // value, e.g. "40001", becomes the LoadState.Error code and is also logged
                        // as the throwable's message.
                        body is ResultBodyDto && body.result != "20000" -> {
                            ApiLogger.logError(Throwable(body.result))
                            LoadState.Error(
                                body.result,
                                ErrorBody(
                                    response.code().toString(),
                                    response.message(),
                                    response.errorBody()?.string() ?: ""
                                )
                            )
                        }

                        // For BaseHead a null header counts as failure: header?.statusCode is then
                        // null, which is not "20000", so the error code is null and the logged
                        // message is the text "null" produced by the nullable toString().
                        body is BaseHead && body.header?.statusCode != "20000" -> {
                            ApiLogger.logError(Throwable(body.header?.msg.toString()))
                            LoadState.Error(
                                body.header?.statusCode,
                                ErrorBody(
                                    response.code().toString(),
                                    response.message(),
                                    response.errorBody()?.string() ?: ""
                                )
                            )
                        }

                        else -> {
                            // Reached by a body of any other type, or by one whose status check
                            // passed; the body is wrapped unchanged.
                            LoadState.Success(
                                body
                            )
                        }
                    }
                } else {
                    // For a non-success HTTP status, the raw error body text, or "" when there is
                    // none, goes through ErrorMessageParser. The parsed message is logged and
                    // turned into the ErrorBody, while the HTTP status, e.g. "404", becomes the
                    // error code.
                    ErrorMessageParser.parse(response.errorBody()?.string() ?: "").let { message ->
                        ApiLogger.logError(Throwable(message))
                        LoadState.Error(
                            response.code().toString(),
                            ErrorBodyFactory.create(message)
                        )
                    }
                }
            }
        } catch (e: Throwable) {
            // Unlike the IOException-only wrappers, this catches every Throwable; coroutine
            // cancellation is rethrown, and anything else becomes a LoadState.Error.
            if (e is CancellationException) throw e
            // Logged before the error is built, so every failure swallowed here leaves a log
            // entry; the throwable is attached to the LoadState.Error for callers that need the
            // cause.
            ApiLogger.logError(e)
            LoadState.Error(
                "EXCEPTION",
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
     * Every failure that throwOnError sees in getAttendanceAll maps to a bare IOCommonException;
     * neither the HTTP code nor the ErrorBody is passed into it.
     */
    private fun toUserHistoryError(code: Int, body: ErrorBody): Throwable {
        return IOCommonException()
    }

    /**
     * Sends a CreateAttendanceMemoRequest built from attendanceId, workDate and content to the
     * createAttendanceMemo endpoint, and decodes the reply with the same LoadState rules as
     * getPunchState.
     */
    override suspend fun checkLocationAttendance(
        attendanceId: String,
        workDate: String,
        content: String
    ): Any {
        return try {
            ApiClientProvider.createApiService().createAttendanceMemo(
                CreateAttendanceMemoRequest(
                    attendanceId,
                    workDate,
                    content
                )
            ).let { response ->
                if (response.isSuccessful) {
                    val body = response.body()
                    // Same branch order as getPunchState: null body, then the ResultBodyDto
                    // result, then the BaseHead header, then success.
                    when {
                        body == null -> {
                            ApiLogger.logError(Throwable("Body is Null"))
                            LoadState.Error(
                                response.code().toString(),
                                ErrorBody(
                                    response.code().toString(),
                                    response.message(),
                                    response.errorBody()?.string() ?: ""
                                )
                            )
                        }

                        body is ResultBodyDto && body.result != "20000" -> {
                            ApiLogger.logError(Throwable(body.result))
                            LoadState.Error(
                                body.result,
                                ErrorBody(
                                    response.code().toString(),
                                    response.message(),
                                    response.errorBody()?.string() ?: ""
                                )
                            )
                        }

                        // A BaseHead with a null header also lands here, so the LoadState.Error
                        // carries a null code.
                        body is BaseHead && body.header?.statusCode != "20000" -> {
                            ApiLogger.logError(Throwable(body.header?.msg.toString()))
                            LoadState.Error(
                                body.header?.statusCode,
                                ErrorBody(
                                    response.code().toString(),
                                    response.message(),
                                    response.errorBody()?.string() ?: ""
                                )
                            )
                        }

                        else -> {
                            LoadState.Success(
                                body
                            )
                        }
                    }
                } else {
                    // Non-success HTTP status: the error code is the status number as text, and
                    // the message comes from ErrorMessageParser.
                    ErrorMessageParser.parse(response.errorBody()?.string() ?: "").let { message ->
                        ApiLogger.logError(Throwable(message))
                        LoadState.Error(
                            response.code().toString(),
                            ErrorBodyFactory.create(message)
                        )
                    }
                }
            }
        } catch (e: Throwable) {
            // Rethrowing keeps structured cancellation working; if the CancellationException were
            // turned into a LoadState.Error, the cancelled caller would carry on as if the request
            // had merely failed.
            if (e is CancellationException) throw e
            ApiLogger.logError(e)
            LoadState.Error(
                "EXCEPTION",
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
     * Passes the memo id straight to the deleteAttendanceMemo endpoint. The decoding matches
     * getPunchState, so a delete whose body is null is reported as an error even when the HTTP
     * status is successful.
     */
    override suspend fun deleteAttendanceMemo(attendanceMemoId: String): Any {
        return try {
            ApiClientProvider.createApiService().deleteAttendanceMemo(attendanceMemoId)
                .let { response ->
                    if (response.isSuccessful) {
                        val body = response.body()
                        when {
                            body == null -> {
                                ApiLogger.logError(Throwable("Body is Null"))
                                LoadState.Error(
                                    response.code().toString(),
                                    ErrorBody(
                                        response.code().toString(),
                                        response.message(),
                                        response.errorBody()?.string() ?: ""
                                    )
                                )
                            }

                            // ResultBodyDto replies count as success only when result equals the
                            // string "20000" exactly; the comparison is on text, not on a number.
                            body is ResultBodyDto && body.result != "20000" -> {
                                ApiLogger.logError(Throwable(body.result))
                                LoadState.Error(
                                    body.result,
                                    ErrorBody(
                                        response.code().toString(),
                                        response.message(),
                                        response.errorBody()?.string() ?: ""
                                    )
                                )
                            }

                            body is BaseHead && body.header?.statusCode != "20000" -> {
                                ApiLogger.logError(Throwable(body.header?.msg.toString()))
                                LoadState.Error(
                                    body.header?.statusCode,
                                    ErrorBody(
                                        response.code().toString(),
                                        response.message(),
                                        response.errorBody()?.string() ?: ""
                                    )
                                )
                            }

                            else -> {
                                LoadState.Success(
                                    body
                                )
                            }
                        }
                    } else {
                        // Non-success HTTP status: the parsed error message is logged, and the
                        // HTTP status as text becomes the error code.
                        ErrorMessageParser.parse(response.errorBody()?.string() ?: "").let { message ->
                            ApiLogger.logError(Throwable(message))
                            LoadState.Error(
                                response.code().toString(),
                                ErrorBodyFactory.create(message)
                            )
                        }
                    }
                }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiLogger.logError(e)
            LoadState.Error(
                "EXCEPTION",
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
     * Sends the LocationCheckReplyRequest unchanged; only an IOException is converted, into an
     * ApiResult.Error with code "EXCEPTION".
     */
    override suspend fun locationVerification(request: LocationCheckReplyRequest): ApiResult<ResultBodyBooleanDto> {
        return try {
            val response = ApiClientProvider.createApiService().locationVerification(request)
            toResult(response)
        } catch (e: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
        }
    }

    /**
     * No mapper is passed to throwOnError here, so failures follow whatever that overload in
     * BaseRemoteDataSource does, and the wait list comes back directly rather than wrapped in a
     * result type.
     */
    override suspend fun getLocationReplyWaitList(): LocationCheckCallResponse.ReplyWaitList {
        val response = ApiClientProvider.createApiService().getLocationReplyWaitList()
        return throwOnError(response)
    }

    /**
     * latitude, longitude and distance are forwarded unchanged; no range check on the coordinates
     * is made here.
     */
    override suspend fun getWorkplaces(latitude: Double, longitude: Double, distance: Double): AttWorkplaceListResponse {
        val response = ApiClientProvider.createApiService().getWorkplaces(latitude, longitude, distance)
        return throwOnError(response)
    }

    /**
     * Query values may be null; the map goes to the service without filtering, and the result is
     * typed ApiResult<TraceList>.
     */
    override suspend fun getAttendanceTrace(query: Map<String, Any?>): ApiResult<TraceList> {
        return try {
            val response = ApiClientProvider.createApiService().getAttendanceTrace(query)
            toResult(response)
        } catch (e: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
        }
    }

    /**
     * Arguments are passed by name, so requestUserId and day cannot be swapped at the call site;
     * an ALREADY_COMPLETED_RECORD failure surfaces as AlreadyCompletedRecordException.
     */
    override suspend fun checkCreationAvailability(requestUserId: String, day: String): CreationAvailable {
        val response = ApiClientProvider.createApiService().checkCreationAvailability(requestUserId = requestUserId, day = day)
        return throwOnError(response, ::toCheckCreationError)
    }

    /**
     * Only error.errorCode decides the exception, and the HTTP code argument is not read; any
     * unlisted code falls back to an IOCommonException that carries the same ErrorBody.
     */
    private fun toCheckCreationError(code: Int, error: ErrorBody): Throwable {
        return when (error.errorCode) {
            "ALREADY_COMPLETED_RECORD" -> AlreadyCompletedRecordException(error)
            else -> IOCommonException(error)
        }
    }

    /**
     * Declared Any?, the result is whatever throwOnError returns for a successful response;
     * failures are raised through toCreateTraceError.
     */
    override suspend fun createAttendanceTrace(request: RequestBody): Any? {
        val response = ApiClientProvider.createApiService().createAttendanceTrace(request)
        return throwOnError(response, ::toCreateTraceError)
    }

    /**
     * Maps each known errorCode to its own exception so callers can catch the specific case, e.g.
     * "NO_INPUT_MOVE_ARRIVAL" yields NoInputMoveArriveException and "NO_PERMISSION" yields
     * NoPermissionException; a code must match exactly, case included, or it becomes
     * IOCommonException.
     */
    private fun toCreateTraceError(code: Int, error: ErrorBody): Throwable {
        return when (error.errorCode) {
            "NO_INPUT_ATT_PUNCH_IN" -> NoInputAttendancePunchInException(error)
            "NO_INPUT_ATT_PUNCH_OUT" -> NoInputAttendancePunchOutException(error)
            "NO_INPUT_AWAY_START" -> NoInputAwayStartException(error)
            "NO_INPUT_AWAY_BACK_TO_WORK" -> NoInputAwayBackToWorkException(error)
            "NO_INPUT_MOVE_DEPARTURE" -> NoInputMoveDepartureException(error)
            "NO_INPUT_MOVE_ARRIVAL" -> NoInputMoveArriveException(error)
            "NO_INPUT_PAST_AWAY_BACK_TO_WORK" -> NoInputPastAwayBackToWorkException(error)
            "NO_INPUT_PAST_MOVE_ARRIVAL" -> NoInputPastMoveArriveException(error)
            "AWAY_OR_MOVE_MUST_BE_WITHIN_ATTENDANCE_RANGE" -> AwayOrMoveMustBeWithinAttendanceRangeException(error)
            "INVALID_RECORD" -> InvalidRecordException(error)
            "NO_PERMISSION" -> NoPermissionException(error)
            else -> IOCommonException(error)
        }
    }

    /**
     * All five arguments, including the extra list and the overwrite flag, are forwarded by name
     * without any checks here.
     */
    override suspend fun deleteAttendanceTrace(
        target: String,
        lang: String,
        change: String,
        extra: List<String>,
        overwrite: Boolean
    ): Any? {
        val response = ApiClientProvider.createApiService().deleteAttendanceTrace(
            target = target,
            lang = lang,
            change = change,
            extra = extra,
            overwrite = overwrite
        )
        return throwOnError(response, ::toDeleteTraceError)
    }

    /**
     * RECORD_DOES_NOT_END_WITH_PUNCH_OUT_AFTER_DELETION maps to its own exception type, alongside
     * the permission and completed-record codes; the HTTP code argument is not read.
     */
    private fun toDeleteTraceError(code: Int, error: ErrorBody): Throwable {
        return when (error.errorCode) {
            "NO_PERMISSION" -> NoPermissionException(error)
            "ALREADY_COMPLETED_RECORD" -> AlreadyCompletedRecordException(error)
            "RECORD_DOES_NOT_END_WITH_PUNCH_OUT_AFTER_DELETION" -> RecordDoesNotEndWithPunchOutAfterDeletionException(
                error
            )
            else -> IOCommonException(error)
        }
    }

    /**
     * Failures go through toModifyTraceError, which recognises the same three codes as
     * toRequestTraceError.
     */
    override suspend fun modifyAttendanceTrace(request: RequestBody): Any? {
        val response = ApiClientProvider.createApiService().modifyAttendanceTrace(request)
        return throwOnError(response, ::toModifyTraceError)
    }

    /**
     * The order of the branches does not matter here, because each one tests a different exact
     * string.
     */
    private fun toModifyTraceError(code: Int, error: ErrorBody): Throwable {
        return when (error.errorCode) {
            "EXISTS_MODIFICATION_REQUEST" -> ExistsModificationRequestException(
                error
            )
            "ALREADY_COMPLETED_RECORD" -> AlreadyCompletedRecordException(error)
            "INVALID_RECORD" -> InvalidRecordException(error)
            else -> IOCommonException(error)
        }
    }

    /**
     * This method is declared Any?, whereas the pending and processed variants below are declared
     * AttendanceTraceModificationRequestResponse; all three use throwOnError with no mapper.
     */
    override suspend fun getAttendanceTraceModificationRequests(request: RequestBody): Any? {
        val response =
            ApiClientProvider.createApiService().getAttendanceTraceModificationRequests(request)
        return throwOnError(response)
    }

    /**
     * Same request shape as the processed variant; the two differ only in the endpoint they call.
     */
    override suspend fun getPendingAttendanceTraceModificationRequests(request: RequestBody): AttendanceTraceModificationRequestResponse {
        val response =
            ApiClientProvider.createApiService().getPendingAttendanceTraceModificationRequests(request)
        return throwOnError(response)
    }

    override suspend fun getProcessedAttendanceTraceModificationRequests(request: RequestBody): AttendanceTraceModificationRequestResponse {
        val response =
            ApiClientProvider.createApiService().getProcessedAttendanceTraceModificationRequests(request)
        return throwOnError(response)
    }

    /**
     * The modification id is an Int here, while most other trace calls take a RequestBody; it is
     * passed straight to the service.
     */
    override suspend fun getAttendanceTraceModificationRequestDetail(modificationId: Int): Any? {
        val response =
            ApiClientProvider.createApiService().getAttendanceTraceModificationRequestDetail(
                modificationId
            )
        return throwOnError(response)
    }

    override suspend fun requestAttendanceTraceModification(request: RequestBody): Any? {
        val response = ApiClientProvider.createApiService().requestAttendanceTraceModification(request)
        return throwOnError(response, ::toRequestTraceError)
    }

    /**
     * Same mapping as toModifyTraceError: EXISTS_MODIFICATION_REQUEST, ALREADY_COMPLETED_RECORD
     * and INVALID_RECORD get typed exceptions, and every other code becomes IOCommonException.
     */
    private fun toRequestTraceError(code: Int, error: ErrorBody): Throwable {
        return when (error.errorCode) {
            "EXISTS_MODIFICATION_REQUEST" -> ExistsModificationRequestException(
                error
            )
            "ALREADY_COMPLETED_RECORD" -> AlreadyCompletedRecordException(error)
            "INVALID_RECORD" -> InvalidRecordException(error)
            else -> IOCommonException(error)
        }
    }

    override suspend fun cancelAttendanceTraceModification(request: RequestBody): Any? {
        val response = ApiClientProvider.createApiService().cancelAttendanceTraceModification(request)
        return throwOnError(response, ::toCancelTraceError)
    }

    /**
     * Cancellation recognises only ALREADY_COMPLETED_RECORD; every other code becomes
     * IOCommonException.
     */
    private fun toCancelTraceError(code: Int, error: ErrorBody): Throwable {
        return when (error.errorCode) {
            "ALREADY_COMPLETED_RECORD" -> AlreadyCompletedRecordException(error)
            else -> IOCommonException(error)
        }
    }

    override suspend fun approveAttendanceTraceModificationRequest(request: RequestBody): Any? {
        val response =
            ApiClientProvider.createApiService().approveAttendanceTraceModificationRequest(request)
        return throwOnError(response, ::toApproveTraceError)
    }

    /**
     * Both SELF_APPROVAL_NOT_ALLOWED and SELF_REJECT_NOT_ALLOWED are recognised here, so an
     * approval call can also surface SelfRejectNotAllowedException.
     */
    private fun toApproveTraceError(code: Int, error: ErrorBody): Throwable {
        return when (error.errorCode) {
            "ALREADY_COMPLETED_RECORD" -> AlreadyCompletedRecordException(error)
            "SELF_APPROVAL_NOT_ALLOWED" -> SelfApprovalNotAllowedException(error)
            "SELF_REJECT_NOT_ALLOWED" -> SelfRejectNotAllowedException(error)
            "INVALID_RECORD" -> InvalidRecordException(error)
            else -> IOCommonException(error)
        }
    }

    override suspend fun rejectAttendanceTraceModificationRequest(request: RequestBody): Any? {
        val response =
            ApiClientProvider.createApiService().rejectAttendanceTraceModificationRequest(request)
        return throwOnError(response, ::toRejectTraceError)
    }

    /**
     * Unlike the approve mapper, this one does not list SELF_APPROVAL_NOT_ALLOWED, so that code
     * arrives as IOCommonException.
     */
    private fun toRejectTraceError(code: Int, error: ErrorBody): Throwable {
        return when (error.errorCode) {
            "ALREADY_COMPLETED_RECORD" -> AlreadyCompletedRecordException(error)
            "SELF_REJECT_NOT_ALLOWED" -> SelfRejectNotAllowedException(error)
            "INVALID_RECORD" -> InvalidRecordException(error)
            else -> IOCommonException(error)
        }
    }

    override suspend fun approveAllAttendanceTraceModificationRequests(request: RequestBody): Any? {
        val response =
            ApiClientProvider.createApiService().approveAllAttendanceTraceModificationRequests(request)
        return throwOnError(response, ::toApproveAllTraceError)
    }

    /**
     * The bulk approval adds EXISTS_UNACCEPTABLE_REQUESTS to the single-approval codes but does
     * not list SELF_REJECT_NOT_ALLOWED.
     */
    private fun toApproveAllTraceError(code: Int, error: ErrorBody): Throwable {
        return when (error.errorCode) {
            "ALREADY_COMPLETED_RECORD" -> AlreadyCompletedRecordException(error)
            "SELF_APPROVAL_NOT_ALLOWED" -> SelfApprovalNotAllowedException(error)
            "INVALID_RECORD" -> InvalidRecordException(error)
            "EXISTS_UNACCEPTABLE_REQUESTS" -> ExistsUnacceptableRequestsException(
                error
            )
            else -> IOCommonException(error)
        }
    }

    override suspend fun rejectAllAttendanceTraceModificationRequests(request: RequestBody): Any? {
        val response =
            ApiClientProvider.createApiService().rejectAllAttendanceTraceModificationRequests(request)
        return throwOnError(response, ::toRejectAllTraceError)
    }

    /**
     * The bulk rejection adds EXISTS_PUNCH_OUT_CREATION_REQUESTS, mapped to
     * ExistsPunchOutCreationRequestsException, to the single-rejection codes.
     */
    private fun toRejectAllTraceError(code: Int, error: ErrorBody): Throwable {
        return when (error.errorCode) {
            "EXISTS_PUNCH_OUT_CREATION_REQUESTS" -> ExistsPunchOutCreationRequestsException(
                error
            )
            "ALREADY_COMPLETED_RECORD" -> AlreadyCompletedRecordException(error)
            "SELF_REJECT_NOT_ALLOWED" -> SelfRejectNotAllowedException(error)
            "INVALID_RECORD" -> InvalidRecordException(error)
            else -> IOCommonException(error)
        }
    }

    /**
     * requestPunchOutCreation, approvePunchOutCreation and rejectPunchOutCreation each have their
     * own mapper, and all three recognise INVALID_RECORD and ALREADY_COMPLETED_RECORD.
     */
    override suspend fun requestPunchOutCreation(request: RequestBody): Any? {
        val response = ApiClientProvider.createApiService().requestPunchOutCreation(request)
        return throwOnError(response, ::toRequestPunchOutError)
    }

    private fun toRequestPunchOutError(code: Int, error: ErrorBody): Throwable {
        return when (error.errorCode) {
            "INVALID_RECORD" -> InvalidRecordException(error)
            "ALREADY_COMPLETED_RECORD" -> AlreadyCompletedRecordException(error)
            else -> IOCommonException(error)
        }
    }

    override suspend fun approvePunchOutCreation(request: RequestBody): Any? {
        val response = ApiClientProvider.createApiService().approvePunchOutCreation(request)
        return throwOnError(response, ::toApprovePunchOutError)
    }

    /**
     * Adds SELF_APPROVAL_NOT_ALLOWED to the codes recognised on the request side.
     */
    private fun toApprovePunchOutError(code: Int, error: ErrorBody): Throwable {
        return when (error.errorCode) {
            "INVALID_RECORD" -> InvalidRecordException(error)
            "SELF_APPROVAL_NOT_ALLOWED" -> SelfApprovalNotAllowedException(error)
            "ALREADY_COMPLETED_RECORD" -> AlreadyCompletedRecordException(error)
            else -> IOCommonException(error)
        }
    }

    override suspend fun rejectPunchOutCreation(request: RequestBody): Any? {
        val response = ApiClientProvider.createApiService().rejectPunchOutCreation(request)
        return throwOnError(response, ::toRejectPunchOutError)
    }

    /**
     * Adds SELF_REJECT_NOT_ALLOWED to the codes recognised on the request side.
     */
    private fun toRejectPunchOutError(code: Int, error: ErrorBody): Throwable {
        return when (error.errorCode) {
            "INVALID_RECORD" -> InvalidRecordException(error)
            "SELF_REJECT_NOT_ALLOWED" -> SelfRejectNotAllowedException(error)
            "ALREADY_COMPLETED_RECORD" -> AlreadyCompletedRecordException(error)
            else -> IOCommonException(error)
        }
    }

    // 출퇴근 메모
    override suspend fun getAttendanceMemoList(
        attendanceMemoId: String,
        content: String
    ): Any {
        // Builds an EditAttendanceMemoRequest from attendanceMemoId and content, sends it to the
        // editAttendanceMemo endpoint, and decodes the reply with the same LoadState rules as
        // getPunchState.
        return try {
            val request = EditAttendanceMemoRequest(
                attendanceMemoId,
                content
            )
            ApiClientProvider.createApiService().editAttendanceMemo(request)
                .let { response ->
                    if (response.isSuccessful) {
                        val body = response.body()
                        when {
                            body == null -> {
                                ApiLogger.logError(Throwable("Body is Null"))
                                LoadState.Error(
                                    response.code().toString(),
                                    ErrorBody(
                                        response.code().toString(),
                                        response.message(),
                                        response.errorBody()?.string() ?: ""
                                    )
                                )
                            }

                            // A non-"20000" result becomes the error code, while the ErrorBody
                            // holds the HTTP status and message.
                            body is ResultBodyDto && body.result != "20000" -> {
                                ApiLogger.logError(Throwable(body.result))
                                LoadState.Error(
                                    body.result,
                                    ErrorBody(
                                        response.code().toString(),
                                        response.message(),
                                        response.errorBody()?.string() ?: ""
                                    )
                                )
                            }

                            // A null header gives a null statusCode here, which still counts as
                            // failure.
                            body is BaseHead && body.header?.statusCode != "20000" -> {
                                ApiLogger.logError(Throwable(body.header?.msg.toString()))
                                LoadState.Error(
                                    body.header?.statusCode,
                                    ErrorBody(
                                        response.code().toString(),
                                        response.message(),
                                        response.errorBody()?.string() ?: ""
                                    )
                                )
                            }

                            else -> {
                                LoadState.Success(
                                    body
                                )
                            }
                        }
                    } else {
                        // The error body string, or "" when it is absent, is parsed before
                        // logging, and the HTTP status as text is the error code.
                        ErrorMessageParser.parse(response.errorBody()?.string() ?: "").let { message ->
                            ApiLogger.logError(Throwable(message))
                            LoadState.Error(
                                response.code().toString(),
                                ErrorBodyFactory.create(message)
                            )
                        }
                    }
                }
        } catch (e: Throwable) {
            // The CancellationException check comes before logging, so a cancelled edit neither
            // logs anything nor returns a result.
            if (e is CancellationException) throw e
            ApiLogger.logError(e)
            LoadState.Error(
                "EXCEPTION",
                errorBody = ErrorBody(
                    e.javaClass.simpleName,
                    e.toString(),
                    ""
                ),
                throwable = e
            )
        }
    }
}
