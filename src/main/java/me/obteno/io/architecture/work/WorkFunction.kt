/*
 * Declares a two-constant enum with no fields or behaviour beyond each constant's name and
 * ordinal.
 */
package me.obteno.io.architecture.work

enum class WorkFunction {
    TODO_WORK,
    TODO_TEMPLATE
}
