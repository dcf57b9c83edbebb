/*
 * Resolves the profile, group, workplace, maternity and work-policy values the schedule calendar
 * needs. It reads them either from the supplied User or from the global UserConfig fallbacks.
 * Every property is computed once at construction from isLoggedIn, which is true only when user is
 * non-null. Because these values are declared in the class body rather than the constructor,
 * equals and copy consider only user and myWorkPolicy.
 */
package me.obteno.io.feature.schedule

import config.ServerConfig
import me.obteno.core.config.client.ClientConfig
import me.obteno.core.config.user.UserConfig
import me.obteno.io.shared.schedule.work_policy.WorkPolicy
import me.obteno.io.shared.user.User

@Suppress("MemberVisibilityCanBePrivate")
data class ScheduleCalendarConfig(
    val user: User? = null,
    val myWorkPolicy: WorkPolicy? = null,
) {
    val isLoggedIn = user != null

    /**
     * Without a user, the id falls back to UserConfig.userId and then to an empty string, so
     * userId is never null.
     */
    val userId = if (isLoggedIn) user?.userId ?: "" else UserConfig.userId ?: ""

    /**
     * The role type is "0" both without a user and when the user's role type is null.
     */
    val userRoleType = if (isLoggedIn) user?.userRoleType ?: "0" else "0"

    val regImageUrl = if (isLoggedIn) {
        if (user?.userRegImg != null) {
            ServerConfig.imageBaseUrl() + user?.userRegImg
        } else {
            null
        }
    } else {
        null
    }

    val groupId = if (isLoggedIn) user?.groupInfo?.groupId else UserConfig.groupId

    val groupName = if (isLoggedIn) user?.groupInfo?.groupName else UserConfig.groupName

    val workplaceId = if (isLoggedIn) {
        // A blank workplace id such as "" or " " becomes null, the same as an absent one.
        user?.workplaceInfo?.workplaceId?.let { id -> id.ifBlank { null } }
    } else {
        UserConfig.fixWorkplaceId
    }

    val workplaceName = if (isLoggedIn) {
        user?.workplaceInfo?.workplaceName?.let { name -> name.ifBlank { null } }
    } else {
        UserConfig.fixWorkplaceName
    }

    /**
     * Maternity is enabled only when all five conditions hold, so a value of "1" for either
     * isAccountDelete or isResign disables it even when maternityInfo is present.
     */
    val isMaternityEnabled =
        isLoggedIn && ClientConfig.isUseMaternity && user?.maternityInfo != null && user?.isAccountDelete != "1" && user?.isResign != "1"

    val maternityInfo = if (isLoggedIn) user?.maternityInfo else null

    // 본인 또는 다른 사용자의 근무정책
    val workPolicy = if (isLoggedIn) user?.workPolicy else myWorkPolicy
}
