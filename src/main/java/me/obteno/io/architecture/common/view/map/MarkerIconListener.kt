/*
 * A Glide listener tied to one Google Maps marker. When the icon comes from a source other than
 * the memory cache, it calls showInfoWindow again so the window is drawn once more with the loaded
 * image. Cached loads skip this step.
 */
package me.obteno.io.architecture.common.view.map

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.maps.model.Marker

class MarkerIconListener(private val marker: Marker) : RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        // first not cached
        if (dataSource != DataSource.MEMORY_CACHE) {
            marker.showInfoWindow()
        }
        // Returning false lets Glide go on to deliver the drawable to the target.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        // Failures are not consumed, so Glide's own error handling still runs.
        return false
    }
}
