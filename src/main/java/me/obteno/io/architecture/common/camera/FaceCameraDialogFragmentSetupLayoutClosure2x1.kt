package me.obteno.io.architecture.common.camera

import kotlinx.coroutines.CoroutineScope

/**
 * Collects the view model's events and lets the fragment handle them.
 */
class FaceCameraDialogFragmentSetupLayoutClosure2x1(private val fragment: FaceCameraDialogFragment) :
    suspend (CoroutineScope) -> Unit {

    /**
     * Suspends for as long as the events flow stays active, so cancelling the scope ends
     * collection.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.events.collect(FaceCameraStateCollector(fragment))
    }
}
