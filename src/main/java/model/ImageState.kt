package model

import androidx.annotation.StringRes
import me.obteno.io.cps.R

/**
 * The photo of a request form: the guide message shown with it, the error to show (null when there
 * is none) and the path of the picked image (null until one is picked).
 */
data class ImageState(
    @StringRes val message: Int,
    @StringRes val error: Int?,
    val imageUrl: String?
) {
    companion object {
        /** No image picked yet, and no error shown before the user tries. */
        fun empty(): ImageState = ImageState(R.string.imageNotUploaded, null, null)
    }
}
