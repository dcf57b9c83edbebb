/*
 * A suspend callback whose only effect is to post Event(false) to mutableLoading, ending the
 * loading state after an upload.
 */
package me.obteno.io.architecture.users.add

import me.obteno.io.architecture.kotlin.Event

class UploadUserDoneLambda(private val model: UserAddViewModel) : suspend () -> Unit {

    override suspend operator fun invoke() {
        model.mutableLoading.value = Event(false)
    }

}
