/*
 * Renders the menu's user header: a padded column holding one row with the user's profile summary
 * and a right arrow. Tapping the row logs a profile action and runs onProfileClick. Tapping the
 * avatar logs the same action, then runs onProfileClick when the user has a non-empty image path
 * and onAvatarClick otherwise. The image URL is ServerConfig.imageBaseUrl followed by the stored
 * image path.
 */
package staff.menu.compose2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import config.ServerConfig
import me.obteno.design_system.ProfileBasic
import me.obteno.design_system.config.DisplayType
import me.obteno.design_system.ext.ioClickable
import me.obteno.io.shared.user.User
import util.Analysis
import me.obteno.io.cps.R

@Composable
internal fun UserInfo(
    modifier: Modifier = Modifier,
    user: User,
    onAvatarClick: () -> Unit,
    onProfileClick: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp, top = 12.dp, bottom = 24.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(20.dp),
    ) {
        UserProfile(
            user = user,
            onAvatarClick = onAvatarClick,
            onProfileClick = onProfileClick
        )
    }
}

@Composable
private fun UserProfile(
    modifier: Modifier = Modifier,
    user: User,
    onAvatarClick: () -> Unit,
    onProfileClick: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .ioClickable(role = null) { onProfileClick(onProfileClick) },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Weight 1 lets the profile take all width not used by the arrow icon, keeping the arrow
        // at the end.
        Box(modifier = Modifier.weight(1f)) {
            ProfileBasic(
                userRoleType = user.userRoleType,
                imageUrl = user.userRegImg?.let { ServerConfig.imageBaseUrl + it },
                userName = user.userName.orEmpty(),
                groupName = user.groupInfo?.groupName.orEmpty(),
                displayType = DisplayType.EMPHA,
                onClick = { onAvatarClick(user, onAvatarClick, onProfileClick) }
            )
        }
        // A null contentDescription makes the arrow decorative, so accessibility services skip it.
        Icon(
            painter = painterResource(R.drawable.ic_arrow_right),
            contentDescription = null,
        )
    }
}

// With a profile image set, the image click opens the profile; otherwise it runs the avatar action.
private fun onAvatarClick(user: User, onAvatarClick: () -> Unit, onProfileClick: () -> Unit) {
    // The same Profile event is logged for both outcomes, and also for row taps.
    Analysis.MenuTracker.log(Analysis.Menu.Action.Profile)
    when {
        // An empty image path counts as no image, so it falls through to the avatar action.
        user.userRegImg?.isNotEmpty() == true -> onProfileClick()
        else -> onAvatarClick()
    }
}
/**
 * Logs before invoking, so the event is recorded even if the callback throws.
 */
private fun onProfileClick(onClick: () -> Unit) {
    Analysis.MenuTracker.log(Analysis.Menu.Action.Profile)
    onClick.invoke()
}
