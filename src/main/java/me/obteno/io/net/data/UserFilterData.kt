package me.obteno.io.net.data

import me.obteno.io.architecture.common.filter.data.SubtitledFilterItem

/**
 * Adapts a StaffLegacy record to the filter list: the user's group becomes the subtitle and the
 * item has no parent.
 */
data class UserFilterData(
    val user: StaffLegacy
) : SubtitledFilterItem() {

    override val name: CharSequence
        get() = user.Name
    override val logo: String?
        get() = user.ProfileImage
    override val id: String
        get() = user.UserId
    override val parentName: String?
        get() = null
    override val parentId: String?
        get() = null
    override val subTitle: String
        get() = user.Group
}
