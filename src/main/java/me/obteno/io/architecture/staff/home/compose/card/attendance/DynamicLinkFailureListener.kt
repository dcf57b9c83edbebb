/*
 * Google Play Services failure listener for the dynamic-link lookup: it logs the exception to the
 * API log and to deep-link analytics, then resumes the waiting coroutine with null.
 */
package me.obteno.io.architecture.staff.home.compose.card.attendance

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import logging.ApiLogger
import me.obteno.io.util.AnalysisLegacy

/**
 * 다이나믹 링크 실패 리스너
 */
class DynamicLinkFailureListener(private val continuation: Continuation<String?>) :
    OnFailureListener {

    override fun onFailure(error: Exception) {
        ApiLogger.log(Throwable("getWorkplaceIdFromQRDynamicContents DeepLink onFailure: $error"))
        AnalysisLegacy.sendLog(
            AnalysisLegacy.LogType.DEEPLINK,
            "getWorkplaceIdFromQRDynamicContents DeepLink onFailure: $error"
        )
        // The failure reaches the caller as a null workplace id, not as a thrown exception.
        continuation.resume(null)
    }
}
