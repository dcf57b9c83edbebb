package me.obteno.io.architecture.board.posting.detail.activity.v2

import kotlinx.coroutines.CoroutineScope
import me.obteno.core.config.app.AppConfig
import me.obteno.domain.usecase.translate.TranslateLanguage
import app.comment.ui.CommentUiState

/**
 * Translates a comment to the user language and stores the result in the translation map
 */
class TranslateToUserLanguageAction(
    private val comment: CommentUiState,
    private val model: BoardPostActivityViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Returns with no map change when the comment or its text is null.
        val text = comment.comment?.text ?: return
        val result = model.translateLanguage.invoke(
            TranslateLanguage.RequestValues(
                AppConfig.clientLanguage,
                AppConfig.userLanguage,
                text
            )
        )
        // Reads translationState and writes its backing state; a copy is made so the new value is
        // a different object.
        model._translationState.value = model.translationState.value.toMutableMap()
            .apply {
                // Keyed by commentId, so a later translation replaces this one.
                this.put(comment.commentId, result to AppConfig.userLanguage)
            }.toMap()
    }
}
