/*
 * Draws a user's small avatar as a composable lambda object, with the image URL built by putting
 * the configured base URL in front of userRegImg.
 */
package me.obteno.io.feature.approval.delegate

import androidx.compose.runtime.Composable
import config.ServerConfig
import avatar.IOAvatar
import me.obteno.design_system.Metrics
import me.obteno.io.shared.user.User

internal class UserRoleContent(private val user: User) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A null userRegImg gives a null imageUrl, and a tap does nothing.
        IOAvatar(
            size = Metrics.Small.icon,
            userRoleType = user.userRoleType,
            imageUrl = user.userRegImg?.let { ServerConfig.imageBaseUrl() + it },
            onClick = {}
        )
    }
}
