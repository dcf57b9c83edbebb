/*
 * Four user edit modes: ADD, EDIT, RECOVER and RESIGN_EDIT.
 */
package me.obteno.io.architecture.users.edit

enum class UserEditMode {
    ADD, EDIT, RECOVER, RESIGN_EDIT
}
