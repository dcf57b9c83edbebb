package me.obteno.io.architecture.common.camera

import kotlinx.coroutines.CoroutineScope

/**
 * Resets the busy state after adding a face.
 */
class FaceCameraViewModelAddFaceClosure1x3(private val model: FaceCameraViewModel) :
    suspend (CoroutineScope) -> Unit {

    /**
     * Runs after adding a face so a new capture can be accepted.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        model.mutableBusyState.value = false
    }
}
