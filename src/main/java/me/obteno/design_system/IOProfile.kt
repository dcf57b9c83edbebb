package me.obteno.design_system

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import jalderia.IOText
import me.obteno.design_system.ext.clickable

/** A user's round profile image with the name beside it; tapping it calls [onClick]. */
@Composable
fun IOProfile(
    userRoleType: String?,
    imageUrl: String?,
    name: String,
    backgroundColor: Color,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier.background(backgroundColor).clickable(showRipple = true) { onClick() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IOProfileImage(ProfileImageSize.Small, name, imageUrl)
        IOText(text = name, modifier = Modifier.padding(start = 8.dp))
    }
}
