/*
 * Translates text with Google Cloud Translate. On every call it loads service credentials from a
 * raw app resource and builds a new Translate service from them. If that fails with an
 * IOException, the error is logged and the untranslated description is returned instead.
 */
package me.obteno.data.network.repository.remote

import android.content.Context
import me.obteno.io.cps.R.raw as RawResources
import com.google.auth.oauth2.GoogleCredentials
import com.google.cloud.translate.Translate
import com.google.cloud.translate.TranslateOptions
import me.obteno.data.network.repository.StatusRepository
import unnamed.ShopLogger
import java.io.IOException

class GoogleTranslateDataSource(val context: Context) : StatusRepository {
    override suspend fun checkStatus(source: String, target: String, description: String): String {
        return try {
            // The credentials stream stays open until the translation is done
            context.resources.openRawResource(RawResources.GOOGLE_CREDENTIALS).use { credential ->
                val credentials = GoogleCredentials.fromStream(credential)
                val translate =
                    TranslateOptions.newBuilder().setCredentials(credentials).build().service
                translate.translate(description
                    , Translate.TranslateOption.sourceLanguage(source),
                    Translate.TranslateOption.targetLanguage(target)).translatedText
            }
        } catch (ex: IOException) {
            ShopLogger.instance.logException(ex)
            // Only IOException is caught; any other exception from the credential or translate
            // calls reaches the caller.
            description
        }
    }
}
