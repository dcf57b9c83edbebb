/*
 * Holds the two composable lambdas of the assigned-user list: ListSpacerLambda under key
 * -2028099909 and UserListContentLambda under key 958625479, each created with false.
 */
package me.obteno.io.feature.workplace.assigned

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaKt

object WorkplaceAssignedUserListLambdas {
    val spacerLambda: ComposableLambda =
        ComposableLambdaKt.composableLambdaInstance(-2028099909, false, ListSpacerLambda)
    val contentLambda: ComposableLambda =
        ComposableLambdaKt.composableLambdaInstance(958625479, false, UserListContentLambda)
}
