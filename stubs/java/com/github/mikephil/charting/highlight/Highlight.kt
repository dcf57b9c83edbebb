// Replaces MPAndroidChart's Highlight (com.github.mikephil.charting.highlight), which the Maven
// registry does not serve: a selected value, with its x and y, the index of its data set and of its
// stacked segment, and where it was drawn.
package com.github.mikephil.charting.highlight

class Highlight(val x: Float, val y: Float, val dataSetIndex: Int, val stackIndex: Int) {
    constructor(x: Float, y: Float, dataSetIndex: Int) : this(x, y, dataSetIndex, -1)
    constructor(x: Float, dataSetIndex: Int, stackIndex: Int) : this(x, Float.NaN, dataSetIndex, stackIndex)

    var drawX: Float = 0f
        internal set
    var drawY: Float = 0f
        internal set

    internal fun setDraw(x: Float, y: Float) {
        drawX = x
        drawY = y
    }

    override fun equals(other: Any?): Boolean = other is Highlight && other.x == x && other.dataSetIndex == dataSetIndex && other.stackIndex == stackIndex

    override fun hashCode(): Int = (x.hashCode() * 31 + dataSetIndex) * 31 + stackIndex
}
