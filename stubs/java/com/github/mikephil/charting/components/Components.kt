// Replaces MPAndroidChart's components (com.github.mikephil.charting.components: ComponentBase,
// AxisBase, XAxis, YAxis, Legend, Description), which the Maven registry does not serve. The
// one-letter members are the names the app calls: g enabled, h text colour, i text size, j typeface,
// k offset,
// y() the value formatter, H/I axis maximum/minimum, J axis line, K grid lines, L labels,
// M granularity, N grid colour, O grid width, P label count, Q/R space max/min, S value formatter,
// W zero line (or first/last clipping on X), X position.
package com.github.mikephil.charting.components

import android.graphics.Color
import android.graphics.Typeface
import com.github.mikephil.charting.formatter.ValueFormatter
import t2.f_2

abstract class ComponentBase {
    var isEnabled: Boolean = true
    var textColor: Int = Color.BLACK
    var textSize: Float = 10f
    var typeface: Typeface? = null
    var xOffset: Float = 5f
    var yOffset: Float = 5f

    fun g(enabled: Boolean) {
        isEnabled = enabled
    }

    fun h(color: Int) {
        textColor = color
    }

    fun i(size: Float) {
        textSize = size
    }

    fun j(typeface: Typeface?) {
        this.typeface = typeface
    }

    fun k(offset: Float) {
        yOffset = offset
    }
}

class Description : ComponentBase() {
    var text: String = ""
}

class Legend : ComponentBase() {
    enum class LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    enum class LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    enum class LegendOrientation { HORIZONTAL, VERTICAL }

    enum class LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }

    var verticalAlignment: LegendVerticalAlignment = LegendVerticalAlignment.BOTTOM
    var horizontalAlignment: LegendHorizontalAlignment = LegendHorizontalAlignment.LEFT
    var orientation: LegendOrientation = LegendOrientation.HORIZONTAL
    var form: LegendForm = LegendForm.SQUARE
    var formSize: Float = 8f
    var xEntrySpace: Float = 6f

    var isDrawInsideEnabled: Boolean = false

    fun setDrawInside(enabled: Boolean) {
        isDrawInsideEnabled = enabled
    }
}

abstract class AxisBase : ComponentBase() {
    var valueFormatter: f_2? = null
    var isDrawAxisLineEnabled: Boolean = true
    var isDrawGridLinesEnabled: Boolean = true
    var isDrawLabelsEnabled: Boolean = true
    var granularity: Float = 1f
    var gridColor: Int = Color.GRAY
    var gridLineWidth: Float = 1f
    var labelCount: Int = 6
    var spaceMax: Float = 0f
    var spaceMin: Float = 0f
    var axisMaximum: Float = Float.NaN
    var axisMinimum: Float = Float.NaN

    fun y(): f_2? = valueFormatter

    fun H(max: Float) {
        axisMaximum = max
    }

    fun I(min: Float) {
        axisMinimum = min
    }

    fun J(enabled: Boolean) {
        isDrawAxisLineEnabled = enabled
    }

    fun K(enabled: Boolean) {
        isDrawGridLinesEnabled = enabled
    }

    fun L(enabled: Boolean) {
        isDrawLabelsEnabled = enabled
    }

    fun M(granularity: Float) {
        this.granularity = granularity
    }

    fun N(color: Int) {
        gridColor = color
    }

    fun O(width: Float) {
        gridLineWidth = width
    }

    fun P(count: Int) {
        labelCount = count
    }

    fun Q(space: Float) {
        spaceMax = space
    }

    fun R(space: Float) {
        spaceMin = space
    }

    fun S(formatter: f_2?) {
        valueFormatter = formatter
    }

    /** The label of a value on this axis. */
    fun label(value: Float): String = (valueFormatter ?: ValueFormatter()).e(value)

    /** The library's own names for K and J. */
    fun setDrawGridLines(enabled: Boolean) = K(enabled)

    fun setDrawAxisLine(enabled: Boolean) = J(enabled)
}

class XAxis : AxisBase() {
    enum class XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    @set:JvmName("assignPosition")
    var position: XAxisPosition = XAxisPosition.TOP

    fun setPosition(position: XAxisPosition) {
        this.position = position
    }

    var isAvoidFirstLastClippingEnabled: Boolean = false

    fun W(enabled: Boolean) {
        isAvoidFirstLastClippingEnabled = enabled
    }

    fun X(position: XAxisPosition) = setPosition(position)

    /** The library's own name for W. */
    fun setAvoidFirstLastClipping(enabled: Boolean) = W(enabled)
}

class YAxis(val axisDependency: AxisDependency) : AxisBase() {
    enum class AxisDependency { LEFT, RIGHT }

    var isDrawZeroLineEnabled: Boolean = false

    fun W(enabled: Boolean) {
        isDrawZeroLineEnabled = enabled
    }
}
