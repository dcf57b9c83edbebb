/*
 * Reads an identifier record from a store built by ValidatedStoreFactory and returns it as
 * IdentifierInfo; close releases that store.
 */
package co.ab180.airbridge.internal.install

import android.content.Context
import co.ab180.airbridge.internal.util.ResponseMapper
import co.ab180.airbridge.internal.referrer.IdentifierInfo

internal class ValidatedRecordProvider(context: Context) : RecordProvider<IdentifierInfo> {

    private val store = LazyStore(ValidatedStoreFactory(context))

    override fun close() = store.close()

    override suspend fun fetch(): IdentifierInfo? = fetchRecord()

    /**
     * Records whose id fails ResponseMapper.isValid become null; unlike the referrer providers,
     * exceptions from the store are not caught here.
     */
    private suspend fun fetchRecord(): IdentifierInfo? = store.get()?.takeIf { ResponseMapper.isValid(it.id) }
        ?.let { IdentifierInfo(it.id, it.limitAdTracking) }
}
