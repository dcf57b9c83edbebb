/*
 * Binds one group row in the group edit list. bind applies a GroupUiModel's typeface, text color,
 * indent and background, then wires two clicks: the thumbnail reports the row position to
 * onToggle, and the row body reports the item to the ResultListener. Any other item type only
 * flushes pending bindings.
 */
package groupedit.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.GroupEditItemBinding
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import me.obteno.io.IOApp
import me.obteno.io.architecture.group.edit.GroupEditAdapter
import me.obteno.io.cps.R

class GroupEditItemViewHolder private constructor(
    private val binding: GroupEditItemBinding,
    private val listener: ResultListener,
    private val onToggle: (Int) -> Unit
) : BindableItemHolder(binding.root) {

    override fun bind(item: Any) {
        if (item is GroupEditAdapter.UiModel.GroupUiModel) {
            binding.apply {
                setGroupData(item)
                secondaryText.setITypeface(item.typeface)
                primaryText.setITypeface(item.typeface)
                // Both texts share one color state list, resolved from the app's localized context
                // rather than from the view's own context.
                secondaryText.setTextColor(
                    ContextCompat.getColorStateList(
                        IOApp.getLocalizedContext(),
                        item.textColorRes
                    )
                )
                primaryText.setTextColor(
                    ContextCompat.getColorStateList(
                        IOApp.getLocalizedContext(),
                        item.textColorRes
                    )
                )
                // The indent becomes left padding on the badge only, and the other three padding
                // sides are set to zero.
                badgeImage.setPadding(item.indent, 0, 0, 0)

                thumbnailImage.setOnClickListener {
                    // The position is read when the click happens, not at bind time, so it stays
                    // current if rows move after binding.
                    onToggle(absoluteAdapterPosition)
                }

                // Unmanaged wins over selection. For example, isManaged=false with isSelected=true
                // gives the unmanaged background, and only managed groups show the selected or
                // unselected background.
                if (!item.model.isManaged) {
                    contentLayout.setBackgroundResource(
                        R.drawable.unmanagedGroupBackground
                    )

                } else if (item.model.isSelected) {
                    contentLayout.setBackgroundResource(
                        R.drawable.selectedGroupBackground
                    )

                } else if (!item.model.isSelected) {
                    contentLayout.setBackgroundResource(
                        R.drawable.unselectedGroupBackground
                    )

                }

                // Unmanaged rows still get a click listener, but it does nothing, so the
                // ResultListener only ever receives managed groups.
                contentLayout.setOnClickListener {
                    if (item.model.isManaged) {
                        listener.onResult(item)
                    }
                }
            }
        }

        binding.executePendingBindings()
    }

    companion object {

        fun create(
            parent: ViewGroup,
            listener: ResultListener,
            onToggle: (Int) -> Unit
        ): GroupEditItemViewHolder {
            val binding = GroupEditItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return GroupEditItemViewHolder(binding, listener, onToggle)
        }

        val layoutId: Int = R.id.groupEditItemLayout
    }

}
