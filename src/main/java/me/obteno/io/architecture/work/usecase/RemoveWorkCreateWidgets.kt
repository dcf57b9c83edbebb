/*
 * Removes a row from a work create screen by handing the target widget to the removal use case
 * that matches the header's work type. Input rows of simple checklists and choice lists go to
 * RemoveWorkCreateInputWidget, and yes/no rows of checklists go to RemoveWorkCreateYNCheck. The
 * result is whatever adapter actions that use case returns. Other types, a header without a work,
 * or no header at all give an error.
 */
package me.obteno.io.architecture.work.usecase

import app.result.ApiResult
import javax.inject.Inject
import me.obteno.domain.usecase.UseCase
import me.obteno.io.architecture.kotlin.AdapterAction
import me.obteno.io.architecture.widget.common.YNCheckCopyDeleteWidget
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.architecture.widget.work.create.WorkCreateHeaderWidget
import me.obteno.io.architecture.widget.work.create.WorkCreateInputWidget
import me.obteno.io.architecture.work.WorkType
import me.obteno.io.architecture.work.usecase.component.RemoveWorkCreateInputWidget
import me.obteno.io.architecture.work.usecase.component.RemoveWorkCreateYNCheck

class RemoveWorkCreateWidgets @Inject constructor() :
    UseCase<RemoveWorkCreateWidgets.RemoveWorkCreateWidgetsInput, List<AdapterAction>>() {

    /**
     * Field-injected delegates must be set by the injector before invoke runs; otherwise accessing
     * them throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var removeWorkCreateInputWidget: RemoveWorkCreateInputWidget
    @Inject lateinit var removeWorkCreateYNCheck: RemoveWorkCreateYNCheck

    override suspend fun invoke(input: RemoveWorkCreateWidgetsInput): ApiResult<List<AdapterAction>> {
        val header = input.widgets.findLast {
            it is WorkCreateHeaderWidget
        }
        return if (header is WorkCreateHeaderWidget) {
            // A null work gives a null type, which falls to the else branch.
            when(header.work?.type) {
                WorkType.SIMPLE_CHECKLIST, WorkType.CHOICE_SINGLE, WorkType.CHOICE_MULTI -> {
                    // For these types the target must be a WorkCreateInputWidget; any other widget
                    // throws ClassCastException here.
                    val target = input.target as WorkCreateInputWidget
                    // The !! on the type cannot fail, because this branch is only reached with a
                    // non-null type.
                    removeWorkCreateInputWidget.invoke(
                        RemoveWorkCreateInputWidget.RemoveWorkCreateInputWidgetRequest(
                            widgets = input.widgets,
                            target = target,
                            workType = header.work?.type!!
                        )
                    )
                }
                WorkType.CHECKLIST -> {
                    // For checklists the target must be the copy/delete widget of a yes/no row, or
                    // the cast throws.
                    val target = input.target as YNCheckCopyDeleteWidget
                    removeWorkCreateYNCheck.invoke(
                        RemoveWorkCreateYNCheck.RemoveWorkCreateYNCheckRequest(
                            widgets = input.widgets,
                            target = target
                        )
                    )
                }
                else -> ApiResult.Error("not support action")
            }
        } else {
            ApiResult.Error("header not exist")
        }
    }

    class RemoveWorkCreateWidgetsInput(
        val widgets: ArrayList<Widget>,
        val target: Widget
    ) : UseCase.RequestValues
}
