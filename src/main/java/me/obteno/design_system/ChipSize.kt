package me.obteno.design_system

import o0.h_2
import o0.v_2

/**
 * XSmall sets equal horizontal and vertical padding of 6 inside a height of 20.
 */
sealed class ChipSize(
    val height: Float,
    val horizontalPadding: Float,
    val verticalPadding: Float,
    val borderWidth: Float,
    val textSize: Long
) {
    data object XSmall : ChipSize(
        height = h_2.g(20f),
        horizontalPadding = h_2.g(6f),
        verticalPadding = h_2.g(6f),
        borderWidth = h_2.g(2f),
        textSize = v_2.f(12)
    )
}
