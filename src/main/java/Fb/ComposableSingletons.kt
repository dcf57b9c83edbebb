package Fb

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.V_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import busyData.DpUnits

object ComposableSingletons {

    /**
     * The key passed here matches the one given to traceEventStart, so trace events line up with
     * this lambda instance.
     */
    var spacerLambda: Function3<LazyItemScope, Composer, Int, Unit> =
        ComposableLambdaKt.composableLambdaInstance(-1819532108, false, SpacerItemContent)

    /**
     * As a single object, the same content instance is reused by every composition instead of
     * creating a new lambda each time.
     */
    object SpacerItemContent : Function3<LazyItemScope, Composer, Int, Unit> {
        override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
            // Nothing changed and the composer may skip: jump to the end of the group
            if ((changed and 0x11) == 0x10 && composer.k()) {
                composer.N()
                return
            }
            if (ComposerKt.H()) {
                ComposerKt.traceEventStart(
                    -1819532108,
                    changed,
                    -1,
                    "me.obteno.io.architecture.staff.home.attendacne.trace.compose.ComposableSingletons\$AttendanceTraceScreenKt.lambda\$-1819532108.<anonymous> (AttendanceTraceScreen.kt:236)"
                )
            }
            V_2.a(
                SizeKt.i(Modifier, DpUnits.g(20)),
                composer,
                6
            )
            // This closes the trace event opened above and sits under the same check, so start and
            // end calls stay paired.
            if (ComposerKt.H()) {
                ComposerKt.P()
            }
        }
    }
}
