/*
 * Converts a File into a FileEntity, copying id, name, path and size; uniqueId is not carried
 * over.
 */
@file:JvmName("FileKt")

package me.obteno.io.architecture.data.common

import app.model2.FileEntity

fun File.toFileSnapshot(): FileEntity {
    return FileEntity(
        fileId = this.fileId, fileName = this.fileName, filePath = this.filePath, fileSize = this.fileSize
    )
}
