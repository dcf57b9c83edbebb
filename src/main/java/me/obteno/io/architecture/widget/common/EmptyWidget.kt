/*
 * Carries an optional message and an optional icon drawable, both null until set.
 */
package me.obteno.io.architecture.widget.common

import android.graphics.drawable.Drawable

import me.obteno.io.architecture.widget.utils.Widget

class EmptyWidget: Widget() {
    var message: String? = null
    var icon: Drawable? = null
}
