/*
 * Converts remote file and video records into attachment models for the comment editor. A file
 * becomes either a document attachment or a lite image attachment, and both are marked Done
 * because the content already exists on the server. A video's transcode status decides its upload
 * state: COMPLETE gives Done and every other status gives Transcoding, which carries the raw
 * status along.
 */
package me.obteno.io.ui.comment.input.component

import me.obteno.core.common.legacy_config.Comment.TransCodeStatus
import app.comment.input.CommentAttachment
import app.comment.input.UploadState
import remote.RemoteFile
import remote.RemoteVideo
import util.formatFileSize

/**
 * Both title and id come from path, so two files with the same path produce attachments with equal
 * ids.
 */
fun RemoteFile.toEditorModel(): CommentAttachment.DocumentAttachment {
    return CommentAttachment.DocumentAttachment(
        title = path,
        fileSize = size.formatFileSize(),
        thumbnail = url,
        uploadId = uploadId,
        uploadFileName = uploadFileName,
        uploadState = UploadState.Done,
        id = path
    )
}

/**
 * Here id is taken from url, while thumbnail and uploadFileName both come from path.
 */
fun RemoteFile.toEditorModelLite(): CommentAttachment.ImageAttachment__Lite {
    return CommentAttachment.ImageAttachment__Lite(
        thumbnail = path,
        id = url,
        uploadState = UploadState.Done,
        uploadFileName = path
    )
}

fun RemoteVideo.toTransCodeModel(): CommentAttachment.VideoAttachment__Lite {
    return CommentAttachment.VideoAttachment__Lite(
        title = id,
        thumbnail = thumbnailUrl,
        streamingUrl = streamingUrl,
        uploadId = uploadId,
        uploadFileName = uploadFileName,
        fileSize = fileSize,
        uploadState = transCodeStatus.let { state ->
            when (state) {
                // INIT produces the same Transcoding state as the grouped statuses below; it is
                // kept as its own branch.
                TransCodeStatus.INIT -> UploadState.Transcoding(
                    transcodeStatus = transCodeStatus,
                )
                // The when is used as an expression over the enum, so it must be exhaustive:
                // adding a TransCodeStatus constant makes this fail to compile until the new
                // constant is mapped. FAILED and ERROR also land in Transcoding here.
                TransCodeStatus.FAILED,
                TransCodeStatus.SUBMITTED,
                TransCodeStatus.PROGRESSING,
                TransCodeStatus.STATUS_UPDATE,
                TransCodeStatus.INPUT_INFORMATION,
                TransCodeStatus.ERROR,
                TransCodeStatus.NEW_WARNING -> UploadState.Transcoding(
                    transcodeStatus = transCodeStatus,
                )
                TransCodeStatus.COMPLETE -> UploadState.Done
            }
        },
        id = id
    )
}
