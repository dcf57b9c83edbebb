/*
 * Copies a file entity's id, name, path and size into a File model.
 */
package me.obteno.io.architecture.data.common.mapper

import app.model2.FileEntity
import me.obteno.io.architecture.data.common.File

class FileMapper {

    fun toFile(entity: FileEntity): File {
        return File(entity.fileId, entity.fileName, entity.filePath, entity.fileSize)
    }
}
