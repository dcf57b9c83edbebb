/*
 * Inflates an ImageItemBinding row that is never updated: bind ignores its item and position, so
 * the row keeps the layout as inflated.
 */
package app.schedule.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import app.binding.ImageItemBinding
import app.maternity.holder.BaseItemHolder

class EmptyViewHolder private constructor(private val binding: ImageItemBinding, private val context: Context) : BaseItemHolder(binding.root) {

    companion object EmptyViewHolderFactory {
        fun createHolder(parent: ViewGroup): EmptyViewHolder {
            val binding = ImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return EmptyViewHolder(binding, parent.context)
        }
    }

    /**
     * There is nothing to refresh, so recycling leaves the inflated content unchanged.
     */
    override fun bind(item: Any, position: Int) {
    }
}
