// Replaces MPAndroidChart's entries (com.github.mikephil.charting.data: Entry, BarEntry), which the
// Maven registry does not serve; their members are in s2.i_2 and s2.c_2, the shrunk names the app's
// chart code also uses for them.
package com.github.mikephil.charting.data

import android.graphics.drawable.Drawable

open class Entry @JvmOverloads constructor(x: Float = 0f, y: Float = 0f, data: Any? = null) : s2.i_2(x, y, data) {
    constructor(x: Float, y: Float, icon: Drawable?) : this(x, y, null as Any?) {
        this.icon = icon
    }
}

open class BarEntry : s2.c_2 {
    constructor(x: Float, vals: FloatArray) : super(x, vals)
    constructor(x: Float, vals: FloatArray, data: Any?) : super(x, vals, data)
    constructor(x: Float, y: Float) : super(x, y)
    constructor(x: Float, y: Float, data: Any?) : super(x, y, data)
    constructor(x: Float, y: Float, icon: Drawable?) : super(x, y, icon)
}
