/*
 * Draws one row of a paged user list as a full-width, padded profile entry that can be clicked.
 * The class is itself the LazyItemScope item-content function type, so invoke receives the row
 * index and looks the User up in the paged items. A click anywhere on the row passes that User to
 * the onClick given to the constructor.
 */
package me.obteno.io.feature.approval.delegate

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import config.ServerConfig
import me.obteno.design_system.ProfileBasic
import me.obteno.design_system.config.DisplayType
import me.obteno.design_system.ext.customClickable
import me.obteno.io.shared.user.User
import app.graphics.palette.ColorPalette

class UserItemContent(
    val items: LazyPagingItems<User>,
    val onClick: (User) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val models = items.f(index)
        // If items.f returns null for this index, the row draws nothing at all.
        if (models != null) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .customClickable(
                        true,
                        ColorPalette.itemClickColor,
                        onClick = {
                            onClick(models)
                        }
                    )
                    .padding(
                        horizontal = 24.dp,
                        vertical = 8.dp
                    )
            ) {
                // A stored image path is prefixed with ServerConfig.imageBaseUrl(), and a null
                // path stays null; a missing name or group name is shown as an empty string.
                ProfileBasic(models.userRoleType, models.userRegImg?.let { url ->
                    ServerConfig.imageBaseUrl() + url
                }, models.userName ?: "", models.groupInfo?.groupName ?: "", ColorPalette.profileColor, displayType = DisplayType.NORMAL, onClick = {})
            }
        }
    }
}
