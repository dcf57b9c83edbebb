/*
 * Holds display settings for a button: background, radius, text, padding, gravity, an optional
 * start icon and the enabled state. getDrawableStart turns the icon resource into a Drawable
 * through the localized context each time it is called.
 */
package me.obteno.io.architecture.widget.common

import android.graphics.drawable.Drawable
import android.text.Spanned
import android.view.Gravity

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import app.resources2.ViewIds

import me.obteno.io.IOApp
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.cps.R

class ButtonWidget : Widget() {
    var buttonBackgroundColor: Int = R.id.r1
    var buttonRadius: Int? = null
    var text: Spanned? = null
    var buttonPadding: Array<Int?>? = null
    var gravity: Int = Gravity.CENTER
    @DrawableRes
    var startIcon: Int? = null
    var enabled: Boolean = true

    fun getDrawableStart(): Drawable? {
        // Returns null when no start icon is set.
        return startIcon?.let {
            ContextCompat.getDrawable(
                IOApp.getLocalizedContext(),
                it
            )
        }
    }

}
