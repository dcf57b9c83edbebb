/*
 * Holds the display state of a work direction header: a title and icon derived from the work type,
 * a description rendered as colored text, and flags for essential and deletable entries. Remove
 * clicks go to an optional callback with the widget's id.
 */
package me.obteno.io.architecture.widget.work.direction

import android.graphics.drawable.Drawable
import android.text.Spannable
import androidx.core.content.ContextCompat
import app.input.Dimens
import app.resources2.StringIds
import app.resources2.ViewIds
import me.obteno.io.IOApp
import me.obteno.io.architecture.ext.colorizeAll
import me.obteno.io.architecture.ext.colorizeSpannable
import me.obteno.io.architecture.ext.orStringRes
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.architecture.work.WorkType
import me.obteno.io.cps.R

class WorkDirectionHeaderWidget : Widget() {

    var title: String? = null
    var desc: String? = null
    var workType: WorkType? = null
        set(value) {
            // Assigning a non-null type overwrites title and icon from its resources; assigning
            // null keeps the previous title and icon.
            field = value
            workType?.let {
                title = IOApp.getLocalizedContext().getString(it.title)
                icon = ContextCompat.getDrawable(IOApp.getLocalizedContext(), it.icon)
            }
        }
    var icon: Drawable? = null

    var onClickRemove: ((String) -> Unit)? = null

    var essential: Boolean = true

    fun onClickRemove() {
        // Skipped when the id is null, because the callback takes a non-null id.
        this.id?.let { onClickRemove?.invoke(it) }
    }

    var deletable: Boolean = true
    var iconSize: Int = Dimens.accessor.defaultIconSize()

    // Description (or a placeholder text when missing), with a colored "*" when essential
    val content: Spannable
        get() {
            val text = desc.orStringRes(R.string.noDescription)
            // The color choice checks the raw desc, so an empty string gets placeholder colors
            // just like null.
            return if (desc.isNullOrEmpty()) {
                if (essential) {
                    "$text*".colorizeAll(R.color.placeholderText)
                        .colorizeSpannable(R.color.placeholderMark, "*")
                } else {
                    text.colorizeAll(R.color.placeholderText)
                }
            } else {
                if (essential) {
                    "$text*".colorizeAll(R.color.descriptionText)
                        .colorizeSpannable(R.color.descriptionMark, "*")
                } else {
                    text.colorizeAll(R.color.descriptionText)
                }
            }
        }

}
