/*
 * Supplies the content of a navigation destination that shows LocationVerificationScreen. It
 * passes the view model, call, legacy navigation, location handler, dismiss callback and close
 * callback through unchanged. The only value it builds itself is a reject callback that navigates
 * the nav controller to the route named Reject, so the screen can open rejection without holding
 * the controller.
 */
package me.obteno.io.feature.attendance.locationverification.screen

import android.content.Intent
import android.location.Location
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.attendance.trace2.LocationCheckCall
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.feature.attendance.locationverification.LocationVerificationViewModel

class VerificationRouteContent(
    val viewModel: LocationVerificationViewModel,
    val call: LocationCheckCall,
    val navigation: LegacyFeatureNavigation,
    val locationHandler: Function2<Intent?, Location, Unit>,
    val onDismiss: Function0<Unit>,
    val navController: NavHostController,
    val onClose: Function0<Unit>,
) : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(composable: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val viewModel2 = this.viewModel
        val call2 = this.call
        val navigation2 = this.navigation
        val locationHandler2 = this.locationHandler
        val onDismiss2 = this.onDismiss
        // Wrapped in a lambda so navigation happens only when the screen invokes it, not during
        // composition; each call pushes another Reject entry onto the back stack.
        val rejectNavigationLambda = { navigateReject(navController) }
        LocationVerificationScreen(viewModel2, call2, navigation2, locationHandler2, onDismiss2, rejectNavigationLambda, this.onClose)
    }

    companion object {
        private fun navigateReject(navController: NavHostController) {
            navController.navigate("Reject")
        }
    }
}
