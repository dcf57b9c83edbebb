/*
 * Composable body that draws a basic top navigation bar titled with the abnormal-reason string.
 * invoke adapts the generic two-argument call into render.
 */
package reason.compose;

import U5.r_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.resources2.StringIds;

import resources.StringResources;

import kotlin.jvm.functions.Function2;

import me.obteno.design_system.NaviBarComposables;
import me.obteno.io.cps.R;

public final class ReasonContentLambda implements Function2 {
    public static final ReasonContentLambda instance = new ReasonContentLambda();

    public final void render(Composer composer, int $changed) {
        // If the low two bits of $changed equal 2 and composer.k() returns true, the method calls
        // composer.N() and returns without drawing.
        if ((($changed & 3) == 2) && composer.k()) {
            composer.N();
            return;
        }
        // Trace start and end are both guarded by the same ComposerKt.H() check, so they stay
        // paired around the drawing call.
        if (ComposerKt.H()) {
            ComposerKt.traceEventStart(2126661210, $changed, -1, "me.obteno.io.architecture.staff.home.abnormal.reason.compose.ComposableSingletons$AbnormalReasonScreenKt.lambda$2126661210.<anonymous> (AbnormalReasonScreen.kt:51)");
        }
        // Only the title is supplied, localized through the composer. The remaining bar arguments
        // are left as zero or null.
        NaviBarComposables.topNaviBasic(StringResources.getString(R.string.abnormalReasonTitle, composer, 0), 0L, 0L, null, null, null, null, null, null, null, composer, 0, 1022);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The second argument arrives boxed as a Number and is unboxed into the changed flags.
        render((Composer) p1, ((Number) p2).intValue());
        return r_2.a;
    }
}
