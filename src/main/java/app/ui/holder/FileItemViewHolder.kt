/*
 * Inflates a file-item row and binds a FileItemWidget into it; the binding is flushed on every
 * bind so the row updates immediately, and an item of another type just re-flushes the widget
 * already set.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.FileItemBinding
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.widget.common.FileItemWidget
import me.obteno.io.cps.R

/**
 * Holder for FileItemWidget rows.
 */
class FileItemViewHolder(private val binding: FileItemBinding) : BindableItemHolder(binding.root) {

    companion object {
        val viewType: Int = R.id.fileItemViewType

        fun create(parent: ViewGroup): FileItemViewHolder {
            val binding = FileItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
            return FileItemViewHolder(binding)
        }
    }

    override fun bind(item: Any) {
        if (item is FileItemWidget) {
            binding.setWidget(item)
        }
        binding.executePendingBindings()
    }
}
