/*
 * Hosts the workplace-assignment flow in a Compose NavHost. The caller picks the start route, and
 * the graph sends its single route, Select, to NotFoundAssignWorkplaceRoute, passing both
 * navigation handles and the result callback straight through.
 */
package me.obteno.io.feature.attendance.notfound.assign.workplace

import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.core.feature.navigation.workplace.WorkplaceNavigation

/**
 * navController defaults to one remembered in this composition, so callers may omit it.
 */
@Composable
fun NotFoundAssignWorkplaceNavHost(
    navController: NavHostController = rememberNavController(),
    legacyFeatureNavigation: LegacyFeatureNavigation,
    workplaceNavigation: WorkplaceNavigation,
    startDestination: NotFoundAssignWorkplaceDestination,
    setResultAndFinish: (resultCode: Int) -> Unit,
) {
    NavHost(
        navController = navController,
        startDestination = startDestination,
        builder = {
            buildNavGraph(
                legacyFeatureNavigation = legacyFeatureNavigation,
                workplaceNavigation = workplaceNavigation,
                setResultAndFinish = setResultAndFinish
            )
        }
    )
}

private fun NavGraphBuilder.buildNavGraph(
    legacyFeatureNavigation: LegacyFeatureNavigation,
    workplaceNavigation: WorkplaceNavigation,
    setResultAndFinish: (resultCode: Int) -> Unit,
) {
    // Select is registered by its serializable type, so its fields are encoded into the route, and
    // startDestination must be a Select for the graph to resolve it.
    composable<NotFoundAssignWorkplaceDestination.Select> {
        NotFoundAssignWorkplaceRoute(
            legacyFeatureNavigation = legacyFeatureNavigation,
            workplaceNavigation = workplaceNavigation,
            setResultAndFinish = setResultAndFinish
        )
    }
}
