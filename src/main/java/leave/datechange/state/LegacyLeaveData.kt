/*
 * Holds a leave type's id and name with three unit strings.
 */
package leave.datechange.state

data class LegacyLeaveData(
    val unitDay: String,
    val unitHalf: String,
    val unitQuarter: String,
    val leaveTypeId: String,
    val leaveTypeName: String,
)
