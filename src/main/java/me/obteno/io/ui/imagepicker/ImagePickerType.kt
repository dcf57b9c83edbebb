package me.obteno.io.ui.imagepicker

/**
 * What the image picker lists: photos or videos. Passed to ImagePickerActivity as the
 * "EXTRA_KEY_TYPE" extra.
 */
enum class ImagePickerType {
    PHOTO,
    VIDEO
}
