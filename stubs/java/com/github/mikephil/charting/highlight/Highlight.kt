// Replaces MPAndroidChart's Highlight (com.github.mikephil.charting.highlight), which the Maven
// registry does not serve: a selected value. c() is its data set index and d()/e() where it was
// drawn, as the app calls them.
package com.github.mikephil.charting.highlight

class Highlight(val x: Float, val y: Float, val dataSetIndex: Int, val stackIndex: Int) {
    constructor(x: Float, y: Float, dataSetIndex: Int) : this(x, y, dataSetIndex, -1)
    constructor(x: Float, dataSetIndex: Int, stackIndex: Int) : this(x, Float.NaN, dataSetIndex, stackIndex)

    var drawX: Float = 0f
        internal set
    var drawY: Float = 0f
        internal set

    fun c(): Int = dataSetIndex

    fun d(): Float = drawX

    fun e(): Float = drawY

    override fun equals(other: Any?): Boolean = other is Highlight && other.x == x && other.dataSetIndex == dataSetIndex && other.stackIndex == stackIndex

    override fun hashCode(): Int = (x.hashCode() * 31 + dataSetIndex) * 31 + stackIndex
}
