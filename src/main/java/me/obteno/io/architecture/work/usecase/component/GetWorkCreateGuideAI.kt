package me.obteno.io.architecture.work.usecase.component

import app.input.Dimens
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.resources2.ViewIds
import app.result.ApiResult
import me.obteno.domain.usecase.UseCase
import me.obteno.io.IOApp
import me.obteno.io.architecture.ext.colorizeSpannable
import me.obteno.io.architecture.ext.colorizeText
import me.obteno.io.architecture.ext.createSizedText
import me.obteno.io.architecture.ext.setAbsoluteSize
import me.obteno.io.architecture.ext.sizedText
import me.obteno.io.architecture.widget.common.AttachImageWidget
import me.obteno.io.architecture.widget.common.CheckBoxWidget
import me.obteno.io.architecture.widget.common.DividerWidget
import me.obteno.io.architecture.widget.common.TextWidget
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.architecture.work.Work
import javax.inject.Inject
import me.obteno.io.cps.R

/**
 * Builds the editor widgets for an AI image guide: header, camera-only checkbox, divider, guide
 * text, and a single example image slot.
 */
class GetWorkCreateGuideAI @Inject constructor(
) : GetWorkCreateBaseUseCase<GetWorkCreateGuideAI.ImageGuideInput, List<Widget>>() {

    override suspend fun invoke(input: ImageGuideInput): ApiResult<List<Widget>> {
        val context = IOApp.getLocalizedContext()
        val widgetList = mutableListOf<Widget>()

        // 헤더 위젯
        widgetList.add(
            WorkCreateHeaderWidget(
                baseItem = input.imageGuide,
                editable = input.editable
            )
        )

        // 촬영 전용 체크박스
        val checkBoxWidget = CheckBoxWidget()
        checkBoxWidget.setMargin(28, 10, 0, 0)
        checkBoxWidget.setLabel(context.getString(R.string.cameraOnlyLabel))
        checkBoxWidget.setLabelColor(R.color.labelTextColor)
        // The listener writes straight into input.imageGuide, so toggling changes the caller's
        // item with no separate save step.
        checkBoxWidget.setOnChecked { isChecked ->
            input.imageGuide.takePictureOnly = isChecked
        }
        // Seeds the checkbox from the stored flag after the listener is attached.
        checkBoxWidget.isChecked().setValue(input.imageGuide.takePictureOnly)

        widgetList.add(checkBoxWidget)


        // 구분선
        val dividerWidget = DividerWidget()
        dividerWidget.setMargin(20, 20, 20, 20)
        dividerWidget.setColor(R.color.dividerColor)
        widgetList.add(dividerWidget)

        val ansStr = context.getString(R.string.guideHeading)
        val guideStr = context.getString(R.string.aiGuideDescription)
        // The heading and body are joined with a blank line; the spans below find each part by its
        // text, so both strings must appear in descFull.
        val descFull = "$ansStr\n\n$guideStr"

        val desc = TextWidget()
        // Styles the heading and body separately: both at the description size, heading in heading
        // color, body in body color.
        desc.setText(
            createSizedText(descFull, Dimens.descriptionTextSize, ansStr).colorizeSpannable(
                R.color.headingTextColor, ansStr
            ).setAbsoluteSize(
                Dimens.descriptionTextSize, guideStr
            ).colorizeSpannable(
                R.color.bodyTextColor, guideStr
            )
        )
        desc.setBackground(R.drawable.aiGuideDescriptionBackground)
        desc.setMargin(20, 0, 20 ,28)
        desc.setPadding(16, 16, 16, 16)
        // Overrides only the top padding from the uniform 16 set just above.
        desc.setPaddingTop(0)
        widgetList.add(desc)


        // Section Title
        val exampleTitle = TextWidget()
        exampleTitle.setText(context.getString(R.string.imageExampleTitle).sizedText(Dimens.sectionTitleTextSize).colorizeText(R.color.labelTextColor))
        exampleTitle.setBackgroundColor(R.color.sectionTitleBackground)
        exampleTitle.setMargin(20, 0, 20 ,10)
        widgetList.add(exampleTitle)


        // IMAGE 입력 위젯
        val inputImageWidget = AttachImageWidget()
        inputImageWidget.setPhotoBackgroundColor(R.color.photoBackground)
        inputImageWidget.setMargin(20, 0, 20, 0)
        inputImageWidget.setEditMode(true)
        // Max count 1 plus single-image mode keep this guide to one example image.
        inputImageWidget.setMaxCount(1)
        inputImageWidget.setUseSingleImage(true)

        val guideImage = input.imageGuide.guideImage
        // With no stored guide image the slot stays empty.
        if (guideImage != null) {
            inputImageWidget.setImages(arrayListOf(guideImage))
        }

        // The warning is shown only when the item is not editable, prefixed with "*".
        if (!input.editable) {
            inputImageWidget.setWarningMessage("*" + context.getString(R.string.guideImageWarning))
        }

        widgetList.add(inputImageWidget)

        return ApiResult.Success(widgetList)
    }


    class ImageGuideInput (
        val imageGuide: Work.ImageGuide,
        val editable: Boolean
    ) : UseCase.RequestValues


}
