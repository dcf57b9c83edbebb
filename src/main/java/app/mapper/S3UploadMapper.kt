/*
 * Carries the S3 upload URL and id from the network response into an S3InfoEntity.
 */
package app.mapper

import app.model2.S3InfoEntity
import me.obteno.data.network.model.S3Upload

class S3UploadMapper {
    fun toDomain(domainModel: S3Upload): S3InfoEntity {
        return S3InfoEntity(
            uploadUrl = domainModel.uploadUrl,
            id = domainModel.id,
        )
    }
}
