/*
 * Runs face authentication through the view model with the given mode and step callback,
 * publishing only a face-image result into a shared atomic reference.
 */
package me.obteno.io.architecture.staff.home.compose.card

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import me.obteno.io.data.G

internal class AttendanceCardViewModelAuthFaceWorkplaceJobListClosure1x1x2(
    private val authFaceResult: AtomicReference<AttendanceCardViewModel.CardState.FaceImage?>,
    private val model: AttendanceCardViewModel,
    private val mode: G.AUTH_MODE,
    private val block: (AuthStep, AuthStepData) -> Unit
) : suspend (CoroutineScope) -> Unit {
    /**
     * The callback is passed straight through, so step updates reach the caller while
     * authentication runs; scope is unused.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Any other result than a face image is stored as null
        authFaceResult.set(model.authenticate(mode, block) as? AttendanceCardViewModel.CardState.FaceImage)
    }
}
