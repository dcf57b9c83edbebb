/*
 * Displays a UserAddAdditionalInfoTitle row through data binding alone, with no click handling of
 * its own.
 */
package app.ui.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.AdditionalInfoTitleBinding
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import app.profile2.UserAddAdditionalInfoTitle

class SimpleItemHolder private constructor(
        private val binding: AdditionalInfoTitleBinding) : BindableItemHolder(binding.root) {

    override fun bind(item: Any) {
        // Items of any other type are ignored, so the reused row keeps showing what it last
        // displayed.
        if (item is UserAddAdditionalInfoTitle) {
            binding.setProfile(item)
            // Applies the new values at once instead of on the next frame.
            binding.executePendingBindings()
        }
    }

    companion object Factory {

        fun create(parent: ViewGroup, listener: ResultListener): SimpleItemHolder {
            val binding = AdditionalInfoTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.setItem(listener)

            return SimpleItemHolder(binding)
        }
    }
}
