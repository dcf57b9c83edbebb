/*
 * Builds a staff member's recent-menu list and favorite-menu map, hiding entries that the caller's
 * permission flags or the workplace count rule out. invoke first asks the workplace repository for
 * a workplace count. Only when that succeeds does it read the stored recent list and favorite map
 * from the checked data source. It then turns their string keys into FavoriteMenu entries and
 * passes each collection through a matching filter extension. Both filters apply the same
 * flag-to-entry removals, so a change to one should be mirrored in the other.
 */
package me.obteno.domain.usecase.staff

import app.result.ApiResult
import app.result.LoadState
import app.workplace.mapper2.toCountModel
import me.obteno.data.network.repository.CheckedDataSource
import me.obteno.data.network.repository.WorkplaceRepositoryV2
import me.obteno.io.shared.staff.FavoriteMenu

class GetFavoriteMenu(
    private val repository: CheckedDataSource,
    private val workplaceRepositoryV2: WorkplaceRepositoryV2
) {

    /**
     * Removes keys in place on the receiver for each false flag, then returns a copy made with
     * toMap. Removing a key that is not present does nothing. For example, isChatAvailable false
     * and workplaceCount 0 remove Chat and WorkplaceManagement and leave every other stored key.
     */
    private fun MutableMap<FavoriteMenu, Any?>.filterFavoriteMenus(
        requestValues: RequestValues,
        workplaceCount: Int
    ): Map<FavoriteMenu, Any?> {
        //check permission
        if (!requestValues.isScheduleAvailable) {
            this.remove(FavoriteMenu.Schedule)
            // Leave has no flag of its own and is hidden whenever Schedule is.
            this.remove(FavoriteMenu.Leave) // leave == schedule
        }

        if (!requestValues.isAttHistoryAvailable) {
            this.remove(FavoriteMenu.AttendanceHistory)
        }

        if (!requestValues.isOTWAvailable) {
            this.remove(FavoriteMenu.OverTimeWork)
        }

        if (!requestValues.isJPAvailable) {
            this.remove(FavoriteMenu.JourneyPlan)
        }

        if (!requestValues.isTodoAvailable) {
            this.remove(FavoriteMenu.Todo)
        }

        if (!requestValues.isC2EAvailable) {
            this.remove(FavoriteMenu.C2E)
        }

        if (!requestValues.isLGRAvailable) {
            this.remove(FavoriteMenu.LGR)
        }

        if (!requestValues.isBoardAvailable) {
            this.remove(FavoriteMenu.Board)
        }

        if (!requestValues.isChatAvailable) {
            this.remove(FavoriteMenu.Chat)
        }

        if (!requestValues.isSalesAvailable) {
            this.remove(FavoriteMenu.Sales)
        }

        if (!requestValues.isPriceAvailable) {
            this.remove(FavoriteMenu.Price)
        }

        if (!requestValues.isInventoryAvailable) {
            this.remove(FavoriteMenu.Inventory)
        }

        if (!requestValues.isShelfShareAvailable) {
            this.remove(FavoriteMenu.ShelfShare)
        }

        if (!requestValues.isExpenseAvailable) {
            this.remove(FavoriteMenu.Expense)
        }

        if (!requestValues.isTAMAvailable) {
            this.remove(FavoriteMenu.TAM)
        }

        if (!requestValues.isEDocAvailable) {
            this.remove(FavoriteMenu.Document)
        }

        if (!requestValues.isLeader) {
            this.remove(FavoriteMenu.MemberManagement)
        }

        // WorkplaceManagement stays only when at least one workplace exists, so a count of 0 hides
        // it.
        if (workplaceCount < 1) {
            this.remove(FavoriteMenu.WorkplaceManagement)
        }

        return this.toMap()
    }

    /**
     * Applies the same removals as the map filter but to an ordered list. List.remove drops only
     * the first matching element, so a list holding Chat twice with isChatAvailable false still
     * returns one Chat.
     */
    private fun MutableList<FavoriteMenu>.filterRecentMenus(
        requestValues: RequestValues,
        workplaceCount: Int
    ): List<FavoriteMenu> {
        //check permission
        if (!requestValues.isScheduleAvailable) {
            this.remove(FavoriteMenu.Schedule)
            this.remove(FavoriteMenu.Leave) // leave == schedule
        }

        if (!requestValues.isAttHistoryAvailable) {
            this.remove(FavoriteMenu.AttendanceHistory)
        }

        if (!requestValues.isOTWAvailable) {
            this.remove(FavoriteMenu.OverTimeWork)
        }

        if (!requestValues.isJPAvailable) {
            this.remove(FavoriteMenu.JourneyPlan)
        }

        if (!requestValues.isTodoAvailable) {
            this.remove(FavoriteMenu.Todo)
        }

        if (!requestValues.isC2EAvailable) {
            this.remove(FavoriteMenu.C2E)
        }

        if (!requestValues.isLGRAvailable) {
            this.remove(FavoriteMenu.LGR)
        }

        if (!requestValues.isBoardAvailable) {
            this.remove(FavoriteMenu.Board)
        }

        if (!requestValues.isChatAvailable) {
            this.remove(FavoriteMenu.Chat)
        }

        if (!requestValues.isSalesAvailable) {
            this.remove(FavoriteMenu.Sales)
        }

        if (!requestValues.isPriceAvailable) {
            this.remove(FavoriteMenu.Price)
        }

        if (!requestValues.isInventoryAvailable) {
            this.remove(FavoriteMenu.Inventory)
        }

        if (!requestValues.isShelfShareAvailable) {
            this.remove(FavoriteMenu.ShelfShare)
        }

        if (!requestValues.isExpenseAvailable) {
            this.remove(FavoriteMenu.Expense)
        }

        if (!requestValues.isTAMAvailable) {
            this.remove(FavoriteMenu.TAM)
        }

        if (!requestValues.isEDocAvailable) {
            this.remove(FavoriteMenu.Document)
        }

        if (!requestValues.isLeader) {
            this.remove(FavoriteMenu.MemberManagement)
        }

        if (workplaceCount < 1) {
            this.remove(FavoriteMenu.WorkplaceManagement)
        }

        return this.toList()
    }

    private suspend fun getFavoriteMenus(
        requestValues: RequestValues,
        workplaceCount: Int
    ): Map<FavoriteMenu, Any?> {
        // An error result throws a RuntimeException that escapes invoke instead of becoming
        // ApiResult.Error. The cast is unchecked, so keys are assumed to be strings, and null data
        // leads to an empty map.
        val hashMap: HashMap<String, Any>? = when (val result =
            repository.getValue2<HashMap<*, *>>(
                dataSourceKey = "DB_KEY_STAFF_FAVORITE_MENU",
                type = HashMap::class.java
            )
        ) {
            is ApiResult.Success -> {
                result.data as HashMap<String, Any>?
            }
            is ApiResult.Error -> throw RuntimeException()
        }

        val favoriteMenus: MutableMap<FavoriteMenu, Any?> = mutableMapOf()

        // Each key must equal a FavoriteMenu entry name exactly, including case. One unknown name
        // throws and aborts the whole call. Stored values are passed through unchanged.
        hashMap?.forEach { key, any ->
            val favoriteMenu =
                FavoriteMenu.entries.firstOrNull { it.name == key }
                    ?: throw IllegalArgumentException("Unknown FavoriteMenu :: $key")

            favoriteMenus[favoriteMenu] = any
        }

        // favoriteMenus is a fresh local map, so the in-place removals touch nothing outside this
        // call.
        return favoriteMenus.filterFavoriteMenus(requestValues, workplaceCount)
    }

    private suspend fun getRecentMenus(
        requestValues: RequestValues,
        workplaceCount: Int
    ): List<FavoriteMenu> {
        // Follows the same read pattern as the favorites map: an error throws, the cast is
        // unchecked, and null data gives an empty list.
        val list: List<String>? = when (val result =
            repository.getValue2<List<*>>(
                dataSourceKey = "DB_KEY_STAFF_RECENT_MENU",
                type = List::class.java
            )
        ) {
            is ApiResult.Success -> {
                result.data as List<String>?
            }
            is ApiResult.Error -> throw RuntimeException()
        }

        val recentMenus: MutableList<FavoriteMenu> = arrayListOf()

        // Stored order is kept, so the returned list has the same order as the saved names minus
        // the filtered ones.
        list?.forEach {
            val favoriteMenu =
                FavoriteMenu.entries.firstOrNull { fv -> fv.name == it }
                    ?: throw IllegalArgumentException("Unknown FavoriteMenu :: $it")

            recentMenus.add(favoriteMenu)
        }

        return recentMenus.filterRecentMenus(requestValues, workplaceCount)
    }

    /**
     * Loading returns a success with an empty list and an empty map rather than any loading
     * marker. An error returns ApiResult.Error with no detail carried over.
     */
    suspend operator fun invoke(requestValues: RequestValues): ApiResult<ResponseValues> {
        when (val result = workplaceRepositoryV2.getWorkplaceCount()) {
            LoadState.Loading -> {
                return ApiResult.Success(ResponseValues(emptyList(), emptyMap()))
            }
            is LoadState.Success -> {
                // The single count produced here is shared by both filters, so both hide or keep
                // WorkplaceManagement together.
                val workplaceCount = result.data.toCountModel()

                // Recent menus are read first. If that read throws, the favorites are never read.
                val recentMenus = getRecentMenus(requestValues, workplaceCount.count)
                val favoriteMenus = getFavoriteMenus(requestValues, workplaceCount.count)
                return ApiResult.Success(ResponseValues(recentMenus, favoriteMenus))
            }
            is LoadState.Error -> {
                return ApiResult.Error()
            }
        }
    }

    /**
     * Favorite values keep whatever type the data source stored, which is why they are typed Any?.
     */
    data class ResponseValues(
        val recentMenus: List<FavoriteMenu>,
        val favoriteMenus: Map<FavoriteMenu, Any?>
    )

    /**
     * Each false flag hides its matching menu in both the recent list and the favorite map.
     * isLeader controls MemberManagement.
     */
    data class RequestValues(
        val isScheduleAvailable: Boolean,
        val isAttHistoryAvailable: Boolean,
        val isOTWAvailable: Boolean,
        val isJPAvailable: Boolean,
        val isTodoAvailable: Boolean,
        val isC2EAvailable: Boolean,
        val isLGRAvailable: Boolean,
        val isBoardAvailable: Boolean,
        val isChatAvailable: Boolean,
        val isSalesAvailable: Boolean,
        val isPriceAvailable: Boolean,
        val isInventoryAvailable: Boolean,
        val isShelfShareAvailable: Boolean,
        val isExpenseAvailable: Boolean,
        val isTAMAvailable: Boolean,
        val isEDocAvailable: Boolean,
        val isLeader: Boolean
    )
}
