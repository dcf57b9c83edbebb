/*
 * Builds the read-only direction view for a multi-choice work. The list holds the header, a
 * divider, one text row per select item, and then the bottom frame. Each row uses the same body
 * background as the divider, so the rows sit inside the framed card. A null selectItems list
 * produces no rows at all.
 */
package me.obteno.io.architecture.work.usecase.component

import me.obteno.io.architecture.ext.colorizeSpannable
import me.obteno.io.architecture.ext.createSizedText
import app.input.Dimens
import app.result.ApiResult
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.resources2.ViewIds
import javax.inject.Inject
import me.obteno.domain.usecase.UseCase
import me.obteno.io.architecture.ext.orStringRes
import me.obteno.io.architecture.widget.common.TextWidget
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.architecture.work.Work
import me.obteno.io.cps.R

class GetWorkDirectionChoiceMulti @Inject constructor() : GetWorkDirectionBaseUseCase<GetWorkDirectionChoiceMulti.ChoiceMultiParams, List<Widget>>() {
    override suspend fun invoke(params: ChoiceMultiParams): ApiResult<List<Widget>> {
        val widgets = mutableListOf<Widget>()

        widgets.add(
                WorkDirectionHeaderWidget(params.work, params.isHighlighted)
        )

        widgets.add(
                DividerWidget(params.work, params.isHighlighted)
        )

        // A null element still produces a row, which is then drawn as an empty choice.
        params.work.selectItems?.forEach {
            widgets.add(
                    TextWidget().apply {
                        margin = arrayOf(20, 0, 20, 0)
                        padding = arrayOf(20, 0, 20, 12)
                        // The row uses the same background rule as the divider, so it blends
                        // between the header and the bottom.
                        if (params.isHighlighted) background = R.drawable.direction_body_highlighted_background else backgroundColor = R.color.direction_background
                        drawableStartResId = R.drawable.choice_item_icon
                        // Despite its name, this value is the text to display, produced by
                        // orStringRes with the empty_choice_name resource.
                        val isNullOrEmpty = it?.choiceName.orStringRes(R.string.empty_choice_name)
                        // Items without a name show the placeholder in a different color
                        text = if (!it?.choiceName.isNullOrEmpty())
                            // A null item and a null or empty name all take the else branch,
                            // because the safe call gives null and isNullOrEmpty is true for null.
                            isNullOrEmpty.createSizedText(Dimens.textSize).colorizeSpannable(R.color.choice_text)
                        else
                            isNullOrEmpty.createSizedText(Dimens.textSize).colorizeSpannable(R.color.choice_text_empty)
                        drawablePadding = Dimens.drawablePadding
                        // Every row carries the work's id, the same id set on the header, divider
                        // and bottom.
                        id = params.work.workId
                    }
            )
        }

        widgets.add(
                WorkDirectionBottomWidget(params.work, params.isHighlighted)
        )

        return ApiResult.Success(widgets)
    }

    class ChoiceMultiParams(val work: Work.ChoiceMulti, val isHighlighted: Boolean) : UseCase.RequestValues
}
