/*
 * Renders the clickable label that switches the shortcut list to favorite mode. The instance is
 * itself a composable function of a lazy item scope. It holds the coroutine scope, list scroll
 * state, selection callback and text colour that it needs when clicked. A click passes those
 * values to a companion helper, which launches a coroutine that logs the analytics event, scrolls
 * the list and only then reports the new mode to the caller.
 */
package me.obteno.io.architecture.staff.home.compose.card

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import jalderia.IOTextStyled
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.obteno.design_system.ext.customClickable
import me.obteno.design_system.util.IOTypeface
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.resources2.StringIds
import util.Analysis
import util.Analysis.StaffHome.Action
import util.Analysis.StaffHome.SubAction
import me.obteno.io.cps.R

class FavoriteCardModeSelectorClosure1x1x1(
    private val scope : CoroutineScope,
    private val scrollState : LazyListState,
    private val onModeSelect : (ShortCutMode) -> Unit,
    private val textColor : Color
) : @Composable (LazyItemScope) -> Unit {

    companion object {
        /**
         * Launch a coroutine event for [ShortCutMode.FAVORITE]
         */
        private fun launchFavoriteSelect(
            scope : CoroutineScope,
            scrollState : LazyListState,
            onModeSelect : (ShortCutMode) -> Unit
        ) {
            // A coroutine is needed because scrollToItem suspends. As a result, onModeSelect runs
            // only after the scroll finishes, and it does not run at all if the scope is cancelled
            // first.
            scope.launch {
                Analysis.StaffHomeTracker.log(Action.Shortcut, SubAction.Frequent)
                scrollState.scrollToItem(0)
                onModeSelect(ShortCutMode.FAVORITE)
            }
        }
    }

    @Composable
    override fun invoke(item: LazyItemScope) {
        // The label has a fixed 16 line height; only the text colour comes from the caller.
        IOTextStyled(
            text = stringResource(R.string.favoriteModeLabel),
            modifier = Modifier.customClickable(
                false,
                onClick = { launchFavoriteSelect(scope, scrollState,onModeSelect) }
            ),
            color = textColor,
            lineHeight = 16.sp,
            typeface = IOTypeface.SEMI_BOLD
        )
    }
}
