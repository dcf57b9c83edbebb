package me.obteno.io.architecture.common.filter

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import me.obteno.io.cps.R

/**
 * One applied filter shown as a chip: its label and a close mark. The screens that add it keep
 * the filter's key in the view's tag and clear that filter when the chip is clicked.
 */
class FilterChipView(context: Context, label: String?) : LinearLayout(context) {

    val labelView: TextView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundResource(R.drawable.state_chips_selected)
        val horizontal = dp(10)
        val vertical = dp(4)
        setPadding(horizontal, vertical, horizontal, vertical)
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            marginEnd = dp(6)
        }

        labelView.text = label
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        labelView.maxLines = 1
        addView(labelView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        val closeView = ImageView(context)
        closeView.setImageResource(R.drawable.ic_s_close)
        addView(closeView, LayoutParams(dp(14), dp(14)).apply { marginStart = dp(4) })

        isClickable = true
    }

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()
}
