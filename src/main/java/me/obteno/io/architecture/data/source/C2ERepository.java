/*
 * Repository over a remote and a local C2EDataSource that keeps an in-memory cache of C2E list
 * pages. getC2Es and getC2EsOrdered try the cache first, then the local source unless the cache is
 * dirty, then the remote source. Remote results are cached and also rewritten into the local
 * source. Recipient and survey queries go straight to the remote source. Cache entries are keyed
 * by the PAGE parameter, and loading page 0 clears the pages cached before it.
 */
package me.obteno.io.architecture.data.source;

import static com.google.common.base.Preconditions.checkNotNull;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.obteno.io.architecture.data.C2E;

public class C2ERepository implements C2EDataSource {

    /**
     * Created on the first getInstance call and kept afterwards, so later calls ignore the data
     * sources they pass in.
     */
    private static C2ERepository INSTANCE = null;

    private final C2EDataSource remoteDataSource;

    private final C2EDataSource localDataSource;

    /**
     * Maps the PAGE string to the list loaded for that page; it stays null until the first
     * successful load, and the LinkedHashMap keeps pages in insertion order.
     */
    private Map<String, List<C2E>> mCachedList;

    /**
     * The total page number reported by the most recent load that filled the cache.
     */
    private int mCachedTotalPageNumber;

    /**
     * When true, both list loaders skip the cache and the local source and go to the remote
     * source; each cacheC2EsPage call resets it to false.
     */
    private boolean mCacheIsDirty = false;

    public C2ERepository(C2EDataSource remoteDataSource, C2EDataSource localDataSource) {
        this.remoteDataSource = checkNotNull(remoteDataSource);
        this.localDataSource = checkNotNull(localDataSource);
    }

    public static C2ERepository getInstance(C2EDataSource taskRemoteDataSource,
                                               C2EDataSource taskLocalDataSource) {
        if (INSTANCE == null) {
            INSTANCE = new C2ERepository(taskRemoteDataSource, taskLocalDataSource);
        }
        return INSTANCE;
    }

    @Override
    public void saveC2E(@NonNull C2E c2E) {

    }

    @Override
    public void deleteAllC2Es() {

    }

    /**
     * Passes straight through to the remote source with no caching; getRecipientList and both
     * survey queries behave the same way.
     */
    @Override
    public void getRecipients(@NonNull HashMap<String, Object> param, @NonNull LoadRecipientsCallback callback) {
        remoteDataSource.getRecipients(param, callback);
    }

    @Override
    public void getC2Es(@NonNull HashMap<String, Object> param, @NonNull LoadC2EsCallback callback) {
        checkNotNull(param);
        checkNotNull(callback);

        // A cache hit reports fromCached as true and passes the page total reported by the last
        // load that filled the cache.
        if (mCachedList != null && !mCacheIsDirty) {
            // PAGE must be a String: the loaders below cast it to String when caching, and this
            // lookup only matches keys stored that way.
            List<C2E> cached = mCachedList.get(param.get("PAGE"));
            if (cached != null) {
                callback.onC2EsLoaded(cached, true, mCachedTotalPageNumber);
                return;
            }
        }
        // With a dirty cache the local source is bypassed, and the remote result refills both the
        // cache and the local store.
        if (mCacheIsDirty) {
            fetchC2EsFromRemote(param, callback);
        } else {
            localDataSource.getC2Es(param, new LoadC2EsCallback() {
                @Override
                public void onC2EsLoaded(List<C2E> c2Es, boolean fromCached, int totalPageNumber) {
                    // The page total is saved alongside the page so that a later cache hit reports
                    // the total from this load.
                    mCachedTotalPageNumber = totalPageNumber;
                    cacheC2EsPage((String) param.get("PAGE"), c2Es);
                    callback.onC2EsLoaded(c2Es, fromCached, totalPageNumber);
                }

                @Override
                public void onDataNotAvailable() {
                    // When local storage has nothing, the request falls back to the remote source,
                    // and that load also fills local storage.
                    fetchC2EsFromRemote(param, callback);
                }
            });
        }
    }

    @Override
    public void getC2EsOrdered(@NonNull HashMap<String, Object> param, @NonNull LoadC2EsCallback callback) {
        checkNotNull(param);
        checkNotNull(callback);

        // Uses the same cache, dirty flag and fallback order as getC2Es, with the ordered queries.
        // Both methods share one cache, so a page loaded by either one is returned by the other on
        // a hit.
        if (mCachedList != null && !mCacheIsDirty) {
            List<C2E> cached = mCachedList.get(param.get("PAGE"));
            if (cached != null) {
                callback.onC2EsLoaded(cached, true, mCachedTotalPageNumber);
                return;
            }
        }
        if (mCacheIsDirty) {
            fetchC2EsOrderedFromRemote(param, callback);
        } else {
            localDataSource.getC2EsOrdered(param, new LoadC2EsCallback() {
                @Override
                public void onC2EsLoaded(List<C2E> c2Es, boolean fromCached, int totalPageNumber) {
                    mCachedTotalPageNumber = totalPageNumber;
                    cacheC2EsPage((String) param.get("PAGE"), c2Es);
                    callback.onC2EsLoaded(c2Es, fromCached, totalPageNumber);
                }

                @Override
                public void onDataNotAvailable() {
                    fetchC2EsOrderedFromRemote(param, callback);
                }
            });
        }
    }

    @Override
    public void getRecipientList(@NonNull HashMap<String, Object> param, @NonNull LoadRecipientsCallback callback) {
        remoteDataSource.getRecipientList(param, callback);
    }

    @Override
    public void getSurveyRecipientAnswers(@NonNull HashMap<String, Object> param, @NonNull LoadC2ESurveyRecipientAnswerCallback callback) {
        remoteDataSource.getSurveyRecipientAnswers(param, callback);
    }

    @Override
    public void getSurveyAnswers(@NonNull HashMap<String, Object> param, @NonNull LoadC2ESurveyAnswerCallback callback) {
        remoteDataSource.getSurveyAnswers(param, callback);
    }

    /**
     * Calls the remote source, then caches the page, replaces the local contents and only then
     * notifies the caller. On failure the caller gets onDataNotAvailable, and the cache and local
     * store are left unchanged.
     */
    private void fetchC2EsFromRemote(
            @NonNull HashMap<String, Object> param, @NonNull LoadC2EsCallback callback) {
        remoteDataSource.getC2Es(param, new LoadC2EsCallback() {
            @Override
            public void onC2EsLoaded(List<C2E> c2Es, boolean fromCached, int totalPageNumber) {
                mCachedTotalPageNumber = totalPageNumber;
                cacheC2EsPage((String) param.get("PAGE"), c2Es);
                // The local store is wiped and refilled with just this page, so after loading page
                // 2 it holds only page 2's items.
                replaceLocalC2Es(c2Es);
                callback.onC2EsLoaded(c2Es, fromCached, totalPageNumber);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Ordered counterpart of fetchC2EsFromRemote, with the same caching and local replacement.
     */
    private void fetchC2EsOrderedFromRemote(
            @NonNull HashMap<String, Object> param, @NonNull LoadC2EsCallback callback) {
        remoteDataSource.getC2EsOrdered(param, new LoadC2EsCallback() {
            @Override
            public void onC2EsLoaded(List<C2E> c2Es, boolean fromCached, int totalPageNumber) {
                mCachedTotalPageNumber = totalPageNumber;
                cacheC2EsPage((String) param.get("PAGE"), c2Es);
                replaceLocalC2Es(c2Es);
                callback.onC2EsLoaded(c2Es, fromCached, totalPageNumber);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * page must parse as an int, or Integer.parseInt throws NumberFormatException before anything
     * is cached.
     */
    private void cacheC2EsPage(@NonNull String page, @NonNull List<C2E> tasks) {
        if (mCachedList == null) {
            mCachedList = new LinkedHashMap<>();
        }
        // Loading page 0 starts a fresh list: if pages 0 and 1 are cached, reloading page 0 leaves
        // only page 0.
        if (Integer.parseInt(page) == 0) {
            mCachedList.clear();
        }
        mCachedList.put(page, tasks);
        mCacheIsDirty = false;
    }

    /**
     * Deletes everything in the local source, then makes one saveC2E call per element; an empty
     * list leaves the local source empty.
     */
    private void replaceLocalC2Es(List<C2E> tasks) {
        localDataSource.deleteAllC2Es();
        for (C2E c : tasks) {
            localDataSource.saveC2E(c);
        }
    }
}
