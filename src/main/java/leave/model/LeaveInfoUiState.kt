/*
 * Holds one leave entry's display fields as strings and derives, from its leaveType code, how many
 * days the entry deducts.
 */
package leave.model

data class LeaveInfoUiState(
    val date: String,
    val leaveType: String,
    val startTime: String?,
    val endTime: String?,
    val workplace: String?,
    val restTime: String?,
    val memo: String?
) {
    /**
     * leaveType 코드에 따른 차감 일수
     * */
    val leaveDays: Double
        get() {
            // Codes "1" and "3" both yield 0.5. Any other unlisted code throws
            // IllegalStateException, and the check runs again on every read because nothing caches
            // the value.
            return when (leaveType) {
                "0" -> { 1.0 } //일차
                "1" -> { 0.5 } // 0.5 차감
                "2" -> { 0.25 } // 0.25 차감
                "3" -> { 0.5} // 0.5 차감
                else -> { error("$leaveType 은 사용되는 LeaveType이 아닙니다.") }
            }
        }

}
