/*
 * Supplies composable content for an animated-visibility block that reads the edit-reference state
 * and passes its groups and positions to GroupPositionSelector, forwarding clicks to the given
 * action.
 */
package me.obteno.io.feature.document.status

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.l1_2
import androidx.compose.runtime.remember
import state.EditReferenceState

class AnimatedVisibilityContent(val action: () -> Unit, val state: l1_2<EditReferenceState?>) :
    @Composable AnimatedVisibilityScope.() -> Unit {

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        val editReferenceState = getEditReferenceState(state)
        // With a null state, groups and positions are passed on as null rather than as empty
        // lists.
        val groups = editReferenceState?.groups
        val positions = editReferenceState?.positions
        val onClick: () -> Unit = remember(action) {
            { invokeAction(action) }
        }
        GroupPositionSelector(groups = groups, positions = positions, onClick = onClick)
    }

    private fun invokeAction(action: () -> Unit) {
       action()
    }
}
