/*
 * Shows an editable UserEmployeeNumber field and, while the item is flagged as modified, an error
 * background and message that clear on the user's next edit. bind first cancels any delayed task
 * and text watcher left from the previous item, then binds the new one. For a flagged item it
 * posts a task that, 500 ms later, attaches a one-shot watcher. The two nullable fields hold these
 * pending objects so the next bind can undo them.
 */
package app.ui.holders

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.EditItemBinding2
import app.maternity.holder.BindableItemHolder
import app.profile2.UserEmployeeNumber
import me.obteno.io.cps.R.color as ColorIds
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.architecture.ext.colorizeAll
import me.obteno.io.cps.R

class ValidatedInputHolder private constructor(
        val binding: EditItemBinding2) : BindableItemHolder(binding.root) {

    private var editWatcher: TextWatcher? = null
    private var pendingWatch: Runnable? = null

    override fun bind(item: Any) {
        // Cancelling before the type check means a reused row never attaches a watcher for, or
        // clears the error of, an item it no longer shows.
        pendingWatch?.let { binding.editText.removeCallbacks(it) }
        pendingWatch = null
        editWatcher?.let { binding.editText.removeTextChangedListener(it) }
        editWatcher = null
        if (item is UserEmployeeNumber) {
            binding.setItemData(item)

            if (item.modified) {
                binding.editText.setBackgroundResource(R.drawable.bgInputError)

                binding.textView.setVisibility(View.VISIBLE)
                binding.textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icError, 0, 0, 0)
                // The key EMP_ID selects the employee-id message; any other key gets the generic
                // invalid-value text.
                val text = if ("EMP_ID" == item.key) itemView.context.getString(R.string.errorEmployeeId) else itemView.context.getString(R.string.errorInvalidValue)
                binding.textView.setText(text.colorizeAll(ColorIds.errorText))

                val watch = Runnable { watchForEdits(this, item) }
                pendingWatch = watch
                // The watcher is attached only after 500 ms, so text changes made before then,
                // including any from executePendingBindings below, do not trigger it.
                binding.editText.postDelayed(watch, 500)
            } else {
                binding.editText.setBackgroundResource(R.drawable.bgInputNormal)
                binding.textView.setVisibility(View.GONE)
            }

            binding.executePendingBindings()
        }
    }

    companion object Factory {

        // Clears the error state on the first edit, then stops listening.
        private fun watchForEdits(holder: ValidatedInputHolder, item: Any) {
            // The watcher is stored on the holder so the next bind can remove it if no edit has
            // happened yet. It also resets the item's flag, so a later rebind shows the normal
            // style.
            holder.editWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    (item as UserEmployeeNumber).modified = false
                    holder.binding.editText.setBackgroundResource(R.drawable.bgInputNormal)
                    holder.binding.textView.setVisibility(View.GONE)
                    holder.binding.editText.removeTextChangedListener(this)
                    holder.editWatcher = null
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }
            holder.binding.editText.addTextChangedListener(holder.editWatcher)
        }

        fun create(parent: ViewGroup): ValidatedInputHolder {
            val binding = EditItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
            return ValidatedInputHolder(binding)
        }
    }
}
