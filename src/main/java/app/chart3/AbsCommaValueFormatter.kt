/*
 * Formats chart values as comma-grouped text of their absolute value, so the minus sign of
 * negative values is dropped.
 */
package app.chart3

import app.text.AppUtils
import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.math.abs

class AbsCommaValueFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val textValue = abs(value).toString()
        return AppUtils.getCommaValue(textValue)
    }
}
