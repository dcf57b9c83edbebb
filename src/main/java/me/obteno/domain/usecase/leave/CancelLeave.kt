/*
 * Cancels a leave request: RequestValues copies its id, cancel type and optional reason into the
 * Gson-annotated RequestParam, which is turned into a JSON body and handed to cancelLeave.
 */
package me.obteno.domain.usecase.leave

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import kotlin.jvm.JvmField
import me.obteno.data.network.repository.LeaveReminderRepository2
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCaseV2
import okhttp3.RequestBody

class CancelLeave @Inject constructor(private val leaveRepository: LeaveReminderRepository2) :
    UseCaseV2<CancelLeave.RequestValues, Unit>() {

    /**
     * This is the shape of the cancel body: the serialised keys equal the property names, and
     * cancelReason may be null.
     */
    data class RequestParam(
        @Expose @SerializedName("requestId") @JvmField val requestId: String,
        @Expose @SerializedName("cancelType") @JvmField val cancelType: String,
        @Expose @SerializedName("cancelReason") @JvmField val cancelReason: String?
    )

    data class RequestValues(
        val requestId: String, val cancelType: String, val cancelReason: String?
    ) : UseCaseV2.RequestValues {
        fun buildRequest(): RequestBody {
            val dto = RequestParam(
                requestId = requestId, cancelType = cancelType, cancelReason = cancelReason
            )
            return CoreNet.toJsonBody(dto)
        }
    }

    override suspend fun invoke(request: RequestValues) {
        // The repository's return value is dropped, so callers get Unit, and any exception the
        // call throws reaches the caller.
        leaveRepository.cancelLeave(request.buildRequest())
    }
}
