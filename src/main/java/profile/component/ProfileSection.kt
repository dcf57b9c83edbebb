/*
 * Draws a user's profile header: a large avatar on the left and, beside it, a column with the
 * user's name over their group name. Clicks on the avatar go to the caller's callback. The two
 * private text helpers differ only in size and weight.
 */
package profile.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import config.ServerConfig
import jalderia.IOTextStyled
import me.obteno.design_system.IOProfileImage
import me.obteno.design_system.ProfileImageSize
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.shared.user.User
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import me.obteno.io.cps.R

@Composable
internal fun ProfileSection(
    modifier: Modifier = Modifier,
    user: User,
    onClickAvatar: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null userId becomes an empty string. The image URL is the configured image base URL
        // followed by the stored path, and it is passed as null when the user has no registered
        // image.
        IOProfileImage(
            size = ProfileImageSize.Large,
            userId = user.userId.orEmpty(),
            imageUrl = user.userRegImg?.let { ServerConfig.imageBaseUrl() + it },
            onClick = onClickAvatar,
        )
        // weight(1f) gives the text column whatever width is left after the avatar and the 16dp
        // gap, so long text wraps instead of pushing the row wider.
        Column(
            modifier = Modifier.wrapContentHeight().weight(1f),
            horizontalAlignment = Alignment.Start
        ) {
            // A missing name or group shows an empty text line that still takes its place in the
            // column.
            Name(text = user.userName ?: "")
            Group(text = user.groupInfo?.groupName ?: "")
        }
    }
}

@Composable
private fun Name(modifier: Modifier = Modifier, text: String) {
    // Shows the name at 20sp semi-bold, cut off after two lines.
    IOTextStyled(
        modifier = modifier,
        text = text,
        color = ColorPalette.textColor(),
        fontSize = 20.sp,
        typeface = IOTypeface.SEMI_BOLD,
        maxLines = 2,
        textAlign = TextAlign.Start
    )
}

@Composable
private fun Group(modifier: Modifier = Modifier, text: String) {
    // Shows the group name at a smaller 14sp in the default typeface, also limited to two lines.
    IOTextStyled(
        modifier = modifier,
        text = text,
        color = ColorPalette.textColor(),
        fontSize = 14.sp,
        maxLines = 2,
        textAlign = TextAlign.Start
    )
}
