package me.obteno.io.architecture.leave.reminder

import kotlin.jvm.internal.FunctionReferenceImpl
import me.obteno.io.shared.user.User

/**
 * A bound reference to LeaveReminderActivity.openProfileDialog taking one User argument.
 */
internal class LeaveReminderActivityLeaveReminderNavHostClosure1x1x9x1x1(boundReceiver: Any?) :
    FunctionReferenceImpl(
        1, boundReceiver, LeaveReminderActivity::class.java, "openProfileDialog",
        "openProfileDialog(Lme/obteno/io/shared/user/User;)V", 0
    ), (User) -> Unit {

    /**
     * The bound receiver must be a LeaveReminderActivity, or this cast throws.
     */
    override fun invoke(p0: User) {
        (receiver as LeaveReminderActivity).openProfileDialog(p0)
    }
}
