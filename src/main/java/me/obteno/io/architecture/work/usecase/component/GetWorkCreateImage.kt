/*
 * Builds the editing widgets for an image element: the base-class header followed by a camera-only
 * checkbox. The checkbox starts from the model's picCameraOnly value and writes each toggle
 * straight back into the passed Work.Image.
 */
package me.obteno.io.architecture.work.usecase.component

import app.resources2.StringIds
import app.resources2.ViewIds
import app.result.ApiResult
import me.obteno.domain.usecase.UseCase
import me.obteno.io.IOApp
import me.obteno.io.architecture.widget.common.CheckBoxWidget
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.architecture.work.Work
import javax.inject.Inject
import me.obteno.io.cps.R

class GetWorkCreateImage @Inject constructor(
) : GetWorkCreateBaseUseCase<GetWorkCreateImage.ImageInput, List<Widget>>() {

    override suspend fun invoke(input: ImageInput): ApiResult<List<Widget>> {
        val context = IOApp.getLocalizedContext()
        val widgetList = mutableListOf<Widget>()

        // 헤더 위젯
        widgetList.add(
            getHeaderWidget(input.image, input.editable)
        )

        // 카메라 촬영 전용 체크박스
        val checkBoxWidget = CheckBoxWidget()
        // Margins differ from the guide builders, which use 28 on the left and 10 on top with no
        // right margin.
        checkBoxWidget.margin = arrayOf(30, 12, 30, 0)
        checkBoxWidget.label = context.getString(R.string.cameraOnlyLabel)
        checkBoxWidget.labelColor = R.color.labelTextColor
        // Mutates input.image directly, so the caller's Work object holds the current choice
        // without any return value.
        checkBoxWidget.onChecked = { isChecked ->
            input.image.picCameraOnly = isChecked
        }
        checkBoxWidget.isChecked.value = input.image.picCameraOnly

        widgetList.add(checkBoxWidget)

        return ApiResult.Success(widgetList)
    }


    class ImageInput (
        val image: Work.Image,
        val editable: Boolean
    ) : UseCase.RequestValues


}
