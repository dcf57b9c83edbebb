package me.obteno.design_system

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.graphics.palette.ColorPalette
import coil.compose.AsyncImage
import me.obteno.design_system.ext.clickable

/** Diameter of a round profile image. */
enum class ProfileImageSize(val size: Dp) {
    Small(32.dp),
    Medium(40.dp),
    Large(56.dp),
}

/**
 * A user's round profile image loaded from [imageUrl]; [userId] keys it, so another user's image
 * is not kept while the new one loads. Tappable when [onClick] is given.
 */
@Composable
fun IOProfileImage(
    size: ProfileImageSize,
    userId: String,
    imageUrl: String?,
    onClick: (() -> Unit)? = null
) {
    key(userId) {
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(size.size)
                .clip(CircleShape)
                .background(ColorPalette.backgroundSecondary)
                .then(if (onClick != null) Modifier.clickable(showRipple = true) { onClick() } else Modifier)
        )
    }
}
