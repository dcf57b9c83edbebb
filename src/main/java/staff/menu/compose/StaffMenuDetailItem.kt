/*
 * Renders the help menu group as one lazy-list item. It reads the help group from state, gives it
 * 20 dp of vertical padding and passes it to HelpMenuGroup with a cached selection callback. The
 * callback lives in the composer's remembered slot and is rebuilt only when the model instance
 * changes. Each selected MenuModel goes through selectDetailItem to emitMenuEvent on the model.
 */
package staff.menu.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DontMemoize
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.obteno.io.architecture.staff.menu.StaffMenuViewModel
import me.obteno.io.architecture.staff.menu.compose.item.HelpMenuGroup
import me.obteno.io.architecture.staff.menu.compose.item.MenuModel
import staff.menu.compose2.HelpMenuGroupModel

/**
 * 帮助菜单分组列表项，处理帮助项的选择。
 *
 * @property model 菜单视图模型，用于处理帮助项选择事件。
 * @property state 菜单状态，提供帮助菜单数据。
 */
class StaffMenuDetailItem(
    private val model: StaffMenuViewModel,
    private val state: State<HelpMenuGroupModel>,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        val composer = currentComposer
        val index = 0 // the compiler's change flags: the @Composable invoke skips by itself
        // With index fixed at 0, 0 and 0x11 gives 0, never 16, so the group is emitted on each
        // call.
        val shouldEmitGroup = (index and 0x11) != 16 || !composer.skipping
        if (shouldEmitGroup) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -486551688,
                    index,
                    -1,
                    "me.obteno.io.architecture.staff.menu.compose.StaffMenuScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (StaffMenuScreen.kt:264)",
                )
            }

            val verticalPadding = 20.dp
            val modifier = Modifier.padding(vertical = verticalPadding)
            // Reading state.value during composition subscribes this item, so a new
            // HelpMenuGroupModel in state recomposes it with the new data.
            val helpGroup = state.value
            composer.startReplaceGroup(5004770)
            // Inside the replace group, changedInstance and rememberedValue use their slots in
            // order, so this call sequence must stay the same from one composition to the next.
            val selectChanged = composer.changedInstance(model)
            var selectItem = composer.rememberedValue()
            // On first composition the slot holds Composer.Empty, so a lambda is created. After
            // that it is reused until model becomes a different object.
            if (selectChanged || selectItem == Composer.Empty) {
                selectItem = @DontMemoize { item: MenuModel ->
                    selectDetailItem(model, item)
                }
                composer.updateRememberedValue(selectItem)
            }
            @Suppress("UNCHECKED_CAST")
            val onSelect = selectItem as (MenuModel) -> Unit
            composer.endReplaceGroup()

            HelpMenuGroup(modifier = modifier, helpMenuGroupModel = helpGroup, onMenuClick = onSelect)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

/**
 * 处理帮助项的选择事件并转发给视图模型。
 *
 * @param model 负责分发帮助项事件的视图模型。
 * @param item 被选中的帮助项。
 */
private fun selectDetailItem(
    model: StaffMenuViewModel,
    item: MenuModel,
) {
    model.emitMenuEvent(item)
}
