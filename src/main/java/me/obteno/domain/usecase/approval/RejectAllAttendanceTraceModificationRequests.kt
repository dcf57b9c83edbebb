/*
 * Rejects several attendance trace modification requests in a single repository call. The caller's
 * ids and memo are wrapped in RejectAllRequestParams and serialized by CoreNet into a JSON body.
 * That body goes to AttendanceRepository.rejectAllTraceModificationRequests, whose result invoke
 * returns as the use case's Unit output.
 */
package me.obteno.domain.usecase.approval

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import me.obteno.data.network.repository.AttendanceRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCaseV2

class RejectAllAttendanceTraceModificationRequests @Inject constructor(
    private val attendanceRepository: AttendanceRepository
): UseCaseV2<RejectAllAttendanceTraceModificationRequests.RejectAllRequestValues, Unit>() {

    override suspend fun invoke(requestValues: RejectAllRequestValues) =
        attendanceRepository.rejectAllTraceModificationRequests(requestValues.toRequest())

    data class RejectAllRequestValues(val requestIds: List<Int>, val memo: String) : RequestValues {
        // run makes the new params object the receiver, so this is what gets serialized. Nothing
        // here checks for an empty id list or a blank memo; both are sent as given.
        fun toRequest() = RejectAllRequestParams(requestIds, memo).run {
            CoreNet.createJsonBody(CoreNet.toJson2(this))
        }

        override fun toString() = "RequestValues(requestIds=$requestIds, memo=$memo)"
    }

    /**
     * memo is written under the JSON key "reason", so renaming the Kotlin property leaves the wire
     * key unchanged.
     */
    data class RejectAllRequestParams(
        @Expose
        @SerializedName("requestIds")
        @JvmField
        val requestIds: List<Int>,
        @Expose
        @SerializedName("reason")
        @JvmField
        val memo: String
    ) {
        override fun toString() = "RequestParams(requestIds=$requestIds, memo=$memo)"
    }
}
