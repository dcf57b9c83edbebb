/*
 * Holds a row that carries no data: the layout is inflated once and bind does nothing, so the row
 * looks the same for every item.
 */
package app.approval.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ConstraintItemBinding3
import app.maternity.holder.BindableItemHolder

class EmptyViewHolder private constructor(private val binding: ConstraintItemBinding3):
    BindableItemHolder(binding.root) {

    override fun bind(item: Any) {
        // no-op
    }


    companion object Factory {

        /**
         * Passing false lets the parent supply layout params while the caller attaches the view.
         */
        fun create(parent: ViewGroup): EmptyViewHolder {
            val binding = ConstraintItemBinding3.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return EmptyViewHolder(binding)
        }
    }
}
