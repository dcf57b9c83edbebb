/*
 * Wraps twelve remote API calls so that each returns a LoadState instead of a Retrofit response or
 * a thrown exception. Cancellation is the one case that still propagates. Every method fetches the
 * service from ApiClientProvider at call time, awaits one suspend request and classifies the
 * outcome. It logs each failure through ApiLogger before building the Error. The methods share no
 * state and need no call order; they differ only in the service method they invoke and the
 * arguments they forward. An Error's code comes from a different source at each failure stage, so
 * callers reading that code must know which stage produced it.
 */
package me.obteno.data.network.repository.remote

import app.api.ApiClientProvider
import datasource.BaseRemoteDataSource
import errors.ErrorBodyFactory
import errors.ErrorMessageParser
import logging.ApiLogger
import app.result.LoadState
import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.data.network.model.BaseHead
import me.obteno.data.network.model.ResultBodyDto
import me.obteno.data.network.model.client.ClientBasicInfoResponse
import me.obteno.data.network.model.client.PageResponseClientAdminDto
import me.obteno.data.network.model.client.SecureResponse
import me.obteno.data.network.model.request.ClientMapTypeRequest
import me.obteno.data.network.model.request.ClientNameRequest
import me.obteno.data.network.model.request.ClientScheduleWeekStartDayRequest
import me.obteno.data.network.model.request.ClientTimeZoneRequest
import me.obteno.data.network.model.request.PasswordChangeReminderRequest
import me.obteno.data.network.model.request.RestSecureUseRequest
import me.obteno.data.network.repository.ClientRepository2
import kotlin.coroutines.cancellation.CancellationException

/**
 * Each method follows the same three-stage mapping: a non-2xx HTTP status, then a missing body,
 * then an in-body status code other than "20000". Only a body that clears every stage becomes
 * LoadState.Success.
 */
class ClientRemoteDataSource: BaseRemoteDataSource(),
    ClientRepository2 {
    /**
     * 클라이언트 정보 조회
     */
    override suspend fun getClientInfo(): LoadState<ClientBasicInfoResponse> {
        // The try covers both the network call and the body inspection. A failure in either,
        // including a converter error while parsing the JSON, therefore ends in the catch below
        // instead of escaping to the caller.
        try {
            // The service is fetched from ApiClientProvider on every call and never held in a
            // field, so each request uses whatever instance the provider hands back at that
            // moment.
            val response = ApiClientProvider.createApiService().getClientInfo()
            // isSuccessful is Retrofit's test for an HTTP status from 200 to 299. Anything else,
            // such as 401 or 500, skips body inspection and goes to the error-body branch at the
            // bottom.
            return if (response.isSuccessful) {
                val body = response.body()
                // A 2xx reply can still arrive without a body, for example a 204 No Content. That
                // case becomes an Error whose code is the HTTP status, here "204".
                if (body == null) {
                    // The Throwable is created only to give the logger a message and a stack
                    // trace. It is never thrown, so execution carries on to build the Error.
                    ApiLogger.log(Throwable("Body is Null"))
                    LoadState.Error(
                        response.code().toString(),
                        ErrorBody(
                            response.code().toString(),
                            response.message(),
                            response.errorBody()?.string() ?: ""
                        )
                    )
                } else {
                    // For an HTTP 200 carrying a ResultBodyDto whose result is "40001", the Error
                    // code becomes "40001" while the ErrorBody still records "200" and the HTTP
                    // reason phrase. The in-body code and the transport status are kept in
                    // separate places.
                    if(body is ResultBodyDto && body.result != "20000"){
                        ApiLogger.log(Throwable(body.result))
                        LoadState.Error(
                            body.result, ErrorBody(
                                response.code().toString(),
                                response.message(),
                                response.errorBody()?.string() ?: ""
                            )
                        )
                    } else if(body is BaseHead && body.header?.statusCode != "20000"){
                        // If header itself is null, statusCode is also null, which differs from
                        // "20000", so this branch fires. The logged message is then the text
                        // "null" and the Error code is null.
                        ApiLogger.log(Throwable(body.header?.MSG.toString()))
                        LoadState.Error(
                            body.header?.statusCode, ErrorBody(
                                response.code().toString(),
                                response.message(),
                                response.errorBody()?.string() ?: ""
                            )
                        )
                    } else{
                        // Reached only when the body is non-null and either matches neither
                        // wrapper type or carries "20000" in every check it matched. The parsed
                        // body is handed to LoadState.Success as it came back.
                        LoadState.Success(body)
                    }

                }
            } else {
                // The raw error body is read here and handed to ErrorMessageParser. A missing
                // error body is passed to the parser as an empty string, never null.
                val message = ErrorMessageParser.parse(response.errorBody()?.string() ?: "")
                ApiLogger.log(Throwable(message))
                // Unlike the 2xx failure branches, this ErrorBody is built by ErrorBodyFactory
                // from the parsed message, and the code is the HTTP status, for example "401".
                LoadState.Error(response.code().toString(), ErrorBodyFactory.create(message))
            }
        } catch (error: Throwable) {
            // Cancellation must be rethrown so the calling coroutine actually stops. Without this
            // line a cancelled caller would receive an "EXCEPTION" Error and go on as if the
            // request had merely failed.
            if (error is CancellationException) throw error
            ApiLogger.log(error)
            // Every other Throwable, from an IOException on a dropped connection to a parsing
            // failure, gets the fixed code "EXCEPTION". The ErrorBody holds the class's simple
            // name and toString(), and the original Throwable travels as the third argument. A
            // SocketTimeoutException, for instance, yields ErrorBody("SocketTimeoutException", its
            // toString(), "").
            return LoadState.Error(
                "EXCEPTION",
                ErrorBody(error.javaClass.simpleName, error.toString(), ""),
                error
            )
        }
    }

    /**
     * 클라이언트 보안옵션 조회
     */
    override suspend fun getClientSecureOption(): LoadState<SecureResponse> {
        try {
            // Same pipeline as getClientInfo with SecureResponse as the expected body. No
            // arguments are passed to the service call.
            val response = ApiClientProvider.createApiService().getClientSecureOption()

            return if (response.isSuccessful) {
                val body = response.body()
                if (body == null) {
                    ApiLogger.log(Throwable("Body is Null"))
                    LoadState.Error(
                        response.code().toString(),
                        ErrorBody(
                            response.code().toString(),
                            response.message(),
                            response.errorBody()?.string() ?: ""
                        )
                    )
                } else {
                    // The ResultBodyDto test runs before the BaseHead test, so a body of both
                    // types is judged first by result. Only when result equals "20000" is its
                    // header checked as well.
                    if(body is ResultBodyDto && body.result != "20000"){
                        ApiLogger.log(Throwable(body.result))
                        LoadState.Error(
                            body.result, ErrorBody(
                                response.code().toString(),
                                response.message(),
                                response.errorBody()?.string() ?: ""
                            )
                        )
                    } else if(body is BaseHead && body.header?.statusCode != "20000"){
                        // The header's MSG is used only for the log line. The Error returned to
                        // the caller carries the statusCode, not the message text.
                        ApiLogger.log(Throwable(body.header?.MSG.toString()))
                        LoadState.Error(
                            body.header?.statusCode, ErrorBody(
                                response.code().toString(),
                                response.message(),
                                response.errorBody()?.string() ?: ""
                            )
                        )
                    } else {
                        // A body that matches neither wrapper type passes straight to Success once
                        // it is non-null, whatever its fields contain.
                        LoadState.Success(body)
                    }

                }
            } else {
                // errorBody()?.string() reads the response stream, and in this branch it is called
                // a single time before parsing.
                val message = ErrorMessageParser.parse(response.errorBody()?.string() ?: "")
                ApiLogger.log(Throwable(message))
                LoadState.Error(response.code().toString(), ErrorBodyFactory.create(message))
            }
        } catch (error: Throwable) {
            // The check uses kotlin.coroutines.cancellation.CancellationException, which on the
            // JVM is the same type that coroutine cancellation throws, so a cancelled job is
            // recognised here.
            if (error is CancellationException) throw error
            ApiLogger.log(error)
            return LoadState.Error(
                "EXCEPTION",
                ErrorBody(error.javaClass.simpleName, error.toString(), ""),
                error
            )
        }
    }

    /**
     * 화면 캡쳐 활성화/비활성화 저장
     */
    override suspend fun saveClientScreenCaptureEnabled(passwordResetRequest: RestSecureUseRequest): LoadState<ResultBodyDto> {
        try {
            // The RestSecureUseRequest is forwarded to the service unchanged, and this layer does
            // not validate its fields.
            val response = ApiClientProvider.createApiService()
                .saveClientScreenCaptureEnabled(passwordResetRequest)
            return if (response.isSuccessful) {
                val body = response.body()
                if (body == null) {
                    ApiLogger.log(Throwable("Body is Null"))
                    LoadState.Error(
                        response.code().toString(),
                        ErrorBody(
                            response.code().toString(),
                            response.message(),
                            response.errorBody()?.string() ?: ""
                        )
                    )
                } else {
                    // The declared body type is ResultBodyDto, so any non-null body passes the is
                    // test and this stage decides purely on result. A result of "20000" continues
                    // on, and any other value becomes the Error code.
                    if(body is ResultBodyDto && body.result != "20000"){
                        ApiLogger.log(Throwable(body.result))
                        LoadState.Error(
                            body.result, ErrorBody(
                                response.code().toString(),
                                response.message(),
                                response.errorBody()?.string() ?: ""
                            )
                        )
                    } else if(body is BaseHead && body.header?.statusCode != "20000"){
                        // Reached only when result is "20000". It fires only if the ResultBodyDto
                        // is also a BaseHead whose header code is not "20000".
                        ApiLogger.log(Throwable(body.header?.MSG.toString()))
                        LoadState.Error(
                            body.header?.statusCode, ErrorBody(
                                response.code().toString(),
                                response.message(),
                                response.errorBody()?.string() ?: ""
                            )
                        )
                    } else {
                        // Success wraps the ResultBodyDto itself, so a caller that needs the
                        // server's result or message reads it from the returned body.
                        LoadState.Success(body)
                    }

                }
            } else {
                // A 403 reply, for example, yields an Error with code "403" and an ErrorBody made
                // by ErrorBodyFactory from whatever the parser extracted.
                val message = ErrorMessageParser.parse(response.errorBody()?.string() ?: "")
                ApiLogger.log(Throwable(message))
                LoadState.Error(response.code().toString(), ErrorBodyFactory.create(message))
            }
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            ApiLogger.log(error)
            return LoadState.Error(
                "EXCEPTION",
                ErrorBody(error.javaClass.simpleName, error.toString(), ""),
                error
            )
        }
    }

    /**
     * 문서 다운로드 사용 유무 저장
     */
    override suspend fun saveClientDocumentDownloadEnabled(clientOptionRequest: RestSecureUseRequest): LoadState<ResultBodyDto> {
        try {
            // The request type is the same as in the screen-capture call. Only the service method
            // differs, so each of the two settings is saved by its own request.
            val response = ApiClientProvider.createApiService()
                .saveClientDocumentDownloadEnabled(clientOptionRequest)
            return if (response.isSuccessful) {
                val body = response.body()
                if (body == null) {
                    ApiLogger.log(Throwable("Body is Null"))
                    LoadState.Error(
                        response.code().toString(),
                        ErrorBody(
                            response.code().toString(),
                            response.message(),
                            response.errorBody()?.string() ?: ""
                        )
                    )
                } else {
                    // Across the stages the Error code comes from four sources: the HTTP status
                    // for a null body or a non-2xx reply, body.result here, header.statusCode
                    // below, and the literal "EXCEPTION" in the catch.
                    if(body is ResultBodyDto && body.result != "20000"){
                        ApiLogger.log(Throwable(body.result))
                        LoadState.Error(
                            body.result, ErrorBody(
                                response.code().toString(),
                                response.message(),
                                response.errorBody()?.string() ?: ""
                            )
                        )
                    } else if(body is BaseHead && body.header?.statusCode != "20000"){
                        ApiLogger.log(Throwable(body.header?.MSG.toString()))
                        LoadState.Error(
                            body.header?.statusCode, ErrorBody(
                                response.code().toString(),
                                response.message(),
                                response.errorBody()?.string() ?: ""
                            )
                        )
                    } else {
                        LoadState.Success(body)
                    }

                }
            } else {
                // If the server sent no error body, the parser receives an empty string, and the
                // message it derives from that is up to ErrorMessageParser.
                val message = ErrorMessageParser.parse(response.errorBody()?.string() ?: "")
                ApiLogger.log(Throwable(message))
                LoadState.Error(response.code().toString(), ErrorBodyFactory.create(message))
            }
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            ApiLogger.log(error)
            return LoadState.Error(
                "EXCEPTION",
                ErrorBody(error.javaClass.simpleName, error.toString(), ""),
                error
            )
        }
    }

    /**
     * 비밀번호 변경 알림 활성화/비활성화 저장
     */
    override suspend fun saveClientPasswordChangeReminderEnabled(clientOptionRequest: PasswordChangeReminderRequest): LoadState<ResultBodyDto> {
        try {
            // The PasswordChangeReminderRequest is passed through as is, with no checks on its
            // contents here.
            val response = ApiClientProvider.createApiService()
                .saveClientPasswordChangeReminderEnabled(clientOptionRequest)
            return if (response.isSuccessful) {
                val body = response.body()
                // Logging happens before the Error is built at every failure stage, so a failed
                // save is recorded even if the caller ignores the returned state.
                if (body == null) {
                    ApiLogger.log(Throwable("Body is Null"))
                    LoadState.Error(
                        response.code().toString(),
                        ErrorBody(
                            response.code().toString(),
                            response.message(),
                            response.errorBody()?.string() ?: ""
                        )
                    )
                } else {
                    if(body is ResultBodyDto && body.result != "20000"){
                        ApiLogger.log(Throwable(body.result))
                        // The ErrorBody's first two fields are the HTTP status and reason phrase,
                        // normally "200" on this path, so the server's in-body code is found only
                        // in the LoadState code.
                        LoadState.Error(
                            body.result, ErrorBody(
                                response.code().toString(),
                                response.message(),
                                response.errorBody()?.string() ?: ""
                            )
                        )
                    } else if(body is BaseHead && body.header?.statusCode != "20000"){
                        ApiLogger.log(Throwable(body.header?.MSG.toString()))
                        LoadState.Error(
                            body.header?.statusCode, ErrorBody(
                                response.code().toString(),
                                response.message(),
                                response.errorBody()?.string() ?: ""
                            )
                        )
                    } else {
                        LoadState.Success(body)
                    }

                }
            } else {
                val message = ErrorMessageParser.parse(response.errorBody()?.string() ?: "")
                ApiLogger.log(Throwable(message))
                LoadState.Error(response.code().toString(), ErrorBodyFactory.create(message))
            }
        } catch (error: Throwable) {
            // Because of this rethrow, a save whose coroutine is cancelled mid-request returns no
            // LoadState at all, and the server may or may not have applied the change.
            if (error is CancellationException) throw error
            ApiLogger.log(error)
            // This Error is the only kind that carries the Throwable, so a caller can tell a
            // thrown failure apart from a server-reported one by that argument as well as by the
            // "EXCEPTION" code.
            return LoadState.Error(
                "EXCEPTION",
                ErrorBody(error.javaClass.simpleName, error.toString(), ""),
                error
            )
        }
    }

    /**
     * 클라이언트 지도맵 타입 저장
     */
    override suspend fun saveClientMapType(siteMapRequest: ClientMapTypeRequest): LoadState<ResultBodyDto> {
        try {
            // The ClientMapTypeRequest goes to the service unchanged, and this layer does not
            // check which map type it holds.
            val response = ApiClientProvider.createApiService()
                .saveClientMapType(siteMapRequest)
            return if (response.isSuccessful) {
                val body = response.body()
                if (body == null) {
                    ApiLogger.log(Throwable("Body is Null"))
                    LoadState.Error(
                        response.code().toString(),
                        ErrorBody(
                            response.code().toString(),
                            response.message(),
                            response.errorBody()?.string() ?: ""
                        )
                    )
                } else {
                    if(body is ResultBodyDto && body.result != "20000"){
                        ApiLogger.log(Throwable(body.result))
                        LoadState.Error(
                            body.result, ErrorBody(
                                response.code().toString(),
                                response.message(),
                                response.errorBody()?.string() ?: ""
                            )
                        )
                    } else if(body is BaseHead && body.header?.statusCode != "20000"){
                        ApiLogger.log(Throwable(body.header?.MSG.toString()))
                        // With this path the code may be null when the header is missing, so a
                        // caller that switches on the Error code must allow for null.
                        LoadState.Error(
                            body.header?.statusCode, ErrorBody(
                                response.code().toString(),
                                response.message(),
                                response.errorBody()?.string() ?: ""
                            )
                        )
                    } else {
                        LoadState.Success(body)
                    }

                }
            } else {
                // A 500 reply, for example, becomes an Error with code "500". Nothing here
                // retries, so a single failed attempt is final for this call.
                val message = ErrorMessageParser.parse(response.errorBody()?.string() ?: "")
                ApiLogger.log(Throwable(message))
                LoadState.Error(response.code().toString(), ErrorBodyFactory.create(message))
            }
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            ApiLogger.log(error)
            return LoadState.Error(
                "EXCEPTION",
                ErrorBody(error.javaClass.simpleName, error.toString(), ""),
                error
            )
        }
    }

    /**
     * 스케줄 시작 요일 저장
     */
    override suspend fun saveClientScheduleWeekStartDay(clientScheduleRequest: ClientScheduleWeekStartDayRequest): LoadState<ResultBodyDto> {
        try {
            // clientScheduleRequest is forwarded unchanged, and any check on the day value is left
            // to the request type or the server.
            val response = ApiClientProvider.createApiService()
                .saveClientScheduleWeekStartDay(clientScheduleRequest)

            return if (response.isSuccessful) {
                val body = response.body()
                if (body == null) {
                    // Only a null body triggers this stage. An empty but non-null body that the
                    // converter parsed into an object moves on to the code checks.
                    ApiLogger.log(Throwable("Body is Null"))
                    LoadState.Error(
                        response.code().toString(),
                        ErrorBody(
                            response.code().toString(),
                            response.message(),
                            response.errorBody()?.string() ?: ""
                        )
                    )
                } else {
                    if(body is ResultBodyDto && body.result != "20000"){
                        ApiLogger.log(Throwable(body.result))
                        LoadState.Error(
                            body.result, ErrorBody(
                                response.code().toString(),
                                response.message(),
                                response.errorBody()?.string() ?: ""
                            )
                        )
                    } else if(body is BaseHead && body.header?.statusCode != "20000"){
                        ApiLogger.log(Throwable(body.header?.MSG.toString()))
                        LoadState.Error(
                            body.header?.statusCode, ErrorBody(
                                response.code().toString(),
                                response.message(),
                                response.errorBody()?.string() ?: ""
                            )
                        )
                    } else {
                        // On this path both the HTTP status and the in-body code agreed on
                        // success, and the parsed body is handed back for the caller to inspect.
                        LoadState.Success(body)
                    }

                }
            } else {
                val message = ErrorMessageParser.parse(response.errorBody()?.string() ?: "")
                ApiLogger.log(Throwable(message))
                LoadState.Error(response.code().toString(), ErrorBodyFactory.create(message))
            }
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            ApiLogger.log(error)
            return LoadState.Error(
                "EXCEPTION",
                ErrorBody(error.javaClass.simpleName, error.toString(), ""),
                error
            )
        }
    }

    /**
     * 클라이언트 명 저장
     */
    override suspend fun saveClientName(clientRequest: ClientNameRequest): LoadState<ResultBodyDto> {
        try {
            // No check on the ClientNameRequest's contents is made before sending.
            val response = ApiClientProvider.createApiService()
                .saveClientName(clientRequest)
            return if (response.isSuccessful) {
                val body = response.body()
                if (body == null) {
                    ApiLogger.log(Throwable("Body is Null"))
                    LoadState.Error(
                        response.code().toString(),
                        ErrorBody(
                            response.code().toString(),
                            response.message(),
                            response.errorBody()?.string() ?: ""
                        )
                    )
                } else {
                    if(body is ResultBodyDto && body.result != "20000"){
                        ApiLogger.log(Throwable(body.result))
                        LoadState.Error(
                            body.result, ErrorBody(
                                response.code().toString(),
                                response.message(),
                                response.errorBody()?.string() ?: ""
                            )
                        )
                    } else if(body is BaseHead && body.header?.statusCode != "20000"){
                        ApiLogger.log(Throwable(body.header?.MSG.toString()))
                        LoadState.Error(
                            body.header?.statusCode, ErrorBody(
                                response.code().toString(),
                                response.message(),
                                response.errorBody()?.string() ?: ""
                            )
                        )
                    } else {
                        // The returned ResultBodyDto is the server's reply to the save. No new
                        // name is read back here, so a caller needing fresh client data must call
                        // getClientInfo again.
                        LoadState.Success(body)
                    }

                }
            } else {
                val message = ErrorMessageParser.parse(response.errorBody()?.string() ?: "")
                ApiLogger.log(Throwable(message))
                LoadState.Error(response.code().toString(), ErrorBodyFactory.create(message))
            }
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            ApiLogger.log(error)
            return LoadState.Error(
                "EXCEPTION",
                ErrorBody(error.javaClass.simpleName, error.toString(), ""),
                error
            )
        }
    }

    /**
     * 클라이언트 타임존 저장
     */
    override suspend fun saveClientTimeZone(clientTimeZoneRequest: ClientTimeZoneRequest): LoadState<ResultBodyDto> {
        try {
            // clientTimeZoneRequest is forwarded as given, and converting or validating a zone is
            // left to the request type or the server.
            val response = ApiClientProvider.createApiService()
                .saveClientTimeZone(clientTimeZoneRequest)
            return if (response.isSuccessful) {
                val body = response.body()
                if (body == null) {
                    ApiLogger.log(Throwable("Body is Null"))
                    LoadState.Error(
                        response.code().toString(),
                        ErrorBody(
                            response.code().toString(),
                            response.message(),
                            response.errorBody()?.string() ?: ""
                        )
                    )
                } else {
                    if(body is ResultBodyDto && body.result != "20000"){
                        ApiLogger.log(Throwable(body.result))
                        LoadState.Error(
                            body.result, ErrorBody(
                                response.code().toString(),
                                response.message(),
                                response.errorBody()?.string() ?: ""
                            )
                        )
                    } else if(body is BaseHead && body.header?.statusCode != "20000"){
                        ApiLogger.log(Throwable(body.header?.MSG.toString()))
                        LoadState.Error(
                            body.header?.statusCode, ErrorBody(
                                response.code().toString(),
                                response.message(),
                                response.errorBody()?.string() ?: ""
                            )
                        )
                    } else {
                        LoadState.Success(body)
                    }

                }
            } else {
                val message = ErrorMessageParser.parse(response.errorBody()?.string() ?: "")
                ApiLogger.log(Throwable(message))
                LoadState.Error(response.code().toString(), ErrorBodyFactory.create(message))
            }
        } catch (error: Throwable) {
            // Only cancellation escapes this method, so any other failure, even one thrown while
            // building the Error values above, turns into an "EXCEPTION" Error.
            if (error is CancellationException) throw error
            ApiLogger.log(error)
            return LoadState.Error(
                "EXCEPTION",
                ErrorBody(error.javaClass.simpleName, error.toString(), ""),
                error
            )
        }
    }



    /**
     * 클라이언트 사용자 목록 조회
     * @param keyword 조회할 키워드
     * @param page 페이지 번호
     * @param pageSize 페이지당 항목 수
     */
    override suspend fun getOperators(
        keyword: String,
        page: Int,
        pageSize: Int
    ): LoadState<PageResponseClientAdminDto> {
        try {
            // keyword, page and pageSize are forwarded by name without checks. An empty keyword, a
            // zero or negative page and any pageSize reach the service exactly as passed, and
            // whether pages count from zero or one is up to the API.
            val response = ApiClientProvider.createApiService()
                .getOperators(keyword = keyword, page =  page, pageSize = pageSize)

            return if (response.isSuccessful) {
                val body = response.body()
                if (body == null) {
                    ApiLogger.log(Throwable("Body is Null"))
                    LoadState.Error(
                        response.code().toString(),
                        ErrorBody(
                            response.code().toString(),
                            response.message(),
                            response.errorBody()?.string() ?: ""
                        )
                    )
                } else {
                    // The page DTO goes through the same wrapper-type tests as every other body. A
                    // page that implements neither is returned as Success once it is non-null.
                    if(body is ResultBodyDto && body.result != "20000"){
                        ApiLogger.log(Throwable(body.result))
                        LoadState.Error(
                            body.result, ErrorBody(
                                response.code().toString(),
                                response.message(),
                                response.errorBody()?.string() ?: ""
                            )
                        )
                    } else if(body is BaseHead && body.header?.statusCode != "20000"){
                        ApiLogger.log(Throwable(body.header?.MSG.toString()))
                        LoadState.Error(
                            body.header?.statusCode, ErrorBody(
                                response.code().toString(),
                                response.message(),
                                response.errorBody()?.string() ?: ""
                            )
                        )
                    } else {
                        // The whole page object is returned. No items are extracted or merged with
                        // earlier pages here, so collecting results across pages is the caller's
                        // job.
                        LoadState.Success(body)
                    }

                }
            } else {
                val message = ErrorMessageParser.parse(response.errorBody()?.string() ?: "")
                ApiLogger.log(Throwable(message))
                LoadState.Error(response.code().toString(), ErrorBodyFactory.create(message))
            }
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            ApiLogger.log(error)
            return LoadState.Error(
                "EXCEPTION",
                ErrorBody(error.javaClass.simpleName, error.toString(), ""),
                error
            )
        }
    }

    /**
     * 클라이언트 사용자 추가
     * @param operatorsRequest 사용자 정보
     */
    override suspend fun addOperators(
        operatorsRequest: List<String>
    ): LoadState<ResultBodyDto> {
        try {
            // The list of strings goes out in one request, so the server answers the whole batch
            // with one result code. An empty list is not short-circuited and still makes a
            // request.
            val response = ApiClientProvider.createApiService()
                .addOperators(operatorsRequest = operatorsRequest)

            return if (response.isSuccessful) {
                val body = response.body()
                if (body == null) {
                    ApiLogger.log(Throwable("Body is Null"))
                    LoadState.Error(
                        response.code().toString(),
                        ErrorBody(
                            response.code().toString(),
                            response.message(),
                            response.errorBody()?.string() ?: ""
                        )
                    )
                } else {
                    if(body is ResultBodyDto && body.result != "20000"){
                        ApiLogger.log(Throwable(body.result))
                        LoadState.Error(
                            body.result, ErrorBody(
                                response.code().toString(),
                                response.message(),
                                response.errorBody()?.string() ?: ""
                            )
                        )
                    } else if(body is BaseHead && body.header?.statusCode != "20000"){
                        ApiLogger.log(Throwable(body.header?.MSG.toString()))
                        LoadState.Error(
                            body.header?.statusCode, ErrorBody(
                                response.code().toString(),
                                response.message(),
                                response.errorBody()?.string() ?: ""
                            )
                        )
                    } else {
                        // A Success here covers the whole list, and the body shows no per-entry
                        // outcome.
                        LoadState.Success(body)
                    }

                }
            } else {
                val message = ErrorMessageParser.parse(response.errorBody()?.string() ?: "")
                ApiLogger.log(Throwable(message))
                LoadState.Error(response.code().toString(), ErrorBodyFactory.create(message))
            }
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            ApiLogger.log(error)
            return LoadState.Error(
                "EXCEPTION",
                ErrorBody(error.javaClass.simpleName, error.toString(), ""),
                error
            )
        }
    }

    /**
     * 클라이언트 사용자 삭제
     * @param operatorsRequest 사용자 정보
     */
    override suspend fun removeOperators(
        operatorsRequest: List<String>
    ): LoadState<ResultBodyDto> {
        try {
            // Mirrors addOperators with the same list shape. Duplicate entries are not removed
            // before sending.
            val response = ApiClientProvider.createApiService()
                .removeOperators(operatorsRequest = operatorsRequest)
            return if (response.isSuccessful) {
                val body = response.body()
                if (body == null) {
                    ApiLogger.log(Throwable("Body is Null"))
                    LoadState.Error(
                        response.code().toString(),
                        ErrorBody(
                            response.code().toString(),
                            response.message(),
                            response.errorBody()?.string() ?: ""
                        )
                    )
                } else {
                    if(body is ResultBodyDto && body.result != "20000"){
                        ApiLogger.log(Throwable(body.result))
                        LoadState.Error(
                            body.result, ErrorBody(
                                response.code().toString(),
                                response.message(),
                                response.errorBody()?.string() ?: ""
                            )
                        )
                    } else if(body is BaseHead && body.header?.statusCode != "20000"){
                        ApiLogger.log(Throwable(body.header?.MSG.toString()))
                        LoadState.Error(
                            body.header?.statusCode, ErrorBody(
                                response.code().toString(),
                                response.message(),
                                response.errorBody()?.string() ?: ""
                            )
                        )
                    } else {
                        LoadState.Success(body)
                    }

                }
            } else {
                // Same error-body handling as every other method, so a rejected removal reports
                // the HTTP status as its code.
                val message = ErrorMessageParser.parse(response.errorBody()?.string() ?: "")
                ApiLogger.log(Throwable(message))
                LoadState.Error(response.code().toString(), ErrorBodyFactory.create(message))
            }
        } catch (error: Throwable) {
            // As in every other method, cancellation is rethrown before anything is logged, so
            // cancelled removals never show up in ApiLogger.
            if (error is CancellationException) throw error
            ApiLogger.log(error)
            return LoadState.Error(
                "EXCEPTION",
                ErrorBody(error.javaClass.simpleName, error.toString(), ""),
                error
            )
        }
    }


}
