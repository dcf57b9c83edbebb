package me.obteno.io.architecture.data.source.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Data Access Object for the workplace table.
 */
@Dao
public interface WorkplaceDao {

    /**
     * Reads one page of workplaces: {@code limit} rows starting at row {@code offset}.
     */
    @Query("SELECT * FROM WorkplaceDao LIMIT :limit OFFSET :offset")
    List<me.obteno.io.architecture.data.WorkplaceDao> getWorkplaces(int offset, int limit);

    /**
     * Inserts a workplace; one with the same id is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertWorkplace(me.obteno.io.architecture.data.WorkplaceDao workplace);

    @Query("DELETE FROM WorkplaceDao")
    void deleteAllWorkplaces();
}
