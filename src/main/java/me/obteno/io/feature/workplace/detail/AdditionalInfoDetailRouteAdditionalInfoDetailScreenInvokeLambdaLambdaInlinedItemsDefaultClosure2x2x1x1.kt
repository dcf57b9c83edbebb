/*
 * A singleton function that ignores its argument and always returns null.
 */
package me.obteno.io.feature.workplace.detail

object AdditionalInfoDetailRouteAdditionalInfoDetailScreenInvokeLambdaLambdaInlinedItemsDefaultClosure2x2x1x1 : Function1<Any?, Nothing?> {
    override fun invoke(it: Any?): Nothing? {
        return null
    }
}
