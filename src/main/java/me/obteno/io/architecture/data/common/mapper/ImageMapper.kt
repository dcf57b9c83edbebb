/*
 * Copies an image entity into an Image model, passing id, path, name and size positionally in that
 * order.
 */
package me.obteno.io.architecture.data.common.mapper

import app.model2.ImageEntity
import me.obteno.io.architecture.data.common.Image

class ImageMapper {

    fun toImage(entity: ImageEntity): Image {
        return Image(entity.imgId, entity.imgPath, entity.imgName, entity.imgSize)
    }
}
