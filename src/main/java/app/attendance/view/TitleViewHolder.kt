/*
 * Binds a plain string into a single-text row. create inflates the binding, and bind applies the
 * text immediately, but only when the item is a String.
 */
package app.attendance.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.SingleTextBinding5
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder

class TitleViewHolder private constructor(private val binding: SingleTextBinding5, private val context: Context) : BindableItemHolder(binding.root)
{
    companion object
    {
        fun create(parent: ViewGroup, listener: ResultListener): TitleViewHolder
        {
            return TitleViewHolder(SingleTextBinding5.inflate(LayoutInflater.from(parent.context), parent, false), parent.context)
        }
    }

    /**
     * Items of other types leave the previous text in place.
     */
    override fun bind(item: Any)
    {
        if (item is String)
        {
            binding.setText(item)
            binding.executePendingBindings()
        }
    }
}
