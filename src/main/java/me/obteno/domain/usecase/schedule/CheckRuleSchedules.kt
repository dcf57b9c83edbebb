/*
 * Asks the server to check a user's schedules against work rules and returns the violations it
 * reports. RequestValues turns each ScheduleData into a RequestParam.Schedule and serialises the
 * whole request into a JSON body. invoke sends that body through ScheduleRepository and maps the
 * reply's violation list and violating user into ResponseValues. An empty schedule list never
 * reaches the server: the case is logged through CommonRepository and an IOCommonException is
 * thrown instead.
 */
package me.obteno.domain.usecase.schedule

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import javax.inject.Inject
import kotlin.jvm.JvmField
import app.mapper3.toUserFromSimple
import app.schedule.mapping.toViolationsByRule
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.data.network.repository.CommonRepository
import me.obteno.data.network.repository.ScheduleRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCaseV2
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.user.User
import okhttp3.RequestBody

class CheckRuleSchedules @Inject constructor(
        private val repository: ScheduleRepository,
        private val commonRepository: CommonRepository
) : UseCaseV2<CheckRuleSchedules.RequestValues, CheckRuleSchedules.ResponseValues>() {

    /**
     * violationsByRule is star-projected, so callers must cast its elements; each element is what
     * toViolationsByRule returns for one rule in the reply.
     */
    data class ResponseValues(
            val violationsByRule: List<*>,
            val violationUser: User
    )

    data class RequestValues(
            val userId: String,
            val schList: List<ScheduleData>
    ) : UseCaseV2.RequestValues {

        /**
         * Wire shape of the request body; the SerializedName keys fix the JSON field names
         * independently of the Kotlin property names.
         */
        data class RequestParam(
                @SerializedName("userId")
                @Expose
                @JvmField
                val userId: String,
                @SerializedName("schList")
                @Expose
                @JvmField
                var schList: List<Schedule>? = null
        ) : Serializable{

            /**
             * Every field is a nullable String, so the compiler cannot catch two values passed in
             * the wrong positions.
             */
            data class Schedule(
                    @SerializedName("schDate")
                    @Expose
                    @JvmField
                    val schDate: String?,
                    @SerializedName("schType")
                    @Expose
                    @JvmField
                    val schType: String?,
                    @SerializedName("schAttendanceTime")
                    @Expose
                    @JvmField
                    val schAttendanceTime: String?,
                    @SerializedName("schQuittingTime")
                    @Expose
                    @JvmField
                    val schQuittingTime: String?,
                    @SerializedName("schBreakTime")
                    @Expose
                    @JvmField
                    val schBreakTime: String?,
                    @SerializedName("schIsHalfLeave")
                    @Expose
                    @JvmField
                    val schIsHalfLeave: String?,
                    @SerializedName("schWorkplaceId")
                    @Expose
                    @JvmField
                    val schWorkplaceId: String?,
                    @SerializedName("schEtcMemo")
                    @Expose
                    @JvmField
                    val schEtcMemo: String?,
                    @SerializedName("schDayoffTypeId")
                    @Expose
                    @JvmField
                    val schDayoffTypeId: String?,
                    @SerializedName("schLeaveTypeId")
                    @Expose
                    @JvmField
                    val schLeaveTypeId: String?
            )
        }

        /**
         * Arguments are matched to Schedule by position, so their order must follow the
         * constructor exactly; a swap would send a value under another key without any error. For
         * example, swapping the two time fields would send the attendance time as the quitting
         * time.
         */
        fun toRequest(): RequestBody {
            val entries = schList.map { data ->
                RequestParam.Schedule(
                        data.SCH_DATE, data.SCH_TYPE, data.SCH_ATTENDANCE_TIME, data.SCH_QUITTING_TIME,
                        data.SCH_BREAK_TIME, data.SCH_IS_HALF_LEAVE, data.SCH_WORKPLACE_ID, data.SCH_ETC_MEMO,
                        data.SCH_DAY_OFF_TYPE_ID, data.SCH_LEAVE_TYPE_ID)
            }
            // schList is filled here rather than left at its null default, so the body always
            // carries the list, which invoke has already checked is non-empty.
            val param = RequestParam(
                    userId,
                    entries
            )
            return CoreNet.createJsonBody(CoreNet.toJson2(param))
        }

    }

    override suspend fun invoke(values: RequestValues): ResponseValues {
        // The emptiness check runs before toRequest, so no request body is built and no network
        // call is made for an empty list.
        if (values.schList.isEmpty()) {
            val msg = "schList is empty / userId : ${values.userId}"
            // The message carries the userId so that the logged entry identifies whose empty
            // request was rejected.
            commonRepository.logDevice("8", msg)
            throw IOCommonException()
        }

        // The reply's violations are converted one by one in their original order, and the
        // violating user is converted from its simple form.
        return repository.checkRuleSchedules(values.toRequest()).let {
            ResponseValues(it.violationsByRule.map { rule ->
                toViolationsByRule(rule)
            }, it.violationUser.toUserFromSimple())
        }
    }
}
