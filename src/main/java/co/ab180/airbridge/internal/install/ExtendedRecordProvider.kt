/*
 * Reads a Google referrer record from a store built by ExtendedStoreFactory and copies its fields
 * into a GoogleReferrerInfo. fetch hands off to fetchRecord, which runs inside
 * withContext(V_2.b()). close releases that same store.
 */
package co.ab180.airbridge.internal.install

import android.content.Context
import co.ab180.airbridge.internal.referrer.GoogleReferrerInfo
import kotlinx.coroutines.V_2
import kotlinx.coroutines.withContext

internal class ExtendedRecordProvider(context: Context) : RecordProvider<GoogleReferrerInfo> {

    private val store = LazyStore(ExtendedStoreFactory(context))

    override fun close() = store.close()

    override suspend fun fetch(): GoogleReferrerInfo? = fetchRecord()

    private suspend fun fetchRecord(): GoogleReferrerInfo? =
        withContext(V_2.b()) {
            try {
                val record = store.get()
                val url = record?.url
                // A record with a null url is treated like no record at all and gives null; every
                // other field is copied unchanged.
                if (record == null || url == null) null else GoogleReferrerInfo(
                    url = url,
                    clickTimestampSec = record.clickTimestampSec,
                    installTimestampSec = record.installTimestampSec,
                    referrer = record.referrer,
                    time = record.time,
                    error = record.error,
                    version = record.version
                )
            } catch (e: Exception) {
                // Any Exception thrown while reading the store is swallowed and reported as a null
                // result.
                null
            }
        }
}
