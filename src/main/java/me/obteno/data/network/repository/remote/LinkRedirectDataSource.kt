package me.obteno.data.network.repository.remote

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Opens a (short) link to read where it leads: with needRedirection the redirects are followed and
 * the address reached is returned; without it, the first redirect's target, or the link itself when
 * it does not redirect.
 */
class LinkRedirectDataSource @Inject constructor() {

    suspend fun redirectLink(body: String, needRedirection: Boolean): String = withContext(Dispatchers.IO) {
        val client = OkHttpClient.Builder().followRedirects(needRedirection).build()
        client.newCall(Request.Builder().url(body).build()).execute().use { response ->
            if (needRedirection) response.request.url.toString() else response.header("Location") ?: body
        }
    }
}
