/*
 * Builds the create form for a multi-choice work: a header, a divider, one input widget per select
 * item, and an add widget below them. Items whose isEtc is not "0" appear as a read-only etc
 * label. Whether the items include an etc item decides if the add widget offers adding one. When
 * the work has no select item list at all, one blank input and one etc input are shown instead.
 */
package me.obteno.io.architecture.work.usecase.component

import androidx.core.content.ContextCompat
import java.util.UUID
import javax.inject.Inject
import me.obteno.io.IOApp
import me.obteno.io.architecture.widget.common.DividerWidget
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.architecture.widget.work.create.WorkCreateAddWidget
import me.obteno.io.architecture.widget.work.create.WorkCreateInputWidget
import me.obteno.io.architecture.work.Work
import me.obteno.io.shared.todo.ChoiceItem
import me.obteno.io.cps.R.color as ColorIds
import me.obteno.io.cps.R.drawable as DrawableIds
import app.resources2.StringIds
import app.result.ApiResult
import app.result.ApiResult.Success
import me.obteno.io.cps.R

class GetWorkCreateChoiceMulti @Inject constructor() :
    GetWorkCreateBaseUseCase<GetWorkCreateChoiceMulti.Params, List<Widget>>() {
    override suspend fun invoke(params: Params): ApiResult<List<Widget>> {
        val widgets = arrayListOf<Widget>()
        widgets.add(getHeaderWidget(params.choiceMulti, params.typeEditable))
        widgets.add(DividerWidget().apply {
            margin = arrayOf(20, 20, 20, 20)
            color = ColorIds.dividerColor
        })
        // A null item list counts as 0 here, so the add widget is still added in that case.
        val selectItemsSize = params.choiceMulti.selectItems?.size ?: 0
        // Scans from the end and returns the last item whose isEtc is "1", skipping null entries.
        // The result is null when nothing matches or the list itself is null.
        val etcItem = params.choiceMulti.selectItems?.run {
            var etcItem: ChoiceItem? = null
            listIterator(size).let {
                while (it.hasPrevious()) {
                    it.previous()?.let { item ->
                        if (item.isEtc == "1") {
                            etcItem = item
                            return@run etcItem
                        }
                    }
                }
            }
            etcItem
        }
        // Feeds visibleAddEtc on the add widget, so while an etc input is shown, the option to add
        // another one is hidden.
        var visEtcItem = etcItem != null
        // forEach returns Unit, so the run block below runs only when selectItems is null, not
        // when it is empty. An empty list yields no input widgets and leaves the add-etc option
        // visible.
        params.choiceMulti.selectItems?.forEach { item ->
            widgets.add(
                WorkCreateInputWidget().apply {
                    // Ids are random UUIDs, so widgets built in the same millisecond still get
                    // distinct ids.
                    id = UUID.randomUUID().toString()
                    margin = arrayOf(20, 0, 20, 10)
                    // A single item cannot be deleted; with two or more items, every input is
                    // deletable.
                    deletable = selectItemsSize > 1
                    drawableStart =
                        ContextCompat.getDrawable(IOApp.getLocalizedContext(), DrawableIds.choiceInputIcon)
                    // Only isEtc "0" keeps the item's name and stays editable; a null item, "1" or
                    // any other value shows the etc label read-only. Example: items A("0"), B("0")
                    // and E("1") give editable inputs for A and B and a read-only etc input, and
                    // the add widget hides add-etc.
                    if (item != null && item.isEtc == "0") {
                        content.value = item.choiceName
                        editable = true
                    } else {
                        content.value =
                            IOApp.getLocalizedContext().getString(R.string.etcChoiceLabel)
                        editable = false
                    }
                    hint = IOApp.getLocalizedContext().getString(R.string.choiceInputHint)
                }
            )
        } ?: run {
            // The default pair already contains an etc input, so add-etc is hidden for it.
            visEtcItem = true
            widgets.add(
                WorkCreateInputWidget().apply {
                    id = UUID.randomUUID().toString()
                    margin = arrayOf(20, 0, 20, 10)
                    deletable = true
                    drawableStart =
                        ContextCompat.getDrawable(IOApp.getLocalizedContext(), DrawableIds.choiceInputIcon)
                    hint = IOApp.getLocalizedContext().getString(R.string.choiceInputHint)
                }
            )
            widgets.add(
                WorkCreateInputWidget().apply {
                    id = UUID.randomUUID().toString()
                    margin = arrayOf(20, 0, 20, 10)
                    deletable = true
                    editable = false
                    drawableStart =
                        ContextCompat.getDrawable(IOApp.getLocalizedContext(), DrawableIds.choiceInputIcon)
                    content.value = IOApp.getLocalizedContext().getString(R.string.etcChoiceLabel)
                }
            )
        }

        // 200 or more items then no add widget
        if (selectItemsSize < 200) widgets.add(
            WorkCreateAddWidget().apply {
                margin = arrayOf(20, 10, 20, 0)
                padding = arrayOf(10, 10, 10, 10)
                addLabel = IOApp.getLocalizedContext().getString(R.string.addChoiceLabel)
                visibleAddEtc = !visEtcItem
            }
        )
        return Success(widgets)
    }

    class Params(
        val choiceMulti: Work.ChoiceMulti,
        val typeEditable: Boolean
    ) : RequestValues
}
