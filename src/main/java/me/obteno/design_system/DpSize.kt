/*
 * Holds one fixed dimension preset, Large, whose value is 72dp.
 */
package me.obteno.design_system

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

sealed class DpSize(val value: Dp) {

    object Large : DpSize(72.dp)
}
