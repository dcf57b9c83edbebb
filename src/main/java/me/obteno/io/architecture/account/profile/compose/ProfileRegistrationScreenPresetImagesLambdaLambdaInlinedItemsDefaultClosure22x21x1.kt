/*
 * Callback that ignores its argument and always returns null.
 */
package me.obteno.io.architecture.account.profile.compose

import kotlin.jvm.functions.Function1

object ProfileRegistrationScreenPresetImagesLambdaLambdaInlinedItemsDefaultClosure22x21x1 : Function1<Any?, Void?> {
    override fun invoke(it: Any?): Void? {
        return null
    }
}
