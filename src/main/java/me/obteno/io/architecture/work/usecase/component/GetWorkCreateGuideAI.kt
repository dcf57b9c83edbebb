/*
 * Builds the editing widgets for an AI image guide: header, camera-only checkbox, divider, a
 * styled guide description, an example section title and a single-image attach widget. The
 * checkbox writes its state straight into the passed Work.ImageGuide, so the caller's object
 * reflects the user's toggles without any return value. The image widget is preloaded with the
 * stored guide image and carries a warning when the element is not editable.
 */
package me.obteno.io.architecture.work.usecase.component

import app.input.Dimens
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.resources2.ViewIds
import app.result.ApiResult
import me.obteno.domain.usecase.UseCase
import me.obteno.io.IOApp
import me.obteno.io.architecture.ext.colorizeSpannable
import me.obteno.io.architecture.ext.createSizedText
import me.obteno.io.architecture.ext.setAbsoluteSize
import me.obteno.io.architecture.widget.common.AttachImageWidget
import me.obteno.io.architecture.widget.common.CheckBoxWidget
import me.obteno.io.architecture.widget.common.DividerWidget
import me.obteno.io.architecture.widget.common.TextWidget
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.architecture.work.Work
import javax.inject.Inject
import me.obteno.io.cps.R

class GetWorkCreateGuideAI @Inject constructor(
) : GetWorkCreateBaseUseCase<GetWorkCreateGuideAI.ImageGuideInput, List<Widget>>() {

    override suspend fun invoke(input: ImageGuideInput): ApiResult<List<Widget>> {
        val context = IOApp.getLocalizedContext()
        val widgetList = mutableListOf<Widget>()

        // 헤더 위젯
        widgetList.add(
            getHeaderWidget(input.imageGuide, input.editable)
        )

        // 촬영 전용 체크박스
        val checkBoxWidget = CheckBoxWidget()
        checkBoxWidget.margin = arrayOf(28, 10, 0, 0)
        checkBoxWidget.label = context.getString(R.string.cameraOnlyLabel)
        checkBoxWidget.labelColor = R.color.labelTextColor
        // The callback mutates input.imageGuide itself, so changes land in the Work object the
        // caller supplied.
        checkBoxWidget.onChecked = { isChecked ->
            input.imageGuide.takePictureOnly = isChecked
        }
        // Initial checked state is read from the model so a reopened element shows its saved
        // setting.
        checkBoxWidget.isChecked.value = input.imageGuide.takePictureOnly

        widgetList.add(checkBoxWidget)


        // 구분선
        val dividerWidget = DividerWidget()
        dividerWidget.margin = arrayOf(20, 20, 20, 20)
        dividerWidget.color = R.color.dividerColor
        widgetList.add(dividerWidget)

        val ansStr = context.getString(R.string.guideHeading)
        val guideStr = context.getString(R.string.aiGuideDescription)
        // The heading and guide text are joined with a blank line between them; the span helpers
        // below are each handed one of these two strings to pick the part of the full text they
        // style.
        val descFull = "$ansStr\n\n$guideStr"

        val desc = TextWidget()
        // Sizes and colors the heading part, then sizes and colors the guide part, each call
        // receiving the substring it applies to.
        desc.text = descFull.createSizedText(Dimens.descriptionTextSize, ansStr).colorizeSpannable(
                R.color.headingTextColor, ansStr
            ).setAbsoluteSize(
                Dimens.descriptionTextSize, guideStr
            ).colorizeSpannable(
                R.color.bodyTextColor, guideStr
            )
        desc.background = R.drawable.aiGuideDescriptionBackground
        desc.margin = arrayOf(20, 0, 20 ,28)
        desc.padding = arrayOf(16, 16, 16, 16)
        // Set after the uniform padding, so the top ends at 0 while the other sides keep 16.
        desc.paddingTop = 0
        widgetList.add(desc)


        // Section Title
        val exampleTitle = TextWidget()
        exampleTitle.text = context.getString(R.string.imageExampleTitle).createSizedText(Dimens.sectionTitleTextSize).colorizeSpannable(R.color.labelTextColor)
        exampleTitle.backgroundColor = R.color.sectionTitleBackground
        exampleTitle.margin = arrayOf(20, 0, 20 ,10)
        widgetList.add(exampleTitle)


        // IMAGE 입력 위젯
        val inputImageWidget = AttachImageWidget()
        inputImageWidget.photoBackgroundColor = R.color.photoBackground
        inputImageWidget.margin = arrayOf(20, 0, 20, 0)
        inputImageWidget.editMode = true
        // Together with useSingleImage, this limits the widget to one image, matching the single
        // guideImage field.
        inputImageWidget.maxCount = 1
        inputImageWidget.useSingleImage = true

        val guideImage = input.imageGuide.guideImage
        // With no stored guide image the widget keeps its default image list.
        if (guideImage != null) {
            inputImageWidget.images = arrayListOf(guideImage)
        }

        // The warning, prefixed with "*", appears only for non-editable elements; editMode stays
        // true either way.
        if (!input.editable) {
            inputImageWidget.warningMessage = "*" + context.getString(R.string.guideImageWarning)
        }

        widgetList.add(inputImageWidget)

        return ApiResult.Success(widgetList)
    }


    class ImageGuideInput (
        val imageGuide: Work.ImageGuide,
        val editable: Boolean
    ) : UseCase.RequestValues


}
