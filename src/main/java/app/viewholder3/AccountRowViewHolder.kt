/*
 * Shows a ProfilePhone entry in a list row built from an inflated data-binding layout, with the
 * listener attached once when the holder is created. After binding the item, bind reads the login
 * user's locale and the chat flag to decide whether to hide the icon and the badge. Items of any
 * other type leave the row unchanged.
 */
package app.viewholder3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ContactProfileBinding
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import me.obteno.io.data.Account
import me.obteno.io.util.FuncSet
import profile.ProfilePhone

class AccountRowViewHolder private constructor(
    private val binding: ContactProfileBinding
) : BindableItemHolder(binding.root) {

    override fun bind(item: Any) {
        if (item is ProfilePhone) {
            binding.setContact(item)
            binding.executePendingBindings()

            // The icon is hidden for the Korean locale, and elsewhere when chat is enabled
            val loginUser = Account.getLoginUser()
            val locale = loginUser.Locale
            // The prefix test is case-sensitive, so only a locale string that starts with
            // lowercase ko_kr matches.
            if (locale.startsWith("ko_kr")) {
                binding.icon.visibility = View.GONE
            } else {
                if (FuncSet.useChat()) {
                    binding.icon.visibility = View.GONE
                }
            }

            if (!FuncSet.useChat()) {
                binding.badge.visibility = View.GONE
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup, listener: ResultListener): AccountRowViewHolder {
            val binding = ContactProfileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.setProfile(listener)
            return AccountRowViewHolder(binding)
        }
    }
}
