@file:JvmName("ViewBindingAdaptersKt")
@file:JvmMultifileClass

package me.obteno.io.architecture.kotlin

import android.text.TextWatcher
import android.view.View
import androidx.cardview.widget.CardView
import androidx.databinding.InverseBindingListener
import me.obteno.io.architecture.common.view.IOTextInputLayout
import me.obteno.io.cps.R

/**
 * The binding adapters of ViewBindingAdapters.kt that the account, onboarding and plan screens'
 * bindings call (text inputs, enabled and visible states, clicks), in the same facade class:
 * ViewBindingAdaptersKt.
 */

fun getInputEditText(textInput: IOTextInputLayout): String? = textInput.editTextValue

fun setInputEditText(inputLayout: IOTextInputLayout, string: String?) {
    // Writing only on a change keeps two-way binding from setting the same text again when the
    // inverse listener reports the value back.
    if (inputLayout.editTextValue != string) {
        inputLayout.editTextValue = string
    }
}

fun setInputErrorStatus(textInputLayout: IOTextInputLayout, isErrorStatus: Boolean?) {
    if (isErrorStatus != null) {
        textInputLayout.errorStatusValue = isErrorStatus
    }
}

fun setRequiredTextWatcher(view: IOTextInputLayout, watcher: TextWatcher) {
    view.requiredTextWatcher = watcher
}

fun setInputTextInverseListener(
    inputLayout: IOTextInputLayout,
    inverseBindingListener: InverseBindingListener
) {
    inputLayout.inputTextInverseBindingListener = inverseBindingListener
}

fun setCardViewEnabled(cardView: CardView, isEnabled: Boolean) {
    cardView.isEnabled = isEnabled
}

fun setErrorStatusInverseListener(
    textInputLayout: IOTextInputLayout,
    attrChange: InverseBindingListener
) {
    textInputLayout.errorStatusInverseBindingListener = attrChange
}

fun getInputErrorStatus(textInput: IOTextInputLayout): Boolean = textInput.errorStatusValue
