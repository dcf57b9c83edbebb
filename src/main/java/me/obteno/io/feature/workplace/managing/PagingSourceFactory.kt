/*
 * Builds a fresh paging source on each call for one search text and optional coordinates, reading
 * the view model's workplace type, search use case and user id, and pushing every reported total
 * count into the view model's total count flow.
 */
package me.obteno.io.feature.workplace.managing

import androidx.paging.PagingSource
import me.obteno.core.common.enums.ManagingWorkplaceType
import me.obteno.io.ui.paging.ManagingWorkplacePagingSource

/**
 * Paging source factory
 */
class PagingSourceFactory(
    private val viewModel: ManagingWorkplacesViewModel,
    private val searchName: String,
    private val latitude: Double?,
    private val longitude: Double?,
) : () -> PagingSource<Int, Any> {
    /**
     * ownedOnly holds only for MyManagingWorkplace, the view model's default type; a missing user
     * id goes in as an empty string.
     */
    override fun invoke(): PagingSource<Int, Any> = ManagingWorkplacePagingSource(
        ownedOnly = ManagingWorkplaceType.MyManagingWorkplace == viewModel.workplaceType,
        query = searchName,
        getManagingWorkplaceSearch = viewModel.searchUseCase,
        searchName = viewModel.userId ?: "",
        latitude = latitude,
        longitude = longitude,
        onTotalCountUpdated = { viewModel._totalCount.value = it }
    )
}
