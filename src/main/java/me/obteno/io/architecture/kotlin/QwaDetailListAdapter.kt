package me.obteno.io.architecture.kotlin

import android.view.View
import me.obteno.io.common.view.IRectProfileView
import me.obteno.io.R

/**
 * The binding adapters the attendance block's binding (AddressDetailBinding) calls under this name:
 * the two check-in photos and the visibility of its rows. Visibility is ViewBindingAdaptersKt's.
 */
object QwaDetailListAdapterKt {

    /** The photo at its 84dp size, or the default avatar when there is none. */
    @JvmStatic
    fun setRectProfileImage(rectView: IRectProfileView, imgUrl: String?) {
        if (imgUrl != null) {
            rectView.setImageSized(imgUrl, "0", rectView.context.resources.getDimensionPixelSize(R.dimen.dp_84))
        } else {
            rectView.setImageResource(R.drawable.ic_io_default_avatar)
        }
    }

    @JvmStatic
    fun setVisibleOrGone(view: View, show: Boolean) = me.obteno.io.architecture.kotlin.setVisibleOrGone(view, show)

    @JvmStatic
    fun setVisibleIfNotEmpty(view: View, string: CharSequence?) = me.obteno.io.architecture.kotlin.setVisibleIfNotEmpty(view, string)
}
