/*
 * Holds a visibility flag for the "more" text and an optional click callback.
 */
package me.obteno.io.architecture.widget.common

import me.obteno.io.architecture.widget.utils.Widget

class ActivitiesHeaderWidget : Widget() {
    var isMoreActivitiesTextVisible = false
    var onClickMoreButton: (() -> Unit)? = null
}
