/*
 * Approves a punch-out creation request by sending its id to the attendance repository. Callers
 * build RequestValues with the id. invoke turns it into a JSON body through RequestParams and
 * CoreNet, and returns Unit with no result mapping.
 */
package me.obteno.domain.usecase.approval

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import kotlin.jvm.JvmField
import me.obteno.data.network.repository.AttendanceRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCaseV2
import okhttp3.RequestBody

class ApprovePunchOutCreationRequest @Inject constructor(
    private val attendanceRepository: AttendanceRepository
) : UseCaseV2<ApprovePunchOutCreationRequest.RequestValues, Unit>() {

    override suspend fun invoke(requestValues: RequestValues) {
        attendanceRepository.approvePunchOutCreation(requestValues.toRequest())
    }

    data class RequestValues(val requestId: Int) : UseCaseV2.RequestValues {
        fun toRequest(): RequestBody {
            return CoreNet.createJsonBody(CoreNet.toJson2(RequestParams(requestId)))
        }
    }

    data class RequestParams(
        @SerializedName("requestId")
        @Expose
        @JvmField val requestId: Int
    )
}
