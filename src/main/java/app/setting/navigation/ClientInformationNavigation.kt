/*
 * Wires the client information settings screen and its five edit screens into a navigation graph,
 * and provides NavController helpers that open each edit screen. The graph builder takes plain
 * callbacks instead of a NavController, so the caller decides what each navigation does.
 * ClientInfoRoute receives the five navigate callbacks, which can be backed by the navigateTo
 * helpers below. Each helper wraps its strings in a typed route object and pushes it. Every edit
 * screen receives only navigateBack, and only the information screen receives finishActivity.
 */
package app.setting.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.injection3.ClientInformation
import app.injection3.EditClientMapType
import app.injection3.ZenvaLio
import app.injection3.EditCountryCurrency
import app.injection3.EditStartDayOfTheWeek
import app.injection3.EditTimeZone
import me.obteno.io.feature.setting.client_setting.client_info.ClientInfoRoute
import me.obteno.io.feature.setting.client_setting.client_info.client_country_currency.EditCountryCurrencyRoute
import me.obteno.io.feature.setting.client_setting.client_info.client_map_type.EditClientMapTypeRoute
import me.obteno.io.feature.setting.client_setting.client_info.client_name.ZenvaLioRoute
import me.obteno.io.feature.setting.client_setting.client_info.client_start_day_of_week.EditStartDayOfTheWeekRoute
import me.obteno.io.feature.setting.client_setting.client_info.client_timezone.EditClientTimeZoneRoute
import me.obteno.io.ui.util.enterTransition
import me.obteno.io.ui.util.exitTransition

/**
 * The callbacks are handed to the destinations rather than invoked here; navigateClientTimeZone
 * takes the country code first and the time zone second, the same order the EditTimeZone route is
 * built with below.
 */
internal fun NavGraphBuilder.clientInformationNavGraph(
    finishActivity: () -> Unit,
    navigateBack: () -> Unit,
    navigateClientName: (clientName: String) -> Unit,
    navigateClientMapType: (mapType: String) -> Unit,
    navigateClientStartDayOfTheWeek: (scheduleWeekStartDayType: String) -> Unit,
    navigateClientTimeZone: (countryCode: String, timeZone: String) -> Unit,
    navigateCountryCurrency: (currencyCode: String, currencySymbol: String) -> Unit,
) {
    // Client information
    composable<ClientInformation> {
        // No transitions are given for this destination, so it falls back to the NavHost defaults,
        // while every edit screen uses the shared enterTransition and exitTransition.
        ClientInfoRoute(
            navigateClientName = navigateClientName,
            navigateClientMapType = navigateClientMapType,
            navigateClientStartDayOfTheWeek = navigateClientStartDayOfTheWeek,
            navigateClientTimeZone = navigateClientTimeZone,
            navigateCountryCurrency = navigateCountryCurrency,
            finishActivity = finishActivity,
        )
    }
    // Edit client name
    composable<ZenvaLio>(
        enterTransition = { enterTransition() },
        exitTransition = { exitTransition() },
    ) {
        // The client name given to navigateToClientName travels inside the ZenvaLio route object,
        // not through this call, which forwards only navigateBack.
        ZenvaLioRoute(
            navigateBack = navigateBack,
        )
    }

    // Edit client map type
    composable<EditClientMapType>(
        enterTransition = { enterTransition() },
        exitTransition = { exitTransition() },
    ) {
        EditClientMapTypeRoute(
            navigateBack = navigateBack,
        )
    }

    // Edit client schedule week start day
    composable<EditStartDayOfTheWeek>(
        enterTransition = { enterTransition() },
        exitTransition = { exitTransition() },
    ) {
        EditStartDayOfTheWeekRoute(
            navigateBack = navigateBack,
        )
    }

    // Edit client time zone
    composable<EditTimeZone>(
        enterTransition = { enterTransition() },
        exitTransition = { exitTransition() },
    ) {
        EditClientTimeZoneRoute(
            navigateBack = navigateBack,
        )
    }

    // Edit client currency
    composable<EditCountryCurrency>(
        enterTransition = { enterTransition() },
        exitTransition = { exitTransition() },
    ) {
        EditCountryCurrencyRoute(
            navigateBack = navigateBack,
        )
    }

}


/**
 * Pushes the destination registered for the route's class above; for example,
 * navigateToClientMapType("x") navigates with EditClientMapType("x").
 */
fun NavController.navigateToClientMapType(mapType: String) =
    this.navigate(EditClientMapType(mapType))

fun NavController.navigateToClientName(clientName: String) =
    this.navigate(ZenvaLio(clientName))

fun NavController.navigateToClientStartDayOfWeek(scheduleWeekStartDayType: String) =
    this.navigate(EditStartDayOfTheWeek(scheduleWeekStartDayType))

fun NavController.navigateToClientTimeZone(countryCode: String, timeZone: String) =
    this.navigate(EditTimeZone(countryCode, timeZone))

/**
 * The two strings are passed in order to EditCountryCurrency; the graph's navigateCountryCurrency
 * callback supplies them as currency code, then currency symbol.
 */
fun NavController.navigateToCountryCurrency(countryCode: String, timeZone: String) =
    this.navigate(EditCountryCurrency(countryCode, timeZone))
