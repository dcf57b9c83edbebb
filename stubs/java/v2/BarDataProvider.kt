// Replaces MPAndroidChart's BarDataProvider under the shrunk name the app's bar renderer takes (v2.a_2);
// the Maven registry does not serve MPAndroidChart. BarChart is one. barData is the chart's data,
// e() draws shadows, c() highlights the full bar of a stack, a(axis) the axis' value-to-pixel
// transformer, d(axis) whether the axis is inverted.
package v2

import com.github.mikephil.charting.components.YAxis

interface a_2 {
    val barData: s2.a_2?

    fun e(): Boolean

    fun c(): Boolean

    fun a(axis: YAxis.AxisDependency?): B2.e_2

    fun d(axis: YAxis.AxisDependency?): Boolean
}
