/*
 * Holds the state of a checkbox paired with a min–max range. The checked flag and both bounds live
 * in LiveData so a view can observe and edit them. Other fields hold the label, enabling flags,
 * layout weight and an onValueChanged callback.
 */
package me.obteno.io.architecture.widget.common

import androidx.lifecycle.MutableLiveData
import me.obteno.io.architecture.widget.utils.Widget
import app.resources2.ResourceIds
import app.resources2.ViewIds
import me.obteno.io.cps.R

class NumberRangeCheckBoxWidget : Widget() {
    var enabled: Boolean = true
    var label: String? = null
    var labelColor = R.color.labelColor
    var drawableStart: Int = R.drawable.checkBoxButton
    val isChecked = MutableLiveData<Boolean>().apply { value = false }
    var minValue = MutableLiveData<String?>()
    var maxValue = MutableLiveData<String?>()
    var confirmEnabled: Boolean = false
    var doneRange: Boolean = false
    var onValueChanged: (() -> Unit)? = null
    var weight: Float = 0F

    /**
     * Compares only the current checked value and the two bound strings, so widgets with different
     * labels or enabled states still count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is NumberRangeCheckBoxWidget) {
            return isChecked.value == other.isChecked.value
                    && minValue.value == other.minValue.value
                    && maxValue.value == other.maxValue.value
        }
        return false
    }

    override fun hashCode(): Int {
        // Hashes the same three values that equals compares. The hash changes whenever they
        // change, so an instance stored in a hash set or map may not be found after an edit. A
        // null value contributes 0.
        var result = isChecked.value.hashCode()
        result = 31 * result + minValue.value.hashCode()
        result = 31 * result + maxValue.value.hashCode()
        return result
    }

}
