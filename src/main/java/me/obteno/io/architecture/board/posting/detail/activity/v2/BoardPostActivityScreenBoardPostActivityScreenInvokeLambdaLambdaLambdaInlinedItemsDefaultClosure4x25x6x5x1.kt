/*
 * Function object that ignores its argument and always returns null, whatever value it receives.
 */
package me.obteno.io.architecture.board.posting.detail.activity.v2

object BoardPostActivityScreenBoardPostActivityScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure4x25x6x5x1 : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
