package app.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.FileItemBinding
import app.di.AppResources
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.widget.common.FileItemWidget

/**
 * Holder for FileItemWidget rows; it uses inflate2 rather than inflate.
 */
class FileItemViewHolder(private val binding: FileItemBinding) : BindableItemHolder(binding.root) {

    companion object {
        val viewType: Int = AppResources.ResourceIds2.fileItemViewType

        fun create(parent: ViewGroup): FileItemViewHolder {
            val binding = FileItemBinding.inflate2(
                LayoutInflater.from(parent.context), parent, false)
            return FileItemViewHolder(binding)
        }
    }

    override fun bind(item: Any) {
        if (item is FileItemWidget) {
            binding.bindWidget(item)
        }
        // Flushes bindings whatever the item type.
        binding.executePendingBindings()
    }
}
