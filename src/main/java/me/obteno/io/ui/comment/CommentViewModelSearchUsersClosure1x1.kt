/*
 * Maps each received PagingData of users to mention-user UI states and puts the result in
 * searchPagingState, ignoring the value it replaces.
 */
package me.obteno.io.ui.comment

import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.flow.update
import me.obteno.io.shared.user.User

internal class CommentViewModelSearchUsersClosure1x1(
        private val viewModel: CommentViewModel
) : suspend (PagingData<User>) -> Unit {
    override suspend fun invoke(pagingData: PagingData<User>) {
        viewModel.searchPagingState.update {
            pagingData.map { user -> user.toMentionUserUiState() }
        }
    }
}
