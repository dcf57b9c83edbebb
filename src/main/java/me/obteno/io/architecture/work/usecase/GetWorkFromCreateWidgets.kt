/*
 * Builds a Work from the widgets of a create screen. The last WorkCreateHeaderWidget supplies the
 * Work object, its description and its essential flag, and the other widgets are read according to
 * the Work's subtype. The Work is filled in place on header.work, and that same object is
 * returned, so the caller's header keeps the changes. Attachment actions are rewritten on the
 * attachment objects themselves, depending on input.isExisting. A missing header, or a header
 * whose work is null, ends in an error result.
 */
package me.obteno.io.architecture.work.usecase

import app.result.ApiResult
import javax.inject.Inject
import me.obteno.domain.usecase.UseCase
import me.obteno.io.architecture.data.todo.toSharedAttachAction
import me.obteno.io.architecture.widget.common.AttachDocumentFileWidget
import me.obteno.io.architecture.widget.common.AttachImageWidget
import me.obteno.io.architecture.widget.common.NumberRangeCheckBoxWidget
import me.obteno.io.architecture.widget.common.YNCheckDirectionWidget
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.architecture.widget.work.create.WorkCreateHeaderWidget
import me.obteno.io.architecture.widget.work.create.WorkCreateInputWidget
import me.obteno.io.architecture.work.Work
import me.obteno.io.architecture.work.WorkYNCheck
import me.obteno.io.data.G
import me.obteno.io.shared.common.file.AttachFile
import me.obteno.io.shared.common.file.AttachImage
import me.obteno.io.shared.todo.ChoiceItem

class GetWorkFromCreateWidgets @Inject constructor() :
    UseCase<GetWorkFromCreateWidgets.WorkFromCreateWidgetsInput, Work>() {

    override suspend fun invoke(input: WorkFromCreateWidgetsInput): ApiResult<Work> {

        // If several header widgets are present, findLast picks the one nearest the end of the
        // list.
        val header = input.widgets.findLast {
            it is WorkCreateHeaderWidget
        }

        // The is-check also rejects a null from findLast, so an absent header falls through to the
        // error branch.
        return if (header is WorkCreateHeaderWidget) {
            header.work?.let {
                // content.value is cast to a nullable String, so a non-String value there throws
                // ClassCastException.
                it.desc = header.content.value as String?
                it.essential = header.essential
            }
            header.work?.let {
                when (it) {
                    is Work.Text -> {
                        // Only the first range widget is read. If none exists, this let yields
                        // null, the when yields null, and the elvis at the end returns the header
                        // error instead of the Work.
                        input.widgets.filterIsInstance<NumberRangeCheckBoxWidget>().firstOrNull()?.let { item ->
                            it.isNumberOnly = item.isChecked.value ?: false
                            if (it.isNumberOnly) {
                                it.min = item.minValue.value?.toDoubleOrNull()
                                it.max = item.maxValue.value?.toDoubleOrNull()
                            }
                            ApiResult.Success(it)
                        }
                    }
                    is Work.ChoiceSingle -> {
                        // Each input widget becomes one choice, in list order, and the whole
                        // previous list is replaced. isEtc is "0" for an editable widget and "1"
                        // otherwise.
                        it.selectItems = input.widgets.filterIsInstance<WorkCreateInputWidget>().map { item ->
                            ChoiceItem().apply {
                                choiceName = item.content.value as String?
                                isEtc = if (item.editable) {
                                    "0"
                                } else {
                                    "1"
                                }
                            }
                        } as ArrayList<ChoiceItem>?
                        ApiResult.Success(it)
                    }
                    is Work.ChoiceMulti -> {
                        // Same mapping as the single-choice branch, with the same isEtc values.
                        it.selectItems = input.widgets.filterIsInstance<WorkCreateInputWidget>().map { item ->
                            ChoiceItem().apply {
                                choiceName = item.content.value as String?
                                isEtc = if (item.editable) {
                                    "0"
                                } else {
                                    "1"
                                }
                            }
                        } as ArrayList<ChoiceItem>?
                        ApiResult.Success(it)
                    }
                    is Work.SimpleCheckList -> {
                        // Each input widget's text becomes one checklist entry, in list order, and
                        // null texts are kept as null entries.
                        it.checkItems = input.widgets.filterIsInstance<WorkCreateInputWidget>().map { item ->
                            item.content.value as String?
                        } as ArrayList<String>?
                        ApiResult.Success(it)
                    }
                    is Work.Checklist -> {
                        // One WorkYNCheck per direction widget. Each side keeps its min and max
                        // only when that side allows only numbers, so a row with
                        // yesAllowOnlyNumber false gets null yesMin and yesMax.
                        it.checkItems = input.widgets.filterIsInstance<YNCheckDirectionWidget>().map { item ->
                            WorkYNCheck(
                                desc = item.couple?.content?.value as String?,
                                yesNeedPhoto = item.yesNeedPhoto,
                                yesNeedText = item.yesNeedText,
                                yesTakePictureOnly = item.yesTakePictureOnly,
                                yesAllowOnlyNumber = item.yesAllowOnlyNumber,
                                yesMin = if (item.yesAllowOnlyNumber) item.yesMin else null,
                                yesMax = if (item.yesAllowOnlyNumber) item.yesMax else null,
                                noNeedPhoto = item.noNeedPhoto,
                                noNeedText = item.noNeedText,
                                noTakePictureOnly = item.noTakePictureOnly,
                                noAllowOnlyNumber = item.noAllowOnlyNumber,
                                noMin = if (item.noAllowOnlyNumber) item.noMin else null,
                                noMax = if (item.noAllowOnlyNumber) item.noMax else null
                            )
                        } as ArrayList<WorkYNCheck>?
                        ApiResult.Success(it)
                    }
                    is Work.ImageGuideNormal -> {
                        // Every image widget assigns it.images, so with several widgets the last
                        // one wins. A widget whose images are null sets it.images to null.
                        input.widgets.filterIsInstance<AttachImageWidget>().map { item ->
                            it.images = item.images?.let { images ->
                                images.map { image ->
                                    // untouched attachments become additions unless the work already exists
                                    if (image.action == G.ATTACH.ACTION.NONE.toSharedAttachAction()
                                        && !input.isExisting
                                    ) {
                                        // When isExisting is false, an attachment still marked
                                        // NONE becomes ADD; for an existing work NONE is kept. The
                                        // action is set on the same object the widget holds.
                                        image.action = G.ATTACH.ACTION.ADD.toSharedAttachAction()
                                    }
                                    image
                                }
                            } as ArrayList<AttachImage>?
                        }
                        // Document files follow the same last-widget-wins and NONE-to-ADD rules as
                        // the images above.
                        input.widgets.filterIsInstance<AttachDocumentFileWidget>().map { item ->
                            it.files = item.attachFiles?.let { files ->
                                files.map { file ->
                                    if (file.action == G.ATTACH.ACTION.NONE.toSharedAttachAction()
                                        && !input.isExisting
                                    ) {
                                        file.action = G.ATTACH.ACTION.ADD.toSharedAttachAction()
                                    }
                                    file
                                }
                            } as ArrayList<AttachFile>?
                        }

                        ApiResult.Success(it)
                    }
                    is Work.ImageGuide -> {
                        // Each image widget again overwrites guideImage, and an empty or null
                        // image list leaves it null.
                        input.widgets.filterIsInstance<AttachImageWidget>().map { item ->
                            // only the first image is used as the guide image
                            it.guideImage = item.images?.firstOrNull()?.also { image ->
                                if (image.action == G.ATTACH.ACTION.NONE.toSharedAttachAction()
                                    && !input.isExisting
                                ) {
                                    image.action = G.ATTACH.ACTION.ADD.toSharedAttachAction()
                                }
                            }
                        }
                        ApiResult.Success(it)
                    }
                    else -> {
                        // Other types carry only the description and essential flag set above.
                        ApiResult.Success(it)
                    }
                }
            } ?: ApiResult.Error("header not exist")
        } else {
            ApiResult.Error("header not exist")
        }
    }

    /**
     * widgets is the create screen's full widget list, and isExisting decides whether untouched
     * attachments are sent as additions.
     */
    class WorkFromCreateWidgetsInput(
        val widgets: ArrayList<Widget>,
        val isExisting: Boolean
    ) : UseCase.RequestValues
}
