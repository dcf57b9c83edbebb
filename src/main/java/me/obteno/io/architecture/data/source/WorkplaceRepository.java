/*
 * Serves paged workplace lists from three tiers: an in-memory map of pages, a local data source
 * and a remote one. loadWorkplaces answers from memory when the cache is clean and holds the
 * requested "PAGE". Otherwise a clean cache asks the local source first and falls back to the
 * remote one when it reports empty, while a dirty cache goes straight to the remote. Every
 * successful load stores the page and its hasMoreData flag before calling back, and a remote load
 * also replaces the local store with that page.
 */
package me.obteno.io.architecture.data.source;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.obteno.io.architecture.data.WorkplaceDao;

public class WorkplaceRepository implements WorkplaceDataSource {

    private static WorkplaceRepository INSTANCE = null;

    private final WorkplaceDataSource remoteDataSource;

    private final WorkplaceDataSource localDataSource;

   /**
    * Page key to list, kept in insertion order; it stays null until the first page is cached,
    * which is why the cache check tests for null.
    */
   private Map<String, List<WorkplaceDao>> mCachedList;

   /**
    * Maps page key to the hasMoreData flag that came with that page.
    */
   private final Map<String, Boolean> mHasMoreByPage = new HashMap<>();

   /**
    * While true, loadWorkplaces skips both the memory and local tiers; only caching a page resets
    * it, so a remote onEmpty leaves it set.
    */
   private boolean mCacheIsDirty = false;

   public WorkplaceRepository(WorkplaceDataSource remoteDataSource,
                                   WorkplaceDataSource localDataSource) {
        this.remoteDataSource = Preconditions.checkNotNull(remoteDataSource);
        this.localDataSource = Preconditions.checkNotNull(localDataSource);
    }

    /**
     * The first call's two sources are kept; later calls return that instance and ignore their
     * arguments.
     */
    public static WorkplaceRepository getInstance(WorkplaceDataSource mWorkplaceRemoteDataSource,
                                                       WorkplaceDataSource mWorkplaceLocalDataSource) {
        if (INSTANCE == null) {
            INSTANCE = new WorkplaceRepository(mWorkplaceRemoteDataSource, mWorkplaceLocalDataSource);
        }
        return INSTANCE;
    }

    @Override
    public void loadWorkplaces(HashMap params, LoadWorkplacesCallback callback) {
        Preconditions.checkNotNull(params);
        Preconditions.checkNotNull(callback);

        // serve the requested page from the cache when it is clean and holds that page
        if (mCachedList != null && !mCacheIsDirty) {
            // PAGE must be a String holding an integer: the store path casts it to String and
            // parses it, so any other value never reaches this cache.
            List<WorkplaceDao> workplaces = mCachedList.get(params.get("PAGE"));
            if (workplaces != null) {
                // Cache hits report the hasMoreData flag stored with the page, or true if unknown.
                Boolean hasMore = mHasMoreByPage.get(params.get("PAGE"));
                callback.onWorkplacesLoaded(workplaces, hasMore == null || hasMore);
                return;
            }
        }

        if (mCacheIsDirty) {
            // if the cache is explicitly "dirty" (e.g. after a filter or the list may have changed)
            // then retrieve the new list from the remote data source
            fetchRemoteWorkplaces(params, callback);
        } else {
            // otherwise ask the local data source first and fall back to the remote one
            // when it has nothing.
            localDataSource.loadWorkplaces(params, new LoadWorkplacesCallback() {
                @Override
                public void onWorkplacesLoaded(List workplaces, boolean hasMoreData) {
                    // Local results are cached in memory but not written back, since they already
                    // came from the local store.
                    cacheWorkplaces(WorkplaceRepository.this, (String) params.get("PAGE"), workplaces);
                    mHasMoreByPage.put((String) params.get("PAGE"), hasMoreData);
                    callback.onWorkplacesLoaded(workplaces, hasMoreData);
                }

                @Override
                public void onEmpty() {
                    // The caller's callback goes to the remote fetch unchanged, so the caller sees
                    // either the remote data or onEmpty.
                    loadWorkplacesFromRepo(WorkplaceRepository.this, params, callback);
                }
            });
        }
    }

    @Override
    public void deleteAllWorkplaces() {

    }

    @Override
    public void saveWorkplace(WorkplaceDao workplace) {

    }

    public final void fetchRemoteWorkplaces(HashMap params, LoadWorkplacesCallback callback) {

        remoteDataSource.loadWorkplaces(params, new LoadWorkplacesCallback() {
            @Override
            public void onWorkplacesLoaded(List workplaces, boolean hasMoreData) {
                // Caching happens before the callback, so a reload of the same page from inside
                // the callback is served from memory.
                cacheWorkplaces(WorkplaceRepository.this, (String) params.get("PAGE"), workplaces);
                mHasMoreByPage.put((String) params.get("PAGE"), hasMoreData);
                // Replaces the whole local store with this page alone: after fetching page "1",
                // the local source holds only page 1's items.
                saveWorkplacesLocally(WorkplaceRepository.this, workplaces);
                callback.onWorkplacesLoaded(workplaces, hasMoreData);
            }

            @Override
            public void onEmpty() {
                callback.onEmpty();
            }
        });
    }

    public final void cacheWorkplacesByPage(String page, List workplaces){
        if (mCachedList == null)
            mCachedList = new LinkedHashMap<>();
        // page "0" starts a fresh list
        if (Integer.parseInt(page)==0)
            mCachedList.clear();
        mCachedList.put(page, workplaces);
        // Caching any page clears the dirty flag, even a page other than "0", so older pages stay
        // cached alongside it.
        mCacheIsDirty = false;
    }

    public final void saveWorkplacesToLocal(List workplaces){
        // Deletion runs first; with the unchecked cast, an element that is not a WorkplaceDao
        // throws ClassCastException mid-loop after the local store has already been emptied.
        localDataSource.deleteAllWorkplaces();
        for (WorkplaceDao workplace : (List<WorkplaceDao>) workplaces)
            localDataSource.saveWorkplace(workplace);
    }

    public void markCacheDirty() {
        mCacheIsDirty = true;
    }

    /**
     * These static helpers forward to the instance methods on which; the anonymous callbacks call
     * them with WorkplaceRepository.this.
     */
    public static void cacheWorkplaces(WorkplaceRepository which, String params, List workplaces) {
        which.cacheWorkplacesByPage(params, workplaces);
    }

    public static void saveWorkplacesLocally(WorkplaceRepository which, List workplaces) {
        which.saveWorkplacesToLocal(workplaces);
    }

    public static void loadWorkplacesFromRepo(WorkplaceRepository which, HashMap params, LoadWorkplacesCallback callback) {
        which.fetchRemoteWorkplaces(params, callback);
    }
}
