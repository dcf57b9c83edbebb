/*
 * Two progress states, processing and finish, with no attached logic.
 */
package me.obteno.io.shared.todo

enum class ProgressType {
    PROCESSING, FINISH
}
