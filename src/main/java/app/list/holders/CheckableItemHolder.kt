/*
 * Binds one group row when the item is a GroupUiModel: it sets the binding variable, applies the
 * item's typeface and text color to both texts, and indents the left icon by the item's pixel
 * value. Clicks go two ways: the right icon passes the holder's adapter position to onToggle, and
 * the whole row reaches the ResultListener only when the item's node is managed. Factory.create is
 * the only way to build one, and it inflates the binding without attaching it to the parent.
 */
package app.list.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.GroupListItemBinding
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import me.obteno.io.IOApp
import me.obteno.io.architecture.group.list.GroupListAdapter.UiModel.GroupUiModel
import me.obteno.io.cps.R

class CheckableItemHolder private constructor(
    private val binding: GroupListItemBinding,
    private val listener: ResultListener,
    val onToggle: (index: Int) -> Unit
) : BindableItemHolder(binding.root) {
    override fun bind(item: Any) {
        // Any other item type skips all setup but still runs executePendingBindings below.
        if (item is GroupUiModel)
        binding.apply {
            setItem(item)
            subtitleText.setITypeface(item.getTypefaceName())
            titleText.setITypeface(item.getTypefaceName())
            subtitleText.setTextColor(
                ContextCompat.getColorStateList(
                    IOApp.getLocalizedContext(),
                    item.getTextColorRes()
                )
            )
            titleText.setTextColor(
                ContextCompat.getColorStateList(
                    IOApp.getLocalizedContext(),
                    item.getTextColorRes()
                )
            )
            // setPadding sets all four sides, so any top, right or bottom padding from the layout
            // becomes 0.
            leftIcon.setPadding(item.getIndentPx(), 0, 0, 0)


            rightIcon.setOnClickListener {
                // The position is read when the click happens, not at bind time, so it follows
                // rows that have moved since binding.
                onToggle(absoluteAdapterPosition)
            }

            // Only managed groups forward the click to the listener
            itemLayout.setOnClickListener {
                if (item.getNode().isManaged)
                    listener.onResult(item)
            }
        }

        // Applies the pending binding changes right away instead of on the next frame, so the row
        // is measured with its current data.
        binding.executePendingBindings()
    }

    companion object Factory {

        val layoutId = R.layout.group_list_item

        fun create(
            parent: ViewGroup,
            listener: ResultListener,
            onToggle: (index: Int) -> Unit
        ) = CheckableItemHolder(
            GroupListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            ),
            listener,
            onToggle
        )
    }
}
