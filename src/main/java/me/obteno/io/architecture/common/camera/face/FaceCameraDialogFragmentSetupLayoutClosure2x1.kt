package me.obteno.io.architecture.common.camera.face

import kotlinx.coroutines.CoroutineScope

/**
 * Suspend lambda that collects view model events into a FaceAuthStateCollector for this fragment;
 * the scope argument is not used.
 */
internal class FaceCameraDialogFragmentSetupLayoutClosure2x1(
    private val fragment: FaceCameraDialogFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Collecting never completes normally; it runs until the scope is cancelled
        fragment.viewModel.events.collect(FaceAuthStateCollector(fragment))
    }
}
