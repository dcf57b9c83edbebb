/*
 * Fetches schedule, template, summary and validation data from remoteDataSource and keeps some
 * results in in-memory caches so repeated reads skip the network. Read methods build a string map
 * request, with dates printed as yyyy-MM-dd and id lists joined by commas, then call the data
 * source. They accept only the header status code "20000"; any other code throws IOCommonException
 * carrying that code and message. getUserSchedules and getUserSchedule both fill scheduleByDate,
 * so a range fetch can also serve later single-day lookups, while validation and template-write
 * calls pass straight through without touching any cache.
 */
package me.obteno.data.network.repository

import android.text.TextUtils
import androidx.collection.LruCache
import io.sentry.android.core.SentryLogcatAdapter
import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.data.network.model.BaseHead
import me.obteno.data.network.model.history.ChangeHistoryResponse
import me.obteno.data.network.model.leave.LEAVE_TYPE
import me.obteno.data.network.model.legacy.SCHTempletData
import me.obteno.data.network.model.legacy.ScheduleData
import me.obteno.data.network.model.schedule.RestScheduleAssignmentRuleValidationResponse
import me.obteno.data.network.model.schedule.ScheduleCheckValidResponseLegacy
import me.obteno.data.network.model.schedule.ScheduleResponse
import me.obteno.data.network.model.schedule.ScheduleResponseLegacy
import me.obteno.data.network.model.schedule.valid.CheckValidOverTimeLegacyResponse
import okhttp3.RequestBody
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import app.util.format

class ScheduleRepository constructor(
    private val remoteDataSource: ScheduleRepository2
) {
    /**
     * Joda formatters are immutable, so one instance serves every method; all request dates and
     * the scheduleByDate lookup key use this yyyy-MM-dd text.
     */
    private val dateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")

    /**
     * Keyed by user id and date string. getUserSchedule and getUserSchedules both write here, so a
     * later response for the same user and date replaces the earlier entry.
     */
    private val scheduleByDate = hashMapOf<String, ScheduleData>()


    /**
     * Keyed by user id followed directly by the from and to date texts, with no separator. It
     * holds the whole list from one getUserSchedules call for that exact range.
     */
    private val schedulesCache = hashMapOf<String, List<ScheduleData>>()
    /**
     * Leave types per user id. Only getUserSchedules writes here, and clearCache does not empty
     * it.
     */
    private val userScheduleLists = hashMapOf<String, List<LEAVE_TYPE>>()
    /**
     * Templates per user id, filled by getUserTemplate. The request itself sends no user id, so
     * the key is only the caller's argument.
     */
    private val userTemplates = hashMapOf<String, List<SCHTempletData>>()
    /**
     * Per group id, holds the edit-permission flag paired with that group's templates, exactly as
     * getGroupTemplate returns them.
     */
    private val groupTemplates = hashMapOf<String, Pair<Boolean, List<SCHTempletData>>>()
    /**
     * Holds at most 10 summaries because the default entry size is 1. Adding an eleventh evicts
     * the least recently used one.
     */
    private val summaryCache = LruCache<String, ScheduleResponse.Summary>(10)

    suspend fun checkRuleSchedules(schedules: RequestBody): RestScheduleAssignmentRuleValidationResponse {
        return remoteDataSource.checkRuleSchedules(schedules)
    }

    /**
     * Prints the date in the server date format and the two times as HHmmss text before passing
     * them with userId to the data source. Only the time-of-day part of schStartTime and
     * schEndTime reaches the server.
     */
    suspend fun checkValidOverTime(
        schDate: DateTime,
        schStartTime: DateTime,
        schEndTime: DateTime,
        userId: String
    ): CheckValidOverTimeLegacyResponse {
        val schDateFormatted = schDate.format(DateTimePrintFormat.Server_yyyyMMdd)
        val schStartTimeFormatted = schStartTime.format(DateTimePrintFormat.HHmmss)
        val schEndTimeFormatted = schEndTime.format(DateTimePrintFormat.HHmmss)

        return remoteDataSource.checkValidOverTime(
            schDateFormatted,
            schStartTimeFormatted,
            schEndTimeFormatted,
            userId
        )
    }

    suspend fun checkValidSchedules(schedules: RequestBody): ScheduleCheckValidResponseLegacy {
        return remoteDataSource.checkValidSchedules(schedules)
    }

    /**
     * Empties five caches so the next reads go to the network. userScheduleLists is left as it is.
     */
    fun clearCache() {
        scheduleByDate.clear()

        schedulesCache.clear()
        userTemplates.clear()
        groupTemplates.clear()
        summaryCache.evictAll()
    }

    suspend fun deleteGroupScheduleTemplate(groupId: String, templateId: String) {
        remoteDataSource.deleteGroupScheduleTemplate(groupId, templateId)
    }

    /**
     * Sends only the date range and sort type, with no user, group or workplace list. It returns
     * the response's schedules list unchanged.
     */
    suspend fun getColleagueSchedules(
        fromDate: DateTime,
        toDate: DateTime,
        sortType: String
    ): List<ScheduleResponseLegacy.UserScheduleList> {
        val requestBody = mapOf(
            "START_DATE" to dateFormatter.print(fromDate),
            "END_DATE" to dateFormatter.print(toDate),
            "SORT_TYPE" to sortType
        )
        val response = remoteDataSource.deleteSchedules(requestBody)
        // A missing header gives a null status code, which falls into the else branch, so the
        // thrown error then carries empty code and message strings.
        return when (response.header?.statusCode) {
            "20000" -> {
                response.body?.schedules?.let {
                    it
                } ?: throw IOCommonException(ErrorBody("Unknown", "Unknown", Any()))

            }
            else -> {
                throw IOCommonException(ErrorBody(response.header?.statusCode ?: "", response.header?.msg ?: "", Any()))
            }
        }
    }

    /**
     * Unless forceRefresh is set, a cached pair is returned without a request. A forced call still
     * stores its result, replacing the old entry. A failed call throws and leaves any earlier
     * entry in place.
     */
    suspend fun getGroupTemplate(groupId: String, forceRefresh: Boolean): Pair<Boolean, List<SCHTempletData>> {
        if (!forceRefresh) {
            groupTemplates[groupId]?.let { return it }
        }

        val requestBody = hashMapOf("GROUP_LIST" to groupId)
        val response = remoteDataSource.getScheduleHistory(requestBody)
        return when (response.header?.statusCode) {
            "20000" -> {
                // Only the first templates group in the body is used. A missing body, empty group
                // list or null templates throws with "Unknown" code and message.
                response.body?.templatesGroups?.firstOrNull()?.getTemplates()?.let {
                    // Any value other than the exact string "1", including null, yields false.
                    val isEditPermit = response.body?.isEditPermit == "1"
                    groupTemplates[groupId] = isEditPermit to it
                    isEditPermit to it
                } ?: throw IOCommonException(ErrorBody("Unknown", "Unknown", Any()))

            }
            else -> {
                throw IOCommonException(ErrorBody(response.header?.statusCode ?: "", response.header?.msg ?: "", Any()))
            }
        }
    }

    suspend fun getGroupsSchedules(
        groupLists: List<String>,
        fromDate: DateTime,
        toDate: DateTime,
        sortType: String,
        includeLeader: String = "1",
        includeResign: String = "0"
    ): List<ScheduleResponseLegacy.UserScheduleList> {

        val fromStr = dateFormatter.print(fromDate)
        val toStr = dateFormatter.print(toDate)
        // Joins ids with commas, adding a comma only once the builder holds text. For example,
        // ["a", "b", "c"] gives "a,b,c", an empty list gives "", and ["", "b"] gives "b" because
        // the builder is still empty after the first entry.
        val groupIds = StringBuilder()
        groupLists.forEach {
            if (!TextUtils.isEmpty(groupIds)) {
                groupIds.append(",")
            }
            groupIds.append(it)
        }
        val requestBody = mapOf(
            "START_DATE" to fromStr,
            "END_DATE" to toStr,
            "GROUP_LIST" to groupIds.toString(),
            "SORT_TYPE" to sortType,
            "INCLUDE_LEADER" to includeLeader,
            "INCLUDE_RESIGN" to includeResign
        )
        val response = remoteDataSource.getScheduleDetail(requestBody)
        return when (response.header?.statusCode) {
            "20000" -> {
                response.body?.schedules?.let {
                    it
                } ?: throw IOCommonException(ErrorBody("Unknown", "Unknown", Any()))
            }
            else -> {
                throw IOCommonException(ErrorBody(response.header?.statusCode ?: "", response.header?.msg ?: "", Any()))
            }
        }
    }

    /**
     * The key combines userId and date, so each pair is fetched once until it is evicted or
     * clearCache runs. No forceRefresh option exists here, and a failed fetch caches nothing.
     */
    suspend fun getScheduleSummary(userId: String, date: String): ScheduleResponse.Summary {
        val cacheKey = "SCHEDULE_SUMMARY/$userId/$date"

        // Check if the summary is already in the cache
        summaryCache.get(cacheKey)?.let {
            return it
        }

        val summary = remoteDataSource.getScheduleSummary(userId, date)

        summaryCache.put(cacheKey, summary)

        return summary
    }

    /**
     * Returns only what an earlier getUserSchedules call stored for this user, or an empty list;
     * it makes no request.
     */
    suspend fun getCachedUserSchedules(userId: String): List<LEAVE_TYPE> {
        return userScheduleLists[userId] ?: emptyList()
    }

    suspend fun getUserSchedule(
        userId: String,
        schDate: DateTime,
        includeLeader: String = "1",
        includeResign: String = "1"): ScheduleData {
        // The cache key built from this text matches only when a stored SCH_DATE has the same
        // yyyy-MM-dd form.
        val dateStr = dateFormatter.print(schDate)

        // Return cached schedule if available
        scheduleByDate["$userId/$dateStr"]?.let { return it }

        // START_DATE and END_DATE are the same day, so the request asks for that single date.
        val requestBody = mapOf(
            "START_DATE" to dateStr,
            "END_DATE" to dateStr,
            "USER_LIST" to userId,
            "INCLUDE_LEADER" to includeLeader,
            "INCLUDE_RESIGN" to includeResign
        )

        val response = remoteDataSource.modifySchedules(requestBody)
        return when (response.header?.statusCode) {
            "20000" -> {
                // Takes the schedule list of the first user entry in the body. A null at any step
                // throws with "Unknown" code and message.
                val schedules = response.body?.schedules?.firstOrNull()?.schList
                    ?: throw IOCommonException(ErrorBody("Unknown", "Unknown", Any()))
                // Every returned entry is cached under "userId/SCH_DATE", replacing older entries
                // for the same user and date.
                scheduleByDate.putAll(schedules.associateBy { "$userId/${it.SCH_DATE}" })
                // Returns the first entry rather than searching by date. An empty list makes
                // first() throw NoSuchElementException.
                return schedules.first()
            }
            else -> {
                throw IOCommonException(ErrorBody(response.header?.statusCode ?: "", response.header?.msg ?: "", Any()))
            }
        }
    }

    suspend fun getUserScheduleChangeHistory(
        userId: String,
        schDate: String
    ): ChangeHistoryResponse.ScheduleAndAttendance {
        return remoteDataSource.getUserScheduleChangeHistory(userId, schDate)
    }

    /**
     * A cached list for the same user and exact from and to texts is returned before any request.
     * Overlapping but different ranges always trigger a new fetch.
     */
    suspend fun getUserSchedules(
        userId: String,
        fromDate: DateTime,
        toDate: DateTime,
        includeLeader: String = "1",
        includeResign: String = "1"
    ): List<ScheduleData> {
        val fromStr = dateFormatter.print(fromDate)
        val toStr = dateFormatter.print(toDate)
        val cacheKey = "$userId$fromStr$toStr"

        schedulesCache[cacheKey]?.let {
            SentryLogcatAdapter.d("ScheduleRepository", "return cachedSchedule / key : $cacheKey")
            // Return cached schedules if available
            return it
        }


        val requestBody = mapOf(
            "START_DATE" to fromStr,
            "END_DATE" to toStr,
            "USER_LIST" to userId,
            "INCLUDE_LEADER" to includeLeader,
            "INCLUDE_RESIGN" to includeResign
        )
        val response = remoteDataSource.modifySchedules(requestBody)
        return when (response.header?.statusCode) {
            "20000" -> {
                // The leave types are stored before the schedule list is checked. A response with
                // leave types but no schList therefore still updates userScheduleLists before it
                // throws.
                val schList = response.body?.schedules?.firstOrNull()?.let {
                    userScheduleLists[userId] = it.leaveTypeList ?: emptyList()
                    it.schList ?: throw IOCommonException(ErrorBody("Unknown", "Unknown", Any()))
                } ?: throw IOCommonException(ErrorBody("Unknown", "Unknown", Any()))

                // The range list is cached whole, and each day is also indexed in scheduleByDate
                // so getUserSchedule can answer single dates inside this range without a request.
                schedulesCache[cacheKey] = schList
                scheduleByDate.putAll(schList.associateBy { "$userId/${it.SCH_DATE}" })

                return schList
            }
            else -> {
                throw IOCommonException(ErrorBody(response.header?.statusCode ?: "", response.header?.msg ?: "", Any()))
            }
        }
    }

    /**
     * Same caching rule as getGroupTemplate: a cached list is returned unless forceRefresh is set,
     * and a successful fetch always overwrites the entry.
     */
    suspend fun getUserTemplate(userId: String, forceRefresh: Boolean): List<SCHTempletData> {
        if (!forceRefresh) {
            userTemplates[userId]?.let { return it }
        }

        val response = remoteDataSource.getScheduleList()
        return when (response.header?.statusCode) {
            "20000" -> {
                val templates =
                    response.body?.templatesGroups?.firstOrNull()?.getTemplates() ?: throw IOCommonException(ErrorBody("Unknown", "Unknown", Any()))

                userTemplates[userId] = templates
                return templates
            }
            else -> {
                throw IOCommonException(ErrorBody(response.header?.statusCode ?: "", response.header?.msg ?: "", Any()))
            }
        }
    }

    /**
     * Returns one UserScheduleList per user as the server orders them by sortType. Unlike
     * getUserSchedules, the result is not cached.
     */
    suspend fun getUsersSchedules(
        userIds: List<String>,
        fromDate: DateTime,
        toDate: DateTime,
        sortType: String,
        includeLeader: String = "1",
        includeResign: String = "0"
    ): List<ScheduleResponseLegacy.UserScheduleList> {

        val fromStr = dateFormatter.print(fromDate)
        val toStr = dateFormatter.print(toDate)
        val userIdsBuilder = StringBuilder()
        userIds.forEach {
            if (!TextUtils.isEmpty(userIdsBuilder)) {
                userIdsBuilder.append(",")
            }
            userIdsBuilder.append(it)
        }
        val requestBody = mapOf(
            "START_DATE" to fromStr,
            "END_DATE" to toStr,
            "USER_LIST" to userIdsBuilder.toString(),
            "SORT_TYPE" to sortType,
            "INCLUDE_LEADER" to includeLeader,
            "INCLUDE_RESIGN" to includeResign
        )
        val response = remoteDataSource.modifySchedules(requestBody)
        return when (response.header?.statusCode) {
            "20000" -> {
                response.body?.schedules?.let {
                    it
                } ?: throw IOCommonException(ErrorBody("Unknown", "Unknown", Any()))

            }
            else -> {
                throw IOCommonException(ErrorBody(response.header?.statusCode ?: "", response.header?.msg ?: "", Any()))
            }
        }
    }

    /**
     * Workplace ids are comma-joined the same way as in getGroupsSchedules. Leaders are included
     * and resigned users excluded unless the caller overrides these flags.
     */
    suspend fun getWorkplacesSchedules(
        workplaceLists: List<String>,
        fromDate: DateTime,
        toDate: DateTime,
        sortType: String,
        includeLeader: String = "1",
        includeResign: String = "0"
    ): List<ScheduleResponseLegacy.UserScheduleList> {

        val fromStr = dateFormatter.print(fromDate)
        val toStr = dateFormatter.print(toDate)
        val workplacesBuilder = StringBuilder()
        workplaceLists.forEach {
            if (!TextUtils.isEmpty(workplacesBuilder)) {
                workplacesBuilder.append(",")
            }
            workplacesBuilder.append(it)
        }
        val requestBody = mapOf(
            "START_DATE" to fromStr,
            "END_DATE" to toStr,
            "WORKPLACE_LIST" to workplacesBuilder.toString(),
            "SORT_TYPE" to sortType,
            "INCLUDE_LEADER" to includeLeader,
            "INCLUDE_RESIGN" to includeResign
        )
        val response = remoteDataSource.updateSchedules(requestBody)
        return when (response.header?.statusCode) {
            "20000" -> {
                response.body?.schedules?.let {
                    it
                } ?: throw IOCommonException(ErrorBody("Unknown", "Unknown", Any()))

            }
            else -> {
                throw IOCommonException(ErrorBody(response.header?.statusCode ?: "", response.header?.msg ?: "", Any()))
            }
        }
    }

    suspend fun updateGroupScheduleTemplate(template: String) {
        remoteDataSource.updateGroupScheduleTemplate(template)
    }

    suspend fun addGroupScheduleTemplate(template: String) {
        remoteDataSource.addGroupScheduleTemplate(template)
    }

    /**
     * Passes the caller's map unchanged and returns only the response header object. No status
     * check or caching is done.
     */
    suspend fun getSchedulesByParams(requestBody: Map<String, String>): BaseHead {
        return remoteDataSource.saveSchedules(requestBody)
    }

    companion object
}
