package me.obteno.io.architecture.common.domain.usecase

import app.result.ApiResult
import me.obteno.domain.usecase.UseCase
import me.obteno.io.data.G

/**
 * the logic of function translated the rule here:
 *   1. get the language of input text and the language of destination, if they are same,
 *      return the text directly, else:
 *   2. in TARGET state translate the text into destination language; if neither language
 *      contains English the next state is ENG, else INITIAL.
 *   3. in ENG state translate the text into destination language and then into English,
 *      in INITIAL state return the original text. Cached results are used when present.
 */
abstract class GetTranslatedTextBase : UseCase<GetTranslatedTextBase.TranslateRequest, GetTranslatedTextBase.TranslateResult>() {

    /**
     * Looked up before every translate call but never written to here, so misses go to translate
     * each time unless a subclass fills it.
     */
    val cache = mutableMapOf<TranslateRequestValues, String>()

    abstract suspend fun translate(requestValues: TranslateRequestValues): String

    override suspend fun invoke(requestValues: TranslateRequest): ApiResult<TranslateResult> {
        // Same language on both sides skips translation and resets the cycle to INITIAL regardless
        // of the requested state.
        if (requestValues.clientLanguage.equals(requestValues.userLanguage, ignoreCase = true)) {
            return ApiResult.Success(
                TranslateResult(
                    requestValues.text,
                    requestValues.requireState!!,
                    TranslateState.INITIAL
                )
            )
        }
        when (requestValues.requireState) {
            TranslateState.TARGET -> {
                var translatedText = cache[TranslateRequestValues(requestValues.clientLanguage!!, requestValues.userLanguage!!, requestValues.text!!)]
                // Any language code containing "en" counts as English, so the ENG round trip is
                // offered only when both sides lack it.
                val nextState = if (requestValues.isEnglishInvolved) TranslateState.INITIAL else TranslateState.ENG
                if (translatedText == null) {
                    translatedText = translate(TranslateRequestValues(requestValues.clientLanguage!!, requestValues.userLanguage!!, requestValues.text!!))
                }
                return ApiResult.Success(TranslateResult(translatedText!!, requestValues.requireState!!, nextState))
            }
            // Two calls: client to user language, then user language to English on that output;
            // the second call's source is the user language.
            TranslateState.ENG -> {
                //suppose that the target language is not English
                var translatedEngText = cache[TranslateRequestValues(requestValues.clientLanguage!!, requestValues.userLanguage!!, requestValues.text!!)]
                if (translatedEngText == null) {
                    translatedEngText = translate(TranslateRequestValues(requestValues.clientLanguage!!, requestValues.userLanguage!!, requestValues.text!!))
                }
                var translatedText = cache[TranslateRequestValues(requestValues.userLanguage!!, G.TRANSLATE.EN.translateLanguage, translatedEngText)]
                if (translatedText == null) {
                    translatedText = translate(TranslateRequestValues(requestValues.userLanguage!!, G.TRANSLATE.EN.translateLanguage, translatedEngText))
                }
                return ApiResult.Success(TranslateResult(translatedText!!, requestValues.requireState!!, TranslateState.INITIAL))
            }
            // Shows the original text and moves the cycle back to TARGET, so repeated calls rotate
            // TARGET, then ENG or INITIAL.
            TranslateState.INITIAL -> {
                return ApiResult.Success(TranslateResult(requestValues.text!!, requestValues.requireState!!, TranslateState.TARGET))
            }
        }
    }


    class TranslateRequest(
        val clientLanguage: String,
        val userLanguage: String,
        val requireState: TranslateState,
        val text: String
    ) : UseCase.RequestValues {
        /**
         * Case-insensitive substring test, not an exact language-code match.
         */
        internal val isEnglishInvolved
                get() = clientLanguage.contains("en", true) || userLanguage.contains("en", true)
    }

    class TranslateResult(
        val translatedText: String,
        val currentState: TranslateState,
        val nextState: TranslateState
    )

    enum class TranslateState {
        TARGET,
        ENG,
        INITIAL
    }

    /**
     * Data class so equal language pairs and text compare equal as cache keys.
     */
    data class TranslateRequestValues(val sourceLanguage: String, val targetLanguage: String, val sourceText: String)
}
