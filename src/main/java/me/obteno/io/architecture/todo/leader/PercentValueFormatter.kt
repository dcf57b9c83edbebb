/*
 * Appends a percent sign to each chart value, so 12.5 becomes 12.5%.
 */
package me.obteno.io.architecture.todo.leader

import com.github.mikephil.charting.formatter.ValueFormatter

class PercentValueFormatter: ValueFormatter() {
    override fun getFormattedValue(value: Float) = "$value%"
}
