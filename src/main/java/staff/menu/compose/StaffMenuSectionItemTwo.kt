/*
 * Renders the second menu group of the staff menu list. It passes the MenuGroupModel held in state
 * to menuGroup with 20 dp of bottom padding and a selection callback. The callback is remembered
 * in the composer's slot and recreated only when the model instance changes. Each selected
 * MenuModel is handed by selectSectionItemTwo to emitMenuEvent.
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
import me.obteno.io.architecture.staff.menu.compose.item.menuGroup
import me.obteno.io.architecture.staff.menu.compose.item.MenuModel
import staff.menu.compose2.MenuGroupModel

/**
 * 第二个菜单分组列表项，处理菜单项的选择。
 *
 * @property model 菜单视图模型，负责分发菜单事件。
 * @property state 菜单状态，提供菜单数据。
 */
class StaffMenuSectionItemTwo(
    private val model: StaffMenuViewModel,
    private val state: State<MenuGroupModel>,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        val composer = currentComposer
        val index = 0 // the compiler's change flags: the @Composable invoke skips by itself
        // index is 0, so index and 0x11 comes to 0 instead of 16, and the branch that composes the
        // group always runs.
        val shouldEmitGroup = (index and 0x11) != 16 || !composer.skipping
        if (shouldEmitGroup) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1223972985,
                    index,
                    -1,
                    "me.obteno.io.architecture.staff.menu.compose.StaffMenuScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (StaffMenuScreen.kt:183)",
                )
            }

            val bottomPadding = 20.dp
            val modifier = Modifier.padding(bottom = bottomPadding)
            // Reading state.value here ties this item to state, so a new group value causes this
            // item to recompose.
            val menuGroup = state.value
            composer.startReplaceGroup(5004770)
            val selectChanged = composer.changedInstance(model)
            var selectItem = composer.rememberedValue()
            // The lambda is created when the slot still holds Composer.Empty on first composition,
            // and again only when changedInstance reports that model is a new object. Otherwise
            // the remembered one is reused.
            if (selectChanged || selectItem == Composer.Empty) {
                selectItem = @DontMemoize { item: MenuModel ->
                    selectSectionItemTwo(model, item)
                }
                composer.updateRememberedValue(selectItem)
            }
            @Suppress("UNCHECKED_CAST")
            val onSelect = selectItem as (MenuModel) -> Unit
            composer.endReplaceGroup()

            menuGroup(modifier = modifier, menuGroupModel = menuGroup, onMenuClick = onSelect)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

/**
 * 将第二个分组的菜单选择事件转发至视图模型。
 *
 * @param model 菜单视图模型。
 * @param item 用户点击的菜单项。
 */
private fun selectSectionItemTwo(
    model: StaffMenuViewModel,
    item: MenuModel,
) {
    model.emitMenuEvent(item)
}
