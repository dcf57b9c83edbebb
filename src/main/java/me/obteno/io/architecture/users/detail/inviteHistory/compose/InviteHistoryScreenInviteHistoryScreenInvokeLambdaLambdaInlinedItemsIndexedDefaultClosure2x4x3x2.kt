package me.obteno.io.architecture.users.detail.inviteHistory.compose

import app.users.invite.InviteHistory

// Content type of each indexed item; none is set.
class InviteHistoryScreenInviteHistoryScreenInvokeLambdaLambdaInlinedItemsIndexedDefaultClosure2x4x3x2(
    private val items: List<InviteHistory>
) : (Int) -> Any? {
    /**
     * Always returns null, so every item shares one content type; indexing still throws when index
     * is out of range.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
