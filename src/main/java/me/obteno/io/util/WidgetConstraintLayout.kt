/*
 * Applies a Widget's size, margins, padding, background and click handler to this ConstraintLayout
 * once it sits in a parent. setWidget edits the current layout params in place and converts each
 * dp value with AppUtils.dpToPx, so layoutParams must already exist when it is called. A click
 * goes through the companion to the widget's own onClickWidget callback.
 */
package me.obteno.io.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.text.AppUtils
import me.obteno.io.IOApp
import me.obteno.io.architecture.widget.utils.Widget

class WidgetConstraintLayout(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet) {

    init {
        setupLayout(context)
    }

    fun setupLayout(context: Context) {
    }

    fun setWidget(widget: Widget) {
        val params = layoutParams
        // A null width or height keeps the current value, but absent margins, padding and
        // background are reset to zero or none below.
        widget.width?.let {
            params.width = AppUtils.dpToPx(it.toInt())
        }
        widget.height?.let {
            params.height = AppUtils.dpToPx(it.toInt())
        }
        // The params type comes from the parent, so margins are set only under a ConstraintLayout
        // or RecyclerView and are left as they were under any other parent. margin is read as
        // left, top, right, bottom and must have four entries, and a null entry becomes 0. Without
        // margin, marginStart and marginEnd fill left and right.
        if (params is ConstraintLayout.LayoutParams) {
            widget.margin?.let {
                params.leftMargin = AppUtils.dpToPx(it[0] ?: 0)
                params.topMargin = AppUtils.dpToPx(it[1] ?: 0)
                params.rightMargin = AppUtils.dpToPx(it[2] ?: 0)
                params.bottomMargin = AppUtils.dpToPx(it[3] ?: 0)
            } ?: run {
                params.leftMargin = AppUtils.dpToPx(widget.marginStart ?: 0)
                params.topMargin = AppUtils.dpToPx(widget.marginTop ?: 0)
                params.rightMargin = AppUtils.dpToPx(widget.marginEnd ?: 0)
                params.bottomMargin = AppUtils.dpToPx(widget.marginBottom ?: 0)
            }
        } else if (params is RecyclerView.LayoutParams) {
            widget.margin?.let {
                params.leftMargin = AppUtils.dpToPx(it[0] ?: 0)
                params.topMargin = AppUtils.dpToPx(it[1] ?: 0)
                params.rightMargin = AppUtils.dpToPx(it[2] ?: 0)
                params.bottomMargin = AppUtils.dpToPx(it[3] ?: 0)
            } ?: run {
                params.leftMargin = AppUtils.dpToPx(widget.marginStart ?: 0)
                params.topMargin = AppUtils.dpToPx(widget.marginTop ?: 0)
                params.rightMargin = AppUtils.dpToPx(widget.marginEnd ?: 0)
                params.bottomMargin = AppUtils.dpToPx(widget.marginBottom ?: 0)
            }
        }
        widget.padding?.let {
            setPadding(
                AppUtils.dpToPx(it[0] ?: 0),
                AppUtils.dpToPx(it[1] ?: 0),
                AppUtils.dpToPx(it[2] ?: 0),
                AppUtils.dpToPx(it[3] ?: 0)
            )
        } ?: run {
            setPadding(
                0,
                0,
                0,
                0
            )
        }
        // A drawable resource wins over backgroundColor, and with neither set the background is
        // cleared. Both ids are resolved against IOApp.getLocalizedContext() rather than the
        // view's own context.
        widget.background?.let {
            background = ContextCompat.getDrawable(IOApp.getLocalizedContext(), it.toInt())
        } ?: run {
            widget.backgroundColor?.let {
                setBackgroundColor(ContextCompat.getColor(IOApp.getLocalizedContext(), it.toInt()))
            } ?: run {
                background = null
            }
        }
        // The listener is replaced on each call, so it always refers to the latest widget.
        setOnClickListener { view ->
            onWidgetClicked(widget, view)
        }
    }

    companion object {

        fun onWidgetClicked(widget: Widget, view: View) {
            widget.onClickWidget(widget)
        }
    }
}
