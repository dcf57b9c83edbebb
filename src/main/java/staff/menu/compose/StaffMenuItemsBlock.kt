/*
 * Renders the menu group block of the staff menu list as a plain Function3 that receives its
 * composer and change flags directly. Each call takes the group from unwrapOctonaryState, builds
 * three callbacks in separate replace groups and passes them to MenuGroup. Selecting an item emits
 * a menu event, pinning toggles the item on the model, and opening a group stores its menuList in
 * expandedState through setPairState. The select and pin lambdas are rebuilt when the model
 * instance changes, while the open lambda is built once and kept.
 */
package staff.menu.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.obteno.io.architecture.staff.menu.StaffMenuViewModel
import me.obteno.io.architecture.staff.menu.compose.item.MenuGroup
import me.obteno.io.architecture.staff.menu.compose.item.MenuModel
import staff.menu.compose2.MenuGroupModel

/**
 * 菜单分组列表项，处理菜单项的选择、切换与分组展开。
 *
 * @property model 菜单视图模型，接收菜单项的选择与切换事件。
 * @property state 菜单状态，提供菜单分组数据。
 * @property expandedState 记录展开分组内容的状态容器。
 */
class StaffMenuItemsBlock(
    private val model: StaffMenuViewModel,
    private val state: State<StaffMenuState>,
    private val expandedState: MutableState<Pair<String?, Any?>>,
) : Function3<LazyItemScope, Composer, Int, Unit> {

    /**
     * index carries the caller's change flags, and the body is skipped only when its 0x11 bits
     * equal 16 and the composer is skipping. For example, 16 and 0x11 gives 16, which can skip,
     * while 17 and 0x11 gives 17, which always runs.
     */
    override fun invoke(scope: LazyItemScope, composer: Composer, index: Int) {
        val shouldEmitGroup = (index and 0x11) != 16 || !composer.skipping
        if (shouldEmitGroup) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1252447983,
                    index,
                    -1,
                    "me.obteno.io.architecture.staff.menu.compose.StaffMenuScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (StaffMenuScreen.kt:245)",
                )
            }

            val topPadding = 20.dp
            val modifier = Modifier.padding(bottom = topPadding)
            val menuGroup = unwrapOctonaryState(state)
            composer.startReplaceGroup(5004770)
            val selectChanged = composer.changedInstance(model)
            var selectItem = composer.rememberedValue()
            if (selectChanged || selectItem == Composer.Empty) {
                selectItem = { item: MenuModel ->
                    selectMenuItem(model, item)
                }
                composer.updateRememberedValue(selectItem)
            }
            @Suppress("UNCHECKED_CAST")
            val onSelect = selectItem as (MenuModel) -> Unit
            composer.endReplaceGroup()

            // The pin group checks model again because each replace group has its own slots, and
            // the result of the earlier check is not carried over.
            composer.startReplaceGroup(5004770)
            val pinChanged = composer.changedInstance(model)
            var pinItem = composer.rememberedValue()
            if (pinChanged || pinItem == Composer.Empty) {
                pinItem = { item: MenuModel -> pinMenuItem(model, item) }
                composer.updateRememberedValue(pinItem)
            }
            @Suppress("UNCHECKED_CAST")
            val onPin = pinItem as (MenuModel) -> Unit
            composer.endReplaceGroup()

            // No input is compared here, so this lambda is created on first composition and reused
            // afterwards, always writing into the expandedState it first captured.
            composer.startReplaceGroup(5004770)
            var openItem = composer.rememberedValue()
            if (openItem == Composer.Empty) {
                openItem = { item: MenuGroupModel -> openMenuSection(expandedState, item) }
                composer.updateRememberedValue(openItem)
            }
            @Suppress("UNCHECKED_CAST")
            val onOpen = openItem as (MenuGroupModel) -> Unit
            composer.endReplaceGroup()

            MenuGroup(modifier, menuGroup, onSelect, false, onPin, onOpen, composer, 196614, 8)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // When the flags show nothing changed and the composer is skipping, the group's
            // previous output is kept and MenuGroup is not called.
            composer.skipToGroupEnd()
        }
    }
}

/**
 * 将菜单项事件转发给视图模型进行处理。
 *
 * @param model 负责分发事件的视图模型。
 * @param item 被选中或被操作的菜单项。
 */
private fun selectMenuItem(
    model: StaffMenuViewModel,
    item: MenuModel,
) {
    model.emitMenuEvent(item)
}

/**
 * 请求视图模型切换指定菜单项。
 *
 * @param model 负责处理切换的视图模型。
 * @param item 被操作的菜单项。
 */
private fun pinMenuItem(
    model: StaffMenuViewModel,
    item: MenuModel,
) {
    model.toggleMenuItem(item)
}

/**
 * 以分组的菜单列表更新展开状态。
 *
 * @param expandedState 记录展开内容的状态容器。
 * @param item 被展开的菜单分组模型。
 */
private fun openMenuSection(
    expandedState: MutableState<Pair<String?, Any?>>,
    item: MenuGroupModel,
) {
    setPairState(expandedState, item.menuList)
}
