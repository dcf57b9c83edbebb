package me.obteno.io.architecture.widget.common

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.lifecycle.MutableLiveData

import app.resources2.ResourceIds
import app.resources2.ViewIds

import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.cps.R

/**
 * State holder for a check box row; the view binds these fields, so changing a default changes
 * every row that leaves it unset.
 */
class CheckBoxWidget : Widget() {
    var label: String? = null

    // A colour and a drawable (the row's binding and holder read them as such), not the view ids
    // of the same names.
    @ColorRes
    var labelColor: Int = R.color.defaultText

    @DrawableRes
    var drawableStart: Int = R.drawable.checkBoxButton

    @DrawableRes
    var drawableEnd: Int = 0

    var enabled: Boolean = true
    var weight: Float = 0f

    /**
     * Starts at false rather than null, so observers never see an unset value before the first
     * toggle.
     */
    val isChecked: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }

    var onCheckChanged: ((Boolean) -> Unit)? = null

    var onChecked: ((Boolean) -> Unit)? = null

    var onClickDrawableEnd: ((Unit) -> Unit)? = null

    /**
     * Does nothing when no handler is set.
     */
    fun onClickDrawableEnd() {
        onClickDrawableEnd?.invoke(Unit)
    }
}
