/*
 * Submits one user's schedule list for one group. RequestValues builds a JSON body holding a
 * single-element LIST, and invoke passes it under the SCHEDULE key to the repository's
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

class UpdateUserSchedules @Inject constructor(
    private val repository: ScheduleRepository
) : UseCaseV2<UpdateUserSchedules.RequestValues, Boolean>() {

    data class RequestValues(
        val userId: String,
        val groupId: String,
        val schList: List<ScheduleData>
    ) : UseCaseV2.RequestValues {
        /**
         * Wraps one UserSchedule in a list, giving the same LIST-array shape that
         * UpdateUsersSchedules produces for many users. Only the array goes through toJson2; the
         * outer braces are plain string concatenation.
         */
        fun toPayload(): String {
            return "{\"LIST\":${CoreNet.toJson2(listOf(UserSchedule().apply{
                userId = this@RequestValues.userId
                groupId = this@RequestValues.groupId
                schList = this@RequestValues.schList
            }))}}"
        }
        /**
         * The JSON keys USER_ID, GROUP_ID and SCH_LIST come from SerializedName, and JvmField
         * exposes the properties as plain Java fields.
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
     * True is returned once the repository call comes back without throwing; the repository's
     * result is never inspected.
     */
    override suspend fun invoke(values: RequestValues): Boolean  {
        val map = hashMapOf("SCHEDULE" to values.toPayload())
        repository.getSchedulesByParams(map)
        return true
    }
}
