package attendance.mapping2

// 근무 시간으로 인정되는 상태인지 여부
fun isWorkingState(attendanceState: AttendanceState?): Boolean {
    // The when is exhaustive over the sealed class plus null, so adding a new state forces a
    // decision here. Only OnTheWay, AwayStart and null count as not working.
    return when (attendanceState) {
        AttendanceState.Working -> true
        AttendanceState.MoveArrival -> true
        AttendanceState.AwayBackToWork -> true
        AttendanceState.BeforePunchIn -> true
        AttendanceState.PunchedOut -> true
        AttendanceState.NoShow -> true
        AttendanceState.OnTheWay -> false
        is AttendanceState.AwayStart -> false
        null -> false
    }
}
