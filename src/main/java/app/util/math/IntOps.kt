/*
 * Inline Int wrapper whose companion forwards its bounds to IntOpsDefaults on each read.
 */
package app.util.math

@JvmInline
value class IntOps(val value: Int) {
    companion object {
        val minValue: Int get() = IntOpsDefaults.minValue
        val maxValue: Int get() = IntOpsDefaults.maxValue
    }
}
