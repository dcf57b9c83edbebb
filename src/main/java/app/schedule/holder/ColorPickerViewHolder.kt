/*
 * Builds a grid of ColorSwatchView swatches from the string array the factory supplies, and keeps
 * it in sync with the selected color of a TemplateEditColor. The swatches and their three
 * horizontal rows are created on the first bind only and reused afterwards. Every bind and every
 * tap activates the swatches whose color string ends with the item's selected value, ignoring
 * case. A tap writes the swatch color into the most recently bound item and notifies that item's
 * statusChangeListener.
 */
package app.schedule.holder

import app.widget.ColorSwatchView

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import app.binding.PresenterItemBinding
import app.callbacks.ResultListener
import app.maternity.holder.BaseItemHolder
import app.resources2.ArrayIds
import app.resources2.DimenIds
import app.template.TemplateEditColor
import me.obteno.io.cps.R

class ColorPickerViewHolder private constructor(private val binding: PresenterItemBinding, private val colors: Array<String>, private val context: Context)
    : BaseItemHolder(binding.root), View.OnClickListener {

    private val rowLayouts = arrayListOf<LinearLayout>()
    /**
     * Rows and swatches live as long as the holder, so an empty colorViews means the grid has not
     * been built yet.
     */
    private val colorViews = arrayListOf<ColorSwatchView>()
    /**
     * Holds the item last bound; onClick does nothing until bind has stored one.
     */
    private var selectionListener: TemplateEditColor? = null

    override fun bind(item: Any, position: Int) {
        if (item is TemplateEditColor){
            selectionListener = item

            if (colorViews.isEmpty()) {

                val layout1 = LinearLayout(context)
                val layout2 = LinearLayout(context)
                val layout3 = LinearLayout(context)
                layout1.orientation = LinearLayout.HORIZONTAL
                layout2.orientation = LinearLayout.HORIZONTAL
                layout3.orientation = LinearLayout.HORIZONTAL

                rowLayouts.add(layout1)
                rowLayouts.add(layout2)
                rowLayouts.add(layout3)

                colors.forEach { currentColor ->

                    val sw = ColorSwatchView(context)
                    sw.setOnClickListener(this)
                    sw.setColor(currentColor)
                    colorViews.add(sw)
                }

                val margin = context.resources.getDimensionPixelSize(R.dimen.W)

                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                // Equal weight spreads the swatches evenly across a row. The last swatch of each
                // row uses lastParam, which has no weight.
                params.weight = 1F //this is layout_weight

                val lastParam = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)

                val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                val insideLp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                // The bottom margin separates the first two rows; the third row uses lp, which has
                // no margin.
                insideLp.bottomMargin = margin

                // Indices 0 to 5 go to the first row, 6 to 11 to the second and all the rest to
                // the third. For example, index 8 lands weighted in row two. In the third row,
                // only index 17 gets lastParam.
                colorViews.forEachIndexed { index, currentColor ->

                    if (index < 6) {
                        if (index == 5)
                            rowLayouts[0].addView(currentColor, lastParam)
                        else
                            rowLayouts[0].addView(currentColor, params)
                    }
                    else if (index < 12) {
                        if (index == 11)
                            rowLayouts[1].addView(currentColor, lastParam)
                        else
                            rowLayouts[1].addView(currentColor, params)
                    } else {
                        if (index == 17)
                            rowLayouts[2].addView(currentColor, lastParam)
                        else
                            rowLayouts[2].addView(currentColor, params)
                    }

                }

                binding.container?.addView(rowLayouts[0], insideLp)
                binding.container?.addView(rowLayouts[1], insideLp)
                binding.container?.addView(rowLayouts[2], lp)
            }

            colorViews.forEach {
                // A null selection deactivates every swatch. Matching is by suffix, so several
                // swatches light up if their strings share that ending.
                it.isActivated = item.selected?.let { s -> it.colorStr.endsWith(s, true) } ?: false
            }
        }
    }

    companion object ColorPickerViewHolderFactory {
        fun createHolder(parent: ViewGroup, listener: ResultListener): ColorPickerViewHolder {
            val binding = PresenterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).also {
                it.setPresenter(listener)
            }
            return ColorPickerViewHolder(binding, parent.context.resources.getStringArray(R.array.c), parent.context)
        }
    }

    override fun onClick(view: View?) {
        selectionListener?.run {
            if (view is ColorSwatchView) {
                // Storing the full color string makes the suffix check below match this swatch.
                selected = view.colorStr
                colorViews.forEach {
                    it.isActivated = selected?.let { s -> it.colorStr.endsWith(s, true) } ?: false
                }

                statusChangeListener.onAction()
            }
        }
    }
}
