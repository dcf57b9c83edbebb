package me.obteno.io.architecture.push

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.attendance.trace2.LocationCheckCall
import me.obteno.io.architecture.zallalin.main.check.WorkplaceNotFoundCheckLocationViewModel
import me.obteno.io.feature.attendance.locationverification.LocationVerificationViewModel
import me.obteno.io.feature.attendance.locationverification.screen.LocationVerificationApp
import me.obteno.io.ui.util.IOToast
import me.obteno.io.cps.R

/**
 * Location check dialog body wired to the fragment's view models and navigation: the verification
 * app with the retry map card; a finished verification shows the toast and closes the dialog.
 */
class LocationVerificationScreen(
    private val checkCall: LocationCheckCall,
    private val fragment: PushFragment,
    private val locationDelegateLazy: Lazy<LocationVerificationViewModel>,
    private val workplaceDelegateLazy: Lazy<WorkplaceNotFoundCheckLocationViewModel>
) : @Composable (() -> Unit) -> Unit {
    @Composable
    override fun invoke(dismiss: () -> Unit) {
        // Kept across recompositions, so the retry callback captures the current dismiss.
        val onRetry = remember(fragment, dismiss) { { showToastAndDismiss(fragment, dismiss) } }
        LocationVerificationApp(
            viewModel = locationDelegateLazy.value,
            locationCheckCall = checkCall,
            legacyNavigation = fragment.legacyFeatureNavigation,
            map = { LocationRetryCard(fragment, locationDelegateLazy, workplaceDelegateLazy)() },
            isLocationVerification = onRetry,
            dismiss = dismiss,
        )
    }

    companion object {
        fun showToastAndDismiss(fragment: PushFragment, onDismiss: () -> Unit) {
            // With a detached fragment context is null, and the toast gets a null context and
            // text.
            IOToast.makeFromText(fragment.context, fragment.context?.getString(R.string.location_verification_toast)).show()
            // Dismiss runs right after the toast is shown.
            onDismiss.invoke()
        }
    }
}
