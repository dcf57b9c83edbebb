/*
 * Fetches the leader dashboard's data from the remote API and wraps each reply in a result type
 * for the caller. Each method asks ApiClientProvider for the API service, makes one request and
 * returns. The class holds no fields, so calls share no state and can run in any order. Every
 * method except getAttendanceReport converts the response with toResult and turns only an
 * IOException into an ApiResult.Error tagged "EXCEPTION". getAttendanceReport returns LoadState
 * instead: it checks HTTP success and the body's own result or header code against "20000", and
 * logs each failure through ApiLogger.
 */
package me.obteno.data.network.repository.remote

import app.api.ApiClientProvider
import app.result.ApiResult
import app.result.LoadState
import logging.ApiLogger
import errors.ErrorBodyFactory
import errors.ErrorMessageParser
import datasource.BaseRemoteDataSource
import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.data.network.model.BaseHead
import me.obteno.data.network.model.LeaderModeResponse
import me.obteno.data.network.model.ResultBodyDto
import me.obteno.data.network.model.attendance.AttendanceReportRequest
import me.obteno.data.network.repository.DashboardDataSource
import okhttp3.RequestBody
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * LeaderRemoteDataSource - 리더 주요 기능 대시보드 관련 데이터 소스
 */
class LeaderRemoteDataSource : BaseRemoteDataSource(), DashboardDataSource {

    /**
     * 리더 메인 오더 조회 API 호출
     */
    override suspend fun getLeaderMainOrder(): ApiResult<LeaderModeResponse.LeaderInfo> {
        // Only IOException is caught, so any other exception, including coroutine cancellation,
        // reaches the caller unchanged.
        return try {
            // The service is requested on every call; nothing is cached in this class.
            val apiService = ApiClientProvider.createApiService()
            val response = apiService.getLeaderMainOrder()
            // toResult turns the HTTP response into the ApiResult returned here, so success and
            // server errors are decided there, not in this method.
            response.toResult()
        } catch (e: IOException) {
            // "EXCEPTION" marks a client-side failure rather than a server code. For example, a
            // SocketTimeoutException gives ErrorBody("SocketTimeoutException", its toString text,
            // "").
            ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
        }
    }

    /**
     * 진행 중 TAM 건수 조회 API 호출
     */
    override suspend fun getProgressTamCount(): ApiResult<LeaderModeResponse.TamProgress> {
        return try {
            val apiService = ApiClientProvider.createApiService()
            val response = apiService.getProgressTamCount()
            // Same pattern as getLeaderMainOrder: one call, and only an IOException is mapped to
            // an error.
            response.toResult()
        } catch (e: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
        }
    }

    /**
     * 진행 중 Todo 건수 조회 API 호출
     */
    override suspend fun getProgressTodoCount(): ApiResult<LeaderModeResponse.WorkProgressSummary> {
        return try {
            val apiService = ApiClientProvider.createApiService()
            val response = apiService.getProgressTodoCount()
            response.toResult()
        } catch (e: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
        }
    }

    /**
     * 리더 메인 근무지 수량 조회 API 호출
     */
    override suspend fun getLeaderWorkplaceCount(): ApiResult<LeaderModeResponse.WorkplaceInfo> {
        return try {
            val apiService = ApiClientProvider.createApiService()
            val response = apiService.getLeaderWorkplaceCount()
            response.toResult()
        } catch (e: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
        }
    }

    /**
     * 게시판 신규 글 수 조회 API 호출
     */
    override suspend fun getNewBoardPostCount(): ApiResult<LeaderModeResponse.NotReadFrContents> {
        return try {
            val apiService = ApiClientProvider.createApiService()
            val response = apiService.getNewBoardPostCount()
            response.toResult()
        } catch (e: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
        }
    }

    /**
     * FM 매출 조회 API 호출
     */
    override suspend fun getQuaveTra(): ApiResult<LeaderModeResponse.QuaveTraSummaryData> {
        return try {
            val apiService = ApiClientProvider.createApiService()
            val response = apiService.getQuaveTra()
            // Like the other ApiResult methods, a failed HTTP status is left to toResult and is
            // not inspected here.
            response.toResult()
        } catch (e: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
        }
    }

    /**
     * 스케줄 요약 정보 조회 API 호출
     */
    override suspend fun getScheduleSummary(): ApiResult<LeaderModeResponse.ScheduleSummary> {
        return try {
            val apiService = ApiClientProvider.createApiService()
            val response = apiService.getScheduleSummary()
            response.toResult()
        } catch (e: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
        }
    }

    /**
     * 사원 요약 정보 조회 API 호출
     */
    override suspend fun getEmploySummary(): ApiResult<LeaderModeResponse.EmployInfo> {
        return try {
            val apiService = ApiClientProvider.createApiService()
            val response = apiService.getEmploySummary()
            response.toResult()
        } catch (e: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
        }
    }

    /**
     * 신규 LGR 건수 조회 API 호출
     */
    override suspend fun getNewLGRCount(): ApiResult<LeaderModeResponse.NotReadLgrReport> {
        return try {
            val apiService = ApiClientProvider.createApiService()
            val response = apiService.getNewLGRCount()
            response.toResult()
        } catch (e: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
        }
    }

    /**
     * C2E 건수 조회 API 호출
     */
    override suspend fun getC2ECount(): ApiResult<LeaderModeResponse.NotiAndSurveyCount> {
        return try {
            val apiService = ApiClientProvider.createApiService()
            val response = apiService.getC2ECount()
            // The count arrives typed as NotiAndSurveyCount; no field of it is read here.
            response.toResult()
        } catch (e: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
        }
    }

    /**
     * 출결 상태 조회 API 호출
     */
    override suspend fun getAttendanceStatus(): ApiResult<LeaderModeResponse.AttendanceStatus> {
        return try {
            val apiService = ApiClientProvider.createApiService()
            val response = apiService.getAttendanceStatus()
            response.toResult()
        } catch (e: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
        }
    }

    /**
     * 출결 현황 조회 API 호출
     */
    override suspend fun getAttendanceReport(requestDto: AttendanceReportRequest): LoadState<LeaderModeResponse.AttendanceReport> {
        // Unlike the ApiResult methods, this one catches every Throwable, not just IOException,
        // and keeps it in LoadState.Error as throwable; only cancellation escapes the call.
        return try {
            // The service is requested here, inside the try, so a failure while building it is
            // also turned into a LoadState.Error below.
            val apiService = ApiClientProvider.createApiService()
            val response = apiService.getAttendanceReport(requestDto)
            
            // isSuccessful means an HTTP status from 200 to 299. Any other status takes the else
            // branch, which parses the error body.
            if (response.isSuccessful) {
                // A 2xx reply can still be rejected below by a code inside the body.
                val body = response.body()

                // "20000" 이외의 결과 코드는 오류로 처리
                when {
                    // Returns early. HTTP code and message fill the ErrorBody, with an empty
                    // string when there is no error body.
                    body == null -> {
                        ApiLogger.logError(Throwable("Body is Null"))
                        return LoadState.Error(
                            statusCode = response.code().toString(),
                            errorBody = ErrorBody(
                                response.code().toString(),
                                response.message(),
                                response.errorBody()?.string() ?: ""
                            )
                        )
                    }
                    // This branch only returns when result is not "20000". With "20000" control
                    // falls through to the BaseHead check, so a body of both types must pass both
                    // checks.
                    body is ResultBodyDto -> {
                        // Example: HTTP 200 with result "40100" gives LoadState.Error whose
                        // statusCode is "40100" and whose ErrorBody starts with "200".
                        if (body.result != "20000") {
                            ApiLogger.logError(Throwable(body.result))
                            return LoadState.Error(
                                statusCode = body.result,
                                errorBody = ErrorBody(
                                    response.code().toString(),
                                    response.message(),
                                    response.errorBody()?.string() ?: ""
                                )
                            )
                        }
                    }
                }
                // Checked separately from the when above, so it also applies to bodies that passed
                // the ResultBodyDto check.
                if (body is BaseHead) {
                    // A null header counts as failure. header?.statusCode is then null, which is
                    // not "20000", so the returned Error has statusCode null and the logged
                    // message is "null".
                    if (body.header?.statusCode != "20000") {
                        ApiLogger.logError(Throwable(body.header?.msg.toString()))
                        return LoadState.Error(
                            statusCode = body.header?.statusCode,
                            errorBody = ErrorBody(
                                response.code().toString(),
                                response.message(),
                                response.errorBody()?.string() ?: ""
                            )
                        )
                    }
                }

                // Reached only when the body is non-null and every code check that applies to its
                // type has passed. A body of neither type is accepted as is.
                LoadState.Success(body)
            } else {
                // Read into a local because the error body can be consumed only once; a missing
                // body becomes an empty string for the parser.
                val rawError = response.errorBody()?.string()
                val errorMessage = ErrorMessageParser.parse(rawError ?: "")
                ApiLogger.logError(Throwable(errorMessage))

                // Unlike the 2xx paths, this ErrorBody comes from ErrorBodyFactory and the parsed
                // message, not from the raw code and text.
                LoadState.Error(
                    statusCode = response.code().toString(),
                    errorBody = ErrorBodyFactory.create(errorMessage)
                )
            }
        } catch (e: CancellationException) {
            // Rethrown before the Throwable catch so that cancelling the coroutine is not reported
            // as an API error.
            throw e
        } catch (e: Throwable) {
            // Logged first, then kept in the result as throwable so the caller can inspect the
            // original exception.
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
     * 리더 메인 오더 저장 API 호출
     */
    override suspend fun saveLeaderMainOrder(requestBody: RequestBody): ApiResult<ResultBodyDto> {
        // The request body is passed through untouched. The ResultBodyDto reply is judged only by
        // toResult, not against "20000" here.
        return try {
            val apiService = ApiClientProvider.createApiService()
            val response = apiService.saveLeaderMainOrder(requestBody)
            response.toResult()
        } catch (e: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
        }
    }

    /**
     * 승인 대기 건수 조회 API 호출
     */
    override suspend fun getWaitingApprovalCount(): ApiResult<LeaderModeResponse.ApproveWaitCount> {
        // Last of the ApiResult calls. An error here uses the same "EXCEPTION" ErrorBody shape as
        // the others.
        return try {
            val apiService = ApiClientProvider.createApiService()
            val response = apiService.getWaitingApprovalCount()
            response.toResult()
        } catch (e: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
        }
    }
}
