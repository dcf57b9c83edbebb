/*
 * Models an attachment in the comment input as a document, image or video, each carrying its
 * upload state and an upload id that defaults to null.
 */
package app.comment.ui

/**
 * The base properties are open and overridden by each data class, so equals and copy() work on the
 * subclass's own fields.
 */
sealed class AttachItem(
    open val id: String,
    open val uploadId: String?,
    open val state: UploadState,
) {
    data class Document(
        override val id: String,
        val fileSize: String,
        val filePath: String,
        val fileName: String,
        val fileExtension: String,
        override val state: UploadState,
        override val uploadId: String? = null,
    ) : AttachItem(id, uploadId, state)

    data class Image(
        override val id: String,
        val imgPath: String,
        override val state: UploadState,
        override val uploadId: String? = null,
    ) : AttachItem(id, uploadId, state)

    /**
     * Video keeps no local file path, so its mapping makes up a file name instead of reading one.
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
    ) : AttachItem(id, uploadId, state)
}
