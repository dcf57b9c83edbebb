@file:JvmName("ViewBindingAdaptersKt")
@file:JvmMultifileClass

package me.obteno.io.architecture.kotlin

import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import allProducts.BitmapUtils

/**
 * The binding adapters of the plan screens, moved out of ViewBindingAdapters.kt (same facade):
 * the feature detail's title drawable.
 */
fun setDrawableWithTintAndSizeRect(
    textView: TextView,
    source: Int,
    tintColor: Int,
    width: Int,
    height: Int
) {
    val drawable = ContextCompat.getDrawable(textView.context, source)
    drawable?.let {
        val tint = PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
        drawable.colorFilter = tint
        textView.setCompoundDrawablesWithIntrinsicBounds(
            BitmapDrawable(
                textView.context.resources,
                BitmapUtils.drawableToBitmap(
                    drawable, width, height, Bitmap.Config.ARGB_8888
                )
            ),
            textView.compoundDrawables[1],
            textView.compoundDrawables[2],
            textView.compoundDrawables[3]
        )
    }
}
