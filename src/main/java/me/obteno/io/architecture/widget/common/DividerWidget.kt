/*
 * Describes a divider line: its colour resource, and its thickness, which defaults to
 * Dimens.dimenC.
 */
package me.obteno.io.architecture.widget.common

import androidx.annotation.ColorRes

import app.input.Dimens
import app.resources2.ViewIds

import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.cps.R

class DividerWidget : Widget() {
    @ColorRes
    var color: Int = R.color.divider

    var lineHeight: Int = Dimens.dimenC

}
