/*
 * Kotlin extension functions that let data binding read and write an IOInput02's text and view
 * status; setInputText calls setInput only when the value differs from getInput.
 */
package app.dialog

import androidx.databinding.InverseBindingListener
import me.obteno.io.architecture.component.IOInput02

fun IOInput02.getInputText(): String {
    return getInput()
}

fun IOInput02.bindInputChangeListener(attrChange: InverseBindingListener) {
    inputInverseBindingListener = attrChange
}

fun IOInput02.setInputText(value: String?) {
    if (getInput() != value) {
        setInput(value)
    }
}

fun IOInput02.setInputViewStatus(status: Boolean) {
    setViewStatus(status)
}
