/*
 * A RecyclerView-style holder that shows an OtRequestOt through a data-binding layout. Instances
 * come only from the companion's create, which inflates the binding and attaches the
 * ResultListener once. Each bind then swaps only the item.
 */
package app.profile.item

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.callbacks.ResultListener
import app.maternity.holder.BaseItemHolder
import app.ot.OtRequestOt
import app.binding.ActionItemBinding2

class ProfileItemViewHolder private constructor(private val binding : ActionItemBinding2,
                            private val context : Context
) : BaseItemHolder(binding.root)
{

    /**
     * Items that are not OtRequestOt leave the binding's item unchanged, so a recycled holder keeps
     * showing its previous item.
     */
    override fun bind(item: Any, position: Int) {
        when(item){
            is OtRequestOt -> {
                binding.setItem(item)
            }
        }
        // Applies the binding now instead of on the next frame, so a recycled row never briefly
        // shows old values.
        binding.executePendingBindings()
    }

    companion object {
        fun create(
            parent : ViewGroup,
            resultListener : ResultListener
        ) : ProfileItemViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToParent is false because the list adds the holder's view to the parent
            // itself.
            val binding = ActionItemBinding2.inflate(inflater, parent, false)
            // Set once per holder, so every item bound later shares this listener.
            binding.setHandler(resultListener)
            return ProfileItemViewHolder(binding, parent.context)
        }
    }

}
