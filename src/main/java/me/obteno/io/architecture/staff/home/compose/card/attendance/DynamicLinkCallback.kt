/*
 * Firebase Dynamic Links callback that resumes the suspended workplace-id lookup with the id taken
 * from the link, or with null when no link data arrived.
 */
package me.obteno.io.architecture.staff.home.compose.card.attendance

import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 다이나믹 링크 콜백
 */
class DynamicLinkCallback(private val continuation: Continuation<String?>) :
    (PendingDynamicLinkData?) -> Unit {

    /**
     * invoke only forwards to onDynamicLinkReceived, so each call through either entry point
     * resumes the continuation once.
     */
    override fun invoke(data: PendingDynamicLinkData?) {
        onDynamicLinkReceived(data)
    }

    fun onDynamicLinkReceived(data: PendingDynamicLinkData?) {
        // A null link resumes the suspended caller with no workplace id.
        if (null != data) {
            val workplaceId = extractWorkplaceId(data.link.toString())
            continuation.resume(workplaceId)
        } else {
            continuation.resume(null)
        }
    }
}
