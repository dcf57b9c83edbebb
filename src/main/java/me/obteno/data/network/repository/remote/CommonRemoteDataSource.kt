/*
 * Implements CommonService as a set of remote calls. Each one gets the API service from
 * ApiClientProvider when it is called and forwards its arguments, so the class holds no state and
 * needs no call order. Results come back in three styles. The day-off type and leave calls unwrap
 * the body with bodyOrThrow and let failures propagate. Most others wrap the response with
 * toApiResult and turn only an IOException into ApiResult.Error. getCodeCountry builds a LoadState
 * by hand, and getNoticeList adds its own header status check on top of bodyOrThrow.
 */
package me.obteno.data.network.repository.remote

import app.api.ApiClientProvider
import datasource.BaseRemoteDataSource
import java.io.IOException
import java.util.HashMap
import kotlin.coroutines.cancellation.CancellationException
import logging.ApiLogger
import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.data.network.model.BaseHead
import me.obteno.data.network.model.ResultBodyDto
import me.obteno.data.network.model.UserProfileLegacyResponse
import me.obteno.data.network.model.common.DayoffTypeListResponse
import me.obteno.data.network.model.common.DayoffTypeReorderRequest
import me.obteno.data.network.model.common.DayoffTypeRequest
import me.obteno.data.network.repository.CommonService
import okhttp3.MultipartBody
import okhttp3.RequestBody
import errors.ErrorBodyFactory
import errors.ErrorMessageParser
import app.result.ApiResult
import app.result.LoadState

class CommonRemoteDataSource : BaseRemoteDataSource(), CommonService {

    /**
     * Sends a DayoffTypeRequest without an id to createDayOffType: name becomes dayoffTypeName and
     * description, which may be null, becomes memo.
     */
    override suspend fun getCodeList(name: String, description: String?) =
        ApiClientProvider.createApiService().createDayOffType(
            DayoffTypeRequest(
                dayoffTypeName = name,
                memo = description
            )
        ).bodyOrThrow()

    /**
     * Uses the same request shape as getCodeList plus dayoffTypeId, and sends it to
     * editDayOffType.
     */
    override suspend fun getTermsAgreeHistory(id: String, name: String, description: String?) =
        ApiClientProvider.createApiService().editDayOffType(
            DayoffTypeRequest(
                dayoffTypeId = id,
                dayoffTypeName = name,
                memo = description
            )
        ).bodyOrThrow()

    /**
     * Converts each element with toString, in list order, to form dayoffTypeIdList. A null element
     * becomes the string "null", and an empty list sends an empty id list.
     */
    override suspend fun deleteFiles(dayOffTypes: List<*>) =
        ApiClientProvider.createApiService()
            .reorderDayOffTypes(DayoffTypeReorderRequest(dayoffTypeIdList = dayOffTypes.map { it.toString() }))
            .bodyOrThrow()

    /**
     * Reuses DayoffTypeRequest with only id and disable set, so the name fields are left at their
     * defaults.
     */
    override suspend fun setLocationEnabled(id: String, disable: Boolean) =
        ApiClientProvider.createApiService().changeDayOffStatus(DayoffTypeRequest(dayoffTypeId = id, disable = disable))
            .bodyOrThrow()

    /**
     * Passes refresh through unchanged. The explicit return type pins the result to
     * DayoffTypeListResponse.
     */
    override suspend fun getBasicInfoDayOffList(refresh: Boolean): DayoffTypeListResponse =
        ApiClientProvider.createApiService().getBasicInfoDayOffList(refresh).bodyOrThrow()

    /**
     * Catches only IOException and returns code "EXCEPTION" with an ErrorBody of the exception's
     * simple class name, its toString text and an empty third field. For example, a
     * SocketTimeoutException gives ("SocketTimeoutException", "java.net.SocketTimeoutException:
     * ...", ""). Any other exception, including cancellation, reaches the caller.
     */
    override suspend fun getLatestVersion() = try {
        ApiClientProvider.createApiService().getLatestVersion().toApiResult()
    } catch (e: IOException) {
        ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
    }

    /**
     * Puts the two dates, unformatted, into a map under the keys startDate and endDate for
     * getHolidayList. Failures map as in getLatestVersion.
     */
    override suspend fun getAppConfig(startDate: String, endDate: String) = try {
        ApiClientProvider.createApiService()
            .getHolidayList(hashMapOf("startDate" to startDate, "endDate" to endDate))
            .toApiResult()
    } catch (e: IOException) {
        ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
    }

    /**
     * Like the day-off type calls, a failure here is thrown rather than wrapped.
     */
    override suspend fun getLeaveList() = ApiClientProvider.createApiService().getLeaveList().bodyOrThrow()

    /**
     * Forwards type, version and locale in that order.
     */
    override suspend fun getTerms(type: String, version: String, locale: String) = try {
        ApiClientProvider.createApiService().getTerms(
            type,
            version,
            locale
        ).toApiResult()
    } catch (e: IOException) {
        ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
    }

    override suspend fun getTermsMarketingAgreeInfo() = try {
        ApiClientProvider.createApiService().getTermsMarketingAgreeInfo().toApiResult()
    } catch (e: IOException) {
        ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
    }

    /**
     * Turns keys into strings with toString, while values keep their type. If two keys share a
     * string form, such as 1 and "1", associate keeps the later entry.
     */
    override suspend fun getSignature(map: Map<*, *>) = try {
        ApiClientProvider.createApiService().getSignature(map.entries.associate { it.key.toString() to it.value }).toApiResult()
    } catch (e: IOException) {
        ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
    }

    /**
     * Turns each agreement into its string form, in order, and sends it with the single agreed
     * flag, so one flag applies to every item in the list.
     */
    override suspend fun updateTermsMarketingAgreeInfo(agreements: List<*>, agreed: Boolean) = try {
        ApiClientProvider.createApiService().updateTermsMarketingAgreeInfo(
            agreements.map { it.toString() },
            agreed
        ).toApiResult()
    } catch (e: IOException) {
        ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
    }

    /**
     * Forwards the RequestBody unchanged. The later single-part calls follow the same pattern,
     * each with its own endpoint.
     */
    override suspend fun updateTermsAgree(part: RequestBody) = try {
        ApiClientProvider.createApiService().updateTermsAgree(part).toApiResult()
    } catch (e: IOException) {
        ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
    }

    /**
     * Unlike the ApiResult methods, this catches every Throwable except cancellation, not only IOException, and keeps
     * the throwable as the third argument of LoadState.Error, so callers get the cause as well as
     * the message.
     */
    override suspend fun getCodeCountry(countryCode: String): LoadState<Any> {
        return try {
            val response = ApiClientProvider.createApiService().getCodeCountry(countryCode)
            // On a successful response, checks run in a fixed order: missing body, then the
            // ResultBodyDto result code, then the BaseHead header code. The first check that fails
            // decides the error.
            if (response.isSuccessful) {
                val resultBody = response.body()
                // A successful response with no body still becomes an error, using the HTTP code
                // as its code.
                if (resultBody == null) {
                    ApiLogger.logError(Throwable("Body is Null"))
                    return LoadState.Error(
                        response.code().toString(),
                        ErrorBody(
                            response.code().toString(),
                            response.message(),
                            response.errorBody()?.string() ?: ""
                        )
                    )
                }
                // A ResultBodyDto counts as failed when result is anything other than "20000", and
                // that result string becomes the error code.
                if (resultBody is ResultBodyDto && resultBody.result != "20000") {
                    ApiLogger.logError(Throwable(resultBody.result))
                    return LoadState.Error(
                        resultBody.result,
                        ErrorBody(
                            response.code().toString(),
                            response.message(),
                            response.errorBody()?.string() ?: ""
                        )
                    )
                }
                // A BaseHead fails when header is null or its statusCode is not "20000". A null
                // header yields an error with a null code, and the log message is "null" because
                // toString is called on a null msg.
                if (resultBody is BaseHead && resultBody.header?.statusCode != "20000") {
                    ApiLogger.logError(Throwable(resultBody.header?.msg.toString()))
                    return LoadState.Error(
                        resultBody.header?.statusCode,
                        ErrorBody(
                            response.code().toString(),
                            response.message(),
                            response.errorBody()?.string() ?: ""
                        )
                    )
                }
                // Reached only when the body is non-null and has passed whichever status checks
                // apply to its type. A body of any other type is returned without any status
                // check.
                LoadState.Success(resultBody)
            } else {
                // For a non-success response, missing error text is parsed as an empty string. The
                // HTTP status code, not a body code, becomes the error code.
                val errorResponse = ErrorMessageParser.parse(response.errorBody()?.string() ?: "")
                ApiLogger.logError(Throwable(errorResponse))
                LoadState.Error(
                    response.code().toString(),
                    ErrorBodyFactory.create(errorResponse)
                )
            }
        } catch (e: CancellationException) {
            // This clause must stay before the Throwable clause. Otherwise a cancelled coroutine
            // would return an Error value instead of stopping.
            throw e
        } catch (e: Throwable) {
            ApiLogger.logError(e)
            LoadState.Error(
                "EXCEPTION",
                ErrorBody(
                    e.javaClass.simpleName,
                    e.toString(),
                    ""
                ),
                e
            )
        }
    }

    override suspend fun saveSignature(part: RequestBody) = try {
        ApiClientProvider.createApiService().validLinkLgr(part).toApiResult()
    } catch (e: IOException) {
        ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
    }

    override suspend fun submitAgreement(part: RequestBody) = try {
        ApiClientProvider.createApiService().shareLinkLgr(part).toApiResult()
    } catch (e: IOException) {
        ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
    }

    override suspend fun uploadFile(part: RequestBody) = try {
        ApiClientProvider.createApiService().validLinkFr(part).toApiResult()
    } catch (e: IOException) {
        ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
    }

    override suspend fun downloadFile(url: String) = try {
        ApiClientProvider.createApiService().downloadFile(url).toApiResult()
    } catch (e: IOException) {
        ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
    }

    /**
     * Sends the version number as a string under APP_VERSION to getUserProfile.
     */
    override suspend fun getNoticeList(appVersionCode: Int): UserProfileLegacyResponse {
        // The lambda given to bodyOrThrow ignores both of its arguments and supplies a bare
        // IOCommonException, so whatever is reported through it carries no response detail.
        val head = ApiClientProvider.createApiService()
            .getUserProfile(mapOf("APP_VERSION" to appVersionCode.toString()))
            .bodyOrThrow { _, _ -> IOCommonException() }
        // Only "20000" counts as success; any other code is thrown. A null header, for example,
        // throws ErrorBody("STATUS_CODE Empty", "MSG Empty", Any()).
        if (head.header?.statusCode == "20000") {
            return head
        }
        throw IOCommonException(
            ErrorBody(
                head.header?.statusCode
                    ?: "STATUS_CODE Empty",
                head.header?.msg ?: "MSG Empty",
                Any()
            )
        )
    }

    override suspend fun getFileMenuUsage() = try {
        ApiClientProvider.createApiService().getFileMenuUsage().toApiResult()
    } catch (e: IOException) {
        ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
    }

    override suspend fun updateDeviceInfo(part: RequestBody) = try {
        ApiClientProvider.createApiService().shareLinkFr(part).toApiResult()
    } catch (e: IOException) {
        ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
    }

    /**
     * Passes deviceId and deviceInfo as separate arguments, not as a body.
     */
    override suspend fun logDevice(deviceId: String, deviceInfo: String) = try {
        ApiClientProvider.createApiService().logDevice(deviceId, deviceInfo).toApiResult()
    } catch (e: IOException) {
        ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
    }

    /**
     * Uses the same key conversion as getSignature, but copies the result into a java.util.HashMap
     * and sends the multipart part alongside it.
     */
    override suspend fun resetFace(map: HashMap<*, *>, part: MultipartBody.Part) = try {
        ApiClientProvider.createApiService()
            .resetFace(HashMap(map.entries.associate { it.key.toString() to it.value }), part).toApiResult()
    } catch (e: IOException) {
        ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
    }

    override suspend fun submitLeave(part: RequestBody) = try {
        ApiClientProvider.createApiService().saveMySignature(part).toApiResult()
    } catch (e: IOException) {
        ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
    }

    /**
     * Converts the map as getSignature does, with later duplicates winning, before calling
     * workplaceCyteNia.
     */
    override suspend fun getUserSignature(map: Map<*, *>) = try {
        ApiClientProvider.createApiService().workplaceCyteNia(map.entries.associate { it.key.toString() to it.value }).toApiResult()
    } catch (e: IOException) {
        ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
    }

}
