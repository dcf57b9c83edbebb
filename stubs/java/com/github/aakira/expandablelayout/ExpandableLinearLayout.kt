// Replaces ExpandableLayout's ExpandableLinearLayout (com.github.aakira.expandablelayout), which the
// Maven registry does not serve: a LinearLayout shown (expanded) or hidden (collapsed).
package com.github.aakira.expandablelayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

open class ExpandableLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {

    init {
        orientation = VERTICAL
    }

    private var expanded = visibility == View.VISIBLE

    fun isExpanded(): Boolean = expanded

    fun expand() {
        expanded = true
        visibility = View.VISIBLE
    }

    fun collapse() {
        expanded = false
        visibility = View.GONE
    }

    fun toggle() = if (expanded) collapse() else expand()
}
