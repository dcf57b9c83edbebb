/*
 * Wraps the attendance remote source with calls for punching in and out, away and return, OTP,
 * face records, memos, location checks and trace modification requests, and casts some results to
 * ApiResult or LoadState. Apart from the three caching reads and clearCaches, each method forwards
 * its arguments to the remote source unchanged. Three in-memory caches sit in front of the remote
 * source: an LRU for modification request details, history lists keyed by user and range, and
 * single entries keyed by user and day. Both history reads fill the per-day map, so one range
 * fetch answers later single-day lookups inside that range without a request.
 */
package me.obteno.data.network.repository

import androidx.collection.LruCache
import app.result.ApiResult
import app.result.LoadState
import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.data.network.model.ResultBodyDto
import me.obteno.data.network.model.attendance.AttendanceResponse
import me.obteno.data.network.model.attendance.AttendanceTraceModificationRequestDetailDTO
import me.obteno.data.network.model.attendance.RestAttendanceInfo
import me.obteno.data.network.model.attendance.UserAttendanceHistoryResponseLegacy
import me.obteno.data.network.model.attendance.locationverification.LocationCheckReplyRequest
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class AttendanceRepository(
    private val remoteDataSource: AttendanceRepository2,
) {
    /**
     * Holds at most 10 entries, since the default entry size is 1, and drops the least recently
     * used beyond that. Only getTraceModificationRequestDetail reads and writes it.
     */
    private val cache = LruCache<String, Any>(10)

    /**
     * Turns DateTime arguments into day strings for request parameters and cache keys, so two
     * DateTimes on the same calendar day map to the same key whatever their time of day.
     */
    private val dateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")
    /**
     * Key is "userId/SCH_DATE", for example "u1/" followed by the entry's day string; filled from
     * every successful history response.
     */
    private val attendanceByDate = HashMap<String, RestAttendanceInfo>()
    /**
     * Key is userId, start and end joined with no separator, exactly as built in
     * getUserAttendanceHistories.
     */
    private val historyListsByKey = HashMap<String, List<RestAttendanceInfo>>()

    // The remote source answers the punches with the ApiResult of the call.
    @Suppress("UNCHECKED_CAST")
    suspend fun punchInWithParams(
        params: HashMap<String, RequestBody>,
        part: MultipartBody.Part
    ) = remoteDataSource.punchInV2(params, part) as ApiResult<AttendanceResponse>

    /**
     * Sends a single request body, unlike the multipart variant above, and casts the remote result
     * the same way.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun punchIn(
        param: RequestBody
    ) = remoteDataSource.punchInV2(param) as ApiResult<AttendanceResponse>

    @Suppress("UNCHECKED_CAST")
    suspend fun punchOutWithParams(
        params: HashMap<String, RequestBody>,
        faceAuth: MultipartBody.Part?
    ) = remoteDataSource.punchOutV2(params, faceAuth) as ApiResult<AttendanceResponse>

    /**
     * Single-body punch-out; the result is cast to ApiResult of AttendanceResponse like the other
     * punch calls.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun punchOut(
        param: RequestBody
    ) = remoteDataSource.punchOutV2(param) as ApiResult<AttendanceResponse>

    suspend fun recordFaceAuthWithParams(
        params: HashMap<String, RequestBody>,
        file: MultipartBody.Part?
    ) = remoteDataSource.recordFaceAuth(params, file)

    /**
     * Returns Unit, so whatever the remote call returns is discarded; a thrown exception still
     * reaches the caller.
     */
    suspend fun rejectAllTraceModificationRequests(
        request: RequestBody
    ) {
        remoteDataSource.rejectAllAttendanceTraceModificationRequests(request)
    }

    suspend fun rejectTraceModificationRequest(
        request: RequestBody
    ) {
        remoteDataSource.rejectAttendanceTraceModificationRequest(request)
    }

    suspend fun rejectPunchOutCreation(
        request: RequestBody
    ) {
        remoteDataSource.rejectPunchOutCreation(request)
    }

    suspend fun requestTraceModification(request: RequestBody) {
        remoteDataSource.requestAttendanceTraceModification(request)
    }

    // The remote source answers with the ApiResult of the call.
    @Suppress("UNCHECKED_CAST")
    suspend fun requestOtp() = remoteDataSource.requestOTP() as ApiResult<Any>

    suspend fun requestPunchOutCreation(
        request: RequestBody
    ) {
        remoteDataSource.requestPunchOutCreation(request)
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun returnIn(
        request: RequestBody,
    ) = remoteDataSource.returnInV2(request) as ApiResult<Any>

    @Suppress("UNCHECKED_CAST")
    suspend fun validateOtp(
        request: RequestBody
    ) = remoteDataSource.validOTP(request) as ApiResult<Any>

    suspend fun approveAllTraceModificationRequests(
        request: RequestBody
    ) {
        remoteDataSource.approveAllAttendanceTraceModificationRequests(request)
    }

    suspend fun approveTraceModificationRequest(
        request: RequestBody
    ) {
        remoteDataSource.approveAttendanceTraceModificationRequest(request)
    }

    suspend fun approvePunchOutCreation(
        request: RequestBody
    ) {
        remoteDataSource.approvePunchOutCreation(request)
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun awayOut(
        request: RequestBody
    ) = remoteDataSource.awayOutV2(request) as ApiResult<Any>

    suspend fun cancelTraceModification(
        request: RequestBody
    ) {
        remoteDataSource.cancelAttendanceTraceModification(request)
    }

    suspend fun checkCreationAvailability(
        token: String,
        date: String
    ) = remoteDataSource.checkCreationAvailability(token, date)

    /**
     * Empties the per-day map, the range lists and the LRU together, so the next read of any kind
     * goes to the remote source.
     */
    fun clearCaches() {
        attendanceByDate.clear()
        historyListsByKey.clear()
        cache.evictAll()
    }

    /**
     * The remote result is cast to LoadState, so anything else throws ClassCastException here.
     */
    suspend fun getAttendanceStatus(
        userId: String,
        date: String,
        time: String
    ) = remoteDataSource.checkLocationAttendance(userId, date, time) as LoadState<*>

    suspend fun createAttendanceTrace(
        request: RequestBody
    ) = remoteDataSource.createAttendanceTrace(request)

    suspend fun deleteAttendanceMemo(
        request: String
    ) = remoteDataSource.deleteAttendanceMemo(request) as LoadState<*>

    suspend fun deleteAttendanceTrace(
        userId: String,
        schDate: String,
        reason: String,
        punchInAt: List<String>?,
        isRemoveTrace: Boolean,
    ) = remoteDataSource.deleteAttendanceTrace(
        userId,
        schDate,
        reason,
        punchInAt,
        isRemoveTrace
    )

    suspend fun getTraceSummary(
        userId: String,
        date: String
    ) = remoteDataSource.getAttendanceMemoList(userId, date) as LoadState<ResultBodyDto>


    suspend fun getAbnormalAttendance(userId: String, date: String) =
        remoteDataSource.getAbnormalAttendance(userId, date)


    suspend fun getAttendanceInfo(
        userId: String,
        date: String,
    ) = remoteDataSource.getPunchState(userId, date) as LoadState<*>

    suspend fun getAttendanceTrace(
        queryMap: Map<String, Any?>,
    ) = remoteDataSource.getAttendanceTrace(queryMap)

    /**
     * A hit returns the cached DTO with no request; a miss fetches, stores and returns it. Entries
     * stay until LRU eviction or clearCaches, so a detail fetched once is not refreshed.
     */
    suspend fun getTraceModificationRequestDetail(id: Int): AttendanceTraceModificationRequestDetailDTO {
        val cacheKey = "getAttendanceTraceModificationRequestDetail/$id"
        cache.get(cacheKey)?.let { cached ->
            return cached as AttendanceTraceModificationRequestDetailDTO
        }

        // If the call throws, nothing is stored and the next call retries.
        val value = remoteDataSource.getAttendanceTraceModificationRequestDetail(id) as AttendanceTraceModificationRequestDetailDTO
        cache.put(cacheKey, value)
        return value
    }

    suspend fun getAttendanceTraceModificationRequests(
        request: RequestBody
    ) = remoteDataSource.getAttendanceTraceModificationRequests(request)

    suspend fun getLocationReplyWaitList() = remoteDataSource.getLocationReplyWaitList()

    suspend fun getPendingAttendanceTraceModificationRequests(
        request: RequestBody
    ) = remoteDataSource.getPendingAttendanceTraceModificationRequests(request)

    suspend fun getProcessedAttendanceTraceModificationRequests(
        request: RequestBody
    ) = remoteDataSource.getProcessedAttendanceTraceModificationRequests(request)

    /**
     * Returns the cached list for this exact user and day range if present; otherwise fetches,
     * treats status code "20000" as success, and throws IOCommonException for any other code or a
     * missing body or history. Only successful results are cached, because every failure throws
     * before the store.
     */
    suspend fun getUserAttendanceHistories(
        userId: String,
        startDate: DateTime,
        endDate: DateTime
    ): List<RestAttendanceInfo> {
        val start = dateFormatter.print(startDate)
        val end = dateFormatter.print(endDate)
        val cacheKey = userId + start + end
        historyListsByKey[cacheKey]?.let { cached ->
            return cached
        }

        val params = mapOf(
            "START_DATE" to start,
            "END_DATE" to end,
            "USER_ID" to userId
        )

        val response = remoteDataSource.getAttendanceAll(params) as UserAttendanceHistoryResponseLegacy

        val result = if (response.header?.statusCode == "20000") {
            // A missing body and a missing history both give the same "Unknown" error.
            response.body?.history ?: throw IOCommonException(ErrorBody("Unknown", "Unknown", Any()))
        } else {
            throw IOCommonException(
                ErrorBody(
                    response.header?.statusCode.orEmpty(),
                    response.header?.MSG.orEmpty(),
                    Any()
                )
            )
        }

        historyListsByKey[userId + start + end] = result
        // Every entry needs a non-null SCH_DATE, or the !! throws after the range list is already
        // stored. Two entries with the same SCH_DATE leave the later one in the map.
        attendanceByDate.putAll(result.associateBy { "$userId/${it.SCH_DATE!!}" })

        return result
    }

    /**
     * Returns the entry for one user and day, or null when the server sends an empty history; the
     * same error rules as the range read apply.
     */
    suspend fun getUserAttendanceHistory(
        userId: String,
        date: DateTime
    ): RestAttendanceInfo? {
        val dateString = dateFormatter.print(date)

        // The per-date cache is keyed by userId and the formatted date, so a hit returns only a
        // day cached for the same user until clearCaches is called.
        attendanceByDate["$userId/$dateString"]?.let { cached ->
            return cached
        }

        // Start and end are the same day, so the request covers a single day.
        val params = mapOf(
            "START_DATE" to dateString,
            "END_DATE" to dateString,
            "USER_ID" to userId
        )

        val response = remoteDataSource.getAttendanceAll(params) as UserAttendanceHistoryResponseLegacy

        val result = if (response.header?.statusCode == "20000") {
            val body = response.body ?: throw IOCommonException(
                ErrorBody("Unknown", "Unknown", Any())
            )
            body.history ?: throw IOCommonException(
                ErrorBody("Unknown", "Unknown", Any())
            )
        } else {
            throw IOCommonException(
                ErrorBody(
                    response.header?.statusCode.orEmpty(),
                    response.header?.MSG.orEmpty(),
                    Any()
                )
            )
        }

        // All returned entries are cached under their own SCH_DATE, not under dateString, so an
        // entry whose SCH_DATE differs from the requested day does not make later calls for that
        // day hit the cache.
        attendanceByDate.putAll(result.associateBy { "$userId/${it.SCH_DATE!!}" })

        // An empty list caches nothing and returns null, so the next call for that day requests
        // again.
        return if (result.isNotEmpty()) {
            result.first()
        } else {
            null
        }
    }

    suspend fun getUserState() = remoteDataSource.getUserState()

    /**
     * The three bounds go to the remote source in the order given.
     */
    suspend fun getWorkplaces(
        top: Double, left: Double, right: Double
    ) = remoteDataSource.getWorkplaces(top, left, right)

    suspend fun locationVerification(
        request: LocationCheckReplyRequest
    ) = remoteDataSource.locationVerification(request)

    suspend fun modifyAttendanceTrace(
        request: RequestBody
    ) = remoteDataSource.modifyAttendanceTrace(request)

}
