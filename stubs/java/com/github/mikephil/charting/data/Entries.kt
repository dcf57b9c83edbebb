// Replaces MPAndroidChart's entries (com.github.mikephil.charting.data: Entry, BarEntry), which the
// Maven registry does not serve. An entry has its x, y, icon and attached data; a stacked bar entry
// its stacked values (yVals), their positive and negative sums and the segments' ranges.
package com.github.mikephil.charting.data

import android.graphics.drawable.Drawable
import com.github.mikephil.charting.highlight.Range

open class Entry @JvmOverloads constructor(x: Float = 0f, y: Float = 0f, data: Any? = null) {
    constructor(x: Float, y: Float, icon: Drawable?) : this(x, y, null as Any?) {
        this.icon = icon
    }

    var x: Float = x
    var y: Float = y
    var icon: Drawable? = null

    @set:JvmName("assignData")
    var data: Any? = data

    fun setData(data: Any?) {
        this.data = data
    }

    override fun toString(): String = "Entry(x=$x, y=$y)"
}

open class BarEntry : Entry {
    /** The stacked values of a stacked bar, bottom first; its y is their sum. */
    var yVals: FloatArray? = null
        private set

    constructor(x: Float, vals: FloatArray) : super(x, vals.sum()) {
        yVals = vals.copyOf()
    }

    constructor(x: Float, vals: FloatArray, data: Any?) : super(x, vals.sum(), data) {
        yVals = vals.copyOf()
    }

    constructor(x: Float, y: Float) : super(x, y)
    constructor(x: Float, y: Float, data: Any?) : super(x, y, data)
    constructor(x: Float, y: Float, icon: Drawable?) : super(x, y, icon)

    val isStacked: Boolean
        get() = yVals != null

    /** The sum of the stack's positive values. */
    val positiveSum: Float
        get() = yVals?.filter { it > 0f }?.sum() ?: maxOf(y, 0f)

    /** The sum of the stack's negative values, as a positive number. */
    val negativeSum: Float
        get() = yVals?.filter { it < 0f }?.sumOf { -it.toDouble() }?.toFloat() ?: maxOf(-y, 0f)

    /** Where each stacked value lies: positive ones up from 0, negative ones down from 0, in order. */
    val ranges: Array<Range>
        get() {
            val vals = yVals ?: return emptyArray()
            var neg = -negativeSum
            var pos = 0f
            return Array(vals.size) { i ->
                val v = vals[i]
                if (v < 0f) {
                    Range(neg, neg - v).also { neg -= v }
                } else {
                    Range(pos, pos + v).also { pos += v }
                }
            }
        }
}
