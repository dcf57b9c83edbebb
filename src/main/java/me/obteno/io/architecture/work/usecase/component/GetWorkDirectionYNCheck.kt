/*
 * Turns a checklist work into a read-only list of display widgets. A header and a divider come
 * first, then a description text and a non-editable yes/no widget for each check item, and a
 * bottom widget last. The highlighted flag is passed to the header, divider and bottom widgets.
 * For each item row it picks the highlighted drawable instead of the default background color. The
 * result is always a Success, and with no check items only the header, divider and bottom are
 * returned.
 */
package me.obteno.io.architecture.work.usecase.component

import app.input.Dimens
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.resources2.ViewIds
import app.result.ApiResult
import javax.inject.Inject
import me.obteno.domain.usecase.UseCase
import me.obteno.io.architecture.ext.createSizedText
import me.obteno.io.architecture.ext.colorizeSpannable
import me.obteno.io.architecture.ext.orStringRes
import me.obteno.io.architecture.work.Work
import me.obteno.io.architecture.widget.common.TextWidget
import me.obteno.io.architecture.widget.common.YNCheckDirectionWidget
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.cps.R

class GetWorkDirectionYNCheck @Inject constructor() : GetWorkDirectionBaseUseCase<GetWorkDirectionYNCheck.GetWorkDirectionYNCheckRequest, List<Widget>>() {

    class GetWorkDirectionYNCheckRequest(val work: Work.Checklist, val highlighted: Boolean) : UseCase.RequestValues

    override suspend fun invoke(requestValue: GetWorkDirectionYNCheckRequest): ApiResult<List<Widget>> {
        val widgets = arrayListOf<Widget>()
        widgets.add(WorkDirectionHeaderWidget(requestValue.work, requestValue.highlighted))
        widgets.add(DividerWidget(requestValue.work, requestValue.highlighted))

        requestValue.work.checkItems?.forEachIndexed { i, ynCheckItem ->
            val title = TextWidget().apply {
                // The title and yes/no widgets of every item all share the work's id, so the id
                // identifies the work rather than a single row.
                id = requestValue.work.workId
                margin = arrayOf(20, 0, 20, 0)
                // Only the first item's title has no top padding; later titles get 20 to space
                // them from the previous item's yes/no row.
                padding = when {
                    i == 0 -> arrayOf(20, 0, 20, 12)
                    else -> arrayOf(20, 20, 20, 12)
                }
                if (requestValue.highlighted) {
                    background = R.drawable.highlightedBackground
                } else {
                    backgroundColor = R.color.defaultBackground
                }
                val desc = ynCheckItem.desc
                // Both branches pass the same noDescription resource to orStringRes and differ
                // only in text color, so an item without a description is drawn in the
                // no-description color.
                val text = when {
                    !desc.isNullOrEmpty() -> desc.orStringRes(R.string.noDescription).createSizedText(Dimens.accessor.textSize).colorizeSpannable(R.color.descriptionText)
                    else -> desc.orStringRes(R.string.noDescription).createSizedText(Dimens.accessor.textSize).colorizeSpannable(R.color.noDescriptionText)
                }
                this.text = text
                // With a description the start icon is aligned to the top of the text; otherwise
                // the widget's default icon gravity is kept.
                if (!desc.isNullOrEmpty()) {
                    drawableGravityTop = true
                }
                drawableStartResId = when {
                    !desc.isNullOrEmpty() -> R.drawable.descriptionIcon
                    else -> R.drawable.noDescriptionIcon
                }
            }
            widgets.add(title)
            val yns = YNCheckDirectionWidget(editable = false).apply {
                id = requestValue.work.workId
                margin = arrayOf(20, 0, 20, 0)
                if (requestValue.highlighted) {
                    background = R.drawable.highlightedBackground
                } else {
                    backgroundColor = R.color.defaultBackground
                }
                padding = arrayOf(20, 0, 20, 0)
                // The yes and no answer rules are copied one to one from the check item, and since
                // the widget is built with editable = false they are only shown.
                yesNeedPhoto = ynCheckItem.yesNeedPhoto
                yesNeedText = ynCheckItem.yesNeedText
                yesAllowOnlyNumber = ynCheckItem.yesAllowOnlyNumber
                yesTakePictureOnly = ynCheckItem.yesTakePictureOnly
                noNeedPhoto = ynCheckItem.noNeedPhoto
                noNeedText = ynCheckItem.noNeedText
                noAllowOnlyNumber = ynCheckItem.noAllowOnlyNumber
                noTakePictureOnly = ynCheckItem.noTakePictureOnly
            }
            widgets.add(yns)
        }

        widgets.add(WorkDirectionBottomWidget(requestValue.work, requestValue.highlighted))

        return ApiResult.Success(widgets)
    }
}
