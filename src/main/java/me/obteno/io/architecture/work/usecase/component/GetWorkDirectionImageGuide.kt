/*
 * Builds the direction rows for an image-guide work item in a fixed order: header, an optional
 * camera-only notice, exactly one guide widget, then the bottom entry. The type of guide widget
 * depends on whether guideImage is present, and each row built here takes its background from the
 * selected flag and its id from workId. The list is always returned as ApiResult.Success.
 */
package me.obteno.io.architecture.work.usecase.component

import app.input.Dimens
import javax.inject.Inject
import me.obteno.domain.usecase.UseCase
import me.obteno.io.IOApp
import me.obteno.io.architecture.ext.colorizeAll
import me.obteno.io.architecture.ext.setAbsoluteSize
import me.obteno.io.architecture.widget.common.ImageGuideAIWidget
import me.obteno.io.architecture.widget.common.ImageGuideNormalWidget
import me.obteno.io.architecture.widget.common.TextWidget
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.architecture.work.Work
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.resources2.ViewIds
import app.result.ApiResult
import me.obteno.io.cps.R

class GetWorkDirectionImageGuide @Inject constructor() :
    GetWorkDirectionBaseUseCase<GetWorkDirectionImageGuide.ImageGuideInput, List<Widget>>() {

    override suspend operator fun invoke(input: ImageGuideInput): ApiResult<List<Widget>> {
        val widgetList = mutableListOf<Widget>()
        widgetList += WorkDirectionHeaderWidget(input.work, input.selected)

        // The notice row appears only for takePictureOnly, and its colour dims to the inactive
        // notice colour when desc is null or empty.
        if (input.work.takePictureOnly) {
            widgetList += TextWidget().apply {
                id = input.work.workId

                text = "(${IOApp.getLocalizedContext().getString(R.string.takePictureOnly)})".colorizeAll(
                    if (input.work.desc.isNullOrEmpty()) R.color.textNoticeInactive else R.color.textDefault
                ).setAbsoluteSize(Dimens.Defaults.noticeTextSize())

                margin = arrayOf(20, 0, 20, 0)
                padding = arrayOf(20, 4, 20, 0)

                if (input.selected) {
                    background = R.drawable.bgDirectionSelected
                } else {
                    backgroundColor = R.color.directionBackground
                }
            }
        }

        // With no guideImage the normal guide widget is shown in its empty state: placeholder
        // background, placeholder text colour and the localized guideEmpty message.
        if (input.work.guideImage == null) {
            widgetList += ImageGuideNormalWidget().apply {
                id = input.work.workId
                // editMode is off and visibleOnlyGuide is on for this direction view;
                // takePictureOnly is forwarded from the work item.
                editMode = false
                margin = arrayOf(20, 0, 20, 0)
                padding = arrayOf(20, 24, 20, 0)
                visibleOnlyGuide = true
                takePictureOnly = input.work.takePictureOnly

                if (input.selected) {
                    background = R.drawable.bgDirectionSelected
                } else {
                    backgroundColor = R.color.directionBackground
                }

                guideBackground = R.drawable.bgGuideEmpty
                guideTextColor = R.color.textPlaceholder
                guideText = IOApp.getLocalizedContext().getString(R.string.guideEmpty)
            }
        } else {
            // A non-null guideImage switches to the AI guide widget, which receives the image
            // directly and gets no empty-state text or guide colours.
            widgetList += ImageGuideAIWidget().apply {
                id = input.work.workId
                margin = arrayOf(20, 0, 20, 0)
                padding = arrayOf(20, 24, 20, 0)
                guideImage = input.work.guideImage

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

    class ImageGuideInput(val work: Work.ImageGuide, val selected: Boolean) : UseCase.RequestValues
}
