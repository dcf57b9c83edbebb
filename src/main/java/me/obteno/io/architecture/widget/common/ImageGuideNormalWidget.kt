/*
 * Holds the state for an image section shown next to a photo guide, with guide images, guide
 * files, the current images and display options. Derived getters turn the guide lists into
 * bindable values: attachFiles wraps each usable guide file in AttachFileData, and attachImages
 * yields the non-empty attachImg strings. visibleEmpty and visibleImageView drive two views that
 * never show at the same time. Image changes reach the owner through onChangedImage(images), which
 * forwards to the optional callback of the same name.
 */
package me.obteno.io.architecture.widget.common

import me.obteno.io.IOApp
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.net.data.AttachFileData
import me.obteno.io.net.data.ImageData
import me.obteno.io.shared.common.file.AttachFile
import me.obteno.io.shared.common.file.AttachImage
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.resources2.ViewIds
import me.obteno.io.cps.R

class ImageGuideNormalWidget : Widget() {
    var guideImgList: List<AttachImage>? = null

    /**
     * 照片指南檔案列表
     * 規範檔案類
     * [AttachFile] -> [AttachFileData]
     */
    var guideFileList: List<AttachFile>? = null
    var images: List<AttachImage>? = null
    var editMode: Boolean = false
    var cardBackgroundColor: Int = R.id.cardBackgroundColor
    var takePictureOnly: Boolean = false
    var maxCount: Int = 10
    var onChangedImage: ((ArrayList<ImageData>) -> Unit)? = null
    var visibleOnlyGuide: Boolean = false
    var guideBackground: Int = R.drawable.guideBackground
    var guideTextColor: Int = R.id.guideTextColor
    var guideText: String? = IOApp.getLocalizedContext().getString(R.string.defaultGuideText)

    val attachFiles: List<AttachFileData>?
        get() {
            // Returns null when guideFileList is null. Entries whose attachFile is null or empty
            // are dropped, so the result can be an empty list.
            return guideFileList?.filter {
                it.attachFile?.isNotEmpty() ?: false
            }?.map {
                AttachFileData(it)
            }
        }

    val attachImages: List<String>?
        get() {
            return guideImgList?.filter {
                it.attachImg?.isNotEmpty() ?: false
            }?.map {
                // The filter above kept only entries whose attachImg was non-empty, which means it
                // was also non-null when checked.
                it.attachImg!!
            }
        }

    /**
     * This checks the raw list, so it is true even when every entry has an empty attachFile and
     * attachFiles comes back empty.
     */
    val hasAttachFiles: Boolean get() = guideFileList.isNullOrEmpty().not()
    val hasAttachImages: Boolean get() = guideImgList.isNullOrEmpty().not()
    val visibleEmpty: Boolean
        get() = !editMode && images.isNullOrEmpty()
    /**
     * Always the negation of visibleEmpty. In edit mode the image view shows even with no images,
     * so new ones can be added.
     */
    val visibleImageView: Boolean
        get() = !(!editMode && images.isNullOrEmpty())

    fun onChangedImage(images: ArrayList<ImageData>) {
        onChangedImage?.invoke(images)
    }

    override fun toString(): String {
        return "ImageGuideNormalWidget(guideImgList=$guideImgList, guideFileList=$guideFileList, images=$images, " +
                "editMode=$editMode, cardBackgroundColor=$cardBackgroundColor, takePictureOnly=$takePictureOnly, " +
                "maxCount=$maxCount, onChangedImage=$onChangedImage, visibleOnlyGuide=$visibleOnlyGuide, " +
                "guideBackground=$guideBackground, guideTextColor=$guideTextColor, guideText=$guideText)"
    }
}
