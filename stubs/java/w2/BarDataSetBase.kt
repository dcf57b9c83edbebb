// Replaces MPAndroidChart's bar data set interface under the shrunk name the app's bar renderer uses
// (w2.a_2); the Maven registry does not serve MPAndroidChart. IBarDataSet extends it. The one-letter
// members are the names the renderer calls: g0 highlight on, H(x, y) the entry at x, z the axis,
// c0/X the highlight colour and alpha, d/J the bar border colour and width, T the shadow colour,
// r the colours, a0 stacked, S(i) the i-th colour, L the set's gradient, x/i0 the entries' gradients.
package w2

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.DataSet

abstract class a_2(entries: List<s2.c_2>?, label: String) : DataSet<s2.c_2>(entries, label) {
    var axisDependency: YAxis.AxisDependency = YAxis.AxisDependency.LEFT
    var highLightAlpha: Int = 120
    var barBorderColor: Int = android.graphics.Color.BLACK
    var barBorderWidth: Float = 0f
    var barShadowColor: Int = android.graphics.Color.rgb(215, 215, 215)
    var gradientColor: z2.a_2? = null

    fun g0(): Boolean = isHighlightEnabled

    /** The entry at x, or the one nearest to it; null when the set is empty. */
    fun H(x: Float, y: Float): s2.c_2? =
        entries.filter { it.x == x }.minByOrNull { if (y.isNaN()) 0f else Math.abs(it.y - y) }
            ?: entries.minByOrNull { Math.abs(it.x - x) }

    fun z(): YAxis.AxisDependency = axisDependency

    fun c0(): Int = highLightColor

    fun X(): Int = highLightAlpha

    fun H0(alpha: Int) {
        highLightAlpha = alpha
    }

    fun d(): Int = barBorderColor

    fun J(): Float = barBorderWidth

    fun T(): Int = barShadowColor

    fun r(): List<Int> = colors

    fun a0(): Boolean = entries.any { it.isStacked }

    /** How many values a bar stacks (1 for plain bars). */
    fun stackSize(): Int = entries.maxOfOrNull { it.yVals?.size ?: 1 } ?: 1

    fun S(index: Int): Int = getColor(index)

    fun L(): z2.a_2? = gradientColor

    fun x(): List<z2.a_2>? = gradientColors

    fun i0(index: Int): z2.a_2 = gradientColors!!.let { it[index % it.size] }
}
