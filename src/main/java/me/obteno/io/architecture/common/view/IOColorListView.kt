/*
 * Renders a wrapping list of colour swatches inside a FlexboxLayout, each one a tinted dot with a
 * text label. Callers pass ColorItem values to setColors. It drops the current children, then
 * inflates one item_color_list row per entry and tints a new bg_color_dot drawable with that
 * entry's colour resource.
 */
package me.obteno.io.architecture.common.view

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexboxLayout
import me.obteno.io.R

class IOColorListView : FlexboxLayout {

    /**
     * Value holder that pairs a colour resource id with its label. Equality and hashing use both
     * fields, so the same colour with a different label counts as a different item.
     */
    class ColorItem(
        val colorRes: Int, val label: String
    ) {
        override fun equals(other: Any?): Boolean {

            if (this === other) return true

            if (other !is ColorItem) return false

            if (colorRes != other.colorRes) return false
            if (label != other.label) return false

            return true
        }

        override fun hashCode(): Int {

            var result = colorRes.hashCode()
            result = 31 * result + label.hashCode()
            return result
        }

        override fun toString(): String = "ColorItem(resId=$colorRes, label=$label)"
    }

    constructor(context: Context?, attrs: AttributeSet?) : this(
        context, attrs, 0
    ) {
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs, defStyle
    ) {
    }

    fun setColors(list: List<ColorItem>?) {

        // Clearing first makes every call a full replacement. A null or empty list leaves no
        // children.
        removeAllViews()

        list?.forEach {

            // The row is inflated without a parent, so it takes no layout params from this
            // container, and addView gives it defaults.
            val childView = LayoutInflater
                .from(this.context)
                .inflate(R.layout.item_color_list, null, false) as LinearLayout
            val dotDrawable = ContextCompat.getDrawable(
                this.context, R.drawable.bg_color_dot
            )

            // BlendModeColorFilter exists from API 29 (Q). Older versions take the deprecated
            // PorterDuff form with the same SRC_ATOP mode.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {

                if (dotDrawable != null) {

                    // SRC_ATOP paints the colour only over the dot's opaque pixels, so the
                    // drawable keeps its shape.
                    dotDrawable.colorFilter = BlendModeColorFilter(
                        ContextCompat.getColor(
                            this.context, it.colorRes
                        ), BlendMode.SRC_ATOP
                    )
                }
            } else {

                if (dotDrawable != null) {

                    @Suppress("DEPRECATION")
                    dotDrawable.setColorFilter(
                        ContextCompat.getColor(
                            this.context, it.colorRes
                        ), PorterDuff.Mode.SRC_ATOP
                    )
                }
            }

            val dot = childView.findViewById<View>(
                R.id.color_dot
            )
            // If the drawable can't be loaded, dotDrawable is null and the dot is left with no
            // background.
            dot.background = dotDrawable

            val label = childView.findViewById<TextView>(
                R.id.color_label
            )
            label.text = it.label

            this.addView(childView)
        }
    }
}
