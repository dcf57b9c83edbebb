/*
 * Nests an enum of three upload type constants inside a namespace object.
 */
package me.obteno.core.config

object File {
    enum class UploadType {
        FR_SOLVE,
        FR_CONTENTS,
        FR_COMMENT
    }
}
