/*
 * Renders the clickable label that switches the shortcut list to recent mode. It matches the
 * favorite selector except for its string, analytics sub-action, scroll index and reported mode.
 * Like that selector, the instance is a composable function of a lazy item scope. It keeps the
 * scope, scroll state, callback and colour for click time, when its companion helper launches the
 * work.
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

class FavoriteCardModeSelectorClosure1x1x2 (
    private val scope : CoroutineScope,
    private val scrollState : LazyListState,
    private val onModeSelect : (ShortCutMode) -> Unit,
    private val textColor : Color
) : @Composable (LazyItemScope) -> Unit {

    companion object {
        /**
         * Launch a coroutine event for [ShortCutMode.RECENT]
         */
        private fun launchRecentSelect(
            scope : CoroutineScope,
            scrollState : LazyListState,
            onModeSelect : (ShortCutMode) -> Unit
        ) {
            // Logging, scrolling and selecting run in order inside one coroutine, so the caller
            // learns of RECENT only once the suspending scroll returns.
            scope.launch {
                Analysis.StaffHomeTracker.log(Action.Shortcut, SubAction.Recent)
                // The two selectors scroll differently only here: this one uses index 1, the
                // favorite selector uses index 0.
                scrollState.scrollToItem(1)
                onModeSelect(ShortCutMode.RECENT)
            }
        }
    }

    @Composable
    override fun invoke(item: LazyItemScope) {
        IOTextStyled(
            text = stringResource(R.string.recentModeLabel),
            modifier = Modifier.customClickable(
                false,
                onClick = {
                    launchRecentSelect(scope, scrollState, onModeSelect)
                }
            ),
            color = textColor,
            lineHeight = 16.sp,
            typeface = IOTypeface.SEMI_BOLD
        )
    }
}
