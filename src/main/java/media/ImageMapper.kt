package media

import me.obteno.data.network.model.imagepicker.MediaType

/**
 * Turns the gallery's media entries into picker items, unselected.
 */
object ImageMapper {

    fun toImageItem(image: MediaType.Image): ImageItem =
        ImageItem(contentUri = image.contentUri, albumName = image.albumName)

    fun videoToImageItem(video: MediaType.Video): ImageItem =
        ImageItem(contentUri = video.contentUri, albumName = video.albumName, thumbnail = video.thumbnail)
}
