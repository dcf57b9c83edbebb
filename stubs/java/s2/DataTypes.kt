// Replaces MPAndroidChart's chart data and bar types under the shrunk names the app's chart code also
// uses (s2.d_2 chart data, whose e(i) is the i-th data set; s2.a_2 bar data; s2.b_2 bar data set);
// the Maven registry does not serve MPAndroidChart. The real-named classes
// (com.github.mikephil.charting.data.ChartData, BarData, BarDataSet) are these.
package s2

import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet

abstract class d_2 {
    abstract fun e(index: Int): Any?
}

abstract class a_2(sets: List<IBarDataSet>?) : ChartData<IBarDataSet>(sets) {
    /** The bar width in x units. */
    abstract fun w(): Float
}

abstract class b_2(entries: List<c_2>?, label: String) : IBarDataSet(entries, label)
