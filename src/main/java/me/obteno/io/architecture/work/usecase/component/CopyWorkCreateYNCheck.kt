/*
 * Duplicates an existing YN check group directly after the copy-delete widget that was passed in,
 * and returns adapter actions describing the change. The caller's widget list is changed in place.
 * The copy takes the source input's text, editability, deletability and text watcher, plus the
 * eight yes and no settings of its direction widget. As when appending, an add widget must exist
 * or an Error comes back, and the previous last copy-delete widget becomes deletable. Reaching 200
 * input widgets also disables copying everywhere and removes the add widget.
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

class CopyWorkCreateYNCheck @Inject constructor() :
    UseCase<CopyWorkCreateYNCheck.Params, List<AdapterAction>>() {
    override suspend fun invoke(params: Params): ApiResult<List<AdapterAction>> {
        // The target must sit directly after its input and direction widgets, in the order input,
        // direction, copy-delete, or the casts below fail. A target that is not in the list gives
        // -1, so the reads at -3 and -2 throw.
        val targetIndex = params.widgets.indexOf(params.target)
        val copiedDirectionWidget = params.widgets[targetIndex - 1] as YNCheckDirectionWidget
        val copiedInputWidget = params.widgets[targetIndex - 2] as YNCheckInputWidget

        // This search only checks that an add widget exists. Unlike appending, the insert position
        // comes from the target, not from this index.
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

            // The index of this last copy-delete widget is read before the copy is inserted.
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

            // The copy takes over the source input's deletable, editable, textWatcher and current
            // text. It always gets the standard margin and icon.
            val ynCheckInputWidget = YNCheckInputWidget().apply {
                margin = arrayOf(20, 0, 20, 10)
                deletable = copiedInputWidget.deletable
                editable = copiedInputWidget.editable
                textWatcher = copiedInputWidget.textWatcher
                content.value = copiedInputWidget.content.value
                drawableStart = ContextCompat.getDrawable(IOApp.getLocalizedContext(), DrawableIds.ynCheckInputIcon)
            }
            // Inserting at targetIndex + 1 through + 3 places the copy right after the source
            // group. For [input 0, direction 1, copy-delete 2, add 3] with the target at 2, the
            // copy fills 3, 4 and 5, the add widget moves to 6, and the action is (0, 3, 3).
            params.widgets.add(targetIndex + 1, ynCheckInputWidget)
            // The new direction widget is bound to the new input, not the source input, and copies
            // only the eight yes and no settings.
            YNCheckDirectionWidget(ynCheckInputWidget, true).apply {
                margin = arrayOf(32, 0, 20, 8)
                yesNeedText = copiedDirectionWidget.yesNeedText
                yesNeedPhoto = copiedDirectionWidget.yesNeedPhoto
                yesTakePictureOnly = copiedDirectionWidget.yesTakePictureOnly
                yesAllowOnlyNumber = copiedDirectionWidget.yesAllowOnlyNumber
                noNeedText = copiedDirectionWidget.noNeedText
                noNeedPhoto = copiedDirectionWidget.noNeedPhoto
                noTakePictureOnly = copiedDirectionWidget.noTakePictureOnly
                noAllowOnlyNumber = copiedDirectionWidget.noAllowOnlyNumber
            }.let {
                params.widgets.add(targetIndex + 2, it)
            }
            params.widgets.add(
                targetIndex + 3, YNCheckCopyDeleteWidget().apply {
                    margin = arrayOf(20, 0, 20, 20)
                    // The new copy-delete widget is made deletable without reading the target's
                    // own deletable value.
                    deletable = true
                }
            )
            adapterActions.add(AdapterAction(0, targetIndex + 1, 3))

            // 200 or more then clear add form
            if (params.widgets.count { it is YNCheckInputWidget } >= 200) {
                params.widgets.filterIsInstance<YNCheckCopyDeleteWidget>()
                    .apply {
                        forEach {
                            it.copyable = false
                        }
                    }

                // The add widget is never removed before this point, so this search finds it again
                // and removeAt never receives -1.
                params.widgets.run {
                    var removeIndex = -1
                    listIterator(size).apply {
                        while (hasPrevious()) {
                            if (previous() is WorkCreateAddWidget) {
                                removeIndex = nextIndex()
                                break
                            }
                        }
                    }
                    removeIndex
                }.apply {
                    params.widgets.removeAt(this)
                }

                // All earlier actions are replaced by the single action with code 3.
                adapterActions.clear()
                adapterActions.add(AdapterAction(3))
            }
            Success(adapterActions)
        } else Error("add not exist : cannot find last index")
    }

    class Params(
        val widgets: ArrayList<Widget>,
        val target: YNCheckCopyDeleteWidget
    ) : RequestValues
}
