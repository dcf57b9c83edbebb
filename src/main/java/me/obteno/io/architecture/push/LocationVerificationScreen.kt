package me.obteno.io.architecture.push

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.attendance.trace2.LocationCheckCall
import me.obteno.io.feature.attendance.locationverification.LocationVerificationViewModel
import me.obteno.io.feature.attendance.locationverification.screen.LocationVerificationApp
import me.obteno.io.ui.util.IOToast
import app.resources2.StringIds
import me.obteno.io.cps.R

/**
 * Location check dialog body wired to the fragment's view models and navigation.
 */
class LocationVerificationScreen(
    private val checkCall: LocationCheckCall,
    private val fragment: PushFragment,
    private val locationDelegateLazy: kotlin.Lazy<*>,
    private val workplaceDelegateLazy: kotlin.Lazy<*>
) : (() -> Unit, Composer, Int) -> Unit {
    override fun invoke(dismiss: () -> Unit, composer: Composer, changed: Int) {
        renderScreen(dismiss, composer, changed)
    }

    fun renderScreen(dismiss: () -> Unit, composer: Composer, changed: Int) {
        var dirty = changed
        // Bits 1 to 2 describe dismiss; when the caller left them unset, the composer is asked
        // whether it changed.
        if ((dirty and 6) == 0) {
            dirty = dirty or (if (composer.changedInstance(dismiss)) 4 else 2)
        }
        if ((dirty and 19) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(692080420, dirty, -1, "me.obteno.io.architecture.push.PushFragment.goLocation.<anonymous>.<anonymous> (PushFragment.kt:294)")
            }
            var locationViewModel = PushFragment.getLocationVerificationViewModel(locationDelegateLazy)
            var legacyFeatureNavigation = fragment.legacyFeatureNavigation
            // Same key as LocationRetryCard's trace, so the lambda instance is kept across
            // recompositions.
            var composableLambda = rememberComposableLambda(673340678, true, LocationRetryCard(fragment, locationDelegateLazy, workplaceDelegateLazy), composer, 54)
            composer.startReplaceGroup(-1633490746)
            // (dirty and 14) == 4 is true when dismiss changed, so the retry callback captures the
            // current dismiss.
            val showLocationValid = composer.changedInstance(fragment) or ((dirty and 14) == 4)
            var onRetry = composer.rememberedValue()
            if (showLocationValid || onRetry == Composer.Empty) {
                onRetry = {
                    showToastAndDismiss(fragment, dismiss)
                }
                composer.updateRememberedValue(onRetry)
            }
            @Suppress("UNCHECKED_CAST")
            val retryCallback = onRetry as () -> Unit
            composer.endReplaceGroup()
            LocationVerificationApp(
                locationViewModel,
                null,
                checkCall,
                legacyFeatureNavigation,
                composableLambda,
                retryCallback,
                dismiss,
                composer,
                LocationVerificationViewModel.`$stable` or 24576 or (dirty shl 18 and 3670016),
                2
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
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
