/*
 * Builds the direction rows for a simple check-list work item: header, divider, one text row per
 * check item, then the bottom entry. Each row's icon and text colour show whether its check text
 * is filled in, and the selected flag sets each row's background. The list is always returned as
 * ApiResult.Success.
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

class GetWorkDirectionSimpleCheck @Inject constructor() :
    GetWorkDirectionBaseUseCase<GetWorkDirectionSimpleCheck.SimpleCheckInput, List<Widget>>() {

    override suspend operator fun invoke(input: SimpleCheckInput): ApiResult<List<Widget>> {
        val widgetList = mutableListOf<Widget>()
        widgetList += WorkDirectionHeaderWidget(input.work, input.selected)
        widgetList += DividerWidget(input.work, input.selected)

        // A null checkItems list adds no rows; null or empty entries still get a row, shown in the
        // placeholder style.
        input.work.checkItems?.forEach { checkText ->
            widgetList += TextWidget().apply {
                margin = arrayOf(20, 0, 20, 0)
                padding = arrayOf(20, 0, 20, 12)
                if (input.selected) {
                    background = R.drawable.bgDirectionSelected
                } else {
                    backgroundColor = R.color.directionBackground
                }
                val defaultText = checkText.orStringRes(R.string.checkItemPlaceholder)
                // Icon and colour follow the raw checkText: null or empty gives the unchecked icon
                // and placeholder colour, and any other text gives the checked icon and default
                // colour.
                if (checkText.isNullOrEmpty()) {
                    drawableStartResId = R.drawable.ic_checkbox_unchecked
                    text = defaultText.createSizedText(Dimens.Defaults.itemTextSize()).colorizeSpannable(R.color.textPlaceholder)
                } else {
                    drawableStartResId = R.drawable.ic_checkbox_checked
                    text = defaultText.createSizedText(Dimens.Defaults.itemTextSize()).colorizeSpannable(R.color.textDefault)
                }
                // Every check row uses the work's workId, so the rows share one id.
                id = input.work.workId
            }

        }
        widgetList += WorkDirectionBottomWidget(input.work, input.selected)
        return ApiResult.Success(widgetList)
    }

    class SimpleCheckInput(
        val work: Work.SimpleCheckList,
        val selected: Boolean
    ) : UseCase.RequestValues
}
