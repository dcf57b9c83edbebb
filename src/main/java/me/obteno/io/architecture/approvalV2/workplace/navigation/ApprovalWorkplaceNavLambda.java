/*
 * Composable body that renders ConfirmPopupContentDirect with a null first argument; invoke
 * unboxes the int argument and returns Unit.
 */
package me.obteno.io.architecture.approvalV2.workplace.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ApprovalWorkplaceNavLambda implements Function2 {
    public static final ApprovalWorkplaceNavLambda INSTANCE = new ApprovalWorkplaceNavLambda();

    public final void renderContent(Composer composer, int i) {
        // Renders unless the low two bits of i equal 2 and composer.k() returns true. For example,
        // i = 6 gives 6 & 3 = 2, so k() decides; i = 1 gives 1, which always renders.
        if ((i & 3) != 2 || !composer.k()) {
            // The trace start and ComposerKt.P() are each called only when ComposerKt.H() returns
            // true.
            if (ComposerKt.H()) {
                ComposerKt.traceEventStart(724923310, i, -1, "me.obteno.io.architecture.approvalV2.workplace.navigation.ComposableSingletons$ApprovalWorkplaceNavKt.lambda$724923310.<anonymous> (ApprovalWorkplaceNav.kt:263)");
            }
            ApprovalWorkplaceNavKt.ConfirmPopupContentDirect(null, composer, 0, 1);
            if (ComposerKt.H()) {
                ComposerKt.P();
                return;
            }
            return;
        }
        // Reached only when (i & 3) == 2 and k() was true.
        composer.N();
    }

    @Override
    public Object invoke(Object composer, Object num) {
        renderContent((Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }
}
