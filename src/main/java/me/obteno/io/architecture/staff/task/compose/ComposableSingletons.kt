/*
 * Holds four item-content lambdas for a lazy list. Each wraps one StaffTaskScreenLambda object in
 * a composable lambda instance, and each top-level value is stored once so every use reads the
 * same instance.
 */
package me.obteno.io.architecture.staff.task.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt

/**
 * The integer key is the same one the wrapped object passes to traceEventStart. The false argument
 * marks the lambda as not tracked. The cast gives it the LazyItemScope item-content signature.
 */
val lambda1: Function3<LazyItemScope, Composer, Int, Unit> =
    ComposableLambdaKt.composableLambdaInstance(-1448153969, false, StaffTaskScreenLambda1) as Function3<LazyItemScope, Composer, Int, Unit>

val lambda2: Function3<LazyItemScope, Composer, Int, Unit> =
    ComposableLambdaKt.composableLambdaInstance(-1868668808, false, StaffTaskScreenLambda2) as Function3<LazyItemScope, Composer, Int, Unit>

val lambda3: Function3<LazyItemScope, Composer, Int, Unit> =
    ComposableLambdaKt.composableLambdaInstance(473748534, false, StaffTaskScreenLambda3) as Function3<LazyItemScope, Composer, Int, Unit>

val lambda4: Function3<LazyItemScope, Composer, Int, Unit> =
    ComposableLambdaKt.composableLambdaInstance(1644957205, false, StaffTaskScreenLambda4) as Function3<LazyItemScope, Composer, Int, Unit>
