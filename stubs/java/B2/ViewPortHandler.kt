// Replaces MPAndroidChart's ViewPortHandler under the shrunk name the app's custom renderers take
// (B2.g_2); the Maven registry does not serve MPAndroidChart.
package B2

typealias g_2 = com.github.mikephil.charting.utils.ViewPortHandler
