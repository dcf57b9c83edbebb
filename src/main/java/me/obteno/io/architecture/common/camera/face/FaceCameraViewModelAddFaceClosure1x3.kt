/*
 * Sets the view model's loadingState to false when run as a coroutine block.
 */
package me.obteno.io.architecture.common.camera.face

import kotlinx.coroutines.CoroutineScope

internal class FaceCameraViewModelAddFaceClosure1x3(
    private val viewModel: FaceCameraViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadingState.value = false
    }
}
