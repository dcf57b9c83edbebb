/*
 * Each PagingData it receives replaces the value of the view model's userPagingState.
 */
package me.obteno.io.ui.comment

import androidx.paging.PagingData

internal class CommentViewModelClosure1x1(
        private val viewModel: CommentViewModel
) : suspend (PagingData<MentionUserUiState>) -> Unit {
    override suspend fun invoke(pagingData: PagingData<MentionUserUiState>) {
        viewModel.userPagingState.value = pagingData
    }
}
