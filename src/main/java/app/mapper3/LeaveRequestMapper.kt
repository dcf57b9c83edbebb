/*
 * Turns a network leave request row into the shared LEAVE_REQUEST, and copies its nested leave
 * type into the shared LEAVE_TYPE of the same name.
 */
package app.mapper3

import me.obteno.data.network.model.leave.LEAVE_TYPE
import me.obteno.data.network.model.leave.RequestLeaveList
import me.obteno.io.shared.leave.LEAVE_REQUEST

/**
 * The arguments are positional, so their order must match the LEAVE_REQUEST constructor exactly.
 * The nested leave type is mapped only when it is present.
 */
fun RequestLeaveList.toLeaveRequest() = LEAVE_REQUEST(
    LEAVE_TYPE?.toLeaveType(),
    REQUEST_ID,
    REQUEST_ID,
    SCH_TYPE_NAME,
    SCH_IS_HALF_LEAVE,
    USAGE_UNIT,
    REQUEST_MEMO,
    IS_ATTACH,
    REQUEST_DT,
    APRV_PROGRESS,
    APRV_STEP,
    MOD_DT,
    TAKEN_DAY,
    PENDING_DAY
)

/**
 * The result is fully qualified because the receiver's type has the same simple name. Inside
 * apply, a bare name refers to the new object, so each source value is read through
 * this@toLeaveType.
 */
fun LEAVE_TYPE.toLeaveType() = me.obteno.io.shared.leave.LEAVE_TYPE().apply {
    LEAVE_TYPE_ID = this@toLeaveType.LEAVE_TYPE_ID
    LEAVE_TYPE_NAME = this@toLeaveType.LEAVE_TYPE_NAME
    LEAVE_TYPE_DESC = this@toLeaveType.LEAVE_TYPE_DESC
    LEAVE_TYPE_COLOR = this@toLeaveType.LEAVE_TYPE_COLOR
    TARGET_TYPE = this@toLeaveType.TARGET_TYPE
    UNIT_DAY = this@toLeaveType.UNIT_DAY
    UNIT_HALF = this@toLeaveType.UNIT_HALF
    UNIT_QUARTER = this@toLeaveType.UNIT_QUARTER
    PAID_TYPE = this@toLeaveType.PAID_TYPE
    GRANT_TYPE = this@toLeaveType.GRANT_TYPE
    GRANT_DAYS = this@toLeaveType.GRANT_DAYS
    GRANT_OVER_USE = this@toLeaveType.GRANT_OVER_USE
    GRANT_OVER_MAX_DAYS = this@toLeaveType.GRANT_OVER_MAX_DAYS
    ATTACH_TYPE = this@toLeaveType.ATTACH_TYPE
    LEADER_MODIFY = this@toLeaveType.LEADER_MODIFY
    APRV_USE = this@toLeaveType.APRV_USE
    APRV_STEP = this@toLeaveType.APRV_STEP
    APRV_TYPE_STEP1 = this@toLeaveType.APRV_TYPE_STEP1
    MEMO_HINT = this@toLeaveType.MEMO_HINT
    IS_DEFAULT = this@toLeaveType.IS_DEFAULT
    IS_DISABLE = this@toLeaveType.IS_DISABLE
}
