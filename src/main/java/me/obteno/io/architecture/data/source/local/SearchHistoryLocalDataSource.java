/*
 * Keeps a local search history through SearchHistoryDao, running every operation as a task on the
 * disk-IO executor. Each task reports onSuccess, onFailure or the loaded page through the callback
 * from that thread. Any RuntimeException raised in a task is turned into onFailure. Saving first
 * deletes the earlier rows that match the same search and then inserts the new one. Loading pages
 * through the history 20 at a time and fetches one extra row to detect whether more exist.
 */
package me.obteno.io.architecture.data.source.local;

import security.AppExecutors;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.List;

import javax.inject.Singleton;

import me.obteno.io.architecture.data.search.SearchHistory;
import me.obteno.io.architecture.data.source.SearchHistoryDataSource;
import me.obteno.io.architecture.data.source.local.dao.SearchHistoryDao;

import logging.Logger;

/**
 * Concrete implementation of a data source as a db.
 */
@Singleton
public class SearchHistoryLocalDataSource implements SearchHistoryDataSource {

    private static SearchHistoryLocalDataSource INSTANCE;

    private AppExecutors mAppExecutors;

    private SearchHistoryDao mDao;

    public SearchHistoryLocalDataSource(@NonNull AppExecutors appExecutors,
                                        @NonNull SearchHistoryDao dao) {
        mAppExecutors = appExecutors;
        mDao = dao;
    }

    public static SearchHistoryDao getDao(SearchHistoryLocalDataSource dataSource) {
        return dataSource.mDao;
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards, ignoring the
     * arguments of later calls.
     */
    public static SearchHistoryLocalDataSource getInstance(@NonNull AppExecutors appExecutors,
                                                           @NonNull SearchHistoryDao dao) {
        if (INSTANCE == null) {
            INSTANCE = new SearchHistoryLocalDataSource(appExecutors, dao);
        }
        return INSTANCE;
    }

    @Override
    public void saveSearch(SearchHistory history, SimpleCallback callback) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    // Remove earlier entries matching this search before inserting it again
                    List<SearchHistory> alHistory;
                    // A subType above -1 narrows the lookup to rows with the same keyword and
                    // filter; -1 or below looks the rows up by keyword alone.
                    if (history.getSubType() > -1) {
                        alHistory = getDao(SearchHistoryLocalDataSource.this).getByKeywordAndFilter(history.getContent(), history.getSubType());
                    } else {
                        alHistory = getDao(SearchHistoryLocalDataSource.this).getByKeyword(history.getContent());
                    }

                    // Deleting every match before the insert means repeating a search replaces its
                    // earlier rows instead of adding to them.
                    for (SearchHistory temp : alHistory) {
                        getDao(SearchHistoryLocalDataSource.this).deleteById(temp.getHistoryId());
                    }

                    getDao(SearchHistoryLocalDataSource.this).insertHistory(history);
                    // onSuccess is inside the try, so a RuntimeException thrown by the callback
                    // itself is also caught and followed by onFailure.
                    callback.onSuccess();
                } catch (RuntimeException e) {
                    callback.onFailure();
                }
            }
        };

        mAppExecutors.getDiskIO().execute(task);
    }

    @Override
    public void clearSearchHistory(String historyId, SimpleCallback callback) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    // TextUtils.isEmpty treats null and the empty string alike, so both report
                    // failure without touching the DAO.
                    if (TextUtils.isEmpty(historyId)) {
                        callback.onFailure();
                    } else {
                        getDao(SearchHistoryLocalDataSource.this).deleteById(historyId);
                        callback.onSuccess();
                    }
                } catch (RuntimeException e) {
                    callback.onFailure();
                }
            }
        };

        mAppExecutors.getDiskIO().execute(task);
    }

    @Override
    public void loadSearchHistory(int page, String entityType, LoadHistoryCallback callback) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    // For example, page 2 gives offset 40.
                    int offset = page * 20;
                    // One extra row tells whether another page exists
                    int limit = (20 + 1) ;
                    List<SearchHistory> alHistory = getDao(SearchHistoryLocalDataSource.this).getHistories(entityType, limit, offset);
                    boolean isEnd;
                    // If 21 rows come back, the extra row at index 20 is dropped and more pages
                    // are reported. Twenty or fewer rows means this is the last page.
                    if (alHistory.size() == 20 + 1) {
                        alHistory.remove(20);
                        isEnd = false;
                    } else {
                        isEnd = true;
                    }

                    Logger.log("Search getHistories size : " + alHistory.size());
                    // The count is passed as a String of the trimmed size, which is at most 20.
                    callback.onHistoryLoaded(alHistory, isEnd, String.valueOf(alHistory.size()));
                } catch (RuntimeException e) {
                    callback.onFailure();
                }
            }
        };

        mAppExecutors.getDiskIO().execute(task);
    }

    @Override
    public void deleteSearch(String type, SimpleCallback callback) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    // Uses the same null-or-empty guard as clearSearchHistory, here applied to the
                    // type.
                    if (TextUtils.isEmpty(type)) {
                        callback.onFailure();
                    } else {
                        getDao(SearchHistoryLocalDataSource.this).deleteByType(type);
                        callback.onSuccess();
                    }
                } catch (RuntimeException e) {
                    callback.onFailure();
                }
            }
        };

        mAppExecutors.getDiskIO().execute(task);
    }
}
