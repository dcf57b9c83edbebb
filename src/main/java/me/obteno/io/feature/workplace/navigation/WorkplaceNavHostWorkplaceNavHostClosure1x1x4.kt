/*
 * Shows the additional-info destination backed by the same WorkplaceDetailViewModel instance as
 * the workplace detail destination. content finds the Detail(viewModelKey) entry on the back stack
 * and asks Hilt for the view model under viewModelKey on that entry. Back pops the stack, and
 * invoke forwards to content.
 */
package me.obteno.io.feature.workplace.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.feature.workplace.detail.AdditionalInfoDetailRoute
import me.obteno.io.feature.workplace.detail.WorkplaceDetailViewModel

class WorkplaceNavHostWorkplaceNavHostClosure1x1x4(
    private val navController: NavHostController,
    private val viewModelKey: String,
    private val navigation: LegacyFeatureNavigation,
) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        content(scope, it)
    }

    @Composable
    fun content(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        // The detail view model is scoped to the workplace detail entry so both screens share it.
        val routeEntry =
            remember {
                // getBackStackEntry throws IllegalArgumentException when no matching entry is on
                // the stack, so this destination must sit above the detail one. The unkeyed
                // remember resolves the entry only once.
                navController.getBackStackEntry(Detail(viewModelKey))
            }
        val onBack: () -> Unit = navController::popBackStack
        val vm = hiltViewModel<WorkplaceDetailViewModel>(routeEntry, viewModelKey)
        AdditionalInfoDetailRoute(
            onBack,
            vm,
            navigation,
        )
    }
}
