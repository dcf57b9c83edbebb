/*
 * Models one yes/no check row bound to an optional CheckItem, holding its label, description
 * entry, attached-image settings, numeric limits and callbacks. The label and the initial
 * description are taken from the item, while other fields are set by the owner after construction.
 * Even though this is a data class, the explicit equals and hashCode make identity depend on item
 * alone.
 */
package me.obteno.io.architecture.widget.common

import android.text.Spannable
import android.text.Spanned
import androidx.lifecycle.MutableLiveData
import app.resources2.ViewIds
import app.text.AppUtils
import app.text.StyledTextBuilder
import me.obteno.io.IOApp
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.net.data.ImageData
import me.obteno.io.shared.common.file.AttachImage
import me.obteno.io.shared.todo.CheckItem
import me.obteno.io.cps.R

data class YesNoCheckWidget(val item: CheckItem? = null): Widget() {
    var enabled = true
    /**
     * A non-null item name wins, wrapped in a new StyledTextBuilder on each read; the stored field
     * is returned only when item or its cklName is null.
     */
    var label: Spannable? = null
        get() = item?.cklName?.let { StyledTextBuilder(IOApp.getAppContext(), it) } ?: field
    var takePictureOnly = false
    var maxValue: Double? = null
    var minValue: Double? = null
    var allowOnlyNumber = false
    var isYesActivated: String? = null
    var isNoActivated: String? = null

    var images: List<AttachImage>? = null
    var maxCount = 4

    var visibleDescription = false
    var descriptionTitle: Spannable? = null
    var descriptionHint: Spanned? = null
    /**
     * Seeded once during construction from item.description, so later changes to item or
     * allowOnlyNumber do not alter it.
     */
    var description = MutableLiveData<String?>().also {
        item?.description?.let { text ->
            it.value = if (allowOnlyNumber) AppUtils.formatNumberString(text) else text
        }
    }

    /**
     * These hold colour resource ids, not resolved colour values.
     */
    var attachBackgroundColor = R.color.attach_background

    var descriptionBackgroundColor = R.color.attach_background

    var descriptionInvalidBackgroundColor = R.color.invalid_background

    var visibleAttachImage: Boolean = false
    var attachImageTitle: Spannable? = null
    var onChangedImage: ((@ParameterName("it") Any?) -> Unit)? = null
    /**
     * Forwards the image list unchanged to onChangedImage if one is set.
     */
    fun onChangedImage(images: ArrayList<ImageData>) {
        onChangedImage?.invoke(images)
    }

    var value: String? = null

    /**
     * All three parameters are typed Any?, so whoever sets this has to cast them.
     */
    var onChecked: (((@ParameterName("isChecked")Any?, @ParameterName("isYes")Any?, @ParameterName("checkItem")Any?) -> Unit)?) = null

    /**
     * Two widgets with equal items are equal whatever their enabled flag, images or description.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        other as? YesNoCheckWidget ?: return false
        if (item != other.item) return false
        return true
    }

    override fun hashCode(): Int {
        return item?.hashCode() ?: 0
    }
}
