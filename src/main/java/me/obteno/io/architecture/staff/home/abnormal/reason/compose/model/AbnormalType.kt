/*
 * Defines the six abnormal attendance types as a sealed set of singletons, each carrying an icon
 * and a label resource id. AutoPunchOut, Early and Late share the punch-time icon, and the other
 * three share the attendance icon. The class is Serializable, and each object's readResolve hands
 * back the existing instance.
 */
package me.obteno.io.architecture.staff.home.abnormal.reason.compose.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.resources2.ResourceIds
import app.resources2.StringIds
import java.io.Serializable
import me.obteno.io.cps.R

sealed class AbnormalType(
    @DrawableRes
    val iconResId: Int, 
    @StringRes
    val strResId: Int
    ) : Serializable {
    object AutoPunchOut : AbnormalType(R.drawable.ic_abnormal_punch_time, R.string.abnormal_auto_punch_out) {
        /**
         * Without this, a deserialized copy would be a distinct instance, so identity-based
         * equality and checks such as type != AbnormalType.AutoPunchOut would misfire.
         */
        private fun readResolve(): Any = AutoPunchOut
    }

    object NotAttendance : AbnormalType(R.drawable.ic_abnormal_attendance, R.string.abnormal_not_attendance) {
        private fun readResolve(): Any = NotAttendance
    }

    object Early : AbnormalType(R.drawable.ic_abnormal_punch_time, R.string.abnormal_early) {
        private fun readResolve(): Any = Early
    }

    object Late : AbnormalType(R.drawable.ic_abnormal_punch_time, R.string.abnormal_late) {
        private fun readResolve(): Any = Late
    }

    object NoScheduledAttendance : AbnormalType(R.drawable.ic_abnormal_attendance, R.string.abnormal_no_scheduled_attendance) {
        private fun readResolve(): Any = NoScheduledAttendance
    }

    object OtherWorkplaceAttendance : AbnormalType(R.drawable.ic_abnormal_attendance, R.string.abnormal_other_workplace_attendance) {
        private fun readResolve(): Any = OtherWorkplaceAttendance
    }
}
