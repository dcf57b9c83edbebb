/*
 * Formats chart values through AppUtils.getCommaValue, passing the float as is rather than its
 * absolute value.
 */
package app.chart3

import app.text.AppUtils
import com.github.mikephil.charting.formatter.ValueFormatter

class CommaValueFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return AppUtils.getCommaValue(value)
    }
}
