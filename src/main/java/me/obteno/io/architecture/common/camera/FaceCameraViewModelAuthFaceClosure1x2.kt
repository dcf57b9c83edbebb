package me.obteno.io.architecture.common.camera

import kotlinx.coroutines.CoroutineScope

/**
 * Resets the busy state after face authentication.
 */
class FaceCameraViewModelAuthFaceClosure1x2(private val model: FaceCameraViewModel) :
    suspend (CoroutineScope) -> Unit {

    /**
     * Clears busy after authentication so the camera accepts another attempt.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        model.mutableBusyState.value = false
    }
}
