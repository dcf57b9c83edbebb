// Replaces MPAndroidChart's GradientColor (com.github.mikephil.charting.model), which the Maven
// registry does not serve: a gradient from its start to its end colour.
package com.github.mikephil.charting.model

open class GradientColor(val startColor: Int, val endColor: Int)
