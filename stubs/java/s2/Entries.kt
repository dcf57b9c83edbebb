// Replaces MPAndroidChart's Entry and BarEntry under the shrunk names the app's chart code also uses
// (s2.i_2, s2.c_2); the Maven registry does not serve MPAndroidChart. The real names
// (com.github.mikephil.charting.data.Entry, BarEntry) extend these, so both names are one entry.
// f() is x, c() is y, a() the attached data (d(data) attaches it); n() tells a stacked entry and m() its values, k()/j() their positive and negative sums and l() the
// segments' ranges.
package s2

import android.graphics.drawable.Drawable

open class i_2(x: Float, y: Float, data: Any?) {
    var x: Float = x
    var y: Float = y
    var icon: Drawable? = null

    @set:JvmName("assignData")
    var data: Any? = data

    fun setData(data: Any?) {
        this.data = data
    }

    fun d(data: Any?) = setData(data)

    fun f(): Float = x

    fun c(): Float = y

    fun a(): Any? = data

    override fun toString(): String = "Entry(x=$x, y=$y)"
}

open class c_2 : com.github.mikephil.charting.data.Entry {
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

    fun n(): Boolean = isStacked

    fun m(): FloatArray? = yVals

    /** The sum of the stack's positive values (k) and of its negative ones, as a positive number (j). */
    fun k(): Float = yVals?.filter { it > 0f }?.sum() ?: maxOf(y, 0f)

    fun j(): Float = yVals?.filter { it < 0f }?.sumOf { -it.toDouble() }?.toFloat() ?: maxOf(-y, 0f)

    /** Where each stacked value lies: positive ones up from 0, negative ones down from 0, in order. */
    fun l(): Array<u2.e_2> {
        val vals = yVals ?: return emptyArray()
        var neg = -j()
        var pos = 0f
        return Array(vals.size) { i ->
            val v = vals[i]
            if (v < 0f) {
                u2.e_2(neg, neg - v).also { neg -= v }
            } else {
                u2.e_2(pos, pos + v).also { pos += v }
            }
        }
    }
}
