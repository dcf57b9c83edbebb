/*
 * Supplies the composable content for the template add destination. It finds the back stack entry
 * of the template setting destination, gets that entry's view model, and gives
 * ScheduleTemplateAddRoute a close callback. The callback refreshes that view model only when the
 * route reports an addition, then pops back. The template setting entry must already be on the
 * back stack, because getBackStackEntry throws IllegalArgumentException when no matching entry
 * exists.
 */
package me.obteno.io.feature.schedule.common

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.feature.schedule.common.setting.template.ScheduleTemplateSettingViewModel
import me.obteno.io.feature.schedule.common.setting.template.add.ScheduleTemplateAddRoute

/**
 * Destination content for adding a schedule template; shares the view model
 * of the template setting entry so it can be refreshed after an addition.
 */
class ScheduleTemplateAddDestination(
    private val navigation: LegacyFeatureNavigation,
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        transition: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Without a key, the lookup runs once for this composition and is not repeated on
        // recomposition.
        val parentEntry = remember {
            navController.getBackStackEntry(ScheduleCommonDestination.TemplateSetting)
        }
        // Resolving against parentEntry returns the same instance the setting page holds, not a
        // new one scoped to this destination's entry.
        val parentViewModel = hiltViewModel<ScheduleTemplateSettingViewModel>(parentEntry)
        ScheduleTemplateAddRoute(
            legacyFeatureNavigation = navigation,
            close = { added: Boolean ->
                if (added) {
                    // For example, close(false) only pops, while close(true) calls refresh first
                    // and then pops.
                    parentViewModel.refresh()
                }
                navController.popBackStack()
            },
        )
    }
}
