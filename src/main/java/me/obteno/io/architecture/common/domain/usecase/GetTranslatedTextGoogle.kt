/*
 * Supplies the base class's translate step with the Google Cloud Translation client. It reads
 * service-account credentials from a raw resource, builds a Translate service, and translates
 * sourceText from sourceLanguage into targetLanguage. The source text comes back unchanged when
 * AppConfig.clientLanguage is empty or an IOException occurs.
 */
package me.obteno.io.architecture.common.domain.usecase

import android.text.TextUtils
import app.di.ResourceIdsB
import com.google.auth.oauth2.GoogleCredentials
import com.google.cloud.translate.Translate
import com.google.cloud.translate.TranslateOptions
import com.google.cloud.translate.Translation
import java.io.IOException
import javax.inject.Inject
import me.obteno.core.config.app.AppConfig
import me.obteno.io.IOApp
import logging.Logger

/**
 * 翻译使用的Googel翻译
 *
 * Translate the origin text into target, not only support the translation
 * between English and non-English, also the translation between non-English to non-English
 */
class GetTranslatedTextGoogle @Inject constructor(): GetTranslatedTextBase() {
    override suspend fun translate(requestValues: TranslateRequestValues): String {
        if (TextUtils.isEmpty(AppConfig.clientLanguage)) {
            return requestValues.sourceText
        }
        // Credentials are read again and a new service is built on every call. The use block
        // closes the resource stream once the translated text is returned.
        return try {
            IOApp.getLocalizedContext().getResources().openRawResource(ResourceIdsB.resourceId).use { credentialsStream ->
                val credentials = GoogleCredentials.fromStream(credentialsStream)
                val translate : Translate = TranslateOptions.newBuilder().setCredentials(credentials).build().service
                val translation: Translation = translate.translate(requestValues.sourceText,
                    Translate.TranslateOption.sourceLanguage(requestValues.sourceLanguage),
                    Translate.TranslateOption.targetLanguage(requestValues.targetLanguage))
                translation.translatedText
            }
        } catch (e: IOException) {
            // Only IOException is caught here, so any other exception from the client propagates
            // to the caller.
            Logger.logException(e)
            requestValues.sourceText
        }
    }
}
