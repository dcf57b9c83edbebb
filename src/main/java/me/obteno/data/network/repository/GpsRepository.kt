/*
 * Implements SummaryRepository by delegating every call to dataSource, checked non-null at
 * construction.
 */
package me.obteno.data.network.repository

import com.google.common.base.Preconditions.checkNotNull

class GpsRepository(dataSource: SummaryRepository):
    SummaryRepository by checkNotNull(dataSource, "GpsDataSource cannot be null") {
}
