/*
 * Turns an attachment file DTO into a FileEntity, copying name, path and size unchanged.
 */
package app.mapper

import app.model2.FileEntity
import me.obteno.data.network.model.FrContentsAttachResponse

class FrContentsFileMapper {
    fun toDomain(domainModel: FrContentsAttachResponse.File): FileEntity {
        // The original file id takes precedence over the attachment's own id
        return if(domainModel.originFileId != null)
            // For example, originFileId 42 with fileId 7 yields fileId 42, and a null originFileId
            // yields 7; the two branches differ only in fileId.
            FileEntity(
                fileId = domainModel.originFileId!!,
                fileName = domainModel.fileName,
                filePath = domainModel.filePath,
                fileSize = domainModel.fileSize
            )
        else
            FileEntity(
                fileId = domainModel.fileId,
                fileName = domainModel.fileName,
                filePath = domainModel.filePath,
                fileSize = domainModel.fileSize
            )
    }
}
