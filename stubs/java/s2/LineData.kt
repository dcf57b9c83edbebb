// Replaces MPAndroidChart's LineData under the shrunk name the app's line charts also build (s2.j_2);
// the Maven registry does not serve MPAndroidChart.
package s2

typealias j_2 = com.github.mikephil.charting.data.LineData
