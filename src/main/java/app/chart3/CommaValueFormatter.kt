package app.chart3

import app.formatter.AxisValueFormatter
import app.text.AppUtils

class CommaValueFormatter : AxisValueFormatter() {
    override fun formatValue(value: Float): String {
        // Passes the float through unchanged, so negative values keep their sign.
        return AppUtils.getCommaValue(value)
    }
}
