/*
 * Converts an Image into an ImageEntity, passing imgId, imgPath, imgName and imgSize by position,
 * so order matters.
 */
@file:JvmName("ImageKt")

package me.obteno.io.architecture.data.common

import app.model2.ImageEntity

fun Image.toImageSnapshot(): ImageEntity {
    return ImageEntity(imgId, imgPath, imgName, imgSize)
}
