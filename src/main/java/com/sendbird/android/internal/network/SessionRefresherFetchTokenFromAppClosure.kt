package com.sendbird.android.internal.network

import com.sendbird.android.internal.utils.TokenLock
import handler.TokenRequest
import logging.Logger
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Asks the app for a new session token and hands the answer to [FetchTokenCallback].
 */
internal class SessionRefresherFetchTokenFromAppClosure(
    private val result: AtomicBoolean,
    private val newTokenRef: AtomicReference<String?>,
    private val tokenLock: TokenLock
) : (TokenRequest) -> Unit {
    override fun invoke(request: TokenRequest) {
        Logger.d("request for new token")
        // The same result flag, token reference and lock go to the callback, so whatever the app
        // submits lands in state the refresher already holds.
        request.submit(FetchTokenCallback(result, newTokenRef, tokenLock))
    }
}
