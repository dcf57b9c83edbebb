// Replaces MPAndroidChart's BarChartRenderer under the shrunk name the app's rounded bar renderer
// extends (A2.b_2); the Maven registry does not serve MPAndroidChart. A BarChart whose renderer is
// one of these draws its data sets through j(canvas, set, index) and its highlights through
// d(canvas, highlights); the fields are the library's: h the chart, b the animator, a_5 the drawing
// area, c the bar paint, d the highlight paint, k the shadow paint, l the border paint, j the buffers
// (one a data set, made by initBuffers before each draw), i the highlighted bar's rectangle.
package A2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.github.mikephil.charting.animation.ChartAnimator

open class b_2(
    @JvmField val h: v2.a_2,
    @JvmField val b: ChartAnimator,
    @JvmField val a_5: B2.g_2,
) {
    @JvmField
    val c: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    @JvmField
    val d: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = android.graphics.Color.rgb(0, 0, 0)
        alpha = 120
    }

    @JvmField
    val k: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    @JvmField
    val l: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    @JvmField
    var j: Array<p2.b_2?> = emptyArray()

    @JvmField
    val i: RectF = RectF()

    /** One buffer a data set, sized for its bars (times the stack size of stacked sets). */
    open fun initBuffers() {
        val data = h.barData ?: return
        j = Array(data.g()) { index ->
            val set = data.e(index)
            p2.b_2(set.getEntryCount() * 4 * set.stackSize())
        }
    }

    /** Draws every visible data set. */
    open fun drawData(canvas: Canvas) {
        val data = h.barData ?: return
        initBuffers()
        for (index in 0 until data.g()) {
            val set = data.e(index)
            if (set.isVisible && set.getEntryCount() > 0) j(canvas, set, index)
        }
    }

    /** Draws one data set's bars (and their shadows when the chart draws them). */
    open fun j(canvas: Canvas, set: w2.a_2, index: Int) {
        val trans = h.a(set.z())
        val data = h.barData ?: return
        if (h.e()) {
            k.color = set.T()
            val half = data.w() / 2f
            val count = minOf(Math.ceil((set.getEntryCount() * b.phaseX).toDouble()).toInt(), set.getEntryCount())
            for (n in 0 until count) {
                val x = set.m(n).x
                i.set(x - half, 0f, x + half, 0f)
                trans.l(i)
                if (!a_5.A(i.right)) continue
                if (!a_5.B(i.left)) break
                i.top = a_5.j()
                i.bottom = a_5.f()
                canvas.drawRect(i, k)
            }
        }
        val buffer = j[index] ?: p2.b_2(set.getEntryCount() * 4 * set.stackSize())
        buffer.b(b.phaseX, b.phaseY)
        buffer.g(index)
        buffer.h(h.d(set.z()))
        buffer.f(data.w())
        buffer.e(set)
        trans.h(buffer.b)
        l.color = set.d()
        l.strokeWidth = B2.f_2.e(set.J())
        var n = 0
        while (n < buffer.c()) {
            if (a_5.A(buffer.b[n + 2])) {
                if (!a_5.B(buffer.b[n])) break
                c.color = set.S(n / 4)
                canvas.drawRect(buffer.b[n], buffer.b[n + 1], buffer.b[n + 2], buffer.b[n + 3], c)
                if (set.J() > 0f) canvas.drawRect(buffer.b[n], buffer.b[n + 1], buffer.b[n + 2], buffer.b[n + 3], l)
            }
            n += 4
        }
    }

    /** Marks the highlighted bars (or stacked segments) in the set's highlight colour. */
    open fun d(canvas: Canvas, indices: Array<u2.c_2>) {
        val data = h.barData ?: return
        for (high in indices) {
            if (high.c() < 0 || high.c() >= data.g()) continue
            val set = data.e(high.c())
            if (!set.g0()) continue
            val e = set.H(high.g(), high.i()) ?: continue
            if (!h(e, set)) continue
            val trans = h.a(set.z())
            d.color = set.c0()
            d.alpha = set.X()
            val stacked = high.f() >= 0 && e.n()
            val y1: Float
            val y2: Float
            if (stacked && !h.c()) {
                val range = e.l()[high.f()]
                y1 = range.a
                y2 = range.b
            } else if (stacked) {
                y1 = e.k()
                y2 = -e.j()
            } else {
                y1 = e.y
                y2 = 0f
            }
            l(e.x, y1, y2, data.w() / 2f, trans)
            m(high, i)
            canvas.drawRect(i, d)
        }
    }

    /** Whether the entry's x lies in the drawn part of the set (the animator's x phase). */
    open fun h(e: s2.i_2?, set: w2.a_2): Boolean {
        if (e == null) return false
        val index = set.entries.indexOf(e)
        return index >= 0 && index < set.getEntryCount() * b.phaseX
    }

    /** Sets i to the bar from y1 to y2 at x, half a bar wide each side, in pixels. */
    open fun l(x: Float, y1: Float, y2: Float, barWidthHalf: Float, trans: B2.e_2) {
        i.set(x - barWidthHalf, y1 * b.phaseY, x + barWidthHalf, y2 * b.phaseY)
        trans.l(i)
        if (i.top > i.bottom) {
            val top = i.bottom
            i.bottom = i.top
            i.top = top
        }
    }

    /** Where the highlight was drawn: the bar's centre top. */
    open fun m(high: u2.c_2, bar: RectF) {
        high.setDraw(bar.centerX(), bar.top)
    }
}
