/*
 * A composable dialog body that draws the filter info content from the held pair. The first half
 * gives the component type and the second gives the list of entries.
 */
package me.obteno.io.architecture.todo.leader.result

import androidx.compose.runtime.Composable
import me.obteno.io.architecture.todo.leader.dialog.TodoDropboxFilterInfoContent
import me.obteno.io.shared.todo.Component

class NavigationDialogContent(
    private val pair: Pair<Component.Type, List<Pair<Int, String?>?>>
) : @Composable (() -> Unit) -> Unit {
    @Composable
    override fun invoke(onDismiss: () -> Unit) {
        TodoDropboxFilterInfoContent(type = pair.first, data = pair.second)
    }

}
