package me.obteno.io.architecture.tam.staff.main.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import attendance.tam.model.TamCard
import me.obteno.domain.usecase.workplace.GetStaffTams

/**
 * The signed-in staff member's TAM cards in a date range, page by page from 0. [status] is the
 * server's status code list ("0", "1", "2,3") or null for every status; the range and status are
 * fixed for the life of the source.
 */
class TamPagingSource(
    private val useCase: GetStaffTams,
    private val startDate: String,
    private val endDate: String,
    private val status: String?,
) : PagingSource<Int, TamCard>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TamCard> {
        return try {
            val page = params.key ?: 0
            val response = useCase.fetchStaffTams(startDate, endDate, status, page)
            val cards = response.content.orEmpty().map {
                TamCard(
                    tamId = it.tamId.orEmpty(),
                    tamTitle = it.tamTitle.orEmpty(),
                    categoryName = it.categoryName.orEmpty(),
                    startDate = it.startDate.orEmpty(),
                    endDate = it.endDate.orEmpty(),
                    tamStatus = it.tamStatus.orEmpty(),
                    periodType = it.periodType.orEmpty(),
                    periodTitle = it.periodTitle.orEmpty(),
                    unitType = it.unitType.orEmpty(),
                    totalAchieveRate = it.totalAchieveRate ?: 0.0,
                    isUploadedAchieve = it.isUploadedAchieve ?: false
                )
            }
            LoadResult.Page(
                data = cards,
                prevKey = if (page == 0) null else page - 1,
                nextKey = if (cards.isEmpty() || response.isLast == true) null else page + 1
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, TamCard>): Int? {
        return state.anchorPosition?.let { anchor ->
            val page = state.closestPageToPosition(anchor)
            page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
        }
    }
}
