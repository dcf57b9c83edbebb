/*
 * Builds the navigation graph for the common schedule screens, starting at the settings screen
 * unless the caller picks another start destination. The settings screen's callbacks move to the
 * other destinations through extension functions on the controller. The template, template-add and
 * day-off screens use the shared enter and exit transitions. The legacy navigation object is
 * passed to most destinations so they can leave this graph.
 */
package me.obteno.io.feature.schedule.common

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.feature.schedule.common.setting.ScheduleSettingRoute
import me.obteno.io.feature.schedule.common.setting.dayoff.DayOffTypeSettingRoute
import me.obteno.io.feature.schedule.common.setting.dayoff.DayOffTypeSettingViewModel
import me.obteno.io.ui.util.enterTransition
import me.obteno.io.ui.util.exitTransition
import me.obteno.io.feature.schedule.common.work_policy.assign.WorkPolicyAssignRoute

/**
 * Callers must supply the legacy navigation. The controller defaults to one remembered in this
 * composition, and passing your own lets outside code drive this graph.
 */
@Composable
fun ScheduleCommonNavHost(
    navController: NavHostController = rememberNavController(),
    startDestination: ScheduleCommonDestination = ScheduleCommonDestination.Setting,
    legacyFeatureNavigation: LegacyFeatureNavigation,
) {
    NavHost(
        navController = navController,
        startDestination = startDestination,
        builder = { addScheduleRoutes(navController, legacyFeatureNavigation) },
    )
}

private fun NavGraphBuilder.addScheduleRoutes(navController: NavHostController, navigation: LegacyFeatureNavigation) {
    // The assignment-rule button opens no route in this graph. It calls showDashboardGuide with
    // the legacy navigation instead.
    composable<ScheduleCommonDestination.Setting> {
        ScheduleSettingRoute(
            navigateTemplateSetting = {
                navController.navigateToTemplateSetting()
            },
            navigateAssignmentRuleSetting = {
                navController.showDashboardGuide(navigation)
            },
            navigateDayOffTypeSetting = {
                navController.navigateToDayOffTypeSetting()
            }
        )
    }

    composable<ScheduleCommonDestination.TemplateSetting>(
        enterTransition = { enterTransition() },
        exitTransition = { exitTransition() },
        // Composable lambdas at the call sites: the destination classes, passed themselves, have no
        // Function4 bridge for their composable invoke (AbstractMethodError).
        content = { entry -> ScheduleCommonNavHostScheduleCommonNavHostClosure1x1x4(navigation, navController).invoke(this, entry) },
    )

    composable<ScheduleCommonDestination.TemplateAdd>(
        enterTransition = { enterTransition() },
        exitTransition = { exitTransition() },
        content = { entry -> ScheduleTemplateAddDestination(navigation, navController).invoke(this, entry) },
    )

    composable<ScheduleCommonDestination.DayOffTypeSetting>(
        enterTransition = { enterTransition() },
        exitTransition = { exitTransition() },
    ) {
        // The view model comes from hiltViewModel inside this entry, so it is scoped to this
        // back-stack entry. Back only pops this graph's controller.
        DayOffTypeSettingRoute(
            scheduleFeatureNavigation = navigation,
            onBack = { navController.popBackStack() },
            model = hiltViewModel<DayOffTypeSettingViewModel>(),
        )
    }

    // Without transition arguments, the NavHost defaults apply here. This destination object
    // receives only the legacy navigation, not the controller.
    composable<ScheduleCommonDestination.WorkPolicySetting> { entry -> WorkPolicySettingDestination(navigation).invoke(this, entry) }
    composable<ScheduleCommonDestination.WorkPolicyAssign> {
        // Takes no callbacks, so it cannot navigate through this graph.
        WorkPolicyAssignRoute()
    }
}
