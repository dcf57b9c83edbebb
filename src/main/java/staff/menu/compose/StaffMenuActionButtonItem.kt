package staff.menu.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import me.obteno.io.architecture.staff.menu.StaffMenuViewModel
import staff.menu.compose2.poweredByButton

/**
 * Powered By 按钮列表项，点击后发出 GoPoweredBy 事件。
 *
 * @property model 菜单视图模型，负责处理按钮点击事件。
 */
class StaffMenuActionButtonItem(
    private val model: StaffMenuViewModel,
) : Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(scope: LazyItemScope, composer: Composer, index: Int) {
        // The skip test reads flag bits from the third parameter, not a position.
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
            val modelChanged = composer.changedInstance(model)
            var onClick = composer.rememberedValue()
            // The click lambda is remembered per model instance, so the button sees a stable
            // callback across recompositions.
            if (modelChanged || onClick == Composer.Empty) {
                onClick = { requestDismiss(model) }
                composer.updateRememberedValue(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            val action = onClick as () -> Unit
            composer.endReplaceGroup()

            // Null leaves the button's own default modifier in place.
            poweredByButton(null, action, composer, 0, 1)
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
    // Despite the function name, this emits GoPoweredBy and nothing else.
    model.emitViewEvent(StaffMenuViewModel.ViewEvent.GoPoweredBy)
}
