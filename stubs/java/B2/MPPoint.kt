// Replaces MPAndroidChart's MPPointF under the shrunk name the app's marker views also use (B2.c_2,
// whose fields c and d are x and y); the Maven registry does not serve MPAndroidChart.
// com.github.mikephil.charting.utils.MPPointF extends it.
package B2

open class c_2(@JvmField var c: Float = 0f, @JvmField var d: Float = 0f)
