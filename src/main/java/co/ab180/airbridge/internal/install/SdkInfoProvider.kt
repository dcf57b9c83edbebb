/*
 * Loads Meta referrer data through a new MetaReferrerClient built from the context and apiKey on
 * every fetch, copying version, campaign and deviceUUID into a MetaReferrerInfo. With no apiKey
 * nothing is loaded and fetch returns null; close has nothing to release.
 */
package co.ab180.airbridge.internal.install

import android.content.Context
import co.ab180.airbridge.internal.referrer.MetaReferrerInfo
import co.ab180.airbridge.internal.source.meta.client.MetaReferrerClient
import kotlinx.coroutines.V_2
import kotlinx.coroutines.withContext

internal class SdkInfoProvider(
    private val context: Context,
    private val apiKey: String?
) : RecordProvider<MetaReferrerInfo> {

    override fun close() = Unit

    override suspend fun fetch(): MetaReferrerInfo? =
        withContext(V_2.b()) {
            if (apiKey != null) {
                try {
                    val model = MetaReferrerClient(context, apiKey).load()
                    MetaReferrerInfo(
                        version = model.version,
                        campaign = model.campaign,
                        deviceUUID = model.deviceUUID
                    )
                } catch (e: Exception) {
                    // Unlike the other providers, a failure does not give null but a
                    // MetaReferrerInfo carrying only the exception message.
                    MetaReferrerInfo(error = e.message)
                }
            } else null
        }
}
