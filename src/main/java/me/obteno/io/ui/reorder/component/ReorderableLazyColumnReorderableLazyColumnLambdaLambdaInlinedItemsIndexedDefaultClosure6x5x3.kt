/*
 * Draws the row for each index: index 0 yields an empty Spacer, and every other index yields a
 * ReorderableItemInternal whose three callbacks wrap sendIntent.
 */
package me.obteno.io.ui.reorder.component

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import reorderstate.CategoryInfo
import intent.ViewIntent

class ReorderableLazyColumnReorderableLazyColumnLambdaLambdaInlinedItemsIndexedDefaultClosure6x5x3(
    private val items : List<*>,
    private val sendIntent: (ViewIntent) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The cast runs before the index check, so even the first entry must be a CategoryInfo or
        // this throws.
        val item = items[index] as CategoryInfo
        // The first row is not drawn as a reorderable item.
        if (index == 0) {
            Spacer(Modifier)
        } else {
            val modifier = with(scope) { Modifier.animateItem() }
            // Keying remember on sendIntent keeps one wrapper per sender across recompositions;
            // onToggle sends Handle, onDrag sends Drag and onHandle sends Mini.
            val onToggle = remember(sendIntent) { HandleItemIntent(sendIntent) }
            val onDrag = remember(sendIntent) { DragItemIntent(sendIntent) }
            val onHandle = remember(sendIntent) { MiniItemIntent(sendIntent) }
            ReorderableItemInternal(
                modifier = modifier,
                rowModel = item,
                onToggle = onToggle,
                onDrag = onDrag,
                onHandle = onHandle,
            )
        }
    }
}
