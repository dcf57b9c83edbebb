/*
 * Holds the display state of a radio button: its label, colour, enabled flag, drawables and layout
 * weight, plus optional callbacks. A tap on the end drawable is passed to onClickDrawableEnd.
 */
package me.obteno.io.architecture.widget.common

import androidx.lifecycle.MutableLiveData
import app.resources2.ResourceIds
import app.resources2.ViewIds
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.cps.R

class RadioButtonWidget : Widget() {

    var label: String? = null
    var labelColor = R.color.radioLabelColor
    /**
     * Starts as false rather than null, so observers see an unchecked button before anything sets
     * it.
     */
    val isChecked = MutableLiveData<Boolean>().apply { value = false }
    var enabled = true
    var drawableStart: Int = R.drawable.radioButtonDrawable

    var drawableEnd: Int = 0
    var weight: Float = 0F

    var onClickDrawableEnd: ((Unit) -> Unit)? = null
    fun onClickDrawableEnd() {
        onClickDrawableEnd?.invoke(Unit)
    }

    var onChecked: ((Boolean) -> Unit)? = null
}
