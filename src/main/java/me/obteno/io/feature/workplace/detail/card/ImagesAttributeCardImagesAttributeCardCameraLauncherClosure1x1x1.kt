/*
 * Suspending block that uploads a camera capture for an images attribute: it builds a URI from the
 * stored capture result and passes it, with the attribute id, to uploadAttributeImage.
 */
package me.obteno.io.feature.workplace.detail.card

import android.content.Context
import androidx.compose.runtime.MutableState
import app.attendance4.AttributeUiState
import app.util.BaseDialogFragment
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope

/**
 * Uploads the image captured by the camera for the given attribute.
 */
internal class ImagesAttributeCardImagesAttributeCardCameraLauncherClosure1x1x1(
    private val context: Context,
    private val uploadAttributeImage: (String, PersistentList<String>) -> Unit,
    private val attribute: AttributeUiState.SuccessState.AttributeItem.ImagesAttribute,
    private val cameraCaptureResult: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        BaseDialogFragment.run {
            // The upload always gets a one-element list, and a null capture result is replaced
            // with an empty string before buildUri.
            uploadAttributeImage(
                attribute.attributeId,
                persistentListOf(context.buildUri(cameraCaptureResult.value ?: ""))
            )
        }
    }
}
