/*
 * Holds the attendance trace screen's only composable lambda, adaptiveSpacer. It wraps
 * AttendanceTraceScreenSpacerItem once under key -201319374, the same key that item traces with.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt

object ComposableSingletonsAttendanceTraceScreenKt {
    val adaptiveSpacer: Function3<LazyItemScope, Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(
        -201319374,
        false,
        AttendanceTraceScreenSpacerItem
    ) as Function3<LazyItemScope, Composer, Int, Unit>
}
