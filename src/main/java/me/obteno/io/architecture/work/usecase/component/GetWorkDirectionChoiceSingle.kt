/*
 * Turns a single-choice work item into the ordered widget rows that render its direction: a
 * header, a divider, one text row per select item, then a bottom entry. The selected flag picks
 * the background for every text row, and the list is always wrapped in ApiResult.Success.
 */
package me.obteno.io.architecture.work.usecase.component

import me.obteno.io.architecture.ext.colorizeSpannable
import me.obteno.io.architecture.ext.createSizedText
import app.input.Dimens
import javax.inject.Inject
import me.obteno.domain.usecase.UseCase
import me.obteno.io.architecture.ext.orStringRes
import me.obteno.io.architecture.widget.common.TextWidget
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.architecture.work.Work
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.resources2.ViewIds
import app.result.ApiResult
import me.obteno.io.cps.R

class GetWorkDirectionChoiceSingle @Inject constructor() :
    GetWorkDirectionBaseUseCase<GetWorkDirectionChoiceSingle.ChoiceSingleInput, List<Widget>>() {

    override suspend operator fun invoke(input: ChoiceSingleInput): ApiResult<List<Widget>> {
        val widgetList = mutableListOf<Widget>()
        widgetList += WorkDirectionHeaderWidget(input.work, input.selected)
        widgetList += DividerWidget(input.work, input.selected)
        // A null selectItems list adds no rows, so the header, divider and bottom still appear;
        // null entries inside the list still get a row.
        input.work.selectItems?.forEach { selectItem ->
            widgetList += TextWidget().apply {
                margin = arrayOf(20, 0, 20, 0)
                padding = arrayOf(20, 0, 20, 12)
                // Only one of background or backgroundColor is set, so a row shows either the
                // selected drawable or the plain colour.
                if (input.selected) {
                    background = R.drawable.bgDirectionSelected
                } else {
                    backgroundColor = R.color.directionBackground
                }
                drawableStartResId = R.drawable.choice_item_icon
                val defaultText = selectItem?.choiceName.orStringRes(R.string.choiceNamePlaceholder)
                // The colour follows the raw choiceName, not defaultText, so a null or empty name
                // renders in the placeholder colour.
                text = if (selectItem?.choiceName.isNullOrEmpty())
                    defaultText.createSizedText(Dimens.Defaults.itemTextSize()).colorizeSpannable(R.color.textPlaceholder)
                else
                    defaultText.createSizedText(Dimens.Defaults.itemTextSize()).colorizeSpannable(R.color.textDefault)

                drawablePadding = Dimens.Defaults.drawablePadding
                id = input.work.workId
            }
        }
        widgetList += WorkDirectionBottomWidget(input.work, input.selected)
        return ApiResult.Success(widgetList)
    }

    class ChoiceSingleInput(val work: Work.ChoiceSingle, val selected: Boolean) : UseCase.RequestValues
}
