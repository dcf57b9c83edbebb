/*
 * Adapts a StaffLegacy user into a subtitled filter entry. Its name, profile image, user id and
 * group become the item's name, logo, id and subtitle, and it has no parent.
 */
package me.obteno.io.net.data

import me.obteno.io.architecture.common.filter.data.SubtitledFilterItem

data class UserFilterData(
    val user: StaffLegacy
) : SubtitledFilterItem() {

    override fun getName(): CharSequence = user.Name

    override fun getLogo(): String? = user.ProfileImage

    override fun getId(): String = user.UserId

    override fun getParentName(): String? = null

    fun getParentId(): String? = null

    override fun getSubTitle(): String = user.Group
}
