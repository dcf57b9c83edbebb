package me.obteno.io.architecture;

import android.os.Handler;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs use cases on a bounded pool and posts their results to the Handler's thread.
 */
public class ThreadPoolDispatcher implements ResultDispatcher {
    public ThreadPoolExecutor threadPool;
    public final Handler mainHandler;

    public ThreadPoolDispatcher() {
        final int minThreadCount = 2;
        final int mMaxThreadCount = 10;
        final int keepAlive = 30;
        this.mainHandler = new Handler();
        // Core is 2 threads and the maximum is 10, and extra threads idle for 30 s are dropped.
        // With 10 threads busy and 2 tasks queued, a 13th submission runs on a thread of its own,
        // never on the submitting (usually main) thread.
        threadPool = new ThreadPoolExecutor(minThreadCount, mMaxThreadCount, keepAlive, TimeUnit.SECONDS, new ArrayBlockingQueue<>(2),
                (work, pool) -> new Thread(work).start());
    }

    @Override
    public void postSuccess(UseCase.ResponseValue response, UseCase.UseCaseCallback callback) {
        // The callback is invoked on the Looper thread that was current when this dispatcher was
        // built.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(response);
            }
        });
    }

    @Override
    public void postError(String errorCode, UseCase.UseCaseCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(errorCode);
            }
        });
    }

    @Override
    public void execute(Runnable work) {
        threadPool.execute(work);
    }
}
