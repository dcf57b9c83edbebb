/*
 * Removes the trace records of one user on one schedule date, sending the caller's reason to the
 * repository.
 */
package me.obteno.domain.usecase.attendance

import javax.inject.Inject
import me.obteno.data.network.repository.AttendanceRepository
import me.obteno.domain.usecase.UseCaseV2

class DeleteAllAttendanceTrace @Inject constructor(
   private val attendanceRepository: AttendanceRepository,
) : UseCaseV2<DeleteAllAttendanceTrace.RequestValues, Unit>() {
   override suspend fun invoke(values: RequestValues) {
      // punchInAt is fixed to null and isRemoveTrace to true, so every call asks for trace
      // removal.
      val data = attendanceRepository.deleteAttendanceTrace(
         userId = values.userId,
         schDate = values.schDate,
         reason = values.reason,
         punchInAt = null,
         isRemoveTrace = true,
      )
   }

   data class RequestValues(
      val userId: String,
      val schDate: String,
      val reason: String,
   ) : UseCaseV2.RequestValues
}
