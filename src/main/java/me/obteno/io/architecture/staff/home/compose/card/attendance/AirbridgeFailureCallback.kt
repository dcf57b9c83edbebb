/*
 * Airbridge failure listener that logs the deep-link error to two logs, then ends the suspended
 * workplace-id lookup with null.
 */
package me.obteno.io.architecture.staff.home.compose.card.attendance

import co.ab180.airbridge.common.OnFailure
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import logging.ApiLogger
import me.obteno.io.util.AnalysisLegacy

/**
 * 에어브릿지 실패 리스너
 */
class AirbridgeFailureCallback(private val continuation: Continuation<String?>) :
    OnFailure {

    override fun invoke(error: Throwable) {
        ApiLogger.log(Throwable("getWorkplaceIdFromQRContents DeepLink onFailure: $error"))
        AnalysisLegacy.sendLog(
            AnalysisLegacy.LogType.DEEPLINK,
            "getWorkplaceIdFromQRContents DeepLink onFailure: $error"
        )
        // Resuming with null instead of an exception lets the caller treat a failure like a link
        // with no workplace id.
        continuation.resume(null)
    }
}
