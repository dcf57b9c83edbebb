/*
 * Describes a titled section with an optional icon and description, and gives it its own
 * background, padding and margins.
 */
package me.obteno.io.architecture.widget.common

import android.graphics.drawable.Drawable
import app.resources2.ResourceIds
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.cps.R

class SectionWidget : Widget() {

    var icon: Drawable? = null
    var title: String? = null
    var description: String? = null

    /**
     * These lines run after the base Widget has initialised, so they replace its values for these
     * inherited properties.
     */
    init {
        background = R.drawable.sectionBackground
        padding = arrayOf<Int?>(20, 30, 20, 30)
        margin = arrayOf<Int?>(20, 0, 20, 12)
    }
}
