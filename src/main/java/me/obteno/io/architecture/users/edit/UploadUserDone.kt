/*
 * A suspend callback that only clears the UserEditViewModel loading state by posting Event(false).
 */
package me.obteno.io.architecture.users.edit

import me.obteno.io.architecture.kotlin.Event

internal class UploadUserDone(
    private val model: UserEditViewModel,
) : suspend () -> Unit {

    override suspend fun invoke() {
        model.loadingState.value = Event(false)
    }
}
