/*
 * Inserts a new YN check group into the caller's widget list in place and returns adapter actions
 * that describe the change. The group goes just before the last add widget. It is always three
 * widgets in fixed order: an input, a direction widget bound to that input, then a copy-delete
 * widget. If no add widget exists, an Error is returned and the list is left unchanged. Once the
 * list holds 200 or more input widgets, copying is switched off on every copy-delete widget, the
 * add widget is removed, and the actions collapse to a single one.
 */
package me.obteno.io.architecture.work.usecase.component

import androidx.core.content.ContextCompat
import javax.inject.Inject
import me.obteno.domain.usecase.UseCase
import me.obteno.io.IOApp
import me.obteno.io.architecture.kotlin.AdapterAction
import me.obteno.io.architecture.widget.common.YNCheckCopyDeleteWidget
import me.obteno.io.architecture.widget.common.YNCheckDirectionWidget
import me.obteno.io.architecture.widget.common.YNCheckInputWidget
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.architecture.widget.work.create.WorkCreateAddWidget
import me.obteno.io.cps.R.drawable as DrawableIds
import app.result.ApiResult
import app.result.ApiResult.Error
import app.result.ApiResult.Success

class AppendWorkCreateYNCheck @Inject constructor() : UseCase<AppendWorkCreateYNCheck.Params, List<AdapterAction>>() {
    override suspend fun invoke(params: Params): ApiResult<List<AdapterAction>> {
        // Walks the list backwards so that the last add widget is the one found. After previous()
        // returns it, nextIndex() equals that element's own index; for example, [header, divider,
        // add] gives 2. The value stays -1 when no add widget exists, which leads to the Error
        // branch.
        val index = run {
            var index = -1
            params.widgets.listIterator(params.widgets.size).apply {
                while (hasPrevious()) {
                    if (previous() is WorkCreateAddWidget) {
                        index = nextIndex()
                        return@apply
                    }
                }
            }
            index
        }
        return if (index >= 0) {
            val adapterActions = arrayListOf<AdapterAction>()

            // The current last copy-delete widget, if any, is made deletable and reported with
            // action code 1 at its position. That position is read before the new group is
            // inserted.
            val beforeLastCopyDeleteWidget =
                params.widgets.filterIsInstance<YNCheckCopyDeleteWidget>()
                    .lastOrNull()
            beforeLastCopyDeleteWidget?.let {
                it.deletable = true
                adapterActions.add(
                    AdapterAction(
                        1,
                        params.widgets.indexOf(beforeLastCopyDeleteWidget)
                    )
                )
            }

            val ynCheckInputWidget = YNCheckInputWidget().apply {
                margin = arrayOf(20, 0, 20, 10)
                deletable = true
                drawableStart = ContextCompat.getDrawable(IOApp.getLocalizedContext(), DrawableIds.ynCheckInputIcon)
            }
            // Inserting at the add widget's index pushes the add widget down, so the group lands
            // directly above it. With the add widget at 2, the input goes to 2, the direction
            // widget to 3, the copy-delete widget to 4, and the add widget ends at 5.
            params.widgets.add(index, ynCheckInputWidget)
            YNCheckDirectionWidget(ynCheckInputWidget, true).apply {
                margin = arrayOf(32, 0, 20, 8)
            }.let {
                params.widgets.add(index + 1, it)
            }
            params.widgets.add(
                index + 2, YNCheckCopyDeleteWidget().apply {
                    margin = arrayOf(20, 0, 20, 20)
                    deletable = true
                }
            )
            adapterActions.add(AdapterAction(0, index, 2))

            // 200 or more then clear add form
            if (params.widgets.count { it is YNCheckInputWidget } >= 200) {
                // Every copy-delete widget in the list gets copyable set to false, not only the
                // new one.
                params.widgets.filterIsInstance<YNCheckCopyDeleteWidget>()
                    .apply {
                        forEach {
                            it.copyable = false
                        }
                    }

                // The add widget found earlier is still in the list, only shifted by the three
                // inserts, so this reverse search always finds it and removeAt never receives -1.
                params.widgets.run {
                    var targetIndex = -1
                    listIterator(size).apply {
                        while (hasPrevious()) {
                            if (previous() is WorkCreateAddWidget) {
                                targetIndex = nextIndex()
                                break
                            }
                        }
                    }
                    targetIndex
                }.apply {
                    params.widgets.removeAt(this)
                }

                // All actions gathered so far are discarded and a single action with code 3 is
                // returned in their place.
                adapterActions.clear()
                adapterActions.add(AdapterAction(3))
            }
            Success(adapterActions)
        } else Error("add not exist : cannot find last index")
    }

    /**
     * The widgets list belongs to the caller and is changed in place by invoke.
     */
    class Params(
        val widgets: ArrayList<Widget>,
    ) : RequestValues
}
