package me.obteno.io.architecture.board.posting.detail.solve

import me.obteno.io.shared.user.User

/**
 * Keeps only users that are not already in the mention list.
 */
internal class IssueSolveViewModelStartSearchUserPagingDataClosure2x1x1(
    private val model: IssueSolveViewModel
) : suspend (User) -> Boolean {
    override suspend fun invoke(item: User): Boolean {
        // A null list counts as empty, so every user passes.
        val mentioned = model.mentions.value.orEmpty()
        // Users match by userId; those already mentioned are dropped from the results.
        return mentioned.none { m -> m.userId == item.userId }
    }
}
