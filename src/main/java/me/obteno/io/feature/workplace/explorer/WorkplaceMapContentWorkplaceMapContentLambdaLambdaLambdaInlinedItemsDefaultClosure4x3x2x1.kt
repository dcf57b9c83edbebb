/*
 * A function object that ignores its argument and always returns null.
 */
package me.obteno.io.feature.workplace.explorer

object WorkplaceMapContentWorkplaceMapContentLambdaLambdaLambdaInlinedItemsDefaultClosure4x3x2x1 : Function1<Any?, Nothing?> {
    override fun invoke(it: Any?): Nothing? {
        return null
    }
}
