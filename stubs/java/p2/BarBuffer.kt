// Replaces MPAndroidChart's BarBuffer under the shrunk name the app's bar renderer uses (p2.b_2); the
// Maven registry does not serve MPAndroidChart. e(set) fills b with four values per bar or stacked
// segment (left, top, right, bottom, in chart values, the phases applied); c() is how many it holds.
// b(phaseX, phaseY) sets the phases, g(i) the set's index, h(inverted) the axis' direction and
// f(width) the bar width.
package p2

open class b_2(size: Int) {
    @JvmField
    var b: FloatArray = FloatArray(size)

    private var index = 0
    private var phaseX = 1f
    private var phaseY = 1f
    private var dataSetIndex = 0
    private var inverted = false
    private var barWidth = 1f

    fun b(phaseX: Float, phaseY: Float) {
        this.phaseX = phaseX
        this.phaseY = phaseY
    }

    fun g(index: Int) {
        dataSetIndex = index
    }

    fun h(inverted: Boolean) {
        this.inverted = inverted
    }

    fun f(width: Float) {
        barWidth = width
    }

    fun c(): Int = index

    private fun addBar(left: Float, top: Float, right: Float, bottom: Float) {
        if (index + 4 > b.size) b = b.copyOf(index + 4)
        b[index++] = left
        b[index++] = top
        b[index++] = right
        b[index++] = bottom
    }

    fun e(set: w2.a_2) {
        index = 0
        val size = Math.ceil((set.getEntryCount() * phaseX).toDouble()).toInt().coerceAtMost(set.getEntryCount())
        val half = barWidth / 2f
        for (i in 0 until size) {
            val e = set.m(i)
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
                var negY = -e.j()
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
