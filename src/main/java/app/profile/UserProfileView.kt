/*
 * Builds a user avatar view. It inflates user_profile into this FrameLayout, then fills the
 * profile image and the name title from the given UserLegacy.
 */
package app.profile

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.di.ResourceIds2
import me.obteno.io.cps.R.id as ViewIds
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.scheduleV2.view.IProfileView
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.cps.R

/**
 * 用户头像
 */
class UserProfileView(context: Context, userLegacy: UserLegacy) : FrameLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.user_profile, this)
        // IS_LEADER is passed along with the image, so the badge follows the user's leader flag.
        findViewById<IProfileView>(ViewIds.profile).setImageWithBadge(userLegacy.ProfileImage, userLegacy.IS_LEADER)
        findViewById<IOTextView>(ViewIds.title).text = userLegacy.Name
    }
}
