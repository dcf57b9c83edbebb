/*
 * Holds the four lazy-list item lambdas for the leave reminder status screen. Each one wraps a
 * content object with composableLambdaInstance under the same key that object passes to
 * ComposerKt.Q.
 */
package me.obteno.io.architecture.leave.reminder.leader

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import me.obteno.io.shared.leave.LeaveReminderStatus
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function4

object LeaveReminderStatusComposables {
    /**
     * Only this lambda takes the row's LeaveReminderStatus?, and a null row makes
     * StatusItemContent draw nothing.
     */
    val statusItem: Function4<LazyItemScope, LeaveReminderStatus?, Composer, Int, Any?> =
        composableLambdaInstance(-259285274, false, StatusItemContent)
    val emptyItem: Function3<LazyItemScope, Composer, Int, Any?> =
        composableLambdaInstance(-390028756, false, EmptyItemContent)
    val progressItem: Function3<LazyItemScope, Composer, Int, Any?> =
        composableLambdaInstance(1252240034, false, ProgressItemContent)
    val infoItem: Function3<LazyItemScope, Composer, Int, Any?> =
        composableLambdaInstance(64860139, false, InfoItemContent)
}
