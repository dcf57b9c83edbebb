package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import me.obteno.data.network.model.search.SearchHistory;

/**
 * Data Access Object for the search history of ShoplDatabaseV2, as SearchHistoryStore uses it.
 */
@Dao
public interface SearchHistoryDao2 {

    @Query("SELECT * FROM SearchHistory WHERE content = :content AND subType = :subType")
    List<SearchHistory> getByContentAndSubType(String content, int subType);

    @Query("SELECT * FROM SearchHistory WHERE content = :content")
    List<SearchHistory> getByContent(String content);

    /**
     * Reads the searches of one type, newest first: {@code limit} rows starting at row
     * {@code offset}.
     */
    @Query("SELECT * FROM SearchHistory WHERE type = :type ORDER BY date DESC LIMIT :limit OFFSET :offset")
    List<SearchHistory> getPage(String type, int limit, int offset);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SearchHistory history);

    @Query("DELETE FROM SearchHistory WHERE historyId = :historyId")
    void deleteByKey(String historyId);

    @Query("DELETE FROM SearchHistory WHERE type = :type")
    void deleteAllByType(String type);
}
