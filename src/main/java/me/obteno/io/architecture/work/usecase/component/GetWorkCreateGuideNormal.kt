/*
 * Builds the editing widgets for a normal guide element: header, camera-only checkbox, divider, a
 * styled guide description, then an image example section and a document example section. The
 * checkbox writes its state straight into the passed Work.ImageGuideNormal. Stored images and
 * files are copied into fresh lists for their attach widgets, and unlike the AI guide there is no
 * image count limit and no warning, the editable flag reaching only the header.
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
import me.obteno.io.architecture.widget.common.AttachDocumentFileWidget
import me.obteno.io.architecture.widget.common.AttachImageWidget
import me.obteno.io.architecture.widget.common.CheckBoxWidget
import me.obteno.io.architecture.widget.common.DividerWidget
import me.obteno.io.architecture.widget.common.TextWidget
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.architecture.work.Work
import javax.inject.Inject
import me.obteno.io.cps.R

class GetWorkCreateGuideNormal @Inject constructor(
) : GetWorkCreateBaseUseCase<GetWorkCreateGuideNormal.ImageGuideNormalInput, List<Widget>>() {

    override suspend fun invoke(input: ImageGuideNormalInput): ApiResult<List<Widget>> {
        val context = IOApp.getLocalizedContext()
        val widgetList = mutableListOf<Widget>()

        // 헤더 위젯
        widgetList.add(
            getHeaderWidget(input.imageGuideNormal, input.editable)
        )

        // 촬영 전용 체크박스
        val checkBoxWidget = CheckBoxWidget()
        checkBoxWidget.margin = arrayOf(28, 10, 0, 0)
        checkBoxWidget.label = context.getString(R.string.cameraOnlyLabel)
        checkBoxWidget.labelColor = R.color.labelTextColor
        // Mutates input.imageGuideNormal directly, so the caller's Work object receives each
        // toggle.
        checkBoxWidget.onChecked = { isChecked ->
            input.imageGuideNormal.takePictureOnly = isChecked
        }
        checkBoxWidget.isChecked.value = input.imageGuideNormal.takePictureOnly

        widgetList.add(checkBoxWidget)


        // 구분선
        val dividerWidget = DividerWidget()
        dividerWidget.margin = arrayOf(20, 20, 20, 20)
        dividerWidget.color = R.color.dividerColor
        widgetList.add(dividerWidget)


        // 업무 세부 내용
        val ansStr = context.getString(R.string.guideHeading)
        val guideStr = context.getString(R.string.normalGuideDescription)
        val descFull = "$ansStr\n\n$guideStr"

        val desc = TextWidget()
        // Each span call receives the heading or guide substring it styles within the joined text.
        desc.text = descFull.createSizedText(Dimens.descriptionTextSize, ansStr).colorizeSpannable(
                R.color.headingTextColor, ansStr
            ).setAbsoluteSize(
                Dimens.descriptionTextSize, guideStr
            ).colorizeSpannable(
                R.color.bodyTextColor, guideStr
            )
        desc.background = R.drawable.normalGuideDescriptionBackground
        desc.margin = arrayOf(20, 0, 20 ,28)
        desc.padding = arrayOf(16, 16, 16, 16)
        // Applied after the uniform padding, leaving top padding at 0 and 16 on the other sides.
        desc.paddingTop = 0
        widgetList.add(desc)


        // 그림 예시 Section Title
        val inputImageTitle = TextWidget()
        inputImageTitle.text = context.getString(R.string.imageExampleTitle).createSizedText(Dimens.sectionTitleTextSize).colorizeSpannable(R.color.labelTextColor)
        inputImageTitle.backgroundColor = R.color.sectionTitleBackground
        inputImageTitle.margin = arrayOf(20, 0, 20 ,10)
        widgetList.add(inputImageTitle)

        // IMAGE 입력 위젯
        val inputImageWidget = AttachImageWidget()
        inputImageWidget.photoBackgroundColor = R.color.photoBackground
        // The bottom margin of 28 separates the image widget from the document section title that
        // follows.
        inputImageWidget.margin = arrayOf(20, 0, 20 , 28)
        inputImageWidget.editMode = true

        // ArrayList(it) gives the widget its own list object rather than the model's; a null list
        // leaves the widget's default.
        input.imageGuideNormal.images?.let {
            inputImageWidget.images = ArrayList(it)
        }

        widgetList.add(inputImageWidget)



        // 문서 예시 Section Title
        val inputFileTitle = TextWidget()
        inputFileTitle.text = context.getString(R.string.documentExampleTitle).createSizedText(Dimens.sectionTitleTextSize).colorizeSpannable(R.color.labelTextColor)
        inputFileTitle.backgroundColor = R.color.sectionTitleBackground
        inputFileTitle.margin = arrayOf(20, 0, 20 ,10)
        widgetList.add(inputFileTitle)

        // File 입력 위젯
        val inputFileWidget = AttachDocumentFileWidget()
        inputFileWidget.background = R.drawable.attachFileBackground
        inputFileWidget.margin = arrayOf(20, 0, 20 ,0)

        // Same copy-or-keep-default handling as for images, applied to the stored files.
        input.imageGuideNormal.files?.let {
            inputFileWidget.attachFiles = ArrayList(it)
        }

        widgetList.add(inputFileWidget)

        return ApiResult.Success(widgetList)
    }


    class ImageGuideNormalInput (
        val imageGuideNormal: Work.ImageGuideNormal,
        val editable: Boolean
    ) : UseCase.RequestValues


}
