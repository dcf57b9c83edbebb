/*
 * Injectable wrapper that passes a link body and a redirection flag to LinkRedirectDataSource and
 * returns its result unchanged.
 */
package me.obteno.data.network.repository

import javax.inject.Inject
import me.obteno.data.network.repository.remote.LinkRedirectDataSource

class LinkRedirectRepository @Inject constructor(
    private val linkRedirectDataSource: LinkRedirectDataSource
) {
    suspend fun redirectLink(body: String, needRedirection: Boolean) =
        linkRedirectDataSource.redirectLink(body, needRedirection)
}
