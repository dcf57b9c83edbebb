/*
 * Lists four confirmation states; Gson maps them by constant name.
 */
package me.obteno.io.shared.todo

enum class ConfirmType {
    UNNECESSARY, COMPLETE, RE_REQUIRED, INCOMPLETE
}
