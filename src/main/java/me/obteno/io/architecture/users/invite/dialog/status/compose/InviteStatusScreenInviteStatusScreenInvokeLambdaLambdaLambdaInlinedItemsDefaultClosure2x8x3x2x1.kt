/*
 * Function object that maps every list item to null, ignoring its value.
 */
package me.obteno.io.architecture.users.invite.dialog.status.compose

object InviteStatusScreenInviteStatusScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure2x8x3x2x1 : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
