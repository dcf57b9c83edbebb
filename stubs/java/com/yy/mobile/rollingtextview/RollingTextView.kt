// Replaces RollingTextView (com.yy.mobile.rollingtextview), which the Maven registry does not
// serve. setText(text, true) rolls each character from the old text to the new one through the
// added character orders, over animationDuration with the interpolator; charStrategy picks the
// characters each column passes through.
package com.yy.mobile.rollingtextview

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView
import com.yy.mobile.rollingtextview.strategy.CharOrderStrategy
import com.yy.mobile.rollingtextview.strategy.Strategy

open class RollingTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.textViewStyle) :
    AppCompatTextView(context, attrs, defStyle) {

    var animationDuration: Long = 750L
    var animationInterpolator: Interpolator = LinearInterpolator()
    var charStrategy: CharOrderStrategy = Strategy.NoAnimation()
    private val charOrders = ArrayList<String>()
    private var animator: ValueAnimator? = null
    private var target: CharSequence = ""

    fun addCharOrder(order: CharSequence) {
        charOrders.add(order.toString())
    }

    /** Where c can roll: the first added order holding it, or none. */
    private fun orderOf(c: Char): String? = charOrders.firstOrNull { it.indexOf(c) >= 0 }

    fun setText(text: CharSequence, animate: Boolean) {
        animator?.cancel()
        val from = this.text?.toString().orEmpty()
        val to = text.toString()
        target = text
        if (!animate || from == to) {
            setText(text)
            return
        }
        // Texts are aligned on their right end, like the digits of a number.
        val width = maxOf(from.length, to.length)
        val old = from.padStart(width)
        val new = to.padStart(width)
        // Each column's characters, from the old one to the new one.
        val columns = (0 until width).map { i ->
            val order = orderOf(new[i]) ?: orderOf(old[i])
            charStrategy.findCharOrder(old[i], new[i], i, order?.toList()).first.ifEmpty { listOf(new[i]) }
        }
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = animationDuration
            interpolator = animationInterpolator
            addUpdateListener { a ->
                val f = a.animatedValue as Float
                val sb = StringBuilder(width)
                for (column in columns) sb.append(column[((column.size - 1) * f).toInt().coerceIn(0, column.size - 1)])
                setText(if (f >= 1f) target else sb.toString().trimStart())
            }
            start()
        }
    }
}
