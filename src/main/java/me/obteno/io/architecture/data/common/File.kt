/*
 * Serializable file metadata; uniqueId defaults to System.currentTimeMillis() at construction, so
 * it is clock-based, not guaranteed distinct.
 */
package me.obteno.io.architecture.data.common

import java.io.Serializable

data class File(

    var fileId: String = "",
    var fileName: String = "",
    var filePath: String = "",
    var fileSize: Int = 0,
    var uniqueId: Long = System.currentTimeMillis()

) : Serializable
