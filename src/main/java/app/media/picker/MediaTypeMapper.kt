/*
 * Converts picker MediaType image and video entries into the app's Image and Video classes by
 * copying their fields one to one.
 */
package app.media.picker

import me.obteno.data.network.model.imagepicker.MediaType

fun MediaType.Image.toImageData(): Image = Image(
    contentUri = this.contentUri,
    albumName = this.albumName
)

fun MediaType.Video.toVideoData(): Video = Video(
    contentUri = this.contentUri,
    albumName = this.albumName,
    thumbnail = this.thumbnail
)
