package callbacks

import me.obteno.io.shared.user.UserLegacy

/**
 * Called when a clickable @mention built by AtTagUtils.buildMentionText is tapped, with the user
 * the tag names.
 */
fun interface UserClickCallback {
    fun onMentionClick(user: UserLegacy?)
}
