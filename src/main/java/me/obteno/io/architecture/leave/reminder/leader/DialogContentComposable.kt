package me.obteno.io.architecture.leave.reminder.leader

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.i_2
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import jalderia.IOText
import me.obteno.design_system.util.IOTypeface
import app.resources2.StringIds
import me.obteno.io.cps.R.color as ViewIds
import resources.StringResources
import units.DpUnits
import units.TextUnits
import kotlin.jvm.functions.Function3
import me.obteno.io.cps.R

object DialogContentComposable : Function3<() -> Unit, Composer, Int, Unit> {
    override fun invoke(it: () -> Unit, composer: Composer, changed: Int) {
        // Bits 0x11 equal to 16 means no argument changed; if the composer can also skip, the body
        // is not run again.
        if ((changed and 0x11) != 16 || !composer.k()) {
            // Tracing is only reported when a trace is active, and each start is matched by the
            // end call below.
            if (ComposerKt.H()) {
                ComposerKt.Q(
                    1377694842,
                    changed,
                    -1,
                    "me.obteno.io.architecture.leave.reminder.leader.ComposableSingletons\$LeaveReminderStatusDialogFragmentKt.lambda\$1377694842.<anonymous> (LeaveReminderStatusDialogFragment.kt:52)",
                )
            }
            val modifierCompanion = Modifier.Companion
            // Full width, then the 28 dp / 32 dp padding; padding applied after sizing sits inside
            // the full-width bounds.
            val columnModifier =
                PaddingKt.j(
                    SizeKt.x(SizeKt.h(modifierCompanion, 0.0F, 1, null), null, false, 3, null),
                    DpUnits.dp(28),
                    DpUnits.dp(32),
                )
            val measurePolicy = i_2.a(Arrangement.g(), Alignment.Companion.k(), composer, 0)
            val compositeKeyHash = ComposablesKt.a(composer, 0)
            val localMap = composer.s()
            val materializedModifier = ComposedModifierKt.f(composer, columnModifier)
            val companion = ComposeUiNode.I
            val factory = companion.a()
            // A layout node needs a UI applier; without one ComposablesKt.c() is called before the
            // node is emitted.
            if (composer.l() == null) {
                ComposablesKt.c()
            }
            composer.I()
            // A fresh node is built from the factory only while inserting; on recomposition the
            // existing node is reused.
            if (composer.h()) {
                composer.M(factory)
            } else {
                composer.t()
            }
            val updaterComposer = Updater.a(composer)
            Updater.c(updaterComposer, measurePolicy, companion.e())
            Updater.c(updaterComposer, localMap, companion.g())
            val setCompositeKeyHash = companion.b()
            // The key hash is written on insert or when it changed, so an unchanged node skips the
            // setter.
            if (updaterComposer.h() || updaterComposer.D() != compositeKeyHash) {
                updaterComposer.u(compositeKeyHash)
                updaterComposer.o(compositeKeyHash, setCompositeKeyHash)
            }
            Updater.c(updaterComposer, materializedModifier, companion.f())
            val title = StringResources.getString(R.string.dialogTitle, composer, 0)
            // 27648 is the changed-flags mask for the fixed arguments and 16354 the defaults mask
            // for the ones passed as null or 0.
            IOText(
                title,
                null,
                ViewIds.titleColor,
                TextUnits.sp(18),
                IOTypeface.SEMI_BOLD,
                0,
                0,
                0,
                0L,
                0L,
                null,
                null,
                false,
                null,
                composer,
                27648,
                0,
                16354,
            )
            // Mask 13 leaves only the top value in effect: 16 dp above the message, 0 elsewhere.
            val topPaddingModifier = PaddingKt.m(modifierCompanion, 0.0F, DpUnits.dp(16), 0.0F, 0.0F, 13, null)
            val message = StringResources.getString(R.string.dialogMessage, composer, 0)
            val messageColor = ViewIds.messageColor
            IOText(
                message,
                topPaddingModifier,
                messageColor,
                TextUnits.sp(16),
                null,
                0,
                0,
                0,
                0L,
                0L,
                null,
                null,
                false,
                null,
                composer,
                3120,
                0,
                16368,
            )
            // Closes the node opened by composer.I(); every start must be paired before this
            // function returns.
            composer.w()
            if (ComposerKt.H()) {
                ComposerKt.P()
            }
        } else {
            // Nothing changed, so the group is skipped and the earlier output is kept.
            composer.N()
        }
    }
}
