// Replaces MPAndroidChart's Entry and BarEntry under the shrunk names the app's chart code also uses
// (s2.i_2, s2.c_2); the Maven registry does not serve MPAndroidChart. The real names
// (com.github.mikephil.charting.data.Entry, BarEntry) extend these, so both names are one entry.
// f() is x, c() is y, a() the attached data (d(data) attaches it); n() tells a stacked entry and m() its values.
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
}
