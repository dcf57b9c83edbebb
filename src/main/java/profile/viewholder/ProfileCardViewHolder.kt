package profile.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ProfileBinding4
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import leader.status.LeaderMainStatus

/**
 * A staff row of the overtime leader list: the member's profile, overtime and work periods. The
 * layout hands taps on the row (the status) and on the profile (the user) to the listener.
 */
class ProfileCardViewHolder private constructor(
    private val binding: ProfileBinding4,
) : BindableItemHolder(binding.root) {

    override fun bind(item: Any) {
        if (item is LeaderMainStatus) {
            binding.setProfileItem(item)
        }
        binding.executePendingBindings()
    }

    companion object {
        fun create(parent: ViewGroup, listener: ResultListener): ProfileCardViewHolder {
            val binding = ProfileBinding4.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.setViewModel(listener)
            return ProfileCardViewHolder(binding)
        }
    }
}
