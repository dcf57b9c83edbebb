/*
 * Supplies a primary identifier, a fallback identifier and an auth token, each possibly null,
 * through suspend calls.
 */
package co.ab180.airbridge.internal.deviceinfo

import co.ab180.airbridge.internal.referrer.IdentifierInfo
import java.io.Closeable

internal interface IdentifierProvider : Closeable {

    suspend fun getIdentifier(): IdentifierInfo?

    suspend fun getToken(): AuthResponse.AuthToken?

    suspend fun getFallbackIdentifier(): IdentifierInfo?

    fun release()
}
