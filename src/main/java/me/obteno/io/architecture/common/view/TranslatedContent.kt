package me.obteno.io.architecture.common.view

import java.io.Serializable
import me.obteno.io.architecture.common.domain.usecase.GetTranslatedTextBase

/**
 * Serializable holder for an original text, its translation and its translate states. New
 * instances start INITIAL, with an empty translation and TARGET as the next request state.
 */
class TranslatedContent(
    var originText: CharSequence?
) : Serializable {
    var translatedText: CharSequence = ""
    var currentStatus: GetTranslatedTextBase.TranslateState = GetTranslatedTextBase.TranslateState.INITIAL
    var nextStatus: GetTranslatedTextBase.TranslateState = GetTranslatedTextBase.TranslateState.TARGET
}
