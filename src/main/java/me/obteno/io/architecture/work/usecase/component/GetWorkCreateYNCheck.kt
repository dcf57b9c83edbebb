/*
 * Builds the editing widgets for a yes/no checklist. After the header and divider, each check item
 * adds a group of three widgets: an input, a direction widget bound to that input, and a
 * copy/delete control. A guide text comes before the first group. When the item list is null, the
 * run block emits the same guide-then-group layout with empty defaults and nothing deletable. An
 * empty non-null list yields neither guide nor groups, and the add widget follows only while the
 * count is below 200.
 */
package me.obteno.io.architecture.work.usecase.component

import androidx.core.content.ContextCompat
import app.result.ApiResult
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.resources2.ViewIds
import javax.inject.Inject
import me.obteno.domain.usecase.UseCase
import me.obteno.io.IOApp
import me.obteno.io.architecture.ext.colorizeAll
import me.obteno.io.architecture.widget.common.DividerWidget
import me.obteno.io.architecture.widget.common.TextWidget
import me.obteno.io.architecture.widget.common.YNCheckCopyDeleteWidget
import me.obteno.io.architecture.widget.common.YNCheckDirectionWidget
import me.obteno.io.architecture.widget.common.YNCheckInputWidget
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.architecture.widget.work.create.WorkCreateAddWidget
import me.obteno.io.architecture.work.Work
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.cps.R

class GetWorkCreateYNCheck @Inject constructor() : GetWorkCreateBaseUseCase<GetWorkCreateYNCheck.YNCheckParams, List<Widget>>() {
    override suspend fun invoke(params: YNCheckParams): ApiResult<List<Widget>> {
        val widgets = mutableListOf<Widget>()

        widgets.add(
                getHeaderWidget(params.checklist, params.isHighlighted)
        )

        widgets.add(
                DividerWidget().apply {
                    margin = arrayOf(20, 20, 20, 20)
                    color = R.color.divider
                }
        )

        // A null list counts as 0. The count sets the deletable flags and the cap on the add
        // widget.
        val count = params.checklist.checkItems?.size ?: 0
        params.checklist.checkItems?.forEachIndexed { index, it ->
            // The guide text is shown once, above the first item
            if (index == 0) {
                widgets.add(
                        TextWidget().apply {
                            // This fixed id is the same one used by the guide in the null-list
                            // branch, so either path yields exactly one widget with this id.
                            id = "CHECKLIST_GUIDE"
                            margin = arrayOf(20, 0, 20, 20)
                            text = IOApp.getLocalizedContext().getString(R.string.checklist_guide).colorizeAll(R.color.guide_text)
                            drawableEndResId = R.drawable.info_icon
                            // Tapping the guide opens an InfoDialog, and the checklist_guide_info
                            // string is passed for both dialog text arguments.
                            onClickWidget = {
                                val localizedContext = IOApp.getLocalizedContext()
                                InfoDialog(localizedContext, localizedContext.getString(R.string.checklist_guide_info), localizedContext.getString(R.string.checklist_guide_info)).show()
                            }
                        }
                )
            }

            widgets.add(
                    YNCheckInputWidget().apply {
                        margin = arrayOf(20, 0, 20, 10)
                        // Inputs can be deleted only when the checklist holds more than one item.
                        deletable = count > 1
                        drawableStart = ContextCompat.getDrawable(IOApp.getLocalizedContext(), R.drawable.input_item_icon)
                        content.value = it.desc
                    }
            )

            widgets.add(
                    YNCheckDirectionWidget(widgets.last() as YNCheckInputWidget, true).apply {
                        margin = arrayOf(32, 0, 20, 8)

                        // The yes-answer requirements are copied field by field from the check
                        // item into the direction widget.
                        yesNeedPhoto = it.yesNeedPhoto
                        yesNeedText = it.yesNeedText
                        yesTakePictureOnly = it.yesTakePictureOnly
                        yesAllowOnlyNumber = it.yesAllowOnlyNumber
                        yesMin = it.yesMin
                        yesMax = it.yesMax

                        // The no-answer requirements are copied the same way, kept separate from
                        // the yes-answer ones.
                        noNeedPhoto = it.noNeedPhoto
                        noNeedText = it.noNeedText
                        noTakePictureOnly = it.noTakePictureOnly
                        noAllowOnlyNumber = it.noAllowOnlyNumber
                        noMin = it.noMin
                        noMax = it.noMax
                    }
            )

            widgets.add(
                    YNCheckCopyDeleteWidget().apply {
                        margin = arrayOf(20, 0, 20, 20)
                        // This uses the same count > 1 rule as the input, so a group's input and
                        // its copy/delete control are always deletable together or not at all.
                        deletable = count > 1
                    }
            )
        } ?: run {
            widgets.add(
                    TextWidget().apply {
                        id = "CHECKLIST_GUIDE"
                        margin = arrayOf(20, 0, 20, 20)
                        // This guide has the same text as the one in the item loop but sets no
                        // click handler.
                        text = IOApp.getLocalizedContext().getString(R.string.checklist_guide).colorizeAll(R.color.guide_text)
                        drawableEndResId = R.drawable.info_icon
                    }
            )

            widgets.add(
                    YNCheckInputWidget().apply {
                        margin = arrayOf(20, 0, 20, 10)
                        // The single default group cannot be deleted, matching the one-item case
                        // in the loop.
                        deletable = false
                        drawableStart = ContextCompat.getDrawable(IOApp.getLocalizedContext(), R.drawable.input_item_icon)
                    }
            )

            widgets.add(
                    YNCheckDirectionWidget(widgets.last() as YNCheckInputWidget, true).apply {
                        margin = arrayOf(32, 0, 20, 8)
                    }
            )

            widgets.add(
                    YNCheckCopyDeleteWidget().apply {
                        margin = arrayOf(20, 0, 20, 20)
                        deletable = false
                    }
            )
        }

        // The add widget appears only while there are fewer than 200 items. A null list counts as
        // 0, so it still gets the add widget.
        if (count < 200) {
            widgets.add(
                    WorkCreateAddWidget().apply {
                        margin = arrayOf(10, 0, 10, 20)
                        padding = arrayOf(10, 10, 10, 10)
                        addLabel = IOApp.getLocalizedContext().getString(R.string.add_item)
                    }
            )
        }

        return ApiResult.Success(widgets)
    }

    /**
     * Carries the checklist to render and whether its header should be drawn highlighted.
     */
    class YNCheckParams(val checklist: Work.Checklist, val isHighlighted: Boolean) : UseCase.RequestValues
}
