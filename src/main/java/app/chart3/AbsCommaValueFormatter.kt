package app.chart3

import app.formatter.AxisValueFormatter
import app.text.AppUtils
import kotlin.math.abs

class AbsCommaValueFormatter : AxisValueFormatter() {
    override fun formatValue(value: Float): String {
        // Negative values are shown without their sign, so -1200 and 1200 format the same way.
        val textValue = abs(value).toString()
        return AppUtils.getCommaValue(textValue)
    }
}
