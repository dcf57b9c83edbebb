/*
 * Keeps an IOTextInputLayout in step with its edited text. After each edit it notifies the text
 * binding listener, shows the clear button only while text is present, and drops any error status.
 */
package me.obteno.io.architecture.common.view

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class IOTextInputLayoutWatcher(private val layout: IOTextInputLayout) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        layout.inputTextInverseBindingListener?.onChange()

        if (layout.clearable) {
            if (s.toString().isEmpty()) {
                layout.binding.clearView.visibility = View.GONE
            } else {
                layout.binding.clearView.visibility = View.VISIBLE
            }
        }

        // Any edit clears a pending error, and the error-status listener then reads false.
        if (layout.errorStatus) {
            layout.setErrorStatusValue(false)
            layout.errorStatus = false
            layout.errorStatusInverseBindingListener?.onChange()
        }
    }
}
