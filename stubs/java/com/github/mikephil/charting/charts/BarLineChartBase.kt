// Replaces MPAndroidChart's BarLineChartBase (com.github.mikephil.charting.charts), which the Maven
// registry does not serve: the base of the bar and line charts, which the app's formatters and
// marker views take a chart as.
package com.github.mikephil.charting.charts

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.data.ChartData

abstract class BarLineChartBase<T : ChartData<*>> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    Chart<T>(context, attrs, defStyle)
