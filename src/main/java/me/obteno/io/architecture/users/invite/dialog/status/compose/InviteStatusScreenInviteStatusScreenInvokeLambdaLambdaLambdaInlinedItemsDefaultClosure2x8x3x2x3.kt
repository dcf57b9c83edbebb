/*
 * Turns an item function into an index function by applying contentType to items[index]; an
 * out-of-range index throws.
 */
package me.obteno.io.architecture.users.invite.dialog.status.compose

class InviteStatusScreenInviteStatusScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure2x8x3x2x3(
    private val contentType: (Any?) -> Any?, private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
