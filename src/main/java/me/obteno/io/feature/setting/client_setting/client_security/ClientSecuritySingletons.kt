/*
 * Holds five prebuilt composable lambdas that take a LazyItemScope, so list items can reuse one
 * instance instead of building a new lambda on each composition. Each is created once by
 * composableLambdaInstance under its own integer key, and that key is reused for its trace event.
 * Every body runs in the same order: check the change mask to decide whether to skip, open a trace
 * event if tracing is active, emit content, then close the trace event. Two bodies delegate to
 * showErrorContent and showLoadingContent, and three emit a Spacer.
 */
package me.obteno.io.feature.setting.client_setting.client_security

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Shared composable lambdas for the list items of the client security screen.
 */
internal object ClientSecuritySingletons {
    val headerLambda = ComposableLambdaKt.composableLambdaInstance(
        -271405506, false,
        object : Function3<LazyItemScope, Composer, Int, Unit> {
            override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
                // Skips only when bit 0 of the mask is clear, bit 4 is set and the composer
                // reports skipping. For example, changed = 16 gives 16 and 0x11 = 16, so it can
                // skip, while changed = 17 gives 17 and always runs.
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Start and end events are both guarded by the same check, so a trace event is
                // only opened when it will also be closed.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        -271405506, changed, -1,
                        "me.obteno.io.feature.setting.client_setting.client_security.ComposableSingletons\$ClientSecurityScreenKt.lambda\$-271405506.<anonymous> (ClientSecurityScreen.kt:94)"
                    )
                }
                // Passes 0 as the mask because no argument of this lambda is forwarded.
                showErrorContent(composer, 0)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            }

        }
    )

    val contentLambda = ComposableLambdaKt.composableLambdaInstance(
        -1886481049, false,
        object : Function3<LazyItemScope, Composer, Int, Unit> {
            override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
                var i = changed
                // When bits 1 and 2 are both zero, the caller has not said whether scope changed,
                // so the composer is asked and the result is recorded: 4 for changed, 2 for
                // unchanged.
                if (i and 0x6 == 0) {
                    i = i or if (composer.changed(scope)) 4 else 2
                }
                // Skipping here also needs scope to be reported as unchanged. For changed = 16
                // with an unchanged scope, i becomes 18 and 18 and 0x13 = 18, so it may skip. With
                // a changed scope, i becomes 20, the masked value is 16, and the body runs.
                if (i and 0x13 == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        -1886481049, i, -1,
                        "me.obteno.io.feature.setting.client_setting.client_security.ComposableSingletons\$ClientSecurityScreenKt.lambda\$-1886481049.<anonymous> (ClientSecurityScreen.kt:100)"
                    )
                }
                // Masking with 14 forwards only bits 1 to 3, which carry the scope's change state,
                // and drops the other bits.
                showLoadingContent(scope, composer, i and 14)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            }
        })

    val spacer28Lambda = ComposableLambdaKt.composableLambdaInstance(
        -579902595, false,
        object : Function3<LazyItemScope, Composer, Int, Unit> {
            override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        -579902595, changed, -1,
                        "me.obteno.io.feature.setting.client_setting.client_security.ComposableSingletons\$ClientSecurityScreenKt.lambda\$-579902595.<anonymous> (ClientSecurityScreen.kt:114)"
                    )
                }
                // The constant 6 is passed as the Spacer's change mask, since its argument is
                // built from fixed values alone.
                SpacerKt.Spacer(SizeKt.i(Modifier, 28.dp), composer, 6)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            }

        })

    /**
     * The body matches spacer32Lambda, but the different key makes it a separate composition group
     * and trace entry.
     */
    val spacer32SecondLambda = ComposableLambdaKt.composableLambdaInstance(
        -887448705, false,
        object : Function3<LazyItemScope, Composer, Int, Unit> {
            override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        -887448705, changed, -1,
                        "me.obteno.io.feature.setting.client_setting.client_security.ComposableSingletons\$ClientSecurityScreenKt.lambda\$-887448705.<anonymous> (ClientSecurityScreen.kt:125)"
                    )
                }
                SpacerKt.Spacer(SizeKt.i(Modifier, 32.dp), composer, 6)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            }

        })

    /**
     * Gives a 32.dp Spacer under key -1194994815, which is distinct from the other 32.dp instance
     * above.
     */
    val spacer32Lambda = ComposableLambdaKt.composableLambdaInstance(
        -1194994815, false,
        object : Function3<LazyItemScope, Composer, Int, Unit> {
            override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        -1194994815, changed, -1,
                        "me.obteno.io.feature.setting.client_setting.client_security.ComposableSingletons\$ClientSecurityScreenKt.lambda\$-1194994815.<anonymous> (ClientSecurityScreen.kt:136)"
                    )
                }
                SpacerKt.Spacer(SizeKt.i(Modifier, 32.dp), composer, 6)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            }

        })
}
