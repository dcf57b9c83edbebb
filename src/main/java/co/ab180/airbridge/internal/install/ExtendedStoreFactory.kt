/*
 * A no-argument function that returns a new GoogleReferrerSource over the held context on each
 * call; ExtendedRecordProvider passes it to LazyStore to obtain its data source.
 */
package co.ab180.airbridge.internal.install

import android.content.Context
import co.ab180.airbridge.internal.source.common.client.DataSource
import co.ab180.airbridge.internal.source.google.referrer.GoogleReferrerDetails
import co.ab180.airbridge.internal.source.google.referrer.GoogleReferrerSource

internal class ExtendedStoreFactory(private val context: Context) : () -> DataSource<GoogleReferrerDetails> {
    override fun invoke(): DataSource<GoogleReferrerDetails> = GoogleReferrerSource(context)
}
