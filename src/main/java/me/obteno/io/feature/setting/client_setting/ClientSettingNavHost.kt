package me.obteno.io.feature.setting.client_setting

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController

import app.injection3.ClientInformation
import app.injection3.Operator
import app.injection3.Security
import app.setting.navigation.clientInformationNavGraph
import app.setting.navigation.clientOperatorNavGraph
import app.setting.navigation.clientSecurityNavGraph
import app.setting.navigation.navigateToClientMapType
import app.setting.navigation.navigateToClientName
import app.setting.navigation.navigateToClientStartDayOfWeek
import app.setting.navigation.navigateToClientTimeZone
import app.setting.navigation.navigateToCountryCurrency
import app.setting.navigation.navigateToEditRoute
import app.setting.navigation.navigateWithFlags
import app.setting.navigation.navigateWithFlagsAlt
import feature.editoperator.EditOperatorUiState.OperatorUiModel
import me.obteno.core.common.legacy_config.DashboardGuide.GuideItem
import me.obteno.core.common.legacy_config.DashboardGuide.TYPE

/**
 * Root composable that sets up the NavHost for Client Setting navigation: the client information,
 * operator and security graphs share one NavHost, started at the graph [destination] names.
 *
 * @param destination toString() of the start route (ClientInformation, Operator or Security); any
 *   other value, including an empty one, opens ClientInformation.
 * @param onBackPressed Callback to finish the activity.
 * @param onGuideItemClick Shows the dashboard guide for a guide type and item.
 * @param onGuideLinkClick Shows the guide link whose address is the given string resource.
 * @param onOpenOperatorSelectDialog Opens the operator picker; the ids picked go to the callback.
 * @param onUserDetailClick Opens an operator's user detail.
 * @param onProfileDialog Shows an operator's profile.
 */
@Composable
fun ClientSettingNavHost(
    destination: String,
    onBackPressed: () -> Unit,
    onGuideItemClick: (TYPE, GuideItem) -> Unit,
    onGuideLinkClick: (Int) -> Unit,
    onOpenOperatorSelectDialog: (onResult: (List<String>) -> Unit) -> Unit,
    onUserDetailClick: (String) -> Unit,
    onProfileDialog: (OperatorUiModel) -> Unit,
    navController: NavHostController = rememberNavController(),
) {
    // Maps the start destination string to its route, falling back to ClientInformation
    val startDestination: Any = when (destination) {
        ClientInformation.toString() -> ClientInformation
        Operator.toString() -> Operator
        Security.toString() -> Security
        else -> ClientInformation
    }
    // All three sub-graphs live in one NavHost, so the chosen start route is always one of the
    // routes they register.
    NavHost(navController = navController, startDestination = startDestination) {
        // Back navigation here uses popBackStack on the shared controller, so leaving a detail
        // screen returns to the previous client-information entry, not the activity.
        clientInformationNavGraph(
            finishActivity = onBackPressed,
            navigateBack = { navController.popBackStack() },
            navigateClientName = { clientName -> navController.navigateToClientName(clientName) },
            navigateClientMapType = { mapType -> navController.navigateToClientMapType(mapType) },
            navigateClientStartDayOfTheWeek = { type -> navController.navigateToClientStartDayOfWeek(type) },
            navigateClientTimeZone = { countryCode, timeZone ->
                navController.navigateToClientTimeZone(countryCode, timeZone)
            },
            navigateCountryCurrency = { currencyCode, currencySymbol ->
                navController.navigateToCountryCurrency(currencyCode, currencySymbol)
            },
        )
        // Operator add, user detail and profile actions are handed to the activity, outside this
        // NavHost.
        clientOperatorNavGraph(
            finishActivity = onBackPressed,
            onOpenOperatorSelectDialog = onOpenOperatorSelectDialog,
            navigateUserDetail = onUserDetailClick,
            showProfileDialogFragment = onProfileDialog,
        )
        // The three restriction and reminder screens are pushed onto the same controller, so
        // popBack from them returns within the security graph.
        clientSecurityNavGraph(
            finishActivity = onBackPressed,
            showDashboardGuidePopup = onGuideLinkClick,
            navigateBack = { navController.popBackStack() },
            navigateDashboardGuide = onGuideItemClick,
            navigateCaptureRestriction = { useLeader, useStaff -> navController.navigateWithFlags(useLeader, useStaff) },
            navigateDocumentDownloadRestriction = { useLeader, useStaff ->
                navController.navigateWithFlagsAlt(useLeader, useStaff)
            },
            navigatePasswordChangeReminder = { clientId, changeReminderEnabled, changeInterval, forceChangeEnabled ->
                navController.navigateToEditRoute(clientId, changeReminderEnabled, changeInterval, forceChangeEnabled)
            },
        )
    }
}
