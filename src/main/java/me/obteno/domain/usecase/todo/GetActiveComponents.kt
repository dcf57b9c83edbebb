package me.obteno.domain.usecase.todo

import javax.inject.Inject
import me.obteno.io.shared.todo.TodoComponent

/**
 * The components a report submits: the branch rules are followed from the first component, and
 * the values of components no rule reaches are cleared (ComponentChainResolver.pruneUnreachable).
 */
class GetActiveComponents @Inject constructor() {

    private val resolver = ComponentChainResolver(NextComponentResolver())

    fun execute(components: List<TodoComponent>?): List<TodoComponent> =
        resolver.pruneUnreachable(components)
}
