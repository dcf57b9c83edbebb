package app.model2

/**
 * An attached video: its streaming and download links, thumbnail and transcoding status.
 */
data class VideoEntry(
    val videoId: String,
    val streamingUrl: String,
    val downloadFileName: String?,
    val downloadFileSize: Long?,
    val downloadUrl: String,
    val thumbnailUrl: String,
    val trStatus: String? = null
)
