package me.obteno.io.architecture.leave.reminder.leader

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.jvm.functions.Function3

object LeaveReminderStatusDialogComposables {
    /**
     * The key must stay the same as the one DialogContentComposable reports to the tracer.
     */
    val dialogContent: Function3<() -> Unit, Composer, Int, Any?> =
        composableLambdaInstance(1377694842, false, DialogContentComposable)
}
