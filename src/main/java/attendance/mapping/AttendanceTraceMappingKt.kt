/*
 * Turns each tab state into the matching CreateAttendanceTrace form for the domain layer. Each
 * checked step is mapped with the request mappers from AttendanceMappingKt, and each unchecked
 * step becomes null. isValid is not consulted here, so callers decide when a tab is ready.
 */
package attendance.mapping

import app.datetime.DateTimeUtils
import me.obteno.domain.usecase.attendance.CreateAttendanceTrace

/***********
 * tab to domain trace form
 */
fun AttendanceTabState.Attendance.toPunchTrace(): CreateAttendanceTrace.AttendanceForm {
    // Punch-in is formatted with TIME_OF_DAY while punch-out and every other workplace step
    // use DATE_MINUTE; keep this pairing when editing.
    val punchIn = if (punchInChecked) {
        punchInForm.toPunchRequest(DateTimeUtils.TIME_OF_DAY)
    } else {
        null
    }
    val punchOut = if (punchOutChecked) {
        punchOutForm.toPunchRequest(DateTimeUtils.DATE_MINUTE)
    } else {
        null
    }
    return CreateAttendanceTrace.AttendanceForm(
        punchIn = punchIn,
        punchOut = punchOut
    )
}

fun AttendanceTabState.Away.toAwayTrace(): CreateAttendanceTrace.AwayForm {
    // The away start comes from a ReasonForm, so its time is passed through unformatted. Only the
    // return step formats its dateTime.
    val start = if (awayChecked) {
        awayForm.toAwayRequest()
    } else {
        null
    }

    val backToWork = if (returnChecked) {
        returnForm.toPunchRequest(DateTimeUtils.DATE_MINUTE)
    } else {
        null
    }
    return CreateAttendanceTrace.AwayForm(start, backToWork)
}

fun AttendanceTabState.Move.toMoveTrace(): CreateAttendanceTrace.MoveForm {
    // The departure time string is copied as entered. The arrival step is the only part of a move
    // that goes through a formatter.
    val departure = if (moveToOtherWorkplaceChecked) {
        moveToOtherWorkplaceForm.toMoveToOtherWorkplaceRequest()
    } else {
        null
    }

    val arrival = if (arriveChecked) {
        arriveForm.toPunchRequest(DateTimeUtils.DATE_MINUTE)
    } else {
        null
    }
    return CreateAttendanceTrace.MoveForm(
        departure = departure,
        arrival = arrival
    )
}
