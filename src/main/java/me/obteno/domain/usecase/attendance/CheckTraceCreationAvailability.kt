/*
 * Asks the attendance repository whether a trace can be created for a user on a schedule date. The
 * response is mapped into a result holding the availability flag and, when the response includes
 * it, a past date with no recorded input, parsed into a Joda DateTime.
 */
package me.obteno.domain.usecase.attendance

import me.obteno.data.network.repository.AttendanceRepository
import me.obteno.domain.usecase.UseCaseV2
import org.joda.time.DateTime
import util2.parseDateTime
import javax.inject.Inject

/**
 *
 * Trace 생성 가능 여부 체크
 */
class CheckTraceCreationAvailability @Inject constructor(
    private val attendanceRepository: AttendanceRepository
) : UseCaseV2<CheckTraceCreationAvailability.TraceCreationValues, CheckTraceCreationAvailability.TraceCreationResult>() {

    override suspend fun invoke(params: TraceCreationValues): TraceCreationResult {
        val result = attendanceRepository.checkCreationAvailability(params.userId, params.schDate)
        return TraceCreationResult(
            creationAvailable = result.availability,
            noInputPastDate = result.noInputPastRecordDate?.parseDateTime()
        )
    }

    /**
     * schDate goes to the repository unchanged, so it must already be in the form the repository
     * expects.
     */
    data class TraceCreationValues(
        val userId: String,
        val schDate: String
    ) : UseCaseV2.RequestValues {
        override fun toString(): String =
            "RequestValues(userId=$userId, schDate=$schDate)"
    }

    data class TraceCreationResult(
        val creationAvailable: Boolean,
        val noInputPastDate: DateTime?
    ) {
        override fun toString(): String =
            "ResponseValues(creationAvailable=$creationAvailable, noInputPastDate=$noInputPastDate)"
    }
}
