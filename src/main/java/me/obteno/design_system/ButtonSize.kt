package me.obteno.design_system

import o0.h_2
import o0.v_2

/**
 * Every size is passed through h_2.g and every text size through v_2.f, so the values are not raw
 * numbers.
 */
sealed class ButtonSize(val outerSize: Float, val innerSize: Float, val spacing: Float, val iconSize: Float, val textSize: Long) {

    object Large : ButtonSize(h_2.g(50f), h_2.g(20f), h_2.g(8f), h_2.g(25f), v_2.f(16))


    object Medium : ButtonSize(h_2.g(36f), h_2.g(12f), h_2.g(4f), h_2.g(18f), v_2.f(14))

    object Small : ButtonSize(h_2.g(28f), h_2.g(8f), h_2.g(2f), h_2.g(14f), v_2.f(12))

    object Compact : ButtonSize(h_2.g(20f), h_2.g(6f), h_2.g(2f), h_2.g(10f), v_2.f(12))
}
