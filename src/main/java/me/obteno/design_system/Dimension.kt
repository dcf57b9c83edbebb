package me.obteno.design_system

import o0.h_2

/**
 * Standard is the only size here, built from 38 through h_2.g.
 */
sealed class Dimension(
    val size: Float
) {
    object Standard : Dimension(
        size = h_2.g(38f)
    )
}
