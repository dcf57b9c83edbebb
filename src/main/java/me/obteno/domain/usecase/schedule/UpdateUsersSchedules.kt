/*
 * Submits schedule lists for several user and group pairs in one request. Each Triple becomes a
 * UserSchedule, all of them go into one LIST array, and invoke sends that JSON under SCHEDULE to
 * getSchedulesByParams.
 */
package me.obteno.domain.usecase.schedule

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import me.obteno.data.network.repository.ScheduleRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCaseV2
import me.obteno.io.shared.schedule.ScheduleData

import java.io.Serializable

import javax.inject.Inject

import kotlin.jvm.JvmField

class UpdateUsersSchedules @Inject constructor(
    private val repository: ScheduleRepository
) : UseCaseV2<UpdateUsersSchedules.RequestValues, Boolean>() {

    data class RequestValues(
        val editSchedules : List<Triple<String, String, List<ScheduleData>>>
    ) : UseCaseV2.RequestValues {
        fun toPayload(): String {
            // Triple order is userId, groupId, then schedules, and input order is kept. For
            // example, two triples yield a LIST of two objects.
            val list = editSchedules.map { UserSchedule().apply {
                userId = it.first
                groupId = it.second
                schList = it.third
            }}
            // Only the mapped list goes through toJson2; the outer object wrapping it is built by
            // string concatenation.
            return "{\"LIST\":${CoreNet.toJson2(list)}}"
        }
        /**
         * Same field layout and SerializedName keys as the UserSchedule in UpdateUserSchedules, so
         * both use cases send the same element shape.
         */
        class UserSchedule : Serializable {
            @SerializedName("USER_ID") @Expose
            @JvmField var userId: String? = null
            @SerializedName("GROUP_ID") @Expose
            @JvmField
            var groupId: String? = null
            @SerializedName("SCH_LIST") @Expose
            @JvmField
            var schList: List<ScheduleData>? = null
        }
    }

    /**
     * Returns true whenever the call returns without throwing; the repository's result is
     * discarded.
     */
    override suspend fun invoke(values: RequestValues): Boolean  {
        val map = hashMapOf("SCHEDULE" to values.toPayload())
        repository.getSchedulesByParams(map)
        return true
    }
}
