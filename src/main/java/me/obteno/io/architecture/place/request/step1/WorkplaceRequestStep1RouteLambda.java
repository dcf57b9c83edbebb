/*
 * Draws the fake-GPS popup content as a Compose function of a composer and change flags. It skips
 * all work when the composer allows it, and it wraps the draw in trace events only while tracing
 * runs.
 */
package me.obteno.io.architecture.place.request.step1;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WorkplaceRequestStep1RouteLambda implements Function2<Composer, Integer, Unit> {
    public static final WorkplaceRequestStep1RouteLambda INSTANCE = new WorkplaceRequestStep1RouteLambda();

    public final void renderContent(Composer composer, int changed) {
        // Nothing changed and the composer may skip: jump to the end of the group.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // The trace key is the same one passed to composableLambdaInstance in
        // WorkplaceRequestStep1Composables, and the start and end events sit behind matching
        // guards.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-461137890, changed, -1, "me.obteno.io.architecture.place.request.step1.ComposableSingletons$WorkplaceRequestStep1RouteKt.lambda$-461137890.<anonymous> (WorkplaceRequestStep1Route.kt:76)");
        }
        // Passes 0 as the change flags, so the popup receives no change information from this
        // caller.
        WorkplaceRequestStep1RouteKt.FakeGPSPopupContent(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(Composer composer, Integer num) {
        // Unboxes the flags, so a null Integer here throws NullPointerException.
        renderContent(composer, num.intValue());
        return Unit.INSTANCE;
    }
}
