/*
 * Names the modes that select minute option lists and picker indexing.
 */
package me.obteno.io.architecture.common.fragment

enum class PeriodSelectMode {
    DEFAULT,
    TODO,
    TODO_EDIT
}
