package me.obteno.io.custom.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

/**
 * A horizontal row of selectable chips (ChipItem), one text view each. A tap selects the chip
 * alone and reports (tapped index, previously selected index, -1 when none) to the callback.
 */
class IOChipLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    private val row = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    private var chips: List<ChipItem> = emptyList()

    private var callBack: ((Int, Int) -> Unit)? = null

    init {
        isHorizontalScrollBarEnabled = false
        addView(row)
    }

    fun setChips(list: List<ChipItem>) {
        chips = list
        row.removeAllViews()
        list.forEachIndexed { index, chip ->
            val view = IOTextView(context).apply {
                text = chip.title
                isSelected = chip.selected
                val padding = (12 * resources.displayMetrics.density).toInt()
                setPadding(padding, padding / 2, padding, padding / 2)
                setOnClickListener { select(index) }
            }
            row.addView(view)
        }
    }

    fun setCallBack(callBack: (Int, Int) -> Unit) {
        this.callBack = callBack
    }

    private fun select(index: Int) {
        val previous = chips.indexOfFirst { it.selected }
        chips.forEachIndexed { i, chip ->
            chip.selected = i == index
            row.getChildAt(i)?.isSelected = chip.selected
        }
        callBack?.invoke(index, previous)
    }
}
