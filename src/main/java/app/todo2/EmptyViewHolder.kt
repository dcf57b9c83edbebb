/*
 * Placeholder row with no data of its own. bind only flushes the binding, and the factory also
 * exposes a fixed label resource for other code to read.
 */
package app.todo2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.BaseImageBinding
import app.binding.ImageViewBinding
import app.di.ResourceIds2
import app.maternity.holder.BindableItemHolder
import me.obteno.io.cps.R

class EmptyViewHolder private constructor(val binding: BaseImageBinding) :
    BindableItemHolder(binding.root) {

    override fun bind(item: Any) {
        // The item is never read, so any value, including an unrelated model, gives the same
        // display.
        binding.executePendingBindings()
    }


    companion object Factory {
        /**
         * Fixed string resource id that getLabelRes returns. It is shared by the companion, not
         * stored per holder.
         */
        private val LABEL_RES = R.string.emptyItemLabel

       fun getLabelRes() = LABEL_RES
        fun create(parent: ViewGroup): EmptyViewHolder = EmptyViewHolder(ImageViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
