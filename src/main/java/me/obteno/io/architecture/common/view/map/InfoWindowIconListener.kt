/*
 * A Glide listener that calls v() on the view's info window whenever an icon is loaded from any
 * source other than the memory cache. Returning false from both callbacks leaves Glide to deliver
 * the image or the error to the target as usual.
 */
package me.obteno.io.architecture.common.view.map

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class InfoWindowIconListener(private val view: IONaverMapView) : RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable?,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        // first not cached
        if (dataSource != DataSource.MEMORY_CACHE) {
            view.getInfoWindow()?.v()
        }
        // Returning false lets Glide still set the drawable on the target.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        return false
    }
}
