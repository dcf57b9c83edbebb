/*
 * Image and Video cases each carry a content Uri and album name; Video adds a thumbnail string.
 */
package me.obteno.data.network.model.imagepicker

import android.net.Uri

sealed interface MediaType {

    data class Image(
        val contentUri: Uri,
        val albumName: String
    ) : MediaType

    data class Video(
        val contentUri: Uri,
        val albumName: String,
        val thumbnail: String
    ) : MediaType
}
