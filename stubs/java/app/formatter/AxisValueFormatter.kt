// Replaces MPAndroidChart's ValueFormatter under the name the app imports it by
// (app.formatter.AxisValueFormatter); the Maven registry does not serve MPAndroidChart.
package app.formatter

open class AxisValueFormatter : com.github.mikephil.charting.formatter.ValueFormatter()
