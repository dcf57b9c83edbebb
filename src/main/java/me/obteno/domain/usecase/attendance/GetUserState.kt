/*
 * Loads the user's attendance state, either fresh from the attendance repository or from values
 * cached in the checked data source. The result can also carry the timeline, the no-show schedules
 * and the overtime schedules attached to work start and work end. On refresh, values taken from
 * the server response are written back to the cache. The user state and both overtime schedules
 * fall back to their cached copies when the server omits them. Without refresh, only those three
 * values are read from the cache, and a missing user state on either path yields an error result.
 */
package me.obteno.domain.usecase.attendance

import app.attendance.trace2.AttendanceTimeLine
import app.mapper3.toAttTimeLine
import app.mapper3.toUserState
import app.result.ApiResult
import app.schedule.mapping.toOtScheduleTime
import app.schedule.mapping.toScheduleData
import javax.inject.Inject
import me.obteno.data.network.model.attendance.UserStateResponse
import me.obteno.data.network.repository.AttendanceRepository
import me.obteno.data.network.repository.CheckedDataSource
import me.obteno.domain.usecase.UseCase
import me.obteno.io.shared.attendance.UserState
import me.obteno.io.shared.schedule.OtScheduleTime
import me.obteno.io.shared.schedule.ScheduleData

class GetUserState @Inject constructor(
    private val repository: AttendanceRepository,
    private val preference: CheckedDataSource
) : UseCase<GetUserState.RequestValues, GetUserState.ResponseValues>() {

    override suspend fun invoke(params: RequestValues): ApiResult<ResponseValues> {
        return if (params.refresh) {
            // A repository error is returned unchanged, keeping whatever status code it carries.
            val uiState = repository.getUserState()
            when (uiState) {
                is ApiResult.Error -> uiState
                is ApiResult.Success -> {
                    // These getters write their own cache keys as a side effect, so caching has
                    // already happened even if userState is null and the call ends in an error.
                    val userState = getUserState(uiState)
                    val timeLine = getTimeLine(uiState)
                    // Entries whose mapping gives null are dropped, while a null body or a null
                    // list gives null rather than an empty list.
                    val scheduleList = uiState.data.body?.noShowScheduleList?.mapNotNull { it.toScheduleData() }
                    val workScheduleStartAttachedOtw = getWorkScheduleStartAttachedOtw(uiState)
                    val workScheduleEndAttachedOtw = getWorkScheduleEndAttachedOtw(uiState)
                    // The block is skipped when the body is null, leaving every key below
                    // untouched.
                    uiState.data.body?.run {
                        preference.putObject("DB_KEY_WIFI_MAC_LIST", wifiMacList)
                        preference.putObject("DB_KEY_STAY_CHECK_DATE", cyteNiaDate)
                        preference.getInt("DB_KEY_ACTIVE_WIFI_CNT", activeWifiCnt)
                        // Unlike the schedule times below, this key is written even when the
                        // workplace id is null.
                        preference.putObject("DB_KEY_STAY_CHECK_WORKPLACE_ID", cyteNiaWorkplaceId ?: "")
                        // The attendance and quitting times are written only when present, so a
                        // missing one keeps the earlier cached value.
                        schInfo?.let {
                            it.schAttendanceTime?.let {
                                preference.putObject("DB_KEY_STAY_CHECK_ATTENDANCE_TIME", it)
                            }
                            it.schQuittingTime?.let {
                                preference.putObject("DB_KEY_STAY_CHECK_QUITTING_TIME", it)
                            }
                        }
                    }
                    if (userState != null) {
                        ApiResult.Success(
                            ResponseValues(
                                userState,
                                timeLine = timeLine,
                                noShowScheduleList = scheduleList,
                                workScheduleStartAttachedOtw = workScheduleStartAttachedOtw,
                                workScheduleEndAttachedOtw = workScheduleEndAttachedOtw
                            )
                        )
                    } else {
                        // The error is built with default arguments, so no status code from the
                        // response is carried.
                        ApiResult.Error()
                    }
                }
            }
        } else {
            // Without refresh, everything comes from the local cache
            val userState = preference.getListValue<UserState>("DB_KEY_USER_STATE", UserState::class.java)
            // A failed cache read becomes an error that keeps the read's status code, while
            // timeline and no-show list stay null on success.
            when (userState) {
                is ApiResult.Error -> ApiResult.Error(statusCode = userState.statusCode)
                is ApiResult.Success -> {
                    // An unreadable or absent overtime entry becomes null instead of failing the
                    // call.
                    val workScheduleStartAttachedOtw =
                        getCachedOverTimeWorkSchedule("DB_KEY_WORK_SCHEDULE_START_ATTACHED_OVER_TIME")
                    val workScheduleEndAttachedOtw =
                        getCachedOverTimeWorkSchedule("DB_KEY_WORK_SCHEDULE_END_ATTACHED_OVER_TIME")
                    ApiResult.Success(
                        ResponseValues(
                            userState.data,
                            workScheduleStartAttachedOtw = workScheduleStartAttachedOtw,
                            workScheduleEndAttachedOtw = workScheduleEndAttachedOtw
                        )
                    )
                }
            }
        }
    }

    private suspend fun getCachedOverTimeWorkSchedule(key: String): OtScheduleTime? {
        return when (val workSchedule = preference.getListValue<OtScheduleTime>(key, OtScheduleTime::class.java)) {
            is ApiResult.Error -> null
            is ApiResult.Success -> workSchedule.data
        }
    }

    /**
     * A null body or timeline gives null, and otherwise every entry is mapped one-to-one.
     */
    private fun getTimeLine(uiState: ApiResult.Success<UserStateResponse>): List<AttendanceTimeLine>? {
        return uiState.data.body
            ?.attTimeline
            ?.map { it.toAttTimeLine() }
    }

    /**
     * The server's lastStatus wins and overwrites the cache. If it is absent or maps to null, the
     * cached state is returned instead. For example, a refresh whose lastStatus is null, after an
     * earlier refresh saved state X, returns X.
     */
    private suspend fun getUserState(uiState: ApiResult.Success<UserStateResponse>): UserState? {
        val userState = uiState.data.body
            ?.lastStatus
            ?.let { it.toUserState() }
            ?.also {
                preference.putObject("DB_KEY_USER_STATE", it)
            }
        return userState
            ?: when (val cashedUseState =
                preference.getListValue<UserState>("DB_KEY_USER_STATE", UserState::class.java)) {
                is ApiResult.Error -> null
                is ApiResult.Success -> cashedUseState.data
            }
    }

    /**
     * The server value is cached and returned, or else the cached value is returned, and null
     * results only when neither exists.
     */
    private suspend fun getWorkScheduleEndAttachedOtw(uiState: ApiResult.Success<UserStateResponse>): OtScheduleTime? {
        return uiState.data.body?.workScheduleEndAttachedOtw?.toOtScheduleTime()?.also {
            preference.putObject("DB_KEY_WORK_SCHEDULE_END_ATTACHED_OVER_TIME", it)
        } ?: getCachedOverTimeWorkSchedule("DB_KEY_WORK_SCHEDULE_END_ATTACHED_OVER_TIME")
    }

    private suspend fun getWorkScheduleStartAttachedOtw(uiState: ApiResult.Success<UserStateResponse>): OtScheduleTime? {
        return uiState.data.body?.workScheduleStartAttachedOtw?.toOtScheduleTime()?.also {
            preference.putObject("DB_KEY_WORK_SCHEDULE_START_ATTACHED_OVER_TIME", it)
        } ?: getCachedOverTimeWorkSchedule("DB_KEY_WORK_SCHEDULE_START_ATTACHED_OVER_TIME")
    }

    /**
     * Only when refresh is true is the network queried.
     */
    data class RequestValues(val refresh: Boolean) : UseCase.RequestValues

    /**
     * Only lastState is required, and the cache path fills nothing but lastState and the two
     * overtime fields.
     */
    data class ResponseValues(
        val lastState: UserState,
        val timeLine: List<AttendanceTimeLine>? = null,
        val noShowScheduleList: List<ScheduleData>? = null,
        val workScheduleStartAttachedOtw: OtScheduleTime? = null,
        val workScheduleEndAttachedOtw: OtScheduleTime? = null
    ) : UseCase.RequestValues
}
