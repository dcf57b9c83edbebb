package me.obteno.io.architecture.image.viewer.compose.model

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Stable
import app.resources2.ResourceIds
import java.io.Serializable

/**
 * Closed set of viewer actions; each case carries the drawable shown for it. Serializable so the
 * list can travel inside ImageViewerUiState.
 */
@Stable
sealed class ImageViewerFeature(
    @DrawableRes val iconResId: Int
) : Serializable {
    object Download : ImageViewerFeature(
        iconResId = ResourceIds.ic_download
    )
}
