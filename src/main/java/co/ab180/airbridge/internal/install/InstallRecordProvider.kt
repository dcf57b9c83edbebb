/*
 * Maps a Galaxy Store referrer record, read from a store built by InstallStoreFactory, to a
 * GalaxyStoreReferrerInfo inside withContext(V_2.b()). Any Exception during the read becomes null,
 * and close releases the same store.
 */
package co.ab180.airbridge.internal.install

import android.content.Context
import co.ab180.airbridge.internal.referrer.GalaxyStoreReferrerInfo
import kotlinx.coroutines.V_2
import kotlinx.coroutines.withContext

internal class InstallRecordProvider(context: Context) : RecordProvider<GalaxyStoreReferrerInfo> {

    private val store = LazyStore(InstallStoreFactory(context))

    override fun close() = store.close()

    override suspend fun fetch(): GalaxyStoreReferrerInfo? = fetchRecord()

    private suspend fun fetchRecord(): GalaxyStoreReferrerInfo? =
        withContext(V_2.b()) {
            try {
                val record = store.get()
                val referrer = record?.installReferrer
                // A missing record or a null installReferrer gives null; the two timestamps are
                // passed through without unit conversion.
                if (record == null || referrer == null) null else {
                    GalaxyStoreReferrerInfo(referrer, record.referrerClickTimestamp, record.installBeginTimestamp)
                }
            } catch (e: Exception) {
                null
            }
        }
}
