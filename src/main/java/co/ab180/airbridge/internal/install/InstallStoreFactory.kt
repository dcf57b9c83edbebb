/*
 * A no-argument function returning a new GalaxyStoreReferrerSource over the held context on each
 * call; InstallRecordProvider wraps it in a LazyStore to reach its data source.
 */
package co.ab180.airbridge.internal.install

import android.content.Context
import co.ab180.airbridge.internal.source.common.client.DataSource
import co.ab180.airbridge.internal.source.galaxy.client.GalaxyStoreReferrerDetails
import co.ab180.airbridge.internal.source.galaxy.client.GalaxyStoreReferrerSource

internal class InstallStoreFactory(private val context: Context) : () -> DataSource<GalaxyStoreReferrerDetails> {
    override fun invoke(): DataSource<GalaxyStoreReferrerDetails> = GalaxyStoreReferrerSource(context)
}
