/*
 * Holds a video's streaming, download and thumbnail links, plus its transcoding status.
 */
package me.obteno.io.architecture.data.common

import me.obteno.io.data.G.BOARD.TransCodeStatus
import java.io.Serializable

/**
 * Only the download name and size may be null; contentId -1 and status INIT are the unset values.
 */
data class Video(
    var videoId: String = "",
    var streamingUrl: String = "",

    var downloadFileName: String? = null,
    var downloadFileSize: Long? = null,
    var downloadUrl: String = "",
    var thumbnailUrl: String = "",

    var trStatus: TransCodeStatus = TransCodeStatus.INIT,
    var contentId: Long = -1,
) : Serializable
