/*
 * Holds text display settings: styled text, a typeface name, linkify, start and end drawables,
 * gravity and weight. Each drawable can come from a resource id. When an id is set, reading the
 * drawable loads it from that id through the application context.
 */
package me.obteno.io.architecture.widget.common

import android.graphics.drawable.Drawable
import android.text.Spanned
import android.view.Gravity
import androidx.core.content.ContextCompat
import app.resources2.StringIds
import app.text.AppUtils
import me.obteno.io.IOApp
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.cps.R

class TextWidget : Widget() {

    var text: Spanned? = null
    /**
     * Read from string resources when the widget is constructed, so the application context must
     * already be available.
     */
    var typeface: String = IOApp.getAppContext().getString(R.string.defaultTypeface)

    var enableTextLinkify: Boolean = false
    /**
     * When not null, every read of drawableStart loads a new drawable from this id and ignores any
     * assigned drawable.
     */
    var drawableStartResId: Int? = null

    // A resource id, when set, takes precedence over the drawable itself
    var drawableStart: Drawable? = null
        get() = if (drawableStartResId != null) ContextCompat.getDrawable(IOApp.getAppContext(), drawableStartResId!!)
        else field

    /**
     * Works like drawableStartResId: when set, it overrides any assigned drawableEnd on read.
     */
    var drawableEndResId: Int? = null
    var drawableEnd: Drawable? = null
        get() = if (drawableEndResId != null) ContextCompat.getDrawable(IOApp.getAppContext(), drawableEndResId!!)
        else field

    var drawablePadding: Int? = null
    var drawableGravityTop: Boolean = false

    var weight: Float = 0f
    var gravity: Int = Gravity.START or Gravity.CENTER_VERTICAL
        get() = field

    var layoutGravity = -1
    var paddingTop = -1
}
