/*
 * Defines a closed set of actions an image viewer can offer, each carrying a drawable id for its
 * icon; Download is the only member.
 */
package me.obteno.io.architecture.image.viewer.compose.model

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Stable
import app.resources2.ResourceIds
import java.io.Serializable
import me.obteno.io.cps.R

@Stable
sealed class ImageViewerFeature(
    @DrawableRes val iconResId: Int
) : Serializable {
    object Download : ImageViewerFeature(
        iconResId = R.drawable.ic_download
    )
}
