/*
 * Approves a single attendance trace modification request. Its id is sent as a one-field JSON
 * object to the attendance repository, like the bulk approval use case but with a single
 * requestId.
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

class ApproveAttendanceTraceModificationRequest @Inject constructor(
    private val attendanceRepository: AttendanceRepository
) : UseCaseV2<ApproveAttendanceTraceModificationRequest.RequestValues, Unit>() {

    /**
     * Nothing is caught here, so repository failures reach the caller.
     */
    override suspend fun invoke(values: RequestValues) {
        attendanceRepository.approveTraceModificationRequest(values.toRequestBody())
    }

    data class RequestValues(val requestId: Int) : UseCaseV2.RequestValues {

        /**
         * Id 42 becomes {"requestId":42}. The id is not checked, so zero or negative values are
         * sent as they are.
         */
        fun toRequestBody(): RequestBody {
            val requestParams = RequestParams(requestId)

            return CoreNet.createJsonBody(CoreNet.toJson2(requestParams))
        }
    }

    data class RequestParams(
        @Expose
        @SerializedName("requestId")
        @JvmField
        val requestId: Int
    )
}
