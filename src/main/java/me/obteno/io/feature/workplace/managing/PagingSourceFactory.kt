package me.obteno.io.feature.workplace.managing

import androidx.paging.PagingSource
import me.obteno.core.common.enums.ManagingWorkplaceType
import me.obteno.io.shared.workplace.Workplace
import me.obteno.io.ui.paging.ManagingWorkplacePagingSource

/**
 * Paging source factory
 */
class PagingSourceFactory(
    private val viewModel: ManagingWorkplacesViewModel,
    private val searchName: String,
    private val latitude: Double?,
    private val longitude: Double?,
) : () -> PagingSource<Int, Workplace> {
    /**
     * A new paging source is built on each call, as a pager needs a fresh one after every
     * invalidation; each captures the same query and coordinates.
     */
    override fun invoke(): PagingSource<Int, Workplace> = ManagingWorkplacePagingSource(
        getMyManaged = ManagingWorkplaceType.MyManagingWorkplace == viewModel.workplaceType,
        userId = viewModel.userId,
        searchUseCase = viewModel.searchUseCase,
        searchName = searchName,
        searchLatitude = latitude,
        searchLongitude = longitude,
        count = { viewModel._totalCount.value = it }
    )
}
