package me.obteno.io.architecture.todo.leader

import chart.AxisValueFormatter

class PercentValueFormatter: AxisValueFormatter() {
    /**
     * Appends a percent sign to the raw float text, so 12.5f is shown as "12.5%" with no rounding.
     */
    override fun getFormattedValue(value: Float) = "$value%"
}
