/*
 * Holds the state of a numeric text input. The text lives in MutableLiveData, alongside a hint,
 * length and line limits, optional value bounds and styling resources. Clicks on the delete icon
 * and the end drawable reach the owner through the two onClick methods, which forward to the
 * optional callbacks.
 */
package me.obteno.io.architecture.widget.common

import android.text.Spanned
import android.view.Gravity
import androidx.lifecycle.MutableLiveData
import me.obteno.io.architecture.widget.utils.Widget
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.text.AppUtils
import me.obteno.io.cps.R

class NumberEditTextWidget : Widget() {
    var editable: Boolean = true
    var enable: Boolean = true
    var text: MutableLiveData<Any?> = MutableLiveData()
    var hint: Spanned? = null
    var maxLength: Int? = 99999
    var maxLine: Int? = 99999
    var minLine: Int? = 0
    var inputType: Int = 1
    var enableTextLinkify: Boolean = false
    var minValue: Double? = null
    var maxValue: Double? = null
    var visibleDeleteIcon: Boolean = false
    var drawableEnd: Int = 0

    var itemBackground: Int = R.drawable.itemBackground
    /**
     * The two gravity flags are OR-ed, so text sits in the top-start corner.
     */
    var grivity: Int = Gravity.START or Gravity.TOP
    var typeface: Int = R.string.defaultTypeface
    var enableDelete = true
    var invalidItemBackground: Int = R.drawable.invalidItemBackground

    var onClickDeleteIcon: ((Unit) -> Unit)? = null
    var onClickDrawableEnd: ((Unit) -> Unit)? = null

    /**
     * Passes Unit to the callback only when one is set; otherwise the click is ignored.
     */
    fun onClickDeleteIcon() {
        onClickDeleteIcon?.invoke(Unit)
    }

    fun onClickDrawableEnd() {
        onClickDrawableEnd?.invoke(Unit)
    }

    // Stored in dp, read back in px; 0 when unset
    var minHeight: Int? = null
        get() = field?.let {
            AppUtils.dpToPx(it)
        } ?: 0
}
