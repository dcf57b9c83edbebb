/*
 * Holds the profile display state: name, group and image. Its fields can be filled from a user
 * object, and a profile tap is forwarded to an optional callback.
 */
package me.obteno.io.architecture.widget.common

import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.shared.user.User

class UserWidget : Widget() {

    var name: CharSequence? = null
    var group: CharSequence? = null
    var profileImage: String? = null

    var user: User? = null
        set(value) {
            // A non-null user overwrites name and profileImage. Setting null keeps the earlier
            // values, and group is never touched here.
            field = value
            if (value != null) {
                name = value.userName
                profileImage = value.userRegImg
            }
        }

    var onProfileClicked: ((Unit) -> Unit)? = null
    fun onProfileClick() {
        onProfileClicked?.invoke(Unit)
    }
}
