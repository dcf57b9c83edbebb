// Replaces MPAndroidChart's MPPointF (com.github.mikephil.charting.utils), which the Maven registry
// does not serve: a point, such as the offset of a marker view or of a data set's icons.
package com.github.mikephil.charting.utils

open class MPPointF(@JvmField var x: Float = 0f, @JvmField var y: Float = 0f)
