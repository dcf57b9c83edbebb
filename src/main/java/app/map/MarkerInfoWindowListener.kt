package app.map

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Draws the Naver map's open info window again once its image has loaded from anywhere but the
 * memory cache, so the window shows the image.
 */
class MarkerInfoWindowListener(private val mapView: NaverMapAdapter) : RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        if (dataSource != DataSource.MEMORY_CACHE) {
            mapView.refreshInfoWindow()
        }
        // Returning false lets Glide still put the image into its view.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        return false
    }
}
