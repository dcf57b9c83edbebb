/*
 * Converts a network-model search history into the shared SearchHistory, copying its fields in
 * order and parsing date with parseDateTime.
 */
package app.search

import me.obteno.io.shared.search.SearchHistory
import util2.parseDateTime
import me.obteno.data.network.model.search.SearchHistory as MySearchHistory

fun MySearchHistory.toSearchHistory(): SearchHistory {
    return SearchHistory(
        historyId,
        type,
        subType,
        content,
        date.parseDateTime()
    )
}
