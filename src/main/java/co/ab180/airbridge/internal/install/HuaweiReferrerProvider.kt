/*
 * Produces a HuaweiReferrerInfo from two sources tried in order: referrer details from a
 * HuaweiReferrerSource held in a LazyStore, then a query to the Huawei app market content
 * provider. Each step turns any Exception into null, so fetch gives null only when both yield
 * nothing. close releases only the store; the provider query opens and closes its own cursor.
 */
package co.ab180.airbridge.internal.install

import android.content.Context
import android.net.Uri
import co.ab180.airbridge.internal.referrer.HuaweiReferrerInfo
import kotlinx.coroutines.V_2
import kotlinx.coroutines.withContext

internal class HuaweiReferrerProvider(context: Context) : RecordProvider<HuaweiReferrerInfo> {

    /**
     * Keeps the application context for the content resolver query; the store factory below still
     * receives the context as passed in, because the constructor parameter shadows this property
     * in initializers.
     */
    private val context = context.applicationContext

    private val store = LazyStore(ReferrerStoreFactory(context))

    override fun close() = store.close()

    override suspend fun fetch(): HuaweiReferrerInfo? =
        withContext(V_2.b()) { fetchReferrerDetails() ?: fetchFromProvider() }

    private suspend fun fetchReferrerDetails(): HuaweiReferrerInfo? =
        withContext(V_2.b()) {
            try {
                val details = store.get()
                val url = details?.installReferrer
                if (details == null || url == null) null else {
                    // Millisecond timestamps are cut to whole seconds by integer division, with a
                    // missing value becoming 0; for example 1700000123456 ms gives 1700000123.
                    val click = (details.referrerClickTimestampMillis ?: 0L) / 1000L
                    val install = (details.installBeginTimestampMillis ?: 0L) / 1000L
                    HuaweiReferrerInfo(url, click, install)
                }
            } catch (e: Exception) {
                null
            }
        }

    // Falls back to the referrer exposed by Huawei's app market content provider
    private suspend fun fetchFromProvider(): HuaweiReferrerInfo? =
        withContext(V_2.b()) {
            val uri = Uri.parse("content://com.huawei.appmarket.commondata/item/5")
            val selectionArgs = arrayOf(context.packageName)
            try {
                val cursor = context.contentResolver.query(uri, null, null, selectionArgs, null)
                    ?: return@withContext null
                cursor.use {
                    // Columns are read by position: 0 the referrer, 1 the click time, 2 the
                    // install time, the times parsed with toLong and 0 when null; any cursor or
                    // parse error ends as null in the catch.
                    it.moveToFirst()
                    val referrer = it.getString(0)
                    val click = it.getString(1)?.toLong() ?: 0L
                    val install = it.getString(2)?.toLong() ?: 0L
                    HuaweiReferrerInfo(referrer, click, install)
                }
            } catch (e: Exception) {
                null
            }
        }
}
