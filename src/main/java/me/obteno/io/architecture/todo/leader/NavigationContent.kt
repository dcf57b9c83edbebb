package me.obteno.io.architecture.todo.leader

import androidx.compose.runtime.Composable
import me.obteno.io.architecture.todo.leader.dialog.TodoDropboxFilterInfoContent
import me.obteno.io.shared.todo.Component

/**
 * Ignores its lambda argument and renders the filter info from the pair's type and list.
 */
class NavigationContent(private val pair: Pair<Component.Type, List<Any>>) : @Composable (() -> Unit) -> Unit {

    @Composable
    override fun invoke(unused: () -> Unit) {
        TodoDropboxFilterInfoContent(type = pair.first, info = pair.second)
    }
}
