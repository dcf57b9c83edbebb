// Replaces MPAndroidChart's Range (com.github.mikephil.charting.highlight): the span of a stacked
// bar's segment, from from to to; the Maven registry does not serve MPAndroidChart.
package com.github.mikephil.charting.highlight

open class Range(@JvmField val from: Float, @JvmField val to: Float)
