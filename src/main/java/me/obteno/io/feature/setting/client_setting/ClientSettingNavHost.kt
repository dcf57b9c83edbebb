package me.obteno.io.feature.setting.client_setting

import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController

import app.injection3.ClientInformation
import app.injection3.Operator
import app.injection3.Security

import navigation.addClientSecurityNavGraph
import navigation.clientInformationNavGraph
import navigation.clientOperatorNavGraph
import navigation.navigateCaptureRestriction
import navigation.navigateClientMapType
import navigation.navigateClientName
import navigation.navigateClientStartDayOfTheWeek
import navigation.navigateClientTimeZone
import navigation.navigateCountryCurrency
import navigation.navigateDocumentDownloadRestriction
import navigation.navigatePasswordChangeReminder

/**
 * Root composable that sets up the NavHost for Client Setting navigation.
 *
 * @param navController NavHostController; a remembered one is used when none is passed.
 * @param finishActivity Callback to finish the activity.
 * @param showDashboardGuidePopup Callback to show the dashboard guide popup.
 */
@Composable
fun ClientSettingNavHost(
    navController: NavHostController = rememberNavController(),
    startDestination: String,
    finishActivity: () -> Unit,
    navigateDashboardGuide: (MenuId, SubmenuId) -> Unit,
    showDashboardGuidePopup: (String) -> Unit,
    navigateAddOperator: (String?) -> Unit,
    navigateUserDetail: (String) -> Unit,
    showProfileDialogFragment: (String?) -> Unit
) {
    // Maps the start destination string to its route, falling back to ClientInformation
    val startDestinationTemp = when (startDestination) {
        // Matching uses each route's toString(), so startDestination must be exactly that string;
        // any other value, including an empty one, opens ClientInformation.
        ClientInformation.toString() -> ClientInformation
        Operator.toString() -> Operator
        Security.toString() -> Security
        else -> ClientInformation
    }
    // The graph builder is kept as a lambda so the NavHost runs it against its own
    // NavGraphBuilder, which is then handed to buildClientSettingGraph as builder.
    val clientInformationGraph: NavGraphBuilder.() -> Unit = {
        buildClientSettingGraph(
            navController = navController, finishActivity = finishActivity,
            navigateAddOperator = navigateAddOperator, navigateUserDetail = navigateUserDetail,
            showProfileDialogFragment = showProfileDialogFragment,
            showDashboardGuidePopup = showDashboardGuidePopup,
            navigateDashboardGuide = navigateDashboardGuide,
            builder = this
        )
    }
    // All three sub-graphs live in one NavHost, so the chosen start route must be one of the
    // routes they register, or the host has no valid start.
    NavHost(
        navController = navController, startDestination = startDestinationTemp,
        builder = clientInformationGraph
    )
}

/**
 * Builds the navigation graph for Client Setting.
 *
 * @param navController NavHostController used by the NavHost.
 * @param finishActivity Callback to finish the activity.
 * @param showDashboardGuidePopup Callback to show the dashboard guide popup.
 * @param builder NavGraphBuilder instance from the NavHost.
 */
private fun buildClientSettingGraph(
    navController: NavHostController,
    finishActivity: () -> Unit,
    navigateAddOperator: (String?) -> Unit,
    navigateUserDetail: (String) -> Unit,
    showProfileDialogFragment: (String?) -> Unit,
    showDashboardGuidePopup: (String) -> Unit,
    navigateDashboardGuide: (MenuId, SubmenuId) -> Unit,
    builder: NavGraphBuilder
) {
    // Back navigation here uses popBackStack on the shared controller, so leaving a detail screen
    // returns to the previous client-information entry, not the activity.
    builder.clientInformationNavGraph(
        finishActivity = finishActivity,
        popBack = navController::popBackStack,
        navigateClientName = { clientName -> navController.navigateClientName(clientName) },
        navigateClientMapType = { mapType -> navController.navigateClientMapType(mapType) },
        navigateClientStartDayOfWeek = { name -> navController.navigateClientStartDayOfTheWeek(name) },
        navigateClientTimeZone = { info, items ->
            navController.navigateClientTimeZone(info, items)
        },
        navigateCountryCurrency = { requestKey, currencyArray ->
            navController.navigateCountryCurrency(requestKey, currencyArray)
        },
    )
    // This graph gets no popBack or controller: operator add, user detail and profile actions are
    // all handed to the caller's callbacks, outside this NavHost.
    builder.clientOperatorNavGraph(
        finishActivity = finishActivity,
        navigateAddOperator = navigateAddOperator,
        navigateUserDetail = navigateUserDetail,
        showProfileDialogFragment = showProfileDialogFragment
    )
    // The three restriction and reminder screens are pushed onto the same controller, so popBack
    // from them returns within the security graph.
    builder.addClientSecurityNavGraph(
        finishActivity = finishActivity,
        showDashboardGuidePopup = showDashboardGuidePopup,
        popBack = navController::popBackStack,
        navigateDashboardGuide = navigateDashboardGuide,
        navigateCaptureRestriction = navController::navigateCaptureRestriction,
        navigateDocumentDownloadRestriction = navController::navigateDocumentDownloadRestriction,
        navigatePasswordChangeReminder = navController::navigatePasswordChangeReminder
    )
}
