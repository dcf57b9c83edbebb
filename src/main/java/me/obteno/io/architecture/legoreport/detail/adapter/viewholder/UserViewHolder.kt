/*
 * Shows a UserLegacy in a profile row, and opens a ProfileDialogFragment for that user when the
 * profile view is tapped. create stores the parent's context and the owning LGRDetailFragment, so
 * bind can reach the fragment's childFragmentManager. Items other than UserLegacy leave the row as
 * it was, including its old profile click handler.
 */
package me.obteno.io.architecture.legoreport.detail.adapter.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.UserProfileItemBinding
import app.maternity.holder.BaseItemHolder
import screen.ScreenProviderHolder
import app.text.AppUtils
import me.obteno.io.architecture.common.fragment.ProfileDialogFragment
import me.obteno.io.architecture.legoreport.detail.LGRDetailFragment
import me.obteno.io.shared.user.UserLegacy

class UserViewHolder private constructor(private val binding: UserProfileItemBinding,
                                         private val clickListener: View.OnClickListener,
                                         private val context: Context,
                                         private val fragment: LGRDetailFragment)
    : BaseItemHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup,
                   onClickListener: View.OnClickListener,
                   baseFragment: LGRDetailFragment): UserViewHolder {
            val binding = UserProfileItemBinding.inflate(LayoutInflater.from(parent.context), parent,
                    false)
            // The context is taken from the parent the row is inflated into.
            return UserViewHolder(binding, onClickListener, parent.context, baseFragment)
        }
    }

    override fun bind(item: Any, position: Int) {
        if (item is UserLegacy) {
            binding.setUser(item)
            // The unread count slot is filled with screenType rather than a value from the user.
            binding.setUnreadCount(ScreenProviderHolder.screenType)
            binding.setClickHandler(clickListener)
            binding.avatarView.tag = item
            binding.executePendingBindings()
            // The listener is replaced on each bind, so the dialog is always built for the user
            // bound now, not an earlier one from a recycled row.
            binding.profileView.setOnClickListener {
                val dialog = ProfileDialogFragment.newInstance(item)
                // The dialog goes through the detail fragment's child fragment manager, so it is
                // tied to that fragment's lifecycle.
                AppUtils.showFragmentIfAbsent(fragment.childFragmentManager, dialog)
            }
        }
    }
}
