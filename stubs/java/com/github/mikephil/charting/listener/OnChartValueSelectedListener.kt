// Replaces MPAndroidChart's OnChartValueSelectedListener (com.github.mikephil.charting.listener),
// which the Maven registry does not serve.
package com.github.mikephil.charting.listener

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight

interface OnChartValueSelectedListener {
    fun onValueSelected(e: Entry?, h: Highlight?)

    fun onNothingSelected()
}
