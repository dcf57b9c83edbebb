/*
 * Registers the client security settings destinations in a Compose navigation graph and supplies
 * NavController helpers that open the three edit screens. The overview screen under Security gets
 * every outgoing action as a lambda, so the graph holds no state and the caller decides how each
 * action is carried out. Each edit destination is keyed by a route class whose constructor carries
 * that screen's arguments. Edit screens use private transition helpers that delegate to the shared
 * UI defaults.
 */
package app.setting.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.injection3.EditCaptureRestriction
import app.injection3.EditDocumentDownloadRestriction
import app.injection3.EditPasswordChangeReminder
import app.injection3.Security
import me.obteno.io.feature.setting.client_setting.client_security.ClientSecurityRoute
import me.obteno.io.feature.setting.client_setting.client_security.capture_restriction.EditCaptureRestrictionRoute
import me.obteno.io.feature.setting.client_setting.client_security.document_download_restriction.EditDocumentDownloadRestrictionRoute
import me.obteno.io.feature.setting.client_setting.client_security.password_change_reminder.EditPasswordChangeReminderRoute
import me.obteno.core.common.legacy_config.DashboardGuide.GuideItem
import me.obteno.core.common.legacy_config.DashboardGuide.TYPE
import me.obteno.io.ui.util.enterTransition as defaultEnterTransition
import me.obteno.io.ui.util.exitTransition as defaultExitTransition

/**
 * Every lambda is forwarded unchanged. The capture and download lambdas share their parameter
 * lists with navigateWithFlags and navigateWithFlagsAlt, and the reminder lambda shares its list
 * with navigateToEditRoute, so those extensions can be passed in as references.
 */
fun NavGraphBuilder.clientSecurityNavGraph(
    finishActivity: () -> Unit,
    showDashboardGuidePopup: (linkRes: Int) -> Unit,
    navigateBack: () -> Unit,
    navigateDashboardGuide: (type: TYPE, item: GuideItem) -> Unit,
    navigateCaptureRestriction: (useLeader: Boolean, useStaff: Boolean) -> Unit,
    navigateDocumentDownloadRestriction: (useLeader: Boolean, useStaff: Boolean) -> Unit,
    navigatePasswordChangeReminder: (clientId: String, changeReminderEnabled: Boolean, changeInterval: Int, forceChangeEnabled: Boolean) -> Unit
) {
    // No transition lambdas are given here, so this destination falls back to the transitions of
    // the enclosing NavHost.
    composable<Security> {
        ClientSecurityRoute(
            finishActivity = finishActivity,

            navigateCaptureRestriction = navigateCaptureRestriction,

            navigateDocumentDownloadRestriction = navigateDocumentDownloadRestriction,

            navigatePasswordChangeReminder = navigatePasswordChangeReminder,

            showDashboardGuidePopup = showDashboardGuidePopup,

            navigateDashboardGuide = navigateDashboardGuide
        )
    }

    // The same enter animation serves both forward entry and popping back, and likewise for exit,
    // so the animation does not depend on which way the back stack moves.
    composable<EditPasswordChangeReminder>(
        enterTransition = {
            enterTransition()
        },
        exitTransition = {
            exitTransition()
        },
        popEnterTransition = {
            enterTransition()
        },
        popExitTransition = {
            exitTransition()
        }
    ) {
        // Only navigateBack is handed over. The client id, interval and flags travel inside the
        // EditPasswordChangeReminder route, which type-safe navigation stores in the back stack
        // entry.
        EditPasswordChangeReminderRoute(
            navigateBack = navigateBack
        )
    }

    composable<EditCaptureRestriction>(
        enterTransition = {
            enterTransitionAlt()
        },
        exitTransition = {
            exitTransitionAlt()
        },
        popEnterTransition = {
            enterTransitionAlt()
        },
        popExitTransition = {
            exitTransitionAlt()
        }
    ) {
        EditCaptureRestrictionRoute(
            navigateBack = navigateBack
        )
    }

    composable<EditDocumentDownloadRestriction>(
        enterTransition = {
            enterTransitionThird()
        },
        exitTransition = {
            exitTransitionThird()
        },
        popEnterTransition = {
            enterTransitionThird()
        },
        popExitTransition = {
            exitTransitionThird()
        }
    ) {
        EditDocumentDownloadRestrictionRoute(
            navigateBack = navigateBack
        )
    }
}

// Internal transition helpers
private fun AnimatedContentTransitionScope<NavBackStackEntry>.enterTransition() = defaultEnterTransition()
/**
 * Each pair delegates to the imported defaults. All three edit screens therefore animate alike,
 * and one pair can be changed to give a single screen its own animation.
 */
private fun AnimatedContentTransitionScope<NavBackStackEntry>.exitTransition() = defaultExitTransition()

// Internal transition helpers
private fun AnimatedContentTransitionScope<NavBackStackEntry>.enterTransitionAlt() = defaultEnterTransition()
private fun AnimatedContentTransitionScope<NavBackStackEntry>.exitTransitionAlt() = defaultExitTransition()

// Internal transition helpers
private fun AnimatedContentTransitionScope<NavBackStackEntry>.enterTransitionThird() = defaultEnterTransition()
private fun AnimatedContentTransitionScope<NavBackStackEntry>.exitTransitionThird() = defaultExitTransition()

/**
 * Builds the EditCaptureRestriction route from the two flags and pushes it. For example, true and
 * false open the capture screen with useLeader true and useStaff false as its arguments.
 */
fun NavController.navigateWithFlags(useLeader: Boolean, useStaff: Boolean) {
    val route = EditCaptureRestriction(useLeader, useStaff)
    navigate(route)
}

fun NavController.navigateWithFlagsAlt(useLeader: Boolean, useStaff: Boolean) {
    val route = EditDocumentDownloadRestriction(useLeader, useStaff)
    navigate(route)
}

/**
 * Takes the four values in the EditPasswordChangeReminder constructor order, so swapping the two
 * Booleans at a call site would still compile but open the screen with the wrong settings.
 */
fun NavController.navigateToEditRoute(
    clientId: String,
    changeReminderEnabled: Boolean,
    changeInterval: Int,
    forceChangeEnabled: Boolean
) {
    val route = EditPasswordChangeReminder(clientId, changeReminderEnabled, changeInterval, forceChangeEnabled)
    navigate(route)
}
