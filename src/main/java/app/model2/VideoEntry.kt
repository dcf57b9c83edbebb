package app.model2

/**
 * A video attached to a post or a solve, as FrContentsVideoMapper builds it; VideoMapper turns it
 * into a Video. trStatus is the name of a G.BOARD.TransCodeStatus constant.
 */
data class VideoEntry(
    val videoId: String,
    val streamingUrl: String,
    val downloadFileName: String?,
    val downloadFileSize: Long?,
    val downloadUrl: String,
    val thumbnailUrl: String,
    val trStatus: String
)
