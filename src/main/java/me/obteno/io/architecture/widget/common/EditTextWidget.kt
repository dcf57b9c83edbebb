/*
 * Holds the settings for an editable text row: hint, observable text, style, limits and input
 * options. Taps on the delete icon and the end drawable are passed on through the two matching
 * methods.
 */
package me.obteno.io.architecture.widget.common

import android.text.Spanned
import android.view.Gravity

import androidx.annotation.DrawableRes
import androidx.lifecycle.MutableLiveData

import app.resources2.ResourceIds
import app.resources2.StringIds
import app.text.AppUtils

import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.cps.R

class EditTextWidget : Widget() {
    var hint: Spanned? = null
    var text: MutableLiveData<Any?> = MutableLiveData()

    var typeface: Int = R.string.editTextFont

    @DrawableRes
    var itemBackground: Int = R.drawable.editTextBackground
    /**
     * These limits may be null. The defaults are 0 lines, and 99999 for both line count and
     * length.
     */
    var minLine: Int? = 0
    var maxLine: Int? = 99999
    var maxLength: Int? = 99999
    var editable: Boolean = true
    var enable: Boolean = true
    var lineSpacing: Int? = null
    var inputType: Int = 1

    @DrawableRes
    var drawableEnd: Int = 0

    var visibleDeleteIcon: Boolean = false
    var enableDelete: Boolean = true

    /**
     * The value is stored in dp but read back in pixels. A stored 16 reads as AppUtils.dpToPx(16),
     * and null reads as 0, so the getter never returns null.
     */
    var minHeight: Int? = null
        get(){
            return field?.let { AppUtils.dpToPx(it) } ?: 0
        }
    var enableTextLinkify: Boolean = false
    var grivity: Int = Gravity.START or Gravity.TOP
    var onClickDrawableEnd: ((Unit) -> Unit)? = null
    var onClickDeleteIcon: ((Unit) -> Unit)? = null

    fun onClickDeleteIcon() {
        onClickDeleteIcon?.invoke(Unit)
    }

    fun onClickDrawableEnd() {
        onClickDrawableEnd?.invoke(Unit)
    }
}
