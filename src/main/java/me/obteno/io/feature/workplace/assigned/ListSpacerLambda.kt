/*
 * Draws a LoadingIndicator as a list item, or calls only composer.N() when the changed bits and
 * composer.k() allow it. WorkplaceAssignedUserListLambdas registers this object as spacerLambda
 * under key -2028099909.
 */
package me.obteno.io.feature.workplace.assigned

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import app.navi.filter.LoadingIndicator

object ListSpacerLambda : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        addSpacer(item, composer, changed)
    }

    fun addSpacer(
        item: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Bit test with mask 0x11: changed = 16 gives 16 and 0x11 = 16, so with composer.k() true
        // the indicator is not drawn; changed = 17 gives 17, which is not 16, so it is drawn.
        if ((changed and 0x11) == 16 && composer.k()) {
            composer.N()
        } else {
            if (ComposerKt.H()) {
                ComposerKt.traceEventStart(-2028099909, changed, -1, "me.obteno.io.feature.workplace.assigned.ComposableSingletons\$WorkplaceAssignedUserListKt.lambda$-2028099909.<anonymous> (WorkplaceAssignedUserList.kt:87)")
            }
            LoadingIndicator.Content(
                SizeKt.h(PaddingKt.k(Modifier, 0.0f, o0.h_2.g(50), 1, null), 0.0f, 1, null), 0.0f, null, composer, 6, 6)
            if (ComposerKt.H()) {
                ComposerKt.P()
            }
        }
    }
}
