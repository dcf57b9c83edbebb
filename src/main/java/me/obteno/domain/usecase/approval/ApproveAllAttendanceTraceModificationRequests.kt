/*
 * Approves several attendance trace modification requests in one call. The ids are wrapped in a
 * JSON object under requestIds and passed to the attendance repository.
 */
package me.obteno.domain.usecase.approval

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import me.obteno.data.network.repository.AttendanceRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCaseV2
import okhttp3.RequestBody
import javax.inject.Inject
import kotlin.jvm.JvmField

class ApproveAllAttendanceTraceModificationRequests @Inject constructor(
    private val attendanceRepository: AttendanceRepository
) : UseCaseV2<ApproveAllAttendanceTraceModificationRequests.RequestValues, Unit>() {

    override suspend fun invoke(values: RequestValues) {
        attendanceRepository.approveAllTraceModificationRequests(values.toRequestBody())
    }

    data class RequestValues(val requestIds: List<Int>) : UseCaseV2.RequestValues {

        /**
         * The list is passed through unchanged, so its order, any duplicates or an empty list
         * reach the server as given.
         */
        fun toRequestBody(): RequestBody {
            val requestParams = RequestParams(requestIds)

            return CoreNet.createJsonBody(CoreNet.toJson2(requestParams))
        }
    }

    /**
     * With these Gson names, ids 3 and 7 give {"requestIds":[3,7]}.
     */
    data class RequestParams(
        @Expose
        @SerializedName("requestIds")
        @JvmField
        val requestIds: List<Int>
    )
}
