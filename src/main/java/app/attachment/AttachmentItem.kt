/*
 * Models an attachment as a sealed hierarchy of picture, document and video data classes that
 * share one set of file and upload fields. Each subclass overrides every shared property and
 * passes the same values up to the parent constructor. Code holding an AttachmentItem can read id,
 * state, path, name, extension and size without knowing the kind, and can match the kinds with a
 * type check.
 */
package app.attachment

import app.comment.input.UploadState

/**
 * The shared fields are all open vals, so reads go to the subclass overrides, which hold the same
 * values passed up here. Every subclass defaults uploadId to null, so it may be missing.
 */
sealed class AttachmentItem(
    open val id: String,
    open val uploadId: String?,
    open val state: UploadState,
    open val fileSize: String,
    open val filePath: String,
    open val fileName: String,
    open val fileExtension: String
) {
    /**
     * Picture model
     */
    data class Picture(
        override val id: String,
        override val state: UploadState,
        override val uploadId: String? = null,
        override val filePath: String,
        override val fileSize: String,
        override val fileExtension: String,
        override val fileName: String,
    ) : AttachmentItem(
        id = id,
        uploadId = uploadId,
        state = state,
        fileSize = fileSize,
        filePath = filePath,
        fileName = fileName,
        fileExtension = fileExtension,
    )

    /**
     * Document Model
     */
    data class Document(
        override val id: String,
        override val fileSize: String,
        override val filePath: String,
        override val fileName: String,
        override val fileExtension: String,
        override val state: UploadState,
        override val uploadId: String? = null,
    ) : AttachmentItem(
        id = id,
        uploadId = uploadId,
        state = state,
        fileSize = fileSize,
        filePath = filePath,
        fileName = fileName,
        fileExtension = fileExtension,
    )

    /**
     * Video alone adds thumbnail, streaming and download fields, so reading them needs a check or
     * cast to Video. Its downloadFileSize is an Int, while the shared fileSize is a String.
     */
    data class Video(
        override val id: String,
        val thumbnailPath: String,
        val streamingUrl: String,
        val downloadUrl: String,
        val downloadFileName: String,
        val downloadFileSize: Int,
        override val state: UploadState,
        override val uploadId: String? = null,
        override val filePath: String,
        override val fileSize: String,
        override val fileExtension: String,
        override val fileName: String,
    ) : AttachmentItem(
        id = id,
        uploadId = uploadId,
        state = state,
        fileSize = fileSize,
        filePath = filePath,
        fileName = fileName,
        fileExtension = fileExtension,
    )
}
