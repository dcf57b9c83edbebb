// Replaces MPAndroidChart's entries (com.github.mikephil.charting.data: Entry, BarEntry), which the
// Maven registry does not serve. f() is x, c() is y and a() the attached data, as the app calls
// them.
package com.github.mikephil.charting.data

import android.graphics.drawable.Drawable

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

    fun f(): Float = x

    fun c(): Float = y

    fun a(): Any? = data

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

    val isStacked: Boolean
        get() = yVals != null

    constructor(x: Float, y: Float) : super(x, y)
    constructor(x: Float, y: Float, data: Any?) : super(x, y, data)
    constructor(x: Float, y: Float, icon: Drawable?) : super(x, y, icon)
}
