package me.obteno.io.feature.workplace.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.feature.workplace.assigned.WorkplaceAssignedUserRoute

/**
 * Destination body for the assigned-user route (written from WorkplaceNavHost's call, the first
 * commit held only its back callback, WorkplaceNavHostWorkplaceNavHostClosure1x1x7x1x1): the
 * assigned-user page with its own view model, which reads the route's workplace and counts; back
 * pops the nav stack.
 */
class WorkplaceNavHostWorkplaceNavHostClosure1x1x7(
    private val navigation: LegacyFeatureNavigation,
    private val navController: NavHostController,
) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        val onBack = remember(navController) { WorkplaceNavHostWorkplaceNavHostClosure1x1x7x1x1(navController) }
        WorkplaceAssignedUserRoute(
            legacyNavigation = navigation,
            onBackClick = onBack,
        )
    }
}
