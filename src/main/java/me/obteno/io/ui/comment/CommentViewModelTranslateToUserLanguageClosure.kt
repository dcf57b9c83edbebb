/*
 * Translates one comment's text from the client language into the user's language and saves it in
 * the view model's translated-comments map, keyed by commentId. If the comment or its j() text is
 * null, nothing is requested or stored.
 */
package me.obteno.io.ui.comment

import kotlinx.coroutines.CoroutineScope
import me.obteno.core.config.app.AppConfig
import me.obteno.domain.usecase.translate.TranslateLanguage
import comment.ui.state.CommentUiState

internal class CommentViewModelTranslateToUserLanguageClosure(
        private val comment: CommentUiState,
        private val viewModel: CommentViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val commentStr = comment.comment?.j() ?: return
        val content = viewModel.translateLanguage(
                TranslateLanguage.RequestValues(
                        AppConfig.clientLanguage,
                        AppConfig.userLanguage,
                        commentStr
                )
        )
        // A new read-only map is assigned instead of changing the old one. It overwrites this
        // commentId's entry, tagged with AppConfig.userLanguage.
        viewModel.translatedCommentsState.value = viewModel.translatedCommentsFlow.value.toMutableMap().apply {
            this[comment.commentId] = Pair(content, AppConfig.userLanguage)
        }.toMap()
    }
}
