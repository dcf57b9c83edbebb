// Replaces MPAndroidChart's IndexAxisValueFormatter under the shrunk name the app's line charts also
// use (t2.e_2, the label at each index); the Maven registry does not serve MPAndroidChart.
package t2

typealias e_2 = com.github.mikephil.charting.formatter.IndexAxisValueFormatter
