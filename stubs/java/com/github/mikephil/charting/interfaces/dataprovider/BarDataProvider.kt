// Replaces MPAndroidChart's BarDataProvider (com.github.mikephil.charting.interfaces.dataprovider),
// which the Maven registry does not serve: what a bar renderer asks of its chart. BarChart is one.
// barData is the chart's data, isDrawBarShadowEnabled whether it draws shadows,
// isHighlightFullBarEnabled whether it highlights the full bar of a stack, getTransformer(axis) the
// axis' value-to-pixel transformer, isInverted(axis) whether the axis is inverted.
package com.github.mikephil.charting.interfaces.dataprovider

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.utils.Transformer

interface BarDataProvider {
    val barData: BarData?

    val isDrawBarShadowEnabled: Boolean

    val isHighlightFullBarEnabled: Boolean

    fun getTransformer(axis: YAxis.AxisDependency?): Transformer

    fun isInverted(axis: YAxis.AxisDependency?): Boolean
}
