/*
 * Turns each attachment kind into the file info that AddComment takes, tagging it with a fixed
 * type string.
 */
package app.comment.ui

import java.io.File
import me.obteno.domain.usecase.comment.AddComment

/**
 * Document를 AddComment.AttachFileInfo로 변환
 */
fun AttachItem.Document.toAddComment(): AddComment.AttachFileInfo {
    return AddComment.AttachFileInfo(
        id = uploadId!!,
        fileName = File(filePath).name,
        commentAttachType = "DOCUMENT"
    )
}

/**
 * Image를 AddComment.AttachFileInfo로 변환
 */
fun AttachItem.Image.toAddComment(): AddComment.AttachFileInfo {
    return AddComment.AttachFileInfo(
        id = uploadId!!,
        fileName = File(imgPath).name,
        commentAttachType = "IMAGE"
    )
}

/**
 * Video를 AddComment.AttachFileInfo로 변환
 */
fun AttachItem.Video.toAddComment(): AddComment.AttachFileInfo {
    return AddComment.AttachFileInfo(
        id = uploadId!!,
        fileName = "clipapp_" + System.currentTimeMillis().toString() + ".mp4",
        commentAttachType = "VIDEO"
    )
}
