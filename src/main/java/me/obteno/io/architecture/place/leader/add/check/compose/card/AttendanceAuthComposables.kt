/*
 * Collects the attendance-auth composable values under one object so callers reach them by name;
 * each property points to the top-level value of the same role.
 */
package me.obteno.io.architecture.place.leader.add.check.compose.card

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

/** Holder for AttendanceAuthSection composable lambdas. */
internal object AttendanceAuthComposables {

    val emptyContent: @Composable () -> Unit =
        AttendanceAuthEmptyContent

    val labelsContent: @Composable () -> Unit =
        AttendanceAuthLabelsContent

    /**
     * Keeps the AnimatedVisibilityScope receiver, so callers must pass it where that scope is
     * available.
     */
    val animatedContent: @Composable AnimatedVisibilityScope.() -> Unit =
        AttendanceAuthAnimatedContent
}
