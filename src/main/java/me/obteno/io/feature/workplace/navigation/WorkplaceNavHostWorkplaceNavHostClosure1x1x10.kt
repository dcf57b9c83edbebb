/*
 * Shows the to-do detail destination. Back pops the nav controller's stack, and the legacy
 * navigation object is passed through. invoke only forwards to content, and neither uses the scope
 * or the entry.
 */
package me.obteno.io.feature.workplace.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.feature.workplace.todo.TodoDetailRoute

class WorkplaceNavHostWorkplaceNavHostClosure1x1x10(
    private val navController: NavHostController,
    private val navigation: LegacyFeatureNavigation,
) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        content(scope, entry)
    }

    @Composable
    fun content(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The bound reference pops whatever entry is on top when back is pressed. The Boolean that
        // popBackStack returns is discarded.
        val onBack: () -> Unit = navController::popBackStack
        TodoDetailRoute(
            onBackClick = onBack,
            legacyNavigation = navigation,
        )
    }
}
