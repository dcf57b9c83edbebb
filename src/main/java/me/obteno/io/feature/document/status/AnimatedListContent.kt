/*
 * Supplies composable content for an animated-visibility block that reads the edit-reference state
 * and shows its users in UserSelector, forwarding each click to the given action.
 */
package me.obteno.io.feature.document.status

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.l1_2
import androidx.compose.runtime.remember
import state.EditReferenceState

class AnimatedListContent(val action: () -> Unit, val state: l1_2<EditReferenceState?>) :
    @Composable AnimatedVisibilityScope.() -> Unit {

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        val editReferenceState = getEditReferenceState(state)
        // A null state renders the selector with an empty list.
        val users = editReferenceState?.users ?: listOf()
        val onClick: () -> Unit = remember(action) { { invokeAction(action) } }
        UserSelector(users, onClick)
    }

    private fun invokeAction(action: () -> Unit) {
       action()
    }
}
