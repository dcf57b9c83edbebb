/*
 * Lets DiffUtil match User items by userId alone; areContentsTheSame reuses that check, so users
 * with equal userId count as unchanged.
 */
package me.obteno.io.architecture.kotlin

import androidx.recyclerview.widget.DiffUtil

import me.obteno.io.shared.user.User

class UserDiffCallback : DiffUtil.ItemCallback<User>() {
    override fun areItemsTheSame(oldItem: User, newItem: User): Boolean {
        return oldItem.userId == newItem.userId
    }

    override fun areContentsTheSame(oldItem: User, newItem: User): Boolean {
        return areItemsTheSame(oldItem, newItem)
    }
}
