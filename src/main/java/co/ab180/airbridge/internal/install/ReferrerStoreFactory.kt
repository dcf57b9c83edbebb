/*
 * A no-argument function returning a new HuaweiReferrerSource for the held context on each call;
 * HuaweiReferrerProvider wraps it in a LazyStore as its referrer details source.
 */
package co.ab180.airbridge.internal.install

import android.content.Context
import co.ab180.airbridge.internal.source.common.client.DataSource
import co.ab180.airbridge.internal.thirdparty.huawei.installreferrer.HuaweiReferrerSource
import co.ab180.airbridge.internal.thirdparty.huawei.installreferrer.ReferrerDetails

internal class ReferrerStoreFactory(private val context: Context) : () -> DataSource<ReferrerDetails> {
    override fun invoke(): DataSource<ReferrerDetails> = HuaweiReferrerSource(context)
}
