/*
 * Renders the Powered By row of a lazy list by handing poweredByShopl a click callback kept in the
 * composer's remembered slot. The callback is rebuilt only when a different model instance
 * arrives. A click goes through requestDismiss, which emits GoPoweredBy on the model.
 */
package staff.menu.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DontMemoize
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import me.obteno.io.architecture.staff.menu.StaffMenuViewModel
import staff.menu.compose2.poweredByShopl

/**
 * Powered By 按钮列表项，点击后发出 GoPoweredBy 事件。
 *
 * @property model 菜单视图模型，负责处理按钮点击事件。
 */
class StaffMenuActionButtonItem(
    private val model: StaffMenuViewModel,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        val composer = currentComposer
        val index = 0 // the compiler's change flags: the @Composable invoke skips by itself
        // Because index is 0, index and 0x11 is 0, which is not 16, so this branch runs on every
        // call.
        val shouldEmitGroup = (index and 0x11) != 16 || !composer.skipping
        if (shouldEmitGroup) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -133895174,
                    index,
                    -1,
                    "me.obteno.io.architecture.staff.menu.compose.StaffMenuScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (StaffMenuScreen.kt:279)",
                )
            }

            composer.startReplaceGroup(5004770)
            // changedInstance compares model by identity with the instance recorded last time, so
            // a new model forces a new lambda and clicks never reach an old one.
            val modelChanged = composer.changedInstance(model)
            var onClick = composer.rememberedValue()
            if (modelChanged || onClick == Composer.Empty) {
                // @DontMemoize keeps Compose from memoizing this lambda on its own, because
                // caching is done by hand through the remembered slot.
                onClick = @DontMemoize { requestDismiss(model) }
                composer.updateRememberedValue(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            val action = onClick as () -> Unit
            composer.endReplaceGroup()

            poweredByShopl(onClick = action)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

/**
 * 通过视图模型发出 GoPoweredBy 事件。
 *
 * @param model 负责处理该事件的视图模型。
 */
private fun requestDismiss(model: StaffMenuViewModel) {
    model.emitViewEvent(StaffMenuViewModel.ViewEvent.GoPoweredBy)
}
