/*
 * Supplies the composable content for the work policy setting destination. It forwards only the
 * feature navigation to WorkPolicySettingRoute, with no view model or nav controller involved
 * here.
 */
package me.obteno.io.feature.schedule.common

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.feature.schedule.common.work_policy.setting.WorkPolicySettingRoute

/**
 * Destination content showing the work policy setting page.
 */
class WorkPolicySettingDestination(
    private val navigation: LegacyFeatureNavigation,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        transition: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        WorkPolicySettingRoute(
            legacyFeatureNavigation = navigation,
        )
    }
}
