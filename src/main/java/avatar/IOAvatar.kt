package avatar

import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView
import app.image.ImageUtils

/**
 * A member's avatar at [size]: the picture at [imageUrl] in a circle; a tap calls [onClick].
 * [userRoleType] is the member's role ("1" an agent, "2", "7" or "9" standby).
 */
@Composable
fun IOAvatar(
    size: Dp,
    userRoleType: String?,
    imageUrl: String?,
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    AndroidView(
        factory = { context -> AppCompatImageView(context) },
        update = { ImageUtils.loadShapedImageWithRadius(it.context, imageUrl, it, "circle", 0) },
        modifier = Modifier
            .size(size)
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
    )
}
