/*
 * Serializable image metadata: id, path, name and size, defaulting to empty strings or zero.
 */
package me.obteno.io.architecture.data.common

import java.io.Serializable

data class Image(

    var imgId: String = "",
    var imgPath: String = "",
    var imgName: String = "",
    var imgSize: Int = 0

) : Serializable
