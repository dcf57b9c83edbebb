/*
 * Supplies the content of a navigation destination that shows RejectScreen with the view model's
 * reject reasons. It also wires the screen's two callbacks. Back goes through onRejectBack with
 * the nav controller. Picking a reason calls submitReason, which launches a coroutine carrying
 * that reason plus the view model, call, progress flag, reasons state, onVerified callback and
 * Android context.
 */
package me.obteno.io.feature.attendance.locationverification.screen

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.attendance.trace2.LocationCheckCall
import me.obteno.io.feature.attendance.locationverification.LocationVerificationViewModel

class LocationVerificationScreenLocationVerificationAppClosure1x1x1x4(
    val viewModel: LocationVerificationViewModel,
    val navController: NavHostController,
    val call: LocationCheckCall,
    val reasonsState: State<*>,
    val onVerified: () -> Unit,
    val showProgress: MutableState<Boolean>,
) : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(composable: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val androidContext = LocalContext.current
        // The scope is remembered with this composition, so coroutines launched by a reason pick
        // are cancelled once this destination leaves the composition rather than outliving it.
        val coroutineScope = rememberCoroutineScope()
        // Collecting with the lifecycle pauses while the screen is below STARTED. Reading the
        // value here makes this content recompose whenever the reason list changes.
        val reasons = reasonsOf(viewModel.rejectReasons.collectAsStateWithLifecycle())
        val rejectBackLambda = { onRejectBack(navController) }
        val selectReason = { reason: String ->
            submitReason(coroutineScope, viewModel, call, showProgress, reasonsState, onVerified, androidContext, reason)
        }
        RejectScreen(reasons, rejectBackLambda, selectReason)
    }

    companion object {
        fun reasonsOf(reasonsState: State<List<String>>): List<String> {
            return reasonsState.value
        }

        // Submits the chosen reason in the background.
        fun submitReason(
            coroutineScope: CoroutineScope,
            viewModel: LocationVerificationViewModel,
            call: LocationCheckCall,
            showProgress: MutableState<Boolean>,
            reasonsState: State<*>,
            onVerified: () -> Unit,
            context: Context,
            reason: String,
        ) {
            // Launch returns at once. The body object is built eagerly with the chosen reason, so
            // each pick gets its own job with its own captured values.
            coroutineScope.launch(
                block = LocationVerificationScreenLocationVerificationAppClosure1x1x1x4x2x1x1(
                    viewModel,
                    reason,
                    call,
                    showProgress,
                    reasonsState,
                    onVerified,
                    context,
                ),
            )
        }
    }
}
