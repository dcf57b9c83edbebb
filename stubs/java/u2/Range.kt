// Replaces MPAndroidChart's Range under the shrunk name the app's bar renderer uses (u2.e_2): the
// span a of a stacked bar's segment from a to b; the Maven registry does not serve MPAndroidChart.
package u2

open class e_2(@JvmField val a: Float, @JvmField val b: Float)
