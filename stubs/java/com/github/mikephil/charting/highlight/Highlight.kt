// Replaces MPAndroidChart's Highlight (com.github.mikephil.charting.highlight), which the Maven
// registry does not serve: a selected value; its members are in u2.c_2, the shrunk name the app's
// chart code also uses.
package com.github.mikephil.charting.highlight

class Highlight(x: Float, y: Float, dataSetIndex: Int, stackIndex: Int) : u2.c_2(x, y, dataSetIndex, stackIndex) {
    constructor(x: Float, y: Float, dataSetIndex: Int) : this(x, y, dataSetIndex, -1)
    constructor(x: Float, dataSetIndex: Int, stackIndex: Int) : this(x, Float.NaN, dataSetIndex, stackIndex)
}
