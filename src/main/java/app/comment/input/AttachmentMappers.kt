package app.comment.input

import java.io.File

import me.obteno.domain.usecase.comment.AddComment

// ── Mapping: CommentAttachment → AttachFileInfo (for AddComment) ──

/**
 * Document → AttachFileInfo.
 *   - filename = File(filePath).name
 *   - type = "DOCUMENT"
 */
fun CommentAttachment.Document.toAddComment(): AddComment.AttachFileInfo {
    // Throws if uploadId is still null, so call this only once the server has assigned an upload
    // ID.
    return AddComment.AttachFileInfo(
        id = this.uploadId!!,
        fileName = File(filePath).name,
        commentAttachType = "DOCUMENT",
    )
}

/**
 * Image → AttachFileInfo.
 *   - filename = File(imgPath).name
 *   - type = "IMAGE"
 */
fun CommentAttachment.Image.toAddComment(): AddComment.AttachFileInfo {
    // Same precondition as documents: uploadId must be set, otherwise the non-null assertion
    // throws.
    return AddComment.AttachFileInfo(
        id = this.uploadId!!,
        fileName = File(imgPath).name,
        commentAttachType = "IMAGE",
    )
}

/**
 * Video → AttachFileInfo.
 *   - filename is generated from the current time
 *   - type = "VIDEO"
 */
fun CommentAttachment.Video.toAddComment(): AddComment.AttachFileInfo {
    // The filename uses the current time, so two calls on the same video produce different names.
    return AddComment.AttachFileInfo(
        id = this.uploadId!!,
        fileName = "media_${System.currentTimeMillis()}.mp4",
        commentAttachType = "VIDEO",
    )
}
