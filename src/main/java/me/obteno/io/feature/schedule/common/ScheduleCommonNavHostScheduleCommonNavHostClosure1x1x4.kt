/*
 * Supplies the composable content for the schedule template setting destination. Each time it is
 * invoked, it gets the template setting view model scoped to the current back stack entry. It
 * passes that view model to ScheduleTemplateSettingRoute along with the feature navigation and two
 * callbacks built from the nav controller. The class keeps only the navigation objects given at
 * construction, and all per-screen state lives in the view model.
 */
package me.obteno.io.feature.schedule.common

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.feature.schedule.common.setting.template.ScheduleTemplateSettingRoute
import me.obteno.io.feature.schedule.common.setting.template.ScheduleTemplateSettingViewModel

/**
 * Destination content showing the schedule template setting page.
 */
class ScheduleCommonNavHostScheduleCommonNavHostClosure1x1x4(
    private val navigation: LegacyFeatureNavigation,
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        transition: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Scoping to backStackEntry ties the view model's lifetime to this destination, so it
        // survives recomposition and is cleared when the entry leaves the back stack.
        val selectTemplateViewModel =
            hiltViewModel<ScheduleTemplateSettingViewModel>(backStackEntry)
        ScheduleTemplateSettingRoute(
            model = selectTemplateViewModel,
            legacyFeatureNavigation = navigation,
            close = remember(navController) {
                // Remembering keyed on navController keeps the same callback object across
                // recompositions, and a new one is built only if a different controller is passed.
                ScheduleCommonNavHostScheduleCommonNavHostClosure1x1x4x1x1(navController)
            },
            showAddTemplate = remember(navController) {
                ScheduleCommonNavHostScheduleCommonNavHostClosure1x1x4x2x1(navController)
            },
        )
    }
}
