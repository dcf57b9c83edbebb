/*
 * Rejects a punch-out creation request. PunchOutRequestValues holds the time as a DateTime, and
 * toRequest turns it into a string for the wire. The id, formatted time, optional workplace and
 * reason are serialized by CoreNet into a JSON body. That body goes to
 * AttendanceRepository.rejectPunchOutCreation, whose result invoke returns.
 */
package me.obteno.domain.usecase.approval

import app.util.format
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.data.network.repository.AttendanceRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCaseV2
import org.joda.time.DateTime

class RejectPunchOutCreationRequest @Inject constructor(
    private val attendanceRepository: AttendanceRepository
):UseCaseV2<RejectPunchOutCreationRequest.PunchOutRequestValues, Unit>() {
    override suspend fun invoke(requestValues: PunchOutRequestValues) =
        attendanceRepository.rejectPunchOutCreation(requestValues.toRequest())

    /**
     * workplaceId may be null and is carried through to the params unchanged.
     */
    data class PunchOutRequestValues(val requestId: Int, val time : DateTime, val workplaceId: String?, val reason: String) : RequestValues {
        // The time is converted with DateTimePrintFormat.Server_yyyyMMddHHmm before serialization.
        // The params therefore hold a String, and changing that format constant changes what the
        // server receives.
        fun toRequest()  = PunchOutRequestParams(
            requestId,
            time.format(DateTimePrintFormat.Server_yyyyMMddHHmm),
            workplaceId,
            reason).run {
            CoreNet.createJsonBody(CoreNet.toJson2(this))
        }

        // The time printed here is DateTime's own text, not the formatted string that is actually
        // sent.
        override fun toString() =
            "RequestValues(requestId=$requestId, time=$time, workplaceId=$workplaceId, reason=$reason)"
    }

    data class PunchOutRequestParams(
        @Expose
        @SerializedName("requestId")
        @JvmField
        val requestId: Int,
        @Expose
        @SerializedName("time")
        @JvmField
        val time: String,
        @Expose
        @SerializedName("workplaceId")
        @JvmField
        val workplaceId: String?,
        @Expose
        @SerializedName("reason")
        @JvmField
        val reason: String) {
        override fun toString() =
            "RequestParams(requestId=$requestId, time=$time, workplaceId=$workplaceId, reason=$reason)"
    }
}
