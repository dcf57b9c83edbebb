/*
 * Builds the direction rows for an image work item: a header, an optional notice row when only
 * camera capture is allowed, then the bottom entry, returned as ApiResult.Success.
 */
package me.obteno.io.architecture.work.usecase.component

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

class GetWorkDirectionImage @Inject constructor() :
    GetWorkDirectionBaseUseCase<GetWorkDirectionImage.ImageInput, List<Widget>>() {

    override suspend operator fun invoke(input: ImageInput): ApiResult<List<Widget>> {
        val widgetList = mutableListOf<Widget>()
        widgetList += WorkDirectionHeaderWidget(input.work, input.selected)

        // When picCameraOnly is false no notice row is added, leaving just the header and bottom.
        if (input.work.picCameraOnly) {
            widgetList += TextWidget().apply {
                id = input.work.workId

                // The notice is the localized takePictureOnly string in parentheses; it uses the
                // inactive notice colour when desc is null or empty, and the default text colour
                // otherwise.
                text = "(${IOApp.getLocalizedContext().getString(R.string.takePictureOnly)})".colorizeAll(
                    if (input.work.desc.isNullOrEmpty()) R.color.textNoticeInactive else R.color.textDefault
                ).setAbsoluteSize(Dimens.Defaults.noticeTextSize())

                margin = arrayOf(20, 0, 20, 0)
                padding = arrayOf(20, 4, 20, 0)

                // The selected flag swaps a drawable background for a plain background colour.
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

    class ImageInput(val work: Work.Image, val selected: Boolean) : UseCase.RequestValues
}
