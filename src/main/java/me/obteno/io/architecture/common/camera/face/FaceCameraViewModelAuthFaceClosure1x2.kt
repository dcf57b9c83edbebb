/*
 * Sets the view model's loadingState to false when invoked as a suspend block.
 */
package me.obteno.io.architecture.common.camera.face

import kotlinx.coroutines.CoroutineScope

internal class FaceCameraViewModelAuthFaceClosure1x2(
    private val viewModel: FaceCameraViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadingState.value = false
    }
}
