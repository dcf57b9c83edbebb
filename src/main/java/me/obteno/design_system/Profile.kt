package me.obteno.design_system

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import jalderia.IOText
import me.obteno.design_system.config.DisplayType
import me.obteno.design_system.ext.clickable
import me.obteno.design_system.util.IOTypeface

/**
 * A member row: the profile image, the name and the group under it, on [color]. A tap on the row
 * runs [onClick]. The row draws no mark for [userRoleType].
 */
@Composable
fun ProfileBasic(
    userRoleType: String?,
    imageUrl: String?,
    userName: String,
    groupName: String,
    color: Color = ColorPalette.surface,
    displayType: DisplayType = DisplayType.NORMAL,
    contentPadding: PaddingValues = PaddingValues(),
    onClick: () -> Unit = {}
) {
    ProfileRow(
        userRoleType = userRoleType,
        imageUrl = imageUrl,
        title = userName,
        subTitle = groupName,
        titleColor = ColorPalette.textPrimary,
        displayType = displayType,
        modifier = Modifier
            .background(color)
            .clickable { onClick() }
            .padding(contentPadding),
        onProfileClick = null
    )
}

/**
 * A member line with a second text under the name (a group, a date); the name is drawn in
 * [textColor]. A tap on the image runs [onProfileClick].
 */
@Composable
fun ProfileSecond(
    userRoleType: String?,
    imageUrl: String?,
    userName: String,
    subText: String,
    textColor: Color = ColorPalette.textPrimary,
    displayType: DisplayType = DisplayType.NORMAL,
    onProfileClick: (() -> Unit)? = null
) {
    ProfileRow(
        userRoleType = userRoleType,
        imageUrl = imageUrl,
        title = userName,
        subTitle = subText,
        titleColor = textColor,
        displayType = displayType,
        modifier = Modifier,
        onProfileClick = onProfileClick
    )
}

@Composable
private fun ProfileRow(
    userRoleType: String?,
    imageUrl: String?,
    title: String,
    subTitle: String,
    titleColor: Color,
    displayType: DisplayType,
    modifier: Modifier,
    onProfileClick: (() -> Unit)?
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IOProfileImage(ProfileImageSize.Medium, title, imageUrl, onClick = onProfileClick)
        Spacer(modifier = Modifier.width(10.dp))
        Column(modifier = Modifier.weight(1f)) {
            IOText(
                text = title,
                color = titleColor,
                fontSize = if (displayType == DisplayType.EMPHA) 16.sp else 14.sp,
                typeface = if (displayType == DisplayType.EMPHA) IOTypeface.SEMI_BOLD else IOTypeface.REGULAR,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            if (subTitle.isNotEmpty()) {
                IOText(
                    text = subTitle,
                    color = ColorPalette.textSecondary,
                    fontSize = 12.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}
