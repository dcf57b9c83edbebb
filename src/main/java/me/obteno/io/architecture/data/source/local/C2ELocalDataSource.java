package me.obteno.io.architecture.data.source.local;

import app.input.AppExecutors;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import me.obteno.io.architecture.data.C2E;
import me.obteno.io.architecture.data.source.C2EDataSource;
import me.obteno.io.architecture.data.source.local.dao.C2EDao;

/**
 * Concrete implementation of a data source as a db.
 */
public class C2ELocalDataSource implements C2EDataSource {

    private static volatile C2ELocalDataSource INSTANCE;

    private AppExecutors mAppExecutors;

    private C2EDao mC2EDao;

    public C2ELocalDataSource(@NonNull AppExecutors appExecutors,
                              @NonNull C2EDao c2EDao) {
        mAppExecutors = appExecutors;
        mC2EDao = c2EDao;
    }

    public static C2EDao getDao(C2ELocalDataSource dataSource) {
        return dataSource.mC2EDao;
    }

    public static C2ELocalDataSource getInstance(@NonNull AppExecutors appExecutors,
                                                 @NonNull C2EDao c2EDao) {
        // Double-checked lazy init: the volatile field makes the unlocked read safe, and only the
        // first call's arguments are used; later arguments are ignored.
        if (INSTANCE == null) {
            synchronized (C2ELocalDataSource.class) {
                if (INSTANCE == null) {
                    INSTANCE = new C2ELocalDataSource(appExecutors, c2EDao);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void getRecipients(HashMap parameters, LoadRecipientsCallback callback) {

    }

    @Override
    public void saveC2E(@NonNull C2E c2E) {
        Preconditions.checkNotNull(c2E);
        // The insert runs later on the disk executor; callers get no completion or error signal.
        Runnable saveRunnable = new Runnable() {
            @Override
            public void run() {
                getDao(C2ELocalDataSource.this).insertC2E(c2E);
            }
        };

        mAppExecutors.diskIO().execute(saveRunnable);
    }

    @Override
    public void getC2Es(HashMap parameters, LoadC2EsCallback callback) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // PAGE must be a decimal string; a missing key or non-numeric value throws on the
                // disk thread and no callback fires.
                int page = Integer.parseInt((String) parameters.get("PAGE"));
                List<C2E> alC2E;
                boolean isEnd;

                // Page size is 20, so page 2 reads rows 40 to 59. The false flag reads the received
                // notices, not the management (sent) ones.
                alC2E = getDao(C2ELocalDataSource.this).getC2Es(20*page,20, false);
                // An empty page reports no data rather than an empty list, even when earlier pages
                // had rows.
                if (alC2E.isEmpty()) {
                    callback.onDataNotAvailable();
                } else {
                    // A full page of 20 is treated as "more may follow", so when the total is an
                    // exact multiple of 20 the caller asks for one more page and gets
                    // onDataNotAvailable.
                    if (alC2E.size() == 20)
                        isEnd = false;
                    else
                        isEnd = true;
                    callback.onC2EsLoaded(alC2E, isEnd, alC2E.size());
                }
            }
        };

        mAppExecutors.diskIO().execute(task);
    }

    @Override
    public void getC2EsOrdered(HashMap parameters, LoadC2EsCallback callback) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                int page = Integer.parseInt((String) parameters.get("PAGE"));
                List<C2E> alC2E;
                boolean isEnd;

                // Same paging as getC2Es, but the true flag reads the management (sent) notices.
                alC2E = getDao(C2ELocalDataSource.this).getC2Es(20*page,20, true);
                if (alC2E.isEmpty()) {
                    callback.onDataNotAvailable();
                } else {
                    if (alC2E.size() == 20)
                        isEnd = false;
                    else
                        isEnd = true;
                    callback.onC2EsLoaded(alC2E, isEnd, alC2E.size());
                }
            }
        };

        mAppExecutors.diskIO().execute(task);
    }

    @Override
    public void getRecipientList(HashMap parameters, LoadRecipientsCallback callback) {

    }

    @Override
    public void getSurveyRecipientAnswers(HashMap parameters, LoadC2ESurveyRecipientAnswerCallback callback) {

    }

    @Override
    public void getSurveyAnswers(HashMap parameters, LoadC2ESurveyAnswerCallback callback) {

    }

    @Override
    public void deleteAllC2Es() {
        Runnable deleteRunnable = new Runnable() {
            @Override
            public void run() {
                getDao(C2ELocalDataSource.this).deleteAllC2Es();
            }
        };

        // Fire-and-forget: a load queued on the same executor after this call may still see rows
        // if the executor runs tasks concurrently.
        mAppExecutors.diskIO().execute(deleteRunnable);
    }
}
