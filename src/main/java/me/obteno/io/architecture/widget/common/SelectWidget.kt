/*
 * Holds the state of a selectable field: text, an optional logo and a selected-item count.
 * Visibility of the reset control and the "+N" label are derived from that count on each read. The
 * two tap methods forward to their optional callbacks.
 */
package me.obteno.io.architecture.widget.common

import android.text.Spanned
import android.text.SpannedString
import android.view.Gravity
import app.resources2.ResourceIds
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.cps.R

class SelectWidget : Widget() {

    var visibleLogo: Boolean = false
    var text: Spanned? = null
    var logoUrl: String? = null
    var useInitialize: Boolean = false
    /**
     * Recomputed on every read, so it follows later changes to either property. With zero items
     * selected it stays hidden even when useInitialize is true.
     */
    val visibleInitialize
        get() = useInitialize && selectedCount > 0

    var selectedCount: Int = 0

    // Number of selected items beyond the first one, e.g. "+2"
    val moreLabel: Spanned?
        get() = if (selectedCount > 1) SpannedString("+${selectedCount - 1}") else null

    var onClicked: ((Unit) -> Unit)? = null
    /**
     * Does nothing when no callback has been assigned.
     */
    fun onClick() {
        onClicked?.invoke(Unit)
    }

    var onClickInitialize: ((Unit) -> Unit)? = null
    fun onClickInitialize() {
        onClickInitialize?.invoke(Unit)
    }

    var itemBackground: Int = R.drawable.selectItemBackground
    var drawableEnd: Int = R.drawable.selectDrawableEnd
    var gravity: Int = Gravity.START or Gravity.CENTER_VERTICAL
}
