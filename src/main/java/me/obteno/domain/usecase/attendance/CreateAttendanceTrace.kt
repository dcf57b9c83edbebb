/*
 * Sends one attendance trace record to the repository. The caller fills RequestValues,
 * toRequestBody copies those values into RequestParams and turns that into a JSON body, and invoke
 * passes the body to the repository without reading any reply. The form classes nest inside
 * RequestParams, so the JSON carries attendance, move and away as nested objects with their own
 * fixed key names.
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

class CreateAttendanceTrace @Inject constructor(
   private val attendanceRepository: AttendanceRepository,
) : UseCaseV2<CreateAttendanceTrace.RequestValues, Unit>() {
   override suspend fun invoke(values: RequestValues) {
      attendanceRepository.createAttendanceTrace(values.toRequestBody())
   }

   /**
    * Only type, userId and schDate are required; the three forms default to null and
    * isCreatePastRecord to false.
    */
   data class RequestValues(
      val type: AttendanceTraceType,
      val userId: String,
      val schDate: String,
      val attendance: AttendanceForm? = null,
      val move: MoveForm? = null,
      val away: AwayForm? = null,
      val isCreatePastRecord: Boolean = false,
   ) : UseCaseV2.RequestValues {
      /**
       * The trace type is sent as its name string; schDate is always non-null here even though
       * RequestParams allows null.
       */
      fun toRequestBody() = with(CoreNet) {
         RequestParams(
            type = type.name,
            userId = userId,
            isCreatePastRecord = isCreatePastRecord,
            schDate = schDate,
            attendance = attendance,
            move = move,
            away = away
         ).let { createJsonBody(toJson2(it)) }
      }
   }


   data class AttendanceForm(
      @Expose @SerializedName("punchIn") @JvmField val punchIn: WorkplaceForm?,
      @Expose @SerializedName("punchOut") @JvmField val punchOut: WorkplaceForm?,
   )

   data class MoveForm(
      @Expose @SerializedName("departure") @JvmField val departure: BasicForm?,
      @Expose @SerializedName("arrival") @JvmField val arrival: WorkplaceForm?,
   )

   data class AwayForm(
      @Expose @SerializedName("start") @JvmField val start: ReasonForm?,
      @Expose @SerializedName("backToWork") @JvmField val backToWork: WorkplaceForm?,
   )

   /**
    * SerializedName pins each JSON key, so renaming a property leaves the wire format unchanged.
    */
   data class RequestParams(
      @Expose @SerializedName("type") @JvmField val type: String,
      @Expose @SerializedName("userId") @JvmField val userId: String,
      @Expose @SerializedName("isCreatePastRecord") @JvmField val isCreatePastRecord: Boolean,
      @Expose @SerializedName("schDate") @JvmField val schDate: String?,
      @Expose @SerializedName("attendance") @JvmField val attendance: AttendanceForm?,
      @Expose @SerializedName("move") @JvmField val move: MoveForm?,
      @Expose @SerializedName("away") @JvmField val away: AwayForm?,
   )
}
