/*
 * Binds a managed-group row only through data binding: bind places the ManagedGroupModel and the
 * ResultListener in binding variables and applies them at once. No listeners are set in code.
 * Factory.create inflates the binding without attaching it to the parent.
 */
package app.list.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.GroupListItemBinding2
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.group.list.GroupListAdapter.UiModel.ManagedGroupModel
import me.obteno.io.cps.R

class SimpleItemHolder private constructor(
    private val binding: GroupListItemBinding2,
    private val listener: ResultListener
) : BindableItemHolder(binding.root) {
    override fun bind(item: Any) {
        if (item is ManagedGroupModel) {
            binding.run {
                setGroupItem(item)
                // The listener is stored in the binding variable named headerModel, and this
                // holder never calls it directly.
                headerModel = listener
            }
        }

        binding.executePendingBindings()
    }

    companion object Factory {

        val layoutId = R.layout.group_list_item2

        fun create(
            parent: ViewGroup,
            listener: ResultListener
        ) = SimpleItemHolder(
            GroupListItemBinding2.inflate(
                LayoutInflater.from(parent.context),
                parent, false),listener
        )
    }
}
