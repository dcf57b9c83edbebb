package me.obteno.design_system.ext

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Converts using the density provided to the current composition, so the result follows that
 * screen's density and font scale.
 */
@Composable
fun Dp.dpToSp(): TextUnit = with(LocalDensity.current) { this@dpToSp.toSp() }

/**
 * Result depends on the local density; for example 10 dp at density 2.0 gives 20 px.
 */
@Composable
fun Dp.dpToPx(): Float = with(LocalDensity.current) { this@dpToPx.toPx() }

/**
 * Inverse of dpToPx under the same density; 20 px at density 2.0 gives 10 dp.
 */
@Composable
fun Float.pxToDp(): Dp = with(LocalDensity.current) { this@pxToDp.toDp() }

/**
 * A text size of the given dp that stays the same whatever the user's font scale.
 */
@Composable
fun Dp.toFixedSp(): TextUnit = (value / LocalDensity.current.fontScale).sp
