/*
 * Works as a suspend callback: each PagingData of users it receives is mapped to mention UI states
 * and replaces the view model's user search state.
 */
package me.obteno.io.architecture.board.posting.detail.activity.v2

import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.flow.update
import me.obteno.io.shared.user.User
import app.comment.ui.toMentionUserUiState

/**
 * Updates the user search state flow with new paging data
 */
class SearchUsersStateUpdater(private val model: BoardPostActivityViewModel) : suspend (PagingData<User>) -> Unit {
    override suspend fun invoke(pagingData: PagingData<User>) {
        val userSearchStateFlow = model._userSearchState
        userSearchStateFlow.update {
            // The update lambda ignores the previous value.
            pagingData.map { it.toMentionUserUiState() }
        }
    }
}
