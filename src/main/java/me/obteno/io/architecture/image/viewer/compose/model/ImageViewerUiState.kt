/*
 * Holds what an image viewer screen shows: image strings, the source type, optional user or
 * workplace details, a date text and the offered features; createEmpty builds a blank starting
 * state.
 */
package me.obteno.io.architecture.image.viewer.compose.model

import androidx.compose.runtime.Stable
import me.obteno.io.architecture.approvalV2.workplace.model.UserUiState
import me.obteno.io.architecture.approvalV2.workplace.model.WorkplaceUiState
import java.io.Serializable

@Stable
data class ImageViewerUiState(
    val type: SourceType = SourceType.USER,
    val images: List<String>,
    val userInfo: UserUiState?,
    val workplaceInfo: WorkplaceUiState?,
    val date: String,
    val features: List<ImageViewerFeature>
) : Serializable {
    companion object {
        /**
         * Both details are null, both lists are empty and the date is blank, so callers must
         * handle a state with no images and no source.
         */
        fun createEmpty(): ImageViewerUiState {
            return ImageViewerUiState(
                type = SourceType.USER,
                images = emptyList(),
                userInfo = null,
                workplaceInfo = null,
                date = "",
                features = emptyList()
            )
        }
    }
}
