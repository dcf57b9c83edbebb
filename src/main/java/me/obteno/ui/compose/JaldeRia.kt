/*
 * Shows an image that Coil loads asynchronously from any model, with caller-chosen scaling,
 * filtering and tint. While loading, a shimmer is drawn only when isUseShimmer is set; otherwise
 * that slot stays empty. If loading fails, an Image painted from failureImageResourceId takes its
 * place.
 */
package me.obteno.ui.compose

import androidx.compose.foundation.Image
import me.obteno.design_system.ShimmerAnimation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import coil.compose.SubcomposeAsyncImage
import coil.compose.rememberAsyncImagePainter

@Composable
fun JaldeRia(
    modifier: Modifier,
    imageModel: Any? = null,
    isUseShimmer: Boolean = false,
    failureImageResourceId: Int? = null,
    contentScale: ContentScale = ContentScale.Fit,
    contentDescription: String? = null,
    filterQuality: FilterQuality = DrawScope.DefaultFilterQuality,
    colorFilter: ColorFilter? = null,
) {
    SubcomposeAsyncImage(
        model = imageModel,
        contentDescription = contentDescription,
        modifier = modifier,
        loading = {
            if (isUseShimmer) {
                // Reuses the caller's modifier, so the placeholder has the same size and placement
                // as the final image.
                ShimmerAnimation(modifier)
            }
        },
        error = { Image(painter = rememberAsyncImagePainter(failureImageResourceId), contentDescription) },
        contentScale = contentScale,
        colorFilter = colorFilter,
        filterQuality = filterQuality
    )
}
