/*
 * Emits a gap item for a lazy list on the attendance trace screen, and picks its DpUnit amount
 * from UserSession.isCompact() on every composition that is not skipped. It is registered once as
 * ComposableSingletonsAttendanceTraceScreenKt.adaptiveSpacer under key -201319374, which is also
 * its trace key.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.compose

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.d0_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier

import session.UserSession
import units.DpUnit

internal object AttendanceTraceScreenSpacerItem : Function3<LazyItemScope, Composer?, Int, Unit> {

    @Composable
    override fun invoke(item: LazyItemScope, composer: Composer?, changed: Int) {
        // Skip when the composer reports that nothing changed
        if ((changed and 0x51) == 0x10 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -201319374,
                    changed,
                    -1,
                    "me.obteno.io.architecture.staff.home.attendacne.trace.compose.ComposableSingletons\$AttendanceTraceScreenKt.lambda-1.<anonymous> (AttendanceTraceScreen.kt:170)"
                )
            }
            // Compact mode uses a smaller gap
            if (UserSession.isCompact()) {
                // Each branch opens its own replaceable group with a distinct key. If isCompact()
                // changes between recompositions, the runtime then swaps in the other branch's
                // content instead of reusing the old one. Each start must be closed by the
                // endReplaceableGroup in the same branch.
                composer!!.startReplaceableGroup(-450366088)
                // Example: compact mode gives DpUnit.of(16) and the other branch DpUnit.of(20), so
                // the non-compact gap is 4 units larger. Nothing else differs between the two
                // calls.
                d0_2.a(
                    SizeKt.o(
                        Modifier,
                        DpUnit.of(16)
                    ),
                    composer,
                    6
                )
                composer.endReplaceableGroup()
            } else {
                composer!!.startReplaceableGroup(-450365985)
                d0_2.a(
                    SizeKt.o(
                        Modifier,
                        DpUnit.of(20)
                    ),
                    composer,
                    6
                )
                composer.endReplaceableGroup()
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
