/*
 * Room entity holding one search-history row, keyed by a non-null historyId. The other columns are
 * final, and the single constructor sets all five, so Room builds rows through it.
 */
package me.obteno.data.network.model.search;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public final class SearchHistory {
    @PrimaryKey
    @NonNull
    @ColumnInfo
    public String historyId;

    @ColumnInfo
    public final String type;

    @ColumnInfo
    public final int subType;

    @ColumnInfo
    public final String content;

    @ColumnInfo
    public final String date;

    public SearchHistory(final String historyId, final String type, final int subType, final String content, final String date) {
        this.historyId = historyId;
        this.type = type;
        this.subType = subType;
        this.content = content;
        this.date = date;
    }
}
