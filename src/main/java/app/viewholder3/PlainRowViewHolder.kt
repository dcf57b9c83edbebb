/*
 * Binds a ProfileAppVersion into an inflated data-binding row that has no listener, and ignores
 * items of any other type.
 */
package app.viewholder3

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ProfileBinding3
import app.maternity.holder.BindableItemHolder
import profile.ProfileAppVersion

class PlainRowViewHolder private constructor(
    private val binding: ProfileBinding3
) : BindableItemHolder(binding.root) {

    override fun bind(item: Any) {
        if (item is ProfileAppVersion) {
            binding.setProfile(item)
            // Applies the version data immediately so the row shows it when it is first drawn.
            binding.executePendingBindings()
        }
    }

    companion object {
        fun create(parent: ViewGroup): PlainRowViewHolder {
            val binding = ProfileBinding3.inflate(LayoutInflater.from(parent.context), parent, false)
            return PlainRowViewHolder(binding)
        }
    }
}
