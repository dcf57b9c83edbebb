/*
 * Sets the shared photo picker visibility state to true whenever it is invoked.
 */
package me.obteno.io.feature.workplace.detail

import androidx.compose.runtime.MutableState

class ExpandSheetAction(private val photoPickerVisible: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {
        photoPickerVisible.value = true
    }
}
