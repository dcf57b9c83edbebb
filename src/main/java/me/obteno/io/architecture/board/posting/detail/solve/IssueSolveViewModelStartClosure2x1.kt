/*
 * Suspending callback that filters each incoming PagingData of users with a predicate object built
 * from the same view model, then stores the filtered stream in its paging state.
 */
package me.obteno.io.architecture.board.posting.detail.solve

import androidx.paging.PagingData
import me.obteno.io.shared.user.User
import androidx.paging.filter

internal class IssueSolveViewModelStartClosure2x1(
    private val model: IssueSolveViewModel
) : suspend (PagingData<User>) -> Unit {

    override suspend fun invoke(data: PagingData<User>) {
        val filtered = data.filter(IssueSolveViewModelStartSearchUserPagingDataClosure2x1x1(model))
        model._pagingState.value = filtered
    }
}
