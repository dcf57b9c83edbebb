package me.obteno.io.architecture.data.source.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import me.obteno.io.architecture.data.search.SearchHistory;

/**
 * Data Access Object for the search history table.
 */
@Dao
public interface SearchHistoryDao {

    @Query("SELECT * FROM SearchHistory WHERE content = :keyword AND subType = :filter")
    List<SearchHistory> getByKeywordAndFilter(String keyword, int filter);

    @Query("SELECT * FROM SearchHistory WHERE content = :keyword")
    List<SearchHistory> getByKeyword(String keyword);

    /**
     * Reads the searches of one type, newest first: {@code limit} rows starting at row
     * {@code offset}.
     */
    @Query("SELECT * FROM SearchHistory WHERE type = :type ORDER BY date DESC LIMIT :limit OFFSET :offset")
    List<SearchHistory> getHistories(String type, int limit, int offset);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertHistory(SearchHistory history);

    @Query("DELETE FROM SearchHistory WHERE historyId = :historyId")
    void deleteById(String historyId);

    @Query("DELETE FROM SearchHistory WHERE type = :type")
    void deleteByType(String type);
}
