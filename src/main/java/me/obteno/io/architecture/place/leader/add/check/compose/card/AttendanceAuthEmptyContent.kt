/*
 * A composable that draws nothing, for filling a required content slot.
 */
package me.obteno.io.architecture.place.leader.add.check.compose.card

import androidx.compose.runtime.Composable

internal val AttendanceAuthEmptyContent: @Composable () -> Unit = {}
