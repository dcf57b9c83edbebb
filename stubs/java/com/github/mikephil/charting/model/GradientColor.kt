// Replaces MPAndroidChart's GradientColor (com.github.mikephil.charting.model, and its older
// utils.GradientColor), which the Maven registry does not serve. b() is the start and a() the end
// colour, as the app calls them.
package com.github.mikephil.charting.model

open class GradientColor(val startColor: Int, val endColor: Int) {
    fun b(): Int = startColor

    fun a(): Int = endColor
}
