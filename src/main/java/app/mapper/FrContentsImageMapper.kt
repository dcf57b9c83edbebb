package app.mapper

import app.model2.ImageEntity
import me.obteno.data.network.model.FrContentsAttachResponse

class FrContentsImageMapper {
    /**
     * Maps an image attachment, preferring originFileId for imgId when it is present.
     */
    fun toDomain(domainModel: FrContentsAttachResponse.Image): ImageEntity {
        return ImageEntity(
            // The original file id takes precedence over the image's own id
            imgId = if(domainModel.originFileId != null) domainModel.originFileId!! else domainModel.imgId,
            imgPath = domainModel.imgPath,
            imgName = domainModel.imgName,
            imgSize = domainModel.imgSize
        )
    }
}
