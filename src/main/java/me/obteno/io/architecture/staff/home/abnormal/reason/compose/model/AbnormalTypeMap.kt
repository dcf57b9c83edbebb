/*
 * Maps each abnormal type to the ReasonType of the same name, except NotAttendance. The when has
 * no else branch, so a new subtype fails to compile until it is mapped.
 */
package me.obteno.io.architecture.staff.home.abnormal.reason.compose.model

import app.model2.ReasonType

fun AbnormalType.toReasonType(): ReasonType = when (this) {
    AbnormalType.AutoPunchOut -> ReasonType.AutoPunchOut
    AbnormalType.Early -> ReasonType.Early
    AbnormalType.Late -> ReasonType.Late
    AbnormalType.NoScheduledAttendance -> ReasonType.NoScheduledAttendance
    // NotAttendance is the only type whose ReasonType name differs.
    AbnormalType.NotAttendance -> ReasonType.NoShow
    AbnormalType.OtherWorkplaceAttendance -> ReasonType.OtherWorkplaceAttendance
}
