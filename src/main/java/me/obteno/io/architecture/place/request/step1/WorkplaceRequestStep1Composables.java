/*
 * Holds one shared Compose lambda whose body is WorkplaceRequestStep1RouteLambda, so callers reuse
 * a single instance through getRouteContentLambda instead of building a new one.
 */
package me.obteno.io.architecture.place.request.step1;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class WorkplaceRequestStep1Composables {
    public static final WorkplaceRequestStep1Composables INSTANCE = new WorkplaceRequestStep1Composables();
    public static Function2 routeContentLambda = ComposableLambdaKt.composableLambdaInstance(-461137890, false, WorkplaceRequestStep1RouteLambda.INSTANCE);

    public final Function2 getRouteContentLambda() {
        return routeContentLambda;
    }
}
