// Replaces MPAndroidChart's LineDataProvider (com.github.mikephil.charting.interfaces.dataprovider),
// which the Maven registry does not serve: what a fill formatter may ask of the chart.
package com.github.mikephil.charting.interfaces.dataprovider

import com.github.mikephil.charting.data.LineData

interface LineDataProvider {
    fun getLineData(): LineData?

    fun getYChartMin(): Float

    fun getYChartMax(): Float
}
