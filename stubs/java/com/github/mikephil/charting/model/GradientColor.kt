// Replaces MPAndroidChart's GradientColor (com.github.mikephil.charting.model), which the Maven
// registry does not serve; its members are in z2.a_2, the shrunk name the app also uses.
package com.github.mikephil.charting.model

open class GradientColor(startColor: Int, endColor: Int) : z2.a_2(startColor, endColor)
