package movelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.MoveGroupBinding
import app.callbacks.ResultListener
import me.obteno.io.cps.R.id as ResourceIds
import app.maternity.holder.BindableItemHolder
import me.obteno.io.IOApp
import me.obteno.io.architecture.group.edit.move.MoveListItems.ListItem

class MoveItemViewHolder private constructor(
    private val binding: MoveGroupBinding,
    private val listener: ResultListener<Any?>,
    private val onToggle: (Int) -> Unit
) : BindableItemHolder(binding.root) {

    /**
     * Only GroupItem is handled; any other item type just flushes pending bindings.
     */
    override fun bind(item: Any) {
        if (item is ListItem.GroupItem) {
            binding.item = item
            // Typeface and colour are set by hand for both texts so each row follows its item's
            // typeface and colour resource.
            binding.countText.setITypeface(item.typeface)
            binding.nameText.setITypeface(item.typeface)
            binding.countText.setTextColor(
                ContextCompat.getColorStateList(
                    IOApp.localizedContext,
                    item.textColorRes
                )
            )
            binding.nameText.setTextColor(
                ContextCompat.getColorStateList(
                    IOApp.localizedContext,
                    item.textColorRes
                )
            )
            // Only the start padding varies, indenting the check icon by the item's paddingStart.
            binding.checkIcon.setPadding(item.paddingStart, 0, 0, 0)
            // Listeners are set on every bind so a recycled holder never reports the previously
            // bound item.
            binding.groupIcon.setOnClickListener { onToggleClick(it) }
            binding.rootLayout.setBackgroundResource(item.backgroundRes)
            binding.rootLayout.setOnClickListener { view ->
                onSelectClick(item, view)
            }
        }
        // Runs even when the item was not a GroupItem, so pending bindings are always flushed.
        binding.executePendingBindings()
    }

    /**
     * Reads the position at click time, not bind time, so moves after binding are still correct;
     * it is -1 while the holder is not attached to an adapter.
     */
    private fun onToggleClick(view: View) = onToggle(absoluteAdapterPosition)

    /**
     * Only called from the row click set up in bind, where item is already a GroupItem, so the
     * cast holds.
     */
    private fun onSelectClick(item: Any?, view: View) {
        val groupItem = item as ListItem.GroupItem
        // Taps on rows that cannot be selected are ignored and the listener is never called.
        if (groupItem.isSelectable) {
            listener.onResult(item)
        }
    }

    companion object Factory {
        val viewType = ResourceIds.moveItemViewType

        fun create(
            parent: ViewGroup,
            listener: ResultListener<Any?>,
            onToggle: (Int) -> Unit
        ): MoveItemViewHolder {
            val binding = MoveGroupBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return MoveItemViewHolder(binding, listener, onToggle)
        }
    }
}
