// Replaces MPAndroidChart's components (com.github.mikephil.charting.components: ComponentBase,
// AxisBase, XAxis, YAxis, Legend, Description), which the Maven registry does not serve.
package com.github.mikephil.charting.components

import android.graphics.Color
import android.graphics.Typeface
import com.github.mikephil.charting.formatter.ValueFormatter

abstract class ComponentBase {
    var isEnabled: Boolean = true
    var textColor: Int = Color.BLACK
    var textSize: Float = 10f
    var typeface: Typeface? = null
    var xOffset: Float = 5f
    var yOffset: Float = 5f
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
    var valueFormatter: ValueFormatter? = null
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

    fun setDrawAxisLine(enabled: Boolean) {
        isDrawAxisLineEnabled = enabled
    }

    fun setDrawGridLines(enabled: Boolean) {
        isDrawGridLinesEnabled = enabled
    }

    fun setDrawLabels(enabled: Boolean) {
        isDrawLabelsEnabled = enabled
    }

    /** The label of a value on this axis. */
    fun label(value: Float): String = (valueFormatter ?: ValueFormatter()).getFormattedValue(value)
}

class XAxis : AxisBase() {
    enum class XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    @set:JvmName("assignPosition")
    var position: XAxisPosition = XAxisPosition.TOP

    fun setPosition(position: XAxisPosition) {
        this.position = position
    }

    var isAvoidFirstLastClippingEnabled: Boolean = false

    fun setAvoidFirstLastClipping(enabled: Boolean) {
        isAvoidFirstLastClippingEnabled = enabled
    }
}

class YAxis(val axisDependency: AxisDependency) : AxisBase() {
    enum class AxisDependency { LEFT, RIGHT }

    var isDrawZeroLineEnabled: Boolean = false

    fun setDrawZeroLine(enabled: Boolean) {
        isDrawZeroLineEnabled = enabled
    }
}
