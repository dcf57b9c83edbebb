/*
 * Groups seven abnormal-attendance results for one record: late and early use the Default holder,
 * which also carries minutes, and the other five use WithOutTime. isAbnormal is true when any one
 * of them is flagged.
 */
package me.obteno.io.shared.attendance

data class AbnormalAttendance(
    val late: AbnormalAttendanceHistory.Default,
    val early: AbnormalAttendanceHistory.Default,
    val noSchedulePunchIn: AbnormalAttendanceHistory.WithOutTime,
    val otherWorkplacePunchIn: AbnormalAttendanceHistory.WithOutTime,
    val autoPunchOut: AbnormalAttendanceHistory.WithOutTime,
    val modified: AbnormalAttendanceHistory.WithOutTime,
    val zallaLinPunchInOut: AbnormalAttendanceHistory.WithOutTime
) {
    /**
     * Only the isAbnormalAttendance flags count, so minutes and reasons never change the result.
     * The check stops at the first true flag.
     */
    fun isAbnormal() =
        late.isAbnormalAttendance ||
                early.isAbnormalAttendance ||
                noSchedulePunchIn.isAbnormalAttendance ||
                otherWorkplacePunchIn.isAbnormalAttendance ||
                autoPunchOut.isAbnormalAttendance ||
                modified.isAbnormalAttendance ||
                zallaLinPunchInOut.isAbnormalAttendance
}
