/*
 * Builds the attendance info dialog's list by passing the LazyListScope to b six or seven times.
 * Each call carries fixed content from ComposableSingletons$AttendanceInfoDialogKt, taken in order
 * from lambda 1 to lambda 7. The object holds no state, so each run gives the same sequence,
 * changed only by the FuncSet flag.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.compose

import androidx.compose.foundation.lazy.LazyListScope

import me.obteno.io.util.FuncSet

internal object AttendanceInfoDialogAttendanceInfoDialogContentClosure1x1x1 : (LazyListScope) -> Unit {

    /**
     * FuncSet.useZallaLin() is read on each invocation, so a change to the flag takes effect the
     * next time the list is built.
     */
    override fun invoke(lazyColumn: LazyListScope) {

        lazyColumn.b(
            content = `ComposableSingletons$AttendanceInfoDialogKt`.`getInvoke$lambda$1`()
        )

        lazyColumn.b(
            content = `ComposableSingletons$AttendanceInfoDialogKt`.`getInvoke$lambda$2`()
        )

        lazyColumn.b(
            content = `ComposableSingletons$AttendanceInfoDialogKt`.`getInvoke$lambda$3`()
        )

        lazyColumn.b(
            content = `ComposableSingletons$AttendanceInfoDialogKt`.`getInvoke$lambda$4`()
        )

        lazyColumn.b(content = `ComposableSingletons$AttendanceInfoDialogKt`.`getInvoke$lambda$5`())

        lazyColumn.b(
            content = `ComposableSingletons$AttendanceInfoDialogKt`.`getInvoke$lambda$6`()
        )

        // This last item is added only when FuncSet.useZallaLin() is true; otherwise the list
        // ends with the six fixed items above.
        if (FuncSet.useZallaLin())
            lazyColumn.b(
                content = `ComposableSingletons$AttendanceInfoDialogKt`.`getInvoke$lambda$7`()
            )
    }

}
