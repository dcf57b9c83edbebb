/*
 * Builds the direction rows for a normal image-guide work item: header, an optional camera-only
 * notice, one guide widget carrying the guide images and files, then the bottom entry. Unlike the
 * image-guide variant, the guide widget is always the normal one, and only its styling changes
 * with content. Each row built here uses workId as its id, and the list is always returned as
 * ApiResult.Success.
 */
package me.obteno.io.architecture.work.usecase.component

import app.input.Dimens
import javax.inject.Inject
import me.obteno.domain.usecase.UseCase
import me.obteno.io.IOApp
import me.obteno.io.architecture.ext.colorizeAll
import me.obteno.io.architecture.ext.setAbsoluteSize
import me.obteno.io.architecture.widget.common.ImageGuideNormalWidget
import me.obteno.io.architecture.widget.common.TextWidget
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.architecture.work.Work
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.resources2.ViewIds
import app.result.ApiResult
import me.obteno.io.cps.R

class GetWorkDirectionImageGuideNormal @Inject constructor() :
    GetWorkDirectionBaseUseCase<GetWorkDirectionImageGuideNormal.ImageGuideNormalInput, List<Widget>>() {

    override suspend operator fun invoke(input: ImageGuideNormalInput): ApiResult<List<Widget>> {
        val widgetList = mutableListOf<Widget>()
        widgetList += WorkDirectionHeaderWidget(input.work, input.selected)

        // The notice row is added only when takePictureOnly is set; its colour is the inactive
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

        widgetList += ImageGuideNormalWidget().apply {
            id = input.work.workId
            editMode = false
            margin = arrayOf(20, 0, 20, 0)
            padding = arrayOf(20, 24, 20, 0)
            // Both lists are passed as they are, including null; the empty check below decides the
            // styling.
            guideImgList = input.work.images
            guideFileList = input.work.files
            visibleOnlyGuide = true
            takePictureOnly = input.work.takePictureOnly

            if (input.selected) {
                background = R.drawable.bgDirectionSelected
            } else {
                backgroundColor = R.color.directionBackground
            }

            // Empty styling needs both images and files to be null or empty; a single image or
            // file, for example, gives the filled background and colour.
            if (input.work.images.isNullOrEmpty() && input.work.files.isNullOrEmpty()) {
                guideBackground = R.drawable.bgGuideEmpty
                guideTextColor = R.color.textPlaceholder
                guideText = IOApp.getLocalizedContext().getString(R.string.guideEmpty)
            } else {
                // In the filled case guideText is left unset here.
                guideBackground = R.drawable.bgGuideFilled
                guideTextColor = R.color.guideTextFilled
            }
        }
        widgetList += WorkDirectionBottomWidget(input.work, input.selected)
        return ApiResult.Success(widgetList)
    }

    class ImageGuideNormalInput(
        val work: Work.ImageGuideNormal,
        val selected: Boolean
    ) : UseCase.RequestValues
}
