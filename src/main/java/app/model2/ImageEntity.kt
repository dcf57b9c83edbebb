/*
 * Describes one image by id, path, name and Int size, all required.
 */
package app.model2

data class ImageEntity(
    val imgId: String,
    val imgPath: String,
    val imgName: String,
    val imgSize: Int
)
