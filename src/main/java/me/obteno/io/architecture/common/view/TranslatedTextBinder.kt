package me.obteno.io.architecture.common.view

import me.obteno.io.architecture.common.domain.usecase.GetTranslatedTextBase

/**
 * @property bindTranslatedText sets the [GetTranslatedTextBase] as the [IOTranslatableViewV2.getTranslatedText] when it is not null
 */
object TranslatedTextBinder {

    /**
     * @param translatedView Customed translatable view component
     * @param base GetTranslatedTextBase Translation interface
     * */
    @JvmStatic
    fun bindTranslatedText(
            translatedView: IOTranslatableViewV2,
            base: GetTranslatedTextBase?
    ) {
        // A null base leaves the view's current getTranslatedText in place instead of clearing it.
        base?.let {
            translatedView.getTranslatedText = it
        }
    }
}
