/*
 * Builds the direction rows for a text work item: header, an optional number-only notice, then the
 * bottom entry. The notice appears only when isNumberOnly is set, and when a minimum or maximum
 * exists it also shows the range. Its colour depends on whether desc is filled in and its
 * background on the selected flag, and the list is always returned as ApiResult.Success.
 */
package me.obteno.io.architecture.work.usecase.component

import app.text.AppUtils
import app.input.Dimens
import javax.inject.Inject
import me.obteno.domain.usecase.UseCase
import me.obteno.io.IOApp
import me.obteno.io.architecture.ext.colorizeAll
import me.obteno.io.architecture.ext.setAbsoluteSize
import me.obteno.io.architecture.widget.common.TextWidget
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.architecture.work.Work
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.resources2.ViewIds
import app.result.ApiResult
import me.obteno.io.cps.R

class GetWorkDirectionText @Inject constructor() :
    GetWorkDirectionBaseUseCase<GetWorkDirectionText.TextInput, List<Widget>>() {

    override suspend operator fun invoke(input: TextInput): ApiResult<List<Widget>> {
        val widgetList = mutableListOf<Widget>()
        widgetList += WorkDirectionHeaderWidget(input.work, input.selected)

        // With isNumberOnly false the result is only the header and the bottom entry.
        if (input.work.isNumberOnly) {
            widgetList += TextWidget().apply {
                id = input.work.workId

                val defaultText =
                    IOApp.getLocalizedContext().getString(R.string.numberOnly)

                // Appends the allowed range when a minimum or maximum is set
                text = if (input.work.min != null || input.work.max != null) {
                    // Each bound is formatted by AppUtils.formatDoubleObj, and a missing bound
                    // becomes an empty string; with only min set, the text reads as the label, a
                    // colon, the formatted min and a tilde with nothing after it.
                    val min = input.work.min?.let { AppUtils.formatDoubleObj(it) }.orEmpty()
                    val max = input.work.max?.let { AppUtils.formatDoubleObj(it) }.orEmpty()
                    "($defaultText : $min~$max)".colorizeAll(
                        if (input.work.desc.isNullOrEmpty()) R.color.textNoticeInactive else R.color.textDefault
                    ).setAbsoluteSize(Dimens.Defaults.noticeTextSize())
                } else {
                    "($defaultText)".colorizeAll(
                        if (input.work.desc.isNullOrEmpty()) R.color.textNoticeInactive else R.color.textDefault
                    ).setAbsoluteSize(Dimens.Defaults.noticeTextSize())
                }
                margin = arrayOf(20, 0, 20, 0)
                padding = arrayOf(20, 4, 20, 0)

                // Exactly one of the drawable background or the plain background colour is set,
                // chosen by the selected flag.
                if (input.selected) {
                    background = R.drawable.bgDirectionSelected
                } else {
                    backgroundColor = R.color.directionBackground
                }
            }
        }

        widgetList += WorkDirectionBottomWidget(input.work, input.selected)
        return ApiResult.Success(widgetList)
    }

    class TextInput(
        val work: Work.Text,
        val selected: Boolean
    ) : UseCase.RequestValues
}
