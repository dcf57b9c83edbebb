package me.obteno.domain.usecase.attendance

import app.datetime.DateTimeUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import kotlin.jvm.JvmField
import me.obteno.data.network.repository.AttendanceRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.ext.me.obteno.io.shared.attendance.AwayType
import me.obteno.domain.usecase.UseCaseV2
import me.obteno.io.shared.workplace.ZallaLin
import okhttp3.RequestBody
import org.joda.time.DateTime

/**
 * Asks for a change to an attendance record the user may not modify directly: the new time and the
 * reason, plus the away type/reason or the replacing workplace for those record kinds. Failures
 * (EXISTS_MODIFICATION_REQUEST, ALREADY_COMPLETED_RECORD, INVALID_RECORD ...) reach the caller as
 * the exceptions the attendance data source maps them to.
 */
class RequestAttendanceTraceModification @Inject constructor(
    private val attendanceRepository: AttendanceRepository
) : UseCaseV2<RequestAttendanceTraceModification.RequestValues, Unit>() {

    data class RequestValues(
        val recordId: Int,
        val requestDateTime: DateTime,
        val createReason: String,
        val awayType: AwayType? = null,
        val awayReason: String? = null,
        val replaceWorkplaceId: String? = null,
        val zallaLin: ZallaLin? = null
    ) : UseCaseV2.RequestValues {
        fun toRequestBody(): RequestBody = CoreNet.createJsonBody(
            CoreNet.toJson2(
                RequestParams(
                    recordId = recordId,
                    requestDateTime = DateTimeUtils.formatDate(requestDateTime, DateTimeUtils.DATE_MINUTE),
                    createReason = createReason,
                    awayType = awayType?.name,
                    awayReason = awayReason,
                    replaceWorkplaceId = replaceWorkplaceId,
                    zallaLin = zallaLin?.let {
                        ZallaLinParams(
                            reason = it.zallaLinReason,
                            radius = it.zallaLinRadius,
                            workplaceId = it.workplaceId,
                            workplaceName = it.workplaceName,
                            lat = it.workplaceLat,
                            lng = it.workplaceLng
                        )
                    }
                )
            )
        )
    }

    data class RequestParams(
        @SerializedName("recordId") @Expose @JvmField val recordId: Int,
        @SerializedName("requestDateTime") @Expose @JvmField val requestDateTime: String,
        @SerializedName("createReason") @Expose @JvmField val createReason: String,
        @SerializedName("awayType") @Expose @JvmField val awayType: String?,
        @SerializedName("awayReason") @Expose @JvmField val awayReason: String?,
        @SerializedName("replaceWorkplaceId") @Expose @JvmField val replaceWorkplaceId: String?,
        @SerializedName("zallaLin") @Expose @JvmField val zallaLin: ZallaLinParams?
    )

    data class ZallaLinParams(
        @SerializedName("reason") @Expose @JvmField val reason: String?,
        @SerializedName("radius") @Expose @JvmField val radius: Double?,
        @SerializedName("workplaceId") @Expose @JvmField val workplaceId: String?,
        @SerializedName("workplaceName") @Expose @JvmField val workplaceName: String?,
        @SerializedName("lat") @Expose @JvmField val lat: Double?,
        @SerializedName("lng") @Expose @JvmField val lng: Double?
    )

    override suspend fun invoke(requestValues: RequestValues) {
        attendanceRepository.requestTraceModification(requestValues.toRequestBody())
    }
}
