package app.comment.input

/**
 * A single pending attachment, not yet sent as a comment.
 *
 * Each attachment carries:
 *   - [id]:       client-side key
 *   - [uploadId]: server-assigned upload ID, null until assigned
 *   - [state]:    where this attachment is in its upload lifecycle
 */
sealed class CommentAttachment(
    open val id: String,
    open val uploadId: String?,
    open val state: UploadState,
) {
    /**
     * Image attachment.
     */
    data class Image(
        override val id: String,
        val imgPath: String,
        override val state: UploadState,
        override val uploadId: String? = null,
    ) : CommentAttachment(id, uploadId, state)

    /**
     * Video attachment.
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
    ) : CommentAttachment(id, uploadId, state)

    /**
     * Document attachment.
     */
    data class Document(
        override val id: String,
        val fileSize: String,
        val filePath: String,
        val fileName: String,
        val fileExtension: String,
        override val state: UploadState,
        override val uploadId: String? = null,
    ) : CommentAttachment(id, uploadId, state)
}
