/*
 * Maps a video entry to a Video model, parsing its transcoding status string into a
 * TransCodeStatus enum.
 */
package me.obteno.io.architecture.data.common.mapper

import app.model2.VideoEntry
import me.obteno.io.architecture.data.common.Video
import me.obteno.io.data.G.BOARD.TransCodeStatus

class VideoMapper {

    fun toVideo(entity: VideoEntry): Video {
        // Throws NullPointerException if trStatus is null, or IllegalArgumentException if it names
        // no TransCodeStatus constant.
        return Video(
                entity.videoId,
                entity.streamingUrl,
                entity.downloadFileName,
                entity.downloadFileSize,
                entity.downloadUrl,
                entity.thumbnailUrl,
                TransCodeStatus.valueOf(entity.trStatus!!)
        )
    }
}
