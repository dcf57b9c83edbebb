/*
 * Wraps a search-history DAO in suspend functions that run each DAO call on the disk IO executor
 * and resume the caller with the result. Every method catches RuntimeException, logs it and
 * resumes with a failure value, false or an empty list, instead of throwing. Paging asks for one
 * row more than a page to tell whether more data follows, then trims it. Saving removes earlier
 * entries with the same content, and the same subType when one is given, before inserting, so
 * repeated searches keep a single latest entry.
 */
package me.obteno.data.network.repository.local

import dao.SearchHistoryDao2
import security.AppExecutors
import me.obteno.data.network.model.search.SearchHistory
import me.obteno.data.network.repository.SearchHistoryRepository2
import unnamed.ShopLogger
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Load History
 */
class SearchHistoryStore(private val appExecutors: AppExecutors, private val dao: SearchHistoryDao2) : SearchHistoryRepository2 {
  /**
   * Page size used by getRecentSearchHistory; one extra row is requested beyond it.
   */
  val pageSize = 20

  override suspend fun deleteSearchHistory(content: String): Boolean {
    // The coroutine stays suspended until the executor task calls resume, which each branch does
    // exactly once.
    return suspendCoroutine { continuation ->

      appExecutors.diskIO.execute {
        try {
          // The content string itself is passed as the key to delete.
          dao.deleteByKey(content)

          continuation.resume(true)
        } catch (e: RuntimeException) {
          ShopLogger.logDebugMessage("deleteHistory error: $e")
          continuation.resume(false)
        }
      }
    }
  }

  /**
   * Despite its name this deletes every entry of the given type and reports success as a
   * Boolean.
   */
  override suspend fun getSearchHistory(type: String): Boolean {
    return suspendCoroutine { continuation ->

      appExecutors.diskIO.execute {
        try {
          dao.deleteAllByType(type)

          continuation.resume(true)
        } catch (e: RuntimeException) {
          ShopLogger.logDebugMessage("deleteHistories error: $e")
          continuation.resume(false)
        }
      }
    }
  }

  override suspend fun getRecentSearchHistory(page: Int, content: String): List<SearchHistory>? {
    return suspendCoroutine { continuation ->

      appExecutors.diskIO.execute {
        try {
          val offset = page * pageSize
          // With page 2 and pageSize 20 the offset is 40 and the limit is 21.
          val limit = pageSize + 1

          val outs = dao.getPage(content, limit, offset)
          // Exactly 21 rows means another page exists; fewer means this is the last page and the
          // list is returned as fetched, so the DAO must return a mutable list for removeAt.
          if (outs.size == pageSize + 1) {
            // Remove hide element. To confirm that has more data
            outs.removeAt(pageSize)
          }
          continuation.resume(outs)
        } catch (e: RuntimeException) {
          // Exception occurred!
          ShopLogger.logDebugMessage("getHistories error: $e")
          // Errors yield an empty list, never null, even though the return type allows null.
          continuation.resume(listOf())
        }
      }
    }
  }

  override suspend fun saveSearchHistory(history: SearchHistory): Boolean {
    return suspendCoroutine { continuation ->
      appExecutors.diskIO.execute {
        try {
          // Remove all same history
          val currentHistory = if (history.subType > -1) {
            dao.getByContentAndSubType(history.content, history.subType)
          } else {
            dao.getByContent(history.content)
          }
          // Old entries are deleted one by one by their historyId before the insert, so the new
          // entry is the only match left.
          currentHistory.forEach { dao.deleteByKey(it.historyId) }

          // Then insert new
          dao.insert(history)

          continuation.resume(true)
        } catch (e: RuntimeException) {
          // Exception occurred!
          ShopLogger.logDebugMessage("addHistory error: $e")
          continuation.resume(false)
        }
      }
    }
  }
}
