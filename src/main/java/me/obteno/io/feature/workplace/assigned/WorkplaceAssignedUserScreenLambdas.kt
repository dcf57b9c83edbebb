/*
 * Holds ScreenContentLambda as a composable lambda under key -395918249, created with false.
 */
package me.obteno.io.feature.workplace.assigned

import androidx.compose.runtime.internal.ComposableLambdaKt

object WorkplaceAssignedUserScreenLambdas {
    val contentLambda = ComposableLambdaKt.composableLambdaInstance(-395918249, false, ScreenContentLambda)
}
