/*
 * Watches a text input and, after any edit, undoes the error styling on the bound item and its row
 * views, putting the container's default background back.
 */
package app.input2

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.resources2.ResourceIds
import me.obteno.io.cps.R

// Clears the input's error state as soon as its text is edited.
class ClearTextWatcher(
    private val item: Any,
    private val holder: PlaceLeaderAddAdapter2.TextInputViewHolder
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // This runs only while an error reason is set, so normal typing leaves the views alone. If
        // item is not a TextInput, the cast throws ClassCastException.
        if (!TextUtils.isEmpty((item as PlaceLeaderAddAdapter2.PlaceLeaderAddItem2.TextInput).errorReason)) {
            // Once the reason is empty, later edits skip this block until a new error is set.
            item.errorReason = ""
            holder.binding.errorText.isVisible = false
            holder.binding.errorIcon.isVisible = false
            holder.binding.inputContainer.background =
                ContextCompat.getDrawable(holder.binding.root.context, R.drawable.inputDefaultBackground)
        }
    }
}
