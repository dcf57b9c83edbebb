/*
 * Pairs a guide image with a scanned image and a similarity callback.
 */
package me.obteno.io.architecture.data.common

import java.io.File

data class AIScanImage(
    val guideImg: File,
    val img: File,
    val callBack: ((Float) -> Unit)?
) {
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it.
     */
    private var similarity: Float? = null
}
