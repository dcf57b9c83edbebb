/*
 * Sends an edit of one attendance trace to the server as a JSON request body. Callers fill
 * RequestValues with the trace type, user, record id and schedule date, plus any of the optional
 * attendance, move and away forms. toRequestBody copies these fields into RequestParams, turns
 * that into JSON with CoreNet.toJson2 and wraps the JSON with CoreNet.createJsonBody. invoke then
 * hands the body to attendanceRepository.modifyAttendanceTrace and returns Unit.
 */
package me.obteno.domain.usecase.attendance

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import kotlin.jvm.JvmField
import me.obteno.data.network.repository.AttendanceRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.ext.me.obteno.io.shared.attendance.AttendanceTraceType
import me.obteno.domain.usecase.UseCaseV2
import okhttp3.RequestBody

class ModifyAttendanceTrace @Inject constructor(
    private val attendanceRepository: AttendanceRepository
) : UseCaseV2<ModifyAttendanceTrace.RequestValues, Unit>() {

    data class RequestValues(
        val type: AttendanceTraceType,
        val userId: String,
        val recordId: Int,
        val schDate: String,
        val attendance: AttendanceForm? = null,
        val move: MoveForm? = null,
        val away: AwayForm? = null
    ) : UseCaseV2.RequestValues {
        /**
         * The arguments are positional and follow the order of RequestParams, where schDate comes
         * before recordId. The type is sent as the enum constant's name, so renaming an
         * AttendanceTraceType constant changes the value that is sent.
         */
        fun toRequestBody(): RequestBody = CoreNet
            .createJsonBody(
                CoreNet.toJson2(
                    RequestParams(
                        type.name,
                        userId,
                        schDate,
                        recordId,
                        attendance,
                        move,
                        away
                    )
                )
            )
    }


    data class RequestParams(
        @SerializedName("type") @Expose @JvmField val type: String,
        @SerializedName("userId") @Expose @JvmField val userId: String,
        @SerializedName("schDate") @Expose @JvmField val schDate: String?,
        @SerializedName("recordId") @Expose @JvmField val recordId: Int,
        @SerializedName("attendance") @Expose @JvmField val attendance: AttendanceForm?,
        @SerializedName("move") @Expose @JvmField val move: MoveForm?,
        @SerializedName("away") @Expose @JvmField val away: AwayForm?
    )

    /**
     * Each form pairs a starting event with an ending event, and either one may be null.
     */
    data class AttendanceForm(
        @SerializedName("punchIn") @Expose @JvmField val punchIn: WorkplaceRequestForm?,
        @SerializedName("punchOut") @Expose @JvmField val punchOut: WorkplaceRequestForm?
    )

    data class MoveForm(
        @SerializedName("departure") @Expose @JvmField val departure: BasicRequestForm?,
        @SerializedName("arrival") @Expose @JvmField val arrival: WorkplaceRequestForm?
    )

    data class AwayForm(
        @SerializedName("start") @Expose @JvmField val start: ReasonRequestForm?,
        @SerializedName("backToWork") @Expose @JvmField val backToWork: WorkplaceRequestForm?
    )

    /**
     * The request body is rebuilt from requestValues on every call, and nothing is returned to the
     * caller.
     */
    override suspend fun invoke(requestValues: RequestValues) {
        attendanceRepository.modifyAttendanceTrace(requestValues.toRequestBody())
    }
}
