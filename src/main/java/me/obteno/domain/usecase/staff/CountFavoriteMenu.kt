/*
 * Records a staff menu selection in two stored values: a recent list with the selection at the
 * front, and a map of selection counts. invoke updates the recent list first and then the counts,
 * and each update reads its value with getValue2 and writes it back with putObject. A failed read
 * throws rather than returning an error result, so a failed count read leaves the recent list
 * already saved.
 */
package me.obteno.domain.usecase.staff

import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.repository.CheckedDataSource
import me.obteno.domain.usecase.UseCase

class CountFavoriteMenu
@Inject constructor(
        private val repository: CheckedDataSource
) : UseCase<CountFavoriteMenu.RequestValues, Unit>() {

    override suspend fun invoke(requestValues: RequestValues): ApiResult<Unit> {
        val selectedMenu = requestValues.selectedMenu
        updateRecentMenu(selectedMenu)
        updateFavoriteMenu(selectedMenu)

        return ApiResult.Success(Unit)
    }

    private suspend fun updateFavoriteMenu(selectedMenu: String) {
        val favoriteMenus = when (val result = repository.getValue2("DB_KEY_STAFF_FAVORITE_MENU", HashMap::class.java)) {
            is ApiResult.Success -> result.data as HashMap<String, Double>? ?: hashMapOf()
            is ApiResult.Error -> throw RuntimeException()
        }
        // Counts are kept as Double: a first selection stores 1.0, and a later one turns 2.0 into
        // 3.0.
        favoriteMenus[selectedMenu] = favoriteMenus[selectedMenu]?.plus(1.0) ?: 1.0
        repository.putObject("DB_KEY_STAFF_FAVORITE_MENU", favoriteMenus)
    }

    private suspend fun updateRecentMenu(selectedMenu: String) {
        // Work on a mutable copy of the stored list so the most recent entry can be moved to the front
        val recentMenus = when (val result = repository.getValue2("DB_KEY_STAFF_RECENT_MENU", List::class.java)) {
            is ApiResult.Success -> (result.data as List<String>?)?.toMutableList()
            is ApiResult.Error -> throw RuntimeException()
        } ?: mutableListOf()

        // Removing an existing entry before inserting at index 0 keeps each menu once, so
        // selecting "b" in [a, b, c] gives [b, a, c].
        if (recentMenus.contains(selectedMenu)) {
            recentMenus.remove(selectedMenu)
        }
        recentMenus.add(0, selectedMenu)
        repository.putObject("DB_KEY_STAFF_RECENT_MENU", recentMenus)
    }

    data class RequestValues(val selectedMenu: String) : UseCase.RequestValues

}
