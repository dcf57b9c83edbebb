/*
 * Sends every C2E load, upload and send request to the remote source, while saveC2E and clearC2Es
 * do nothing here. The two list loads, loadC2Es and reloadC2Es, wrap the caller's callback. When a
 * page loads, it is first cached in memory under its page key, then written to the local source,
 * and only then passed to the caller. The in-memory cache maps a page string to an item list. It
 * is created on the first update and emptied whenever page zero arrives.
 */
package me.obteno.io.architecture.data.source;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.obteno.io.architecture.data.C2E;

import okhttp3.RequestBody;

/**
 * Repository for C2Es. Requests are forwarded to the remote data source; loaded pages can be
 * cached in memory and mirrored into the local data source.
 */
@Singleton
public class DaggerC2ERepository implements DaggerC2EDataSource {

    private final DaggerC2EDataSource remoteDataSource;

    private final DaggerC2EDataSource localDataSource;

    private boolean mCacheIsDirty = false;

    /**
     * Keeps pages in the order they were first inserted, keyed by page string. It stays null until
     * updateCache runs for the first time.
     */
    private Map<String, List<C2E>> mCachedList;

    @Inject
    public DaggerC2ERepository(@Remote DaggerC2EDataSource remoteDataSource,
                        @Local DaggerC2EDataSource localDataSource) {
        this.remoteDataSource = Preconditions.checkNotNull(remoteDataSource);
        this.localDataSource = Preconditions.checkNotNull(localDataSource);
    }

    @Override
    public void saveC2E(C2E c2E) {
    }

    @Override
    public void clearC2Es() {
    }

    @Override
    public void uploadAnswers(RequestBody questionnaireID, List answers, UploadAnswersCallback callback) {
        remoteDataSource.uploadAnswers(questionnaireID, answers, callback);
    }

    @Override
    public void loadC2EDetail(HashMap params, LoadC2EDetailCallback callback) {
        remoteDataSource.loadC2EDetail(params, callback);
    }

    @Override
    public void loadC2Es(final HashMap param, final LoadC2EsCallback callback) {
        // The callback object keeps param so it can read the PAGE entry when the result arrives,
        // which is after this method has already returned.
        remoteDataSource.loadC2Es(param, new DaggerC2ERepositoryClosure(this, callback, param));
    }

    @Override
    public void sendC2ERequest(HashMap params, SimpleCallback callback) {
        remoteDataSource.sendC2ERequest(params, callback);
    }

    @Override
    public void refreshC2EDetail(HashMap params, LoadC2EDetailCallback callback) {
        remoteDataSource.refreshC2EDetail(params, callback);
    }

    @Override
    public void loadC2ESurvey(HashMap params, LoadC2ESurveyCallback callback) {
        remoteDataSource.loadC2ESurvey(params, callback);
    }

    @Override
    public void submitAnswers(HashMap hashMap, UploadAnswersCallback callback) {
        remoteDataSource.submitAnswers(hashMap, callback);
    }

    @Override
    public void reloadC2ESurvey(HashMap params, LoadC2ESurveyCallback callback) {
        remoteDataSource.reloadC2ESurvey(params, callback);
    }

    @Override
    public void reloadC2Es(HashMap params, LoadC2EsCallback callback) {
        // Follows the same path as loadC2Es, with caching followed by local mirroring and then the
        // caller, but through the separate DaggerC2ERepositoryClosure2 callback.
        remoteDataSource.reloadC2Es(params, new DaggerC2ERepositoryClosure2(this, callback, params));
    }

    /**
     * Static entry point that the list callbacks use to reach updateCache on the repository they
     * hold. It adds nothing beyond forwarding.
     */
    public static void cachePage(DaggerC2ERepository repository, String page, List<C2E> products) {
        repository.updateCache(page, products);
    }

    /**
     * The page must parse as a decimal int, or Integer.parseInt throws NumberFormatException,
     * including for null. For example, pages "0", "1" and "2" leave three entries in that order,
     * and a later "0" empties the map and leaves only "0". Putting "1" again without a "0" first
     * replaces its list but keeps its original position. "00" also parses to zero and clears the
     * map.
     */
    public final void updateCache(String page, List<C2E> items) {
        if (mCachedList == null) {
            mCachedList = new LinkedHashMap<>();
        }
        // The first page replaces everything cached so far.
        if (Integer.parseInt(page) == 0) mCachedList.clear();
        mCachedList.put(page, items);
        // The cache is marked fresh after every update, whatever page arrived.
        mCacheIsDirty = false;
    }

    public static void persistLocally(DaggerC2ERepository repository, List<C2E> items) {
        repository.replaceLocalData(items);
    }

    /**
     * Clears the local source, then saves each item one at a time in list order. An empty list
     * leaves only the clear. A null list throws NullPointerException after the clear has already
     * happened.
     */
    public final void replaceLocalData(List<C2E> items) {
        localDataSource.clearC2Es();
        for (C2E task : items) {
            localDataSource.saveC2E(task);
        }
    }
}
