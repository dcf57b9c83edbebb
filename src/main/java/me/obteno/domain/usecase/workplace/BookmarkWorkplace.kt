/*
 * Sends a bookmark on/off flag for a workplace and turns the response into a Unit result.
 * Transport errors keep their status and body. A successful call still becomes an Error unless its
 * header reports the expected status code.
 */
package me.obteno.domain.usecase.workplace

import javax.inject.Inject
import app.result.ApiResult
import app.result.LoadState
import me.obteno.data.network.model.BaseHead
import me.obteno.data.network.repository.WorkplaceRepositoryV2

class BookmarkWorkplace @Inject constructor(private val repository: WorkplaceRepositoryV2) {

    suspend fun setBookmark(wkprId: String, isBookmark: Boolean): LoadState<Unit> {
        // The flag is sent as the string "1" or "0", not as a boolean.
        val bookmark = if (isBookmark) "1" else "0"
        val payload = hashMapOf(
            "WORKPLACE_ID" to wkprId,
            "IS_BOOKMARK" to bookmark
        )
        // The map of workplace id and flag is passed as the request payload.
        return when (val r = repository.getWorkplaceList(payload)) {
            is LoadState.Error -> {
                LoadState.Error(r.statusCode, r.errorBody)
            }

            is LoadState.Success -> {
                val result: BaseHead = r.data
                // The header status code decides between Success and Error.
                if ((result.header?.statusCode ?: "") == "20000") {
                    LoadState.Success(Unit)
                } else {
                    // If the header or its status code is null, the Error carries an empty status
                    // code.
                    LoadState.Error(result.header?.statusCode ?: "")
                }
            }

            LoadState.Loading -> LoadState.Loading
        }
    }
}
