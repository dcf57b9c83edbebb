/*
 * Holds attached images and display options for an image picker, and passes image changes to an
 * optional callback. It is valid only with a non-empty images list. Equality covers id, maxCount,
 * images and useSingleImage, leaving out editMode, warningMessage, picCameraOnly and the callback.
 * toString lists every field except id.
 */
package me.obteno.io.architecture.widget.common

import androidx.core.content.ContextCompat

import app.resources2.ViewIds

import me.obteno.io.IOApp
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.net.data.ImageData
import me.obteno.io.shared.common.file.AttachImage
import me.obteno.io.cps.R

class AttachImageWidget : Widget() {
    var images: ArrayList<AttachImage>? = null
    var editMode = false
    var maxCount = 4
    // Holds a color resource id; the getter resolves it to a color
    var photoBackgroundColor: Int = R.layout.I0
        get() = ContextCompat.getColor(
            IOApp.getLocalizedContext(),
            field
        )
    var useSingleImage = false
    var warningMessage: String? = null
    var picCameraOnly = false
    var onChangedImage: ((ArrayList<ImageData>) -> Unit)? = null

    /**
     * Only forwards the ImageData list to the callback; the images field, which holds AttachImage
     * items, is not changed here.
     */
    fun onChangedImage(images: ArrayList<ImageData>) {
        onChangedImage?.invoke(images)
    }


    override fun isValidate(): Boolean {
        return !(images == null || images?.isEmpty() == true)
    }

    override fun equals(other: Any?): Boolean {
        return other is AttachImageWidget && this.id == other.id
                && this.maxCount == other.maxCount
                && this.images == other.images
                && this.useSingleImage == other.useSingleImage
    }

    override fun hashCode(): Int {
        var result = this.id.hashCode()
        result = this.maxCount.hashCode()
        result = this.images.hashCode()
        result = this.useSingleImage.hashCode()
        return result * 31
    }

    override fun toString(): String {
        return "AttachImageWidget(images=${this.images}, editMode=${this.editMode}, maxCount=${this.maxCount}, useSingleImage=${this.useSingleImage}, warningMessage=${this.warningMessage}, picCameraOnly=${this.picCameraOnly}, onChangedImage=${this.onChangedImage})"
    }

}
