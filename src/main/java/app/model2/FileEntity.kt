/*
 * Describes one file by id, name, path and Int size, all required.
 */
package app.model2

data class FileEntity(
    val fileId: String,
    val fileName: String,
    val filePath: String,
    val fileSize: Int
)
