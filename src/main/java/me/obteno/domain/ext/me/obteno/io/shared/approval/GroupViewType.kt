/*
 * Chooses between a user's directly managed groups and all of their groups.
 */
package me.obteno.domain.ext.me.obteno.io.shared.approval

enum class GroupViewType {
    MY_DIRECT_MANAGED_GROUP,
    MY_ALL_GROUP
}
