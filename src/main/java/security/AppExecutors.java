/*
 * Groups three executors, one for disk work, one for network work and one for main-thread work,
 * either supplied by the caller or built by the no-argument constructor.
 */
package security;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {

    public final Executor diskIO;

    public final Executor networkIO;

    public final Executor mainThread;

    public AppExecutors(Executor diskIO, Executor networkIO, Executor mainThread) {
        this.diskIO = diskIO;
        this.networkIO = networkIO;
        this.mainThread = mainThread;
    }

    public AppExecutors() {
        // The defaults are one background thread for disk work and three pooled threads for
        // network work.
        this(new DiskExecutor(), Executors.newFixedThreadPool(3), new MainThreadExecutor());
    }

    public Executor getDiskIO() {
        return diskIO;
    }

    public static class MainThreadExecutor implements Executor {
        public Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // Commands are posted to the main looper, so they run later even when execute is
            // called on the main thread.
            handler.post(command);
        }
    }
}
