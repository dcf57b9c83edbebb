/*
 * Creates one composableLambdaInstance per shimmer block, each built once as a property of this
 * object, so every access returns the same instance. Each key matches the key that its block
 * passes to traceEventStart, so a changed key must be changed in both places.
 */
package me.obteno.io.ui.util

import androidx.compose.runtime.internal.composableLambdaInstance

// Composable lambdas used by the loading shimmer list and its background.
internal object LoadingShimmerComposables {

    val shimmerItem39 = composableLambdaInstance(
        key = -1628640555,
        tracked = false,
        block = ShimmerItemBlock39
    )

    val shimmerItem40 = composableLambdaInstance(
        key = 872174732,
        tracked = false,
        block = ShimmerItemBlock40
    )

    val shimmerItem41 = composableLambdaInstance(
        key = 1065105933,
        tracked = false,
        block = ShimmerItemBlock41
    )

    val shimmerItem42 = composableLambdaInstance(
        key = 1258037134,
        tracked = false,
        block = ShimmerItemBlock42
    )

    val shimmerItem43 = composableLambdaInstance(
        key = 1450968335,
        tracked = false,
        block = ShimmerItemBlock43
    )

    val shimmerBackground = composableLambdaInstance(
        key = -1075983809,
        tracked = false,
        block = LoadingShimmerBackgroundBlock
    )

}
