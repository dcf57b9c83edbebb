package attendance.mapping2

// 근무 시간으로 인정되는 상태인지 여부
fun isWorkingState(attendanceState: AttendanceState?): Boolean {
    // The when is exhaustive over the sealed class plus null, so adding a new state forces a
    // decision here. BeforePunchIn, PunchedOut, NoShow, OnTheWay, AwayStart and null count as not working.
    return when (attendanceState) {
        AttendanceState.Working -> true
        AttendanceState.MoveArrival -> true
        AttendanceState.AwayBackToWork -> true
        AttendanceState.BeforePunchIn -> false
        AttendanceState.PunchedOut -> false
        AttendanceState.NoShow -> false
        AttendanceState.OnTheWay -> false
        is AttendanceState.AwayStart -> false
        null -> false
    }
}
