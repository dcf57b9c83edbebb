package model

/**
 * Kind of attachment an attachment section accepts, with how many items of that kind it takes.
 */
sealed class AttachmentType(open val maxCount: Int) {

    /**
     * Pictures taken with the camera; allowGallery also offers picking from the gallery.
     */
    data class Picture(override val maxCount: Int, val allowGallery: Boolean) : AttachmentType(maxCount)

    /**
     * Documents picked from the device's files.
     */
    data class Document(override val maxCount: Int) : AttachmentType(maxCount)
}
