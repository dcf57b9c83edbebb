/*
 * Holds the attendance info dialog's composable lambdas as singletons. Each body object is wrapped
 * by ComposableLambdaKt.composableLambdaInstance once, when this object is first accessed, and the
 * same instance is then reused on every composition. Every field passes a fixed key, false for the
 * tracked flag and a body object, and casts the result to the Function2 or Function3 shape of that
 * body. For each body whose code is shown, the key equals the key that body uses for its trace
 * event.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt

object ComposableSingletonsAttendanceInfoDialogKt {
    /**
     * AttendanceInfoDialogLatenessItem uses this as the leading content of the lateness row.
     */
    val lambda1: Function2<Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(
        182389260,
        false,
        ComposableSingletonsAttendanceInfoDialogKtClosure
    ) as Function2<Composer, Int, Unit>
    /**
     * Key -1453668962 matches the trace key inside AttendanceInfoDialogLatenessItem. The Function3
     * shape lets a lazy list call it with its LazyItemScope.
     */
    val latenessItem: Function3<LazyItemScope, Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(
        -1453668962,
        false,
        AttendanceInfoDialogLatenessItem
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    /**
     * This wraps the dot drawn by AttendanceInfoDialogGoEarlyDot. AttendanceInfoDialogGoEarlyItem
     * passes it to forwardInfoItem, so it has to stay a Function2 of composer and flags.
     */
    val canvasSpacer: Function2<Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(
        573463875,
        false,
        AttendanceInfoDialogGoEarlyDot
    ) as Function2<Composer, Int, Unit>
    /**
     * Wraps the go-early row. The row reads canvasSpacer only when it is invoked, so this field
     * does not need to be declared after canvasSpacer.
     */
    val goEarlyItem: Function3<LazyItemScope, Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(
        279542869,
        false,
        AttendanceInfoDialogGoEarlyItem
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    /**
     * The remaining fields alternate between the Function2 and Function3 shapes, and each follows
     * the same key, false, body pattern with its own closure object.
     */
    val lambda5: Function2<Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(
        269606340,
        false,
        ComposableSingletonsAttendanceInfoDialogKtClosure10
    ) as Function2<Composer, Int, Unit>
    val lambda6: Function3<LazyItemScope, Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(
        -24314666,
        false,
        ComposableSingletonsAttendanceInfoDialogKtClosure11
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    val lambda7: Function2<Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(
        -34251195,
        false,
        ComposableSingletonsAttendanceInfoDialogKtClosure12
    ) as Function2<Composer, Int, Unit>
    val lambda8: Function3<LazyItemScope, Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(
        -328172201,
        false,
        ComposableSingletonsAttendanceInfoDialogKtClosure13
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    val lambda9: Function2<Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(
        -338108730,
        false,
        ComposableSingletonsAttendanceInfoDialogKtClosure14
    ) as Function2<Composer, Int, Unit>
    val lambda10: Function3<LazyItemScope, Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(
        -632029736,
        false,
        ComposableSingletonsAttendanceInfoDialogKtClosure2
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    val lambda11: Function2<Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(
        -641966265,
        false,
        ComposableSingletonsAttendanceInfoDialogKtClosure3
    ) as Function2<Composer, Int, Unit>
    val lambda12: Function3<LazyItemScope, Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(
        -935887271,
        false,
        ComposableSingletonsAttendanceInfoDialogKtClosure4
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    val lambda13: Function2<Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(
        -642135193,
        false,
        ComposableSingletonsAttendanceInfoDialogKtClosure5
    ) as Function2<Composer, Int, Unit>
    val lambda14: Function3<LazyItemScope, Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(
        -747259783,
        false,
        ComposableSingletonsAttendanceInfoDialogKtClosure6
    ) as Function3<LazyItemScope, Composer, Int, Unit>
}
