/*
 * A stateless singleton: one shared instance answers null for any argument, including null.
 */
package me.obteno.io.architecture.staff.home.compose.card

/**
 * Yields null for every item.
 */
object FavoriteCardShortCutButtonsLambdaLambdaInlinedItemsDefaultClosure11x10x1 : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
