package me.obteno.domain.usecase.attendance

import app.datetime.DateTimeUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import kotlin.jvm.JvmField
import me.obteno.data.network.repository.AttendanceRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCaseV2
import me.obteno.io.shared.workplace.ZallaLin
import org.joda.time.DateTime

/**
 * Asks for the punch-out a day's open check lacks (the staff member forgot to punch out): the day,
 * the time asked for, the workplace or temporary workplace, where the user is and the reason.
 * Failures (INVALID_RECORD, ALREADY_COMPLETED_RECORD) reach the caller as the exceptions the
 * attendance data source maps them to.
 */
class RequestPunchOutCreation @Inject constructor(
    private val attendanceRepository: AttendanceRepository
) : UseCaseV2<RequestPunchOutCreation.Params, Unit>() {

    data class Params(
        val requestDt: DateTime,
        val workplaceId: String?,
        val zallaLin: ZallaLin?,
        val workplaceLat: Double,
        val workplaceLng: Double,
        val reason: String,
        val date: String,
    ) : UseCaseV2.RequestValues

    data class RequestParams(
        @SerializedName("date") @Expose @JvmField val date: String,
        @SerializedName("requestDateTime") @Expose @JvmField val requestDateTime: String,
        @SerializedName("workplaceId") @Expose @JvmField val workplaceId: String?,
        @SerializedName("zallaLin") @Expose @JvmField val zallaLin: RequestAttendanceTraceModification.ZallaLinParams?,
        @SerializedName("lat") @Expose @JvmField val lat: Double,
        @SerializedName("lng") @Expose @JvmField val lng: Double,
        @SerializedName("reason") @Expose @JvmField val reason: String,
    )

    override suspend fun invoke(requestValues: Params) {
        val zallaLin = requestValues.zallaLin?.let {
            RequestAttendanceTraceModification.ZallaLinParams(
                it.zallaLinReason, it.zallaLinRadius, it.workplaceId, it.workplaceName, it.workplaceLat, it.workplaceLng
            )
        }
        attendanceRepository.requestPunchOutCreation(
            CoreNet.createJsonBody(
                CoreNet.toJson2(
                    RequestParams(
                        date = requestValues.date,
                        requestDateTime = DateTimeUtils.formatDate(requestValues.requestDt, DateTimeUtils.DATE_MINUTE),
                        workplaceId = requestValues.workplaceId,
                        zallaLin = zallaLin,
                        lat = requestValues.workplaceLat,
                        lng = requestValues.workplaceLng,
                        reason = requestValues.reason,
                    )
                )
            )
        )
    }
}
