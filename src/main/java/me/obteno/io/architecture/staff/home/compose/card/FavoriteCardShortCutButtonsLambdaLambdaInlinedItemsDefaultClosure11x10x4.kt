/*
 * Draws one shortcut button for a given lazy-list index. It looks the model up in a captured
 * untyped list and passes along the shared mode and click callback.
 */
package me.obteno.io.architecture.staff.home.compose.card

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import me.obteno.io.architecture.staff.menu.compose.item.MenuModel

class FavoriteCardShortCutButtonsLambdaLambdaInlinedItemsDefaultClosure11x10x4 (
    private val items : List<*>,
    private val shortCutMode: ShortCutMode,
    private val onShortCutClick: (Boolean, MenuModel) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        // Every element of items must be a MenuModel, or the cast throws during composition.
        ShortCutButton(
            modifier = with(itemScope) {
                // Changes in item placement, such as reordering, animate over 400 ms.
                Modifier.animateItemPlacement(
                    tween(
                        durationMillis = 400
                    )
                )
            },
            model = (items[index] as MenuModel),
            mode = shortCutMode,
            onClick = onShortCutClick
        )
    }
}
