// Replaces MPAndroidChart's ValueFormatter under the shrunk name the app's formatters also extend
// (t2.f_2, whose e(value) writes a value); the Maven registry does not serve MPAndroidChart.
package t2

open class f_2 {
    open fun e(value: Float): String =
        if (value == value.toLong().toFloat()) value.toLong().toString() else value.toString()
}
