// Replaces MPAndroidChart's chart base classes under the shrunk names the app's formatters and
// marker views take a chart as (q2.b_2 any chart, whose getData() is its data; q2.a_2 a bar or line
// chart); the Maven registry does not serve MPAndroidChart. The real-named charts
// (com.github.mikephil.charting.charts.BarChart, LineChart) extend these.
package q2

import android.content.Context
import android.util.AttributeSet
import android.view.View

abstract class b_2(context: Context, attrs: AttributeSet?, defStyle: Int) : View(context, attrs, defStyle) {
    abstract fun getData(): Any?
}

abstract class a_2(context: Context, attrs: AttributeSet?, defStyle: Int) : b_2(context, attrs, defStyle)
