/*
 * Translates a string to English for one comment and records the result in the view model's
 * translated-comments map. It runs only when j() on the comment's text gives a non-null value.
 * That value is then discarded, and the translatedLanguage argument is what is sent.
 */
package me.obteno.io.ui.comment

import kotlinx.coroutines.CoroutineScope
import me.obteno.core.config.app.AppConfig
import me.obteno.domain.usecase.translate.TranslateLanguage
import comment.ui.state.CommentUiState

internal class CommentViewModelTranslateToEnglishClosure(
        private val comment: CommentUiState,
        private val viewModel: CommentViewModel,
        private val translatedLanguage: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        comment.comment?.j() ?: return
        val content = viewModel.translateLanguage(
                TranslateLanguage.RequestValues(AppConfig.userLanguage, "en_us", translatedLanguage)
        )
        // Copies the current map and sets this comment's entry, replacing any earlier translation
        // for the same commentId. It is stored with the tag "en" although the request targets
        // "en_us".
        viewModel.translatedCommentsState.value = viewModel.translatedCommentsFlow.value.toMutableMap().apply {
            this[comment.commentId] = Pair(content, "en")
        }.toMap()
    }
}
