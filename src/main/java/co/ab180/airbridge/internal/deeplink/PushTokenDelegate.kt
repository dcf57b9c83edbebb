/*
 * Stores each new push token and passes it to onToken, but holds dispatch until restart has been
 * called once. The updated flag stays set until markTokenUnsent clears it, so each later restart
 * or registration resends the stored token.
 */
package co.ab180.airbridge.internal.deeplink

import co.ab180.airbridge.internal.AirbridgeLog
import co.ab180.airbridge.internal.data.storage.AirbridgeStorage
import co.ab180.airbridge.internal.debris.Debris
import java.util.concurrent.atomic.AtomicBoolean

internal class PushTokenDelegate(
    private val onToken: (token: String) -> Unit
) {
    private val storage: Lazy<AirbridgeStorage> = Debris.lazyInstance(AirbridgeStorage::class.java)

    private val firstCheck = AtomicBoolean(true)

    fun restart(): Boolean {
        firstCheck.set(false)
        return dispatchPendingToken()
    }

    fun registerToken(token: String): Boolean {
        if (token.isEmpty()) return false
        // Registering the token already stored is a no-op that returns false, so duplicates cause
        // no dispatch.
        if (getStorage().getPushToken() == token) return false

        AirbridgeLog.d("Push token is registered")
        getStorage().setPushToken(token)
        getStorage().setPushTokenUpdated(true)

        dispatchPendingToken()
        return true
    }

    fun getCallback(): (token: String) -> Unit {
        return onToken
    }

    private fun getStorage(): AirbridgeStorage = storage.value

    private fun dispatchPendingToken(): Boolean {
        // Dispatch needs both conditions: restart must have run, and storage must hold an update
        // not yet cleared by markTokenUnsent.
        if (!firstCheck.get() && getStorage().isPushTokenUpdated()) {
            val pendingToken = getStorage().getPushToken()
            if (!pendingToken.isNullOrEmpty()) {
                onToken(getStorage().getPushToken()!!)
                return true
            }
        }
        return false
    }

    fun markTokenUnsent() {
        getStorage().setPushTokenUpdated(false)
    }
}
