package me.obteno.io.shared.document

/**
 * A file attached to a document.
 */
data class DocumentAttachFile(
    val documentFileId: String,
    val filePath: String,
    val fileExtends: String,
    val fileOriginName: String,
    val fileSaveName: String,
    val fileSize: Int,
)
