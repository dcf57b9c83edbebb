/*
 * Holds the state for one guide image paired with one captured image, with an optional match rate,
 * edit options and a change callback. maxCount defaults to 1 for the single slot.
 */
package me.obteno.io.architecture.widget.common

import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.net.data.ImageData
import me.obteno.io.shared.common.file.AttachImage
import app.resources2.ViewIds
import app.text.AppUtils
import me.obteno.io.cps.R

class ImageGuideWidget : Widget() {
    var guideImage: AttachImage? = null
    var image: AttachImage? = null
    var match: Float? = null
    var editMode: Boolean = false
    var cardBackgroundColor: Int = R.id.cardBackgroundColor
    var takePictureOnly: Boolean = false
    var maxCount: Int = 1
    var onChangedImage: ((ArrayList<ImageData>) -> Unit)? = null

    val matchRateLabel: String?
        get() {
            // Null when match is unset. Otherwise the value is formatted to one decimal place by
            // AppUtils and followed by "%".
            return match?.let {
                "${AppUtils.formatFloatOneDecimal(it)}%"
            }
        }

    fun onChangedImage(images: ArrayList<ImageData>) {
        onChangedImage?.invoke(images)
    }
}
