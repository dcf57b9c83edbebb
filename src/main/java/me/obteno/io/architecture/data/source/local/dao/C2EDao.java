package me.obteno.io.architecture.data.source.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import me.obteno.io.architecture.data.C2E;

/**
 * Data Access Object for the c2e (notice) table.
 */
@Dao
public interface C2EDao {

    /**
     * Reads one page of notices: {@code limit} rows starting at row {@code offset}, either the
     * management (sent) notices or the received ones, as {@code mgmt} says.
     */
    @Query("SELECT * FROM C2E WHERE mgmt = :mgmt LIMIT :limit OFFSET :offset")
    List<C2E> getC2Es(int offset, int limit, boolean mgmt);

    /**
     * Inserts a notice; one with the same id is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertC2E(C2E c2E);

    @Query("DELETE FROM C2E")
    void deleteAllC2Es();
}
