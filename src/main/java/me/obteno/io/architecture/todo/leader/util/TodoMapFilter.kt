/*
 * Enumerates three filter choices: all items, complete ones, or incomplete ones.
 */
package me.obteno.io.architecture.todo.leader.util

enum class TodoMapFilter {
    ALL,
    COMPLETE,
    INCOMPLETE
}
