/*
 * Copies every field of an attachment video DTO (id, streaming, download and thumbnail URLs,
 * download name and size, and trStatus) into a VideoEntry one to one.
 */
package app.mapper

import app.model2.VideoEntry
import me.obteno.data.network.model.FrContentsAttachResponse

class FrContentsVideoMapper {
    fun toDomain(domainModel: FrContentsAttachResponse.Video): VideoEntry {
        return VideoEntry(
            videoId = domainModel.videoId,
            streamingUrl = domainModel.streamingUrl,
            downloadFileName = domainModel.downloadFileName,
            downloadFileSize = domainModel.downloadFileSize,
            downloadUrl = domainModel.downloadUrl,
            thumbnailUrl = domainModel.thumbnailUrl,
            trStatus = domainModel.trStatus
        )
    }
}
