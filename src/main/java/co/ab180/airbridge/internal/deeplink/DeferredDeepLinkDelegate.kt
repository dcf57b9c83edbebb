/*
 * Hands the deferred deep link result stored in AirbridgeStorage to a single callback registered
 * by handleDeferredDeeplink. Delivery is attempted on registration and after every onDeeplinkEvent
 * call. It only proceeds while storage marks the result pending and a callback exists, so
 * whichever of the two arrives second delivers. Install, open and reopen deep link events mark the
 * deferred link as ignored.
 */
package co.ab180.airbridge.internal.deeplink

import android.net.Uri
import co.ab180.airbridge.internal.AirbridgeLog
import co.ab180.airbridge.internal.data.storage.AirbridgeStorage
import co.ab180.airbridge.internal.debris.Debris
import co.ab180.airbridge.internal.network.model.EventType
import co.ab180.airbridge.internal.util.baseLabel
import java.util.concurrent.atomic.AtomicBoolean

internal class DeferredDeepLinkDelegate {

    private val storage: Lazy<AirbridgeStorage> = Debris.lazyInstance(AirbridgeStorage::class.java)
    private var callback: ((Result<Uri?>) -> Unit)? = null

    /**
     * Set only after the first-handle check passes, so later calls on this delegate return false.
     */
    private val handled = AtomicBoolean(false)

    private fun getStorage(): AirbridgeStorage = storage.value

    private fun deliverResult() {
        if (!getStorage().isDeferredDeeplinkPending()) {
            return
        }

        callback?.let {
            // Cleared before invoking, so each pending result reaches the callback once.
            getStorage().setDeferredDeeplinkPending(false)

            val errorMessage = getStorage().getDeferredDeeplinkError()

            it.invoke(
                if (!errorMessage.isNullOrEmpty()) {
                    Result.failure(Throwable(errorMessage))
                } else {
                    val uriString =
                        getStorage().getDeferredDeeplinkUrl().let { url ->
                            if (getStorage().isDeferredDeeplinkIgnored()) {
                                null
                            } else {
                                url
                            }
                        }

                    Result.success(uriString?.let { uria -> Uri.parse(uria) })
                }
            )
        }
    }

    fun onDeeplinkEvent(eventType: EventType?) {
        if (eventType == EventType.DEEPLINK_INSTALL ||
            eventType == EventType.DEEPLINK_OPEN ||
            eventType == EventType.DEEPLINK_REOPEN
        ) {
            // Marked before deliverResult, so a result delivered in this same call already carries
            // null.
            getStorage().setDeferredDeeplinkIgnored(true)
            AirbridgeLog.d("Ignored on handling deferred deeplink by deeplink event. eventType={$eventType}")
        }
        deliverResult()
    }

    /**
     * Handles the deferred deeplink once, delivering the result to [onSuccess] or [onFailure].
     *
     * @return true if this call took over handling of the deferred deeplink
     */
    fun handleDeferredDeeplink(
        onSuccess: (uri: Uri?) -> Unit,
        onFailure: ((error: Throwable) -> Unit)?,
    ): Boolean {
        AirbridgeLog.e("DeferredDeepLinkDelegate(${this.baseLabel})#handleDeferredDeeplink: firstHandle={${getStorage().isDeferredDeeplinkFirstHandle()}}")
        // The && short-circuit leaves handled unset when this is not the first handle, so a later
        // call can still take over.
        val shouldHandle = getStorage().isDeferredDeeplinkFirstHandle() && !handled.getAndSet(true)

        if (shouldHandle) {
            wrapCallback(onSuccess, onFailure)
            deliverResult()
        }
        return shouldHandle
    }

    private fun wrapCallback(onSuccess: (uri: Uri?) -> Unit, onError: ((error: Throwable) -> Unit)?) {
        callback = { result ->
            if (result.isSuccess) onSuccess(result.getOrNull()) else onError?.invoke(result.exceptionOrNull() ?: Throwable())
        }
    }
}
