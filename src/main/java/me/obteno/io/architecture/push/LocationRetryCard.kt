package me.obteno.io.architecture.push

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import me.obteno.io.architecture.zallalin.main.check.compose.RetryLocationMapCard

/**
 * Map card content; callbacks are remembered so RetryLocationMapCard gets stable lambdas across
 * recompositions.
 */
class LocationRetryCard(
    private val fragment: PushFragment,
    private val locationDelegateLazy: kotlin.Lazy<*>,
    private val workplaceDelegateLazy: kotlin.Lazy<*>
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        renderRetryCard(composer, changed)
    }

    fun renderRetryCard(composer: Composer, changed: Int) {
        // Mask 3 holds the force and changed bits; value 2 means nothing changed, so the body may
        // be skipped.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    673340678,
                    changed,
                    -1,
                    "me.obteno.io.architecture.push.PushFragment.goLocation.<anonymous>.<anonymous>.<anonymous> (PushFragment.kt:299)"
                )
            }

            composer.startReplaceGroup(-1746271574)
            // Any change in the captured objects invalidates the remembered location callback.
            val locationChanged: Boolean = composer.changedInstance(fragment) or
                composer.changedInstance(locationDelegateLazy) or
                composer.changedInstance(workplaceDelegateLazy)
            var onLocation: Any? = composer.rememberedValue()
            // Composer.Empty marks the first composition, when nothing is remembered yet.
            if (locationChanged || onLocation == Composer.Empty) {
                // Verification runs in the fragment's lifecycle scope and is cancelled with it;
                // the workplace view model is updated right away.
                onLocation = { lat: Double, lng: Double ->
                    fragment.lifecycleScope.launch {
                        PushFragment.getLocationVerificationViewModel(locationDelegateLazy)
                            .verifyLocation(Pair(lat, lng))
                    }
                    PushFragment.getWorkplaceViewModel(workplaceDelegateLazy).updateLocation(lat, lng)
                }
                composer.updateRememberedValue(onLocation)
            }
            @Suppress("UNCHECKED_CAST")
            val locationCallback = onLocation as (Double, Double) -> Unit
            composer.endReplaceGroup()
            // A separate group keeps this remembered slot apart from the location callback's slot.
            composer.startReplaceGroup(5004770)
            val workplacesChanged: Boolean = composer.changedInstance(workplaceDelegateLazy)
            var onWorkplaces: Any? = composer.rememberedValue()
            if (workplacesChanged || onWorkplaces == Composer.Empty) {
                onWorkplaces = { workplaces: List<*> ->
                    PushFragment.getWorkplaceViewModel(workplaceDelegateLazy).updateWorkplaces(workplaces)
                }
                composer.updateRememberedValue(onWorkplaces)
            }
            @Suppress("UNCHECKED_CAST")
            val workplacesCallback = onWorkplaces as (List<*>) -> Unit
            composer.endReplaceGroup()
            // Null leaves the first parameter at its default; the trailing 1 marks it as
            // defaulted.
            RetryLocationMapCard(null, locationCallback, workplacesCallback, composer, 0, 1)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
