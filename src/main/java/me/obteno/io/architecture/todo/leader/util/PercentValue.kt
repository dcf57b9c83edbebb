/*
 * Wraps a double so it can be shown as a comma-formatted percent or used as a float.
 */
package me.obteno.io.architecture.todo.leader.util

import app.text.AppUtils

class PercentValue(private val value: Double) {

    fun formatPercent(): String {
        return AppUtils.getCommaPercentValue(value)
    }

    fun floatValue(): Float {
        return value.toFloat()
    }
}
