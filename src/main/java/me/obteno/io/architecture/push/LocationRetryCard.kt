/*
 * Adapts the retry map card into a composable function object that sends each picked coordinate to
 * both view models and each workplace list to the workplace view model. The location callback
 * launches a coroutine in the fragment's lifecycle scope to emit the pair, then sets the workplace
 * location right away. Because of this, the workplace update may land before the emission runs.
 */
package me.obteno.io.architecture.push

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import me.obteno.io.architecture.zallalin.main.check.WorkplaceGroup
import me.obteno.io.architecture.zallalin.main.check.WorkplaceNotFoundCheckLocationViewModel
import me.obteno.io.architecture.zallalin.main.check.compose.RetryLocationMapCard
import me.obteno.io.feature.attendance.locationverification.LocationVerificationViewModel

class LocationRetryCard(
    private val fragment: PushFragment,
    private val locationDelegateLazy: Lazy<LocationVerificationViewModel>,
    private val workplaceDelegateLazy: Lazy<WorkplaceNotFoundCheckLocationViewModel>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each callback reads Lazy.value only when it is called, so composing the card alone
        // resolves neither view model.
        val onLocation = remember(fragment, locationDelegateLazy, workplaceDelegateLazy) {
            { lat: Double, lng: Double ->
                fragment.lifecycleScope.launch {
                    // Launched in lifecycleScope, this emission is cancelled if the fragment's
                    // lifecycle is destroyed first.
                    locationDelegateLazy.value.emitLocation(Pair(lat, lng))
                }
                workplaceDelegateLazy.value.setWorkplaceLocation(lat, lng)
            }
        }
        val onWorkplaces = remember(workplaceDelegateLazy) {
            { workplaces: List<WorkplaceGroup> ->
                workplaceDelegateLazy.value.updateWorkplaces(workplaces)
            }
        }
        RetryLocationMapCard(onLocation = onLocation, onWorkplaces = onWorkplaces)
    }
}
