/*
 * Room entity for one search history row: a string key plus type, integer sub type, content and
 * date. Room builds instances through the five-argument constructor. Callers that create a new
 * entry use the four-argument one, which generates the key itself. Only the key can change after
 * construction, through its setter.
 */
package me.obteno.io.architecture.data.search;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import me.obteno.io.shared.util.RandomKeyGenerator;

/**
 * Room entity for a single search history entry with its type, sub type, content and date.
 */

@Entity
public final class SearchHistory {
    /**
     * Primary key column, marked non-null as Room requires for a String key; it is non-final so
     * setHistoryId can reassign it.
     */
    @PrimaryKey @NonNull
    @ColumnInfo
    private String historyId;
    @ColumnInfo
    private final String type;
    @ColumnInfo
    private final int subType;
    @ColumnInfo
    private final String content;
    @ColumnInfo
    private final String date;

    public SearchHistory(String historyId, String type, int subType, String content, String date) {
        this.historyId = historyId;
        this.type = type;
        this.subType = subType;
        this.content = content;
        this.date = date;
    }

    /**
     * Room ignores this constructor when reading rows. It takes the key from
     * RandomKeyGenerator.generateDefaultKey() and passes the other values through unchanged.
     */
    @Ignore
    public SearchHistory(String type, int subType, String content, String date) {
        this(RandomKeyGenerator.generateDefaultKey(), type, subType, content, date);
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getHistoryId() { return historyId; }

    public int getSubType() {
        return subType;
    }

    public String getType() {
        return type;
    }

    public void setHistoryId(String historyId) {
        this.historyId = historyId;
    }

    /**
     * The key is left out, so two entries with the same other fields print the same text.
     */
    @Override
    public String toString() {
        return "SearchHistory{" +
                "type='" + type + '\'' +
                ", subType='" + subType + '\'' +
                ", content='" + content + '\'' +
                ", date='" + date + '\'' +
                '}';
    }
}
