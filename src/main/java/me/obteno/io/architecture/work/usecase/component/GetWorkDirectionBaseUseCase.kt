/*
 * Provides the shared pieces of a direction view: a header, a divider body and a bottom frame.
 * Each piece is tagged with the work's id and switches between a plain and a highlighted
 * background, so that together they draw one framed card. Subclasses place the header first and
 * the bottom last, with any body rows in between.
 */
package me.obteno.io.architecture.work.usecase.component

import app.resources2.ResourceIds
import app.resources2.ViewIds
import me.obteno.domain.usecase.UseCase
import me.obteno.io.architecture.widget.common.DividerWidget
import me.obteno.io.architecture.widget.work.direction.WorkDirectionBottomWidget
import me.obteno.io.architecture.widget.work.direction.WorkDirectionHeaderWidget
import me.obteno.io.architecture.work.Work
import me.obteno.io.cps.R

abstract class GetWorkDirectionBaseUseCase<Q : UseCase.RequestValues, P> : UseCase<Q, P>() {
    /**
     * These factories carry the widget class names. Inside subclasses, a two-argument call
     * resolves to the function, while the no-argument call inside the body reaches the widget's
     * constructor.
     */
    fun WorkDirectionHeaderWidget(work: Work, isHighlighted: Boolean) =
            WorkDirectionHeaderWidget().apply {
                id = work.workId
                workType = work.type
                margin = arrayOf(20, 0, 20, 0)
                desc = work.desc
                essential = work.essential
                background = if (isHighlighted) R.drawable.direction_top_highlighted_background else R.drawable.direction_top_background
            }

    fun DividerWidget(work: Work, isHighlighted: Boolean) =
            DividerWidget().apply {
                id = work.workId
                margin = arrayOf(20, 0, 20, 0)
                padding = arrayOf(20, 20, 20, 20)
                color = R.color.divider

                // A highlighted divider uses a body drawable; otherwise only a plain background
                // color is set.
                if (isHighlighted)
                    background = R.drawable.direction_body_highlighted_background
                else
                    backgroundColor = R.color.direction_background
            }

    fun WorkDirectionBottomWidget(work: Work, isHighlighted: Boolean) =
            WorkDirectionBottomWidget().apply {
                id = work.workId
                margin = arrayOf(20, 0, 20, 10)
                background = if (isHighlighted) R.drawable.direction_bottom_highlighted_background else R.drawable.direction_bottom_background
            }
}
