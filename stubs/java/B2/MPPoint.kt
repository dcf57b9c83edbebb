// Replaces MPAndroidChart's MPPointF under the shrunk name the app's marker views also use (B2.c_2);
// the Maven registry does not serve MPAndroidChart. com.github.mikephil.charting.utils.MPPointF
// extends it.
package B2

open class c_2(@JvmField var x: Float = 0f, @JvmField var y: Float = 0f)
