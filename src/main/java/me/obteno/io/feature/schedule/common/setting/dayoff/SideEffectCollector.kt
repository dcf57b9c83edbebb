/*
 * Collects view-model side effects and routes each one to the matching screen callback. Most cases
 * pass an id through, while Close and ShowAddPopup take no argument. A ShowEditPopup with a null
 * typeId is dropped. Only the reorder case builds data, reading its title from the context's
 * string resources on every emission.
 */
package me.obteno.io.feature.schedule.common.setting.dayoff

import android.content.Context
import kotlinx.coroutines.flow.FlowCollector
import me.obteno.domain.ext.me.obteno.io.shared.code.DayOffType
import me.obteno.io.feature.schedule.common.setting.dayoff.DayOffTypeSettingViewModel.SideEffect
import me.obteno.io.ui.reorder.model.ReorderItem
import app.reorder.ReorderInput
import app.resources2.StringIds
import me.obteno.io.cps.R

class SideEffectCollector(
    private val onClose: () -> Unit,
    private val onShowProfile: (String) -> Unit,
    private val onShowInActiveConfirm: (String) -> Unit,
    private val onShowActiveConfirm: (String) -> Unit,
    private val onReset: () -> Unit,
    private val context: Context,
    private val onShowReorder: (ReorderInput) -> Unit,
    private val onShowEdit: (String) -> Unit,
) : FlowCollector<SideEffect> {

    override suspend fun emit(value: SideEffect) {
        when (value) {
            SideEffect.Close -> onClose()
            is SideEffect.ShowProfilePopup -> onShowProfile(value.userId)
            is SideEffect.ShowConfirmChangeInActiveStatus -> onShowInActiveConfirm(value.typeId)
            is SideEffect.ShowConfirmChangeActiveStatus -> onShowActiveConfirm(value.typeId)
            SideEffect.ShowAddPopup -> onReset()
            is SideEffect.ShowEditPopup -> value.typeId?.let(onShowEdit)
            is SideEffect.ShowReorderPopup -> {
                val title = context.getString(R.string.dayOffTypeReorderTitle)
                // Entries that are not DayOffType are dropped, null ids and names become empty
                // strings, and no row gets a toggle. For example, types (id "a", name null) and
                // (id null, name "B") give rows ("a", "") and ("", "B").
                val items = value.dayOffTypes.filterIsInstance<DayOffType>().map { type ->
                    ReorderItem(
                        id = type.typeId.orEmpty(),
                        name = type.typeName.orEmpty(),
                        hasToggle = false,
                    )
                }
                onShowReorder(
                    ReorderInput(
                        reorderItems = items,
                        title = title,
                    ),
                )
            }
        }
    }
}
