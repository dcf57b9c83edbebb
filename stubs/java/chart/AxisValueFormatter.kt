// Replaces MPAndroidChart's ValueFormatter under the name the app imports it by
// (chart.AxisValueFormatter); the Maven registry does not serve MPAndroidChart.
package chart

open class AxisValueFormatter : com.github.mikephil.charting.formatter.ValueFormatter()
