// Replaces MPAndroidChart's BarBuffer (com.github.mikephil.charting.buffer), which the Maven registry
// does not serve. feed(set) fills buffer with four values per bar or stacked segment (left, top,
// right, bottom, in chart values, the phases applied); size() is how many it holds.
// setPhases(phaseX, phaseY) sets the phases, setDataSet(i) the set's index, setInverted(inverted)
// the axis' direction and setBarWidth(width) the bar width.
package com.github.mikephil.charting.buffer

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet

open class BarBuffer(size: Int) {
    @JvmField
    var buffer: FloatArray = FloatArray(size)

    private var index = 0
    private var phaseX = 1f
    private var phaseY = 1f
    private var dataSetIndex = 0
    private var inverted = false
    private var barWidth = 1f

    fun setPhases(phaseX: Float, phaseY: Float) {
        this.phaseX = phaseX
        this.phaseY = phaseY
    }

    fun setDataSet(index: Int) {
        dataSetIndex = index
    }

    fun setInverted(inverted: Boolean) {
        this.inverted = inverted
    }

    fun setBarWidth(width: Float) {
        barWidth = width
    }

    fun size(): Int = index

    private fun addBar(left: Float, top: Float, right: Float, bottom: Float) {
        if (index + 4 > buffer.size) buffer = buffer.copyOf(index + 4)
        buffer[index++] = left
        buffer[index++] = top
        buffer[index++] = right
        buffer[index++] = bottom
    }

    fun feed(set: IBarDataSet) {
        index = 0
        val size = Math.ceil((set.getEntryCount() * phaseX).toDouble()).toInt().coerceAtMost(set.getEntryCount())
        val half = barWidth / 2f
        for (i in 0 until size) {
            val e = set.getEntryForIndex(i)
            val left = e.x - half
            val right = e.x + half
            val vals = e.yVals
            if (vals == null) {
                val y = e.y
                var top = if (inverted) minOf(y, 0f) else maxOf(y, 0f)
                var bottom = if (inverted) maxOf(y, 0f) else minOf(y, 0f)
                top *= phaseY
                bottom *= phaseY
                addBar(left, top, right, bottom)
            } else {
                var posY = 0f
                var negY = -e.negativeSum
                var yStart: Float
                for (value in vals) {
                    val y: Float
                    if (value == 0f && (posY == 0f || negY == 0f)) {
                        y = value
                        yStart = y
                    } else if (value >= 0f) {
                        y = posY
                        yStart = posY + value
                        posY = yStart
                    } else {
                        y = negY
                        yStart = negY + Math.abs(value)
                        negY += Math.abs(value)
                    }
                    val top = (if (inverted) minOf(y, yStart) else maxOf(y, yStart)) * phaseY
                    val bottom = (if (inverted) maxOf(y, yStart) else minOf(y, yStart)) * phaseY
                    addBar(left, top, right, bottom)
                }
            }
        }
        // The dataSetIndex is kept for the renderer, as the library's buffer keeps it.
        if (dataSetIndex < 0) dataSetIndex = 0
    }
}
