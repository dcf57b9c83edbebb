/*
 * Inserts a multi-choice input row before the last add widget in the caller's list and marks the
 * first existing input deletable. In read-only mode it fills the row with the "etc" text and hides
 * the add button's extra option. Each list change is paired with an AdapterAction in the order it
 * happened, so the caller can replay them on its adapter. At 200 or more inputs the add widget is
 * taken out.
 */
package me.obteno.io.architecture.work.usecase.component

import androidx.core.content.ContextCompat
import app.result.ApiResult
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.util.ServerClock
import me.obteno.domain.usecase.UseCase
import me.obteno.io.IOApp
import me.obteno.io.architecture.kotlin.AdapterAction
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.architecture.widget.work.create.WorkCreateAddWidget
import me.obteno.io.architecture.widget.work.create.WorkCreateInputWidget
import javax.inject.Inject
import me.obteno.io.cps.R

class AppendWorkCreateChoiceMulti @Inject constructor(): UseCase<AppendWorkCreateChoiceMulti.Input, List<AdapterAction>>() {

    override suspend fun invoke(values: Input): ApiResult<List<AdapterAction>> {

        val addIndex = values.widgets.indexOfLast { it is WorkCreateAddWidget }
        if (addIndex > 0) {
            val actions: ArrayList<AdapterAction> = ArrayList()

            val widgetInputs = values.widgets.filterIsInstance<WorkCreateInputWidget>()

            // Whichever input comes first is made deletable, and its current index is reported so
            // that row refreshes.
            val firstInput = widgetInputs.firstOrNull()
            firstInput?.let {
                it.deletable = true
                actions.add(AdapterAction(1, values.widgets.indexOf(firstInput)))
            }

            // -1 to insert before the last input when it is read-only
            val lastInput = widgetInputs.lastOrNull()
            // Example: add widget at 6, last input read-only at 5, so the new row goes to 5 and
            // the read-only row ends up after it.
            val insertIndex = if(lastInput != null && !lastInput.editable) addIndex - 1 else addIndex

            values.widgets.add(insertIndex, WorkCreateInputWidget().apply {
                id = ServerClock.instance.now().millis.toString()
                margin = arrayOf(20, 0, 20, 10)
                deletable = true
                drawableStart = ContextCompat.getDrawable(
                    IOApp.getLocalizedContext(),
                    R.drawable.ic_work_choice_multi
                )
                // A read-only row shows the "etc" string instead of taking input; an editable row
                // gets only a hint.
                if(values.readOnly) {
                    editable = false
                    content.value = IOApp.getLocalizedContext().getString(R.string.work_create_etc)
                } else {
                    editable = true
                    hint = IOApp.getLocalizedContext().getString(R.string.work_create_input_hint)
                }
            })
            actions.add(AdapterAction(0, insertIndex))

            // add button if readonly
            if(values.readOnly) {
                // Searched again because the insert just moved the add widget one place to the
                // right.
                val addButton = values.widgets.findLast { it is WorkCreateAddWidget }
                addButton as WorkCreateAddWidget
                addButton.visibleAddEtc = false
                actions.add(AdapterAction(1, values.widgets.indexOf(addButton)))
            }

            // add category max 200
            if(values.widgets.filterIsInstance<WorkCreateInputWidget>().size >= 200) {
                values.widgets.removeAt(addIndex + 1)
                actions.add(AdapterAction(2, addIndex + 1))
            }

            return ApiResult.Success(actions)
        }

        return ApiResult.Error("add not exist : cannot find last index")
    }

    class Input(val widgets: ArrayList<Widget>, val readOnly: Boolean): UseCase.RequestValues

}
