package me.obteno.io.architecture.board.posting.detail.activity.v2

import kotlinx.coroutines.CoroutineScope
import me.obteno.core.config.app.AppConfig
import me.obteno.domain.usecase.translate.TranslateLanguage
import app.comment.ui.CommentUiState

/**
 * Translates a comment to English and stores the result in the translation map
 */
class TranslateToEnglishAction(
    private val comment: CommentUiState,
    private val model: BoardPostActivityViewModel,
    private val translatedLanguage: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Comments without text are skipped; the request sends translatedLanguage, the text the
        // view model read from the comment.
        if (comment.comment?.text == null) return
        // Target is fixed to "en_us" while the map stores "en" as the language tag.
        val result = model.translateLanguage.invoke(
            TranslateLanguage.RequestValues(
                AppConfig.userLanguage,
                "en_us",
                translatedLanguage
            )
        )
        // Builds a new map so the state value changes identity and observers see the update.
        model._translationState.value = model.translationState.value.toMutableMap()
            .apply {
                // Overwrites any earlier translation for this commentId.
                this.put(comment.commentId, result to "en")
            }.toMap()
    }
}
