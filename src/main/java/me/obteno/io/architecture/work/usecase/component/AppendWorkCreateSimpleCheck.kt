/*
 * Inserts a simple-check input row directly before the last add widget in the caller's list, makes
 * the first existing input deletable, and returns the matching AdapterActions in order. Once 200
 * or more inputs exist, the add widget is taken out so no more rows can follow.
 */
package me.obteno.io.architecture.work.usecase.component

import androidx.core.content.ContextCompat
import app.result.ApiResult
import app.resources2.ResourceIds
import app.util.ServerClock
import me.obteno.domain.usecase.UseCase
import me.obteno.io.IOApp
import me.obteno.io.architecture.kotlin.AdapterAction
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.architecture.widget.work.create.WorkCreateAddWidget
import me.obteno.io.architecture.widget.work.create.WorkCreateInputWidget
import javax.inject.Inject
import me.obteno.io.cps.R

class AppendWorkCreateSimpleCheck @Inject constructor(): UseCase<AppendWorkCreateSimpleCheck.Input, List<AdapterAction>>() {

    override suspend fun invoke(values: Input): ApiResult<List<AdapterAction>> {

        val addIndex = values.widgets.indexOfLast { it is WorkCreateAddWidget }
        // An add widget at index 0 is accepted here; with none, indexOfLast gives -1 and the error
        // result is returned.
        if (addIndex >= 0) {
            val actions: ArrayList<AdapterAction> = ArrayList()

            val widgetInputs = values.widgets.filterIsInstance<WorkCreateInputWidget>()

            val firstInput = widgetInputs.firstOrNull()
            firstInput?.let {
                it.deletable = true
                actions.add(AdapterAction(1, values.widgets.indexOf(firstInput)))
            }

            // This row sets no hint, content or editable flag, so those keep the widget's own
            // defaults.
            values.widgets.add(addIndex, WorkCreateInputWidget().apply {
                id = ServerClock.instance.now().millis.toString()
                margin = arrayOf(20, 0, 20, 10)
                deletable = true
                drawableStart = ContextCompat.getDrawable(
                    IOApp.getLocalizedContext(),
                    R.drawable.ic_work_simple_check
                )
            })
            actions.add(AdapterAction(0, addIndex))

            // add category max 200
            if(values.widgets.filterIsInstance<WorkCreateInputWidget>().size >= 200) {
                // After inserting at addIndex, the add widget is at addIndex + 1, the index
                // removed; e.g. add at 4, new row at 4, removed at 5.
                values.widgets.removeAt(addIndex + 1)
                actions.add(AdapterAction(2, addIndex + 1))
            }

            return ApiResult.Success(actions)
        }

        return ApiResult.Error("add not exist : cannot find last index")
    }

    class Input(val widgets: ArrayList<Widget>): UseCase.RequestValues

}
