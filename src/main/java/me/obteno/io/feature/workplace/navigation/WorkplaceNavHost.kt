package me.obteno.io.feature.workplace.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.feature.workplace.WorkplaceDetailSharedViewModel
import me.obteno.io.ui.util.popEnterTransition
import me.obteno.io.ui.util.popExitTransition

/**
 * Hosts the workplace screens for one workplace. The back stack always starts at that workplace's
 * detail, and every other destination is pushed from there.
 */
@Composable
fun WorkplaceNavHost(
    navController: NavHostController,
    workplaceId: String,
    legacyNavigation: LegacyFeatureNavigation,
    onNavigateToWorkplaceDetail: (String) -> Unit,
    progressStart: () -> Unit,
    progressStop: () -> Unit,
    sharedViewModel: WorkplaceDetailSharedViewModel,
) {
    // Starting at Detail(workplaceId) means the host needs no separate entry route. The same id is
    // also passed to the Detail and AdditionalInfoDetail contents.
    // Each destination's body is passed as a composable lambda that calls the first commit's
    // destination class: a class implementing the composable function type fails when Compose
    // invokes it as content.
    NavHost(
        navController = navController,
        startDestination = Detail(workplaceId),
    ) {
        // No transitions are given here, so the start screen uses the NavHost defaults, unlike the
        // destinations below.
        composable<Detail>(
            content = { entry -> WorkplaceNavHostWorkplaceNavHostClosure1x1x1(
                workplaceId,
                progressStart,
                progressStop,
                legacyNavigation,
                navController,
                sharedViewModel,
                onNavigateToWorkplaceDetail,
            ).invoke(this, entry) },
        )
        // The other destinations use the shared pop transitions for every direction
        composable<AdditionalInfoDetail>(
            enterTransition = { popEnterTransition() },
            exitTransition = { popExitTransition() },
            popEnterTransition = { popEnterTransition() },
            popExitTransition = { popExitTransition() },
            content = { entry -> WorkplaceNavHostWorkplaceNavHostClosure1x1x4(navController, workplaceId, legacyNavigation).invoke(this, entry) },
        )
        // The shared view model is passed only to Detail; the detail screens below receive just
        // navigation handles.
        composable<AssignedUser>(
            enterTransition = { popEnterTransition() },
            exitTransition = { popExitTransition() },
            popEnterTransition = { popEnterTransition() },
            popExitTransition = { popExitTransition() },
            content = { entry -> WorkplaceNavHostWorkplaceNavHostClosure1x1x7(legacyNavigation, navController).invoke(this, entry) },
        )
        composable<TodoDetail>(
            enterTransition = { popEnterTransition() },
            exitTransition = { popExitTransition() },
            popEnterTransition = { popEnterTransition() },
            popExitTransition = { popExitTransition() },
            content = { entry -> WorkplaceNavHostWorkplaceNavHostClosure1x1x10(navController, legacyNavigation).invoke(this, entry) },
        )
        composable<TamDetail>(
            enterTransition = { popEnterTransition() },
            exitTransition = { popExitTransition() },
            popEnterTransition = { popEnterTransition() },
            popExitTransition = { popExitTransition() },
            content = { entry -> WorkplaceNavHostWorkplaceNavHostClosure1x1x13(navController, legacyNavigation).invoke(this, entry) },
        )
    }
}
