// Replaces MPAndroidChart's Highlight under the shrunk name the app's chart code also uses (u2.c_2);
// the Maven registry does not serve MPAndroidChart. com.github.mikephil.charting.highlight.Highlight
// extends it. c() is the data set index, f() the stack index, g()/i() its x and y and d()/e() where it was drawn.
package u2

open class c_2(val x: Float, val y: Float, val dataSetIndex: Int, val stackIndex: Int) {
    constructor(x: Float, dataSetIndex: Int, stackIndex: Int) : this(x, Float.NaN, dataSetIndex, stackIndex)

    var drawX: Float = 0f
        internal set
    var drawY: Float = 0f
        internal set

    internal fun setDraw(x: Float, y: Float) {
        drawX = x
        drawY = y
    }

    fun c(): Int = dataSetIndex

    fun g(): Float = x

    fun i(): Float = y

    fun f(): Int = stackIndex

    fun d(): Float = drawX

    fun e(): Float = drawY

    override fun equals(other: Any?): Boolean = other is c_2 && other.x == x && other.dataSetIndex == dataSetIndex && other.stackIndex == stackIndex

    override fun hashCode(): Int = (x.hashCode() * 31 + dataSetIndex) * 31 + stackIndex
}
