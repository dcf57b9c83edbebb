/*
 * Displays a UserAddDate row whose icon clears the date. bind fills the layout from the item and
 * wires the icon to the shared clear handler, capturing both this holder and that item; the
 * factory gives the layout the result listener.
 */
package app.ui.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ImageTextBinding4
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import app.profile2.UserAddDate

class ClearableHolder private constructor(
        private val binding: ImageTextBinding4) : BindableItemHolder(binding.root) {

    override fun bind(item: Any) {
        if (item is UserAddDate) {
            binding.setUser(item)
            binding.executePendingBindings()

            val dateItem: UserAddDate = item
            binding.icon.setOnClickListener({ view -> onClearClicked(dateItem, this, view)})
        }
    }

    companion object Factory {

        /**
         * Does nothing when the date is already empty. Otherwise it nulls the item's date, blanks
         * the caption and hides the icon directly on the views, without rebinding.
         */
        private fun onClearClicked(item: Any, holder: ClearableHolder, view: View) {
            val dateItem = (item as UserAddDate)
            if (!dateItem.isDateEmpty) {
                dateItem.date = null
                holder.binding.caption.setText(null)
                holder.binding.icon.setVisibility(View.GONE)
            }
        }

        fun create(parent: ViewGroup, listener: ResultListener): ClearableHolder {
            val binding = ImageTextBinding4.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.setItem(listener)

            return ClearableHolder(binding)
        }
    }
}
