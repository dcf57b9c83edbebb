/*
 * Validates a list of schedules on the server and returns the converted result. RequestValues
 * copies its four values into a RequestParam and serialises it as a JSON body. invoke sends that
 * body through ScheduleRepository and maps the reply with toScheduleValidCheckResult. Unlike the
 * rule check, an empty list is not rejected here.
 */
package me.obteno.domain.usecase.schedule

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import javax.inject.Inject
import kotlin.jvm.JvmField
import app.schedule.mapping.toScheduleValidCheckResult
import me.obteno.data.network.repository.ScheduleRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCaseV2
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.schedule.valid.ScheduleValidCheckResult
import okhttp3.RequestBody

class CheckValidSchedules @Inject constructor(
        private val repository: ScheduleRepository
        ) : UseCaseV2<CheckValidSchedules.RequestValues, ScheduleValidCheckResult>() {

    /**
     * isLeaderMode and validType are plain strings that are passed through without being checked.
     */
    data class RequestValues(val isLeaderMode: String,
                        val userId: String,
                        val validType: String,
                        val schList: List<ScheduleData>
    ) : UseCaseV2.RequestValues {
        /**
         * The ScheduleData list is sent as it is, without being converted to a separate wire type.
         */
        fun toRequest(): RequestBody {
            val param = RequestParam()
            param.isLeaderMode = isLeaderMode
            param.userId = userId
            param.validType = validType
            param.schList = schList
            // The serialised JSON is sent as it is, so escaped characters inside a schedule value
            // reach the server as escapes.
            return CoreNet.createJsonBody(CoreNet.toJson2(param))
        }

        /**
         * All properties start as null and are mutable, so any property that toRequest did not
         * assign would be left out of the JSON or sent as null.
         */
        class RequestParam : Serializable {
            @Expose
            @SerializedName("isLeaderMode")
            @JvmField
            var isLeaderMode: String? = null
            @Expose
            @SerializedName("schList")
            @JvmField
            var schList: List<ScheduleData>? = null
            @Expose
            @SerializedName("userId")
            @JvmField
            var userId: String? = null
            @Expose
            @SerializedName("validType")
            @JvmField
            var validType: String? = null
        }
    }

    /**
     * The result depends only on the server's reply; nothing is cached or logged here.
     */
    override suspend fun invoke(values: RequestValues): ScheduleValidCheckResult {
        return repository.checkValidSchedules(values.toRequest()).let {
            toScheduleValidCheckResult(it)
        }
    }

}
