/*
 * Runs a use case through a ResultDispatcher and routes its results back through the same
 * dispatcher. execute stores the request on the use case, wraps the caller's callback in a
 * CallbackWrapper, and submits the use case's run method. When the use case reports, the wrapper
 * calls the executor's postSuccess or postError. These forward to the dispatcher, which delivers
 * to the original callback.
 */
package me.obteno.io.architecture;

public class UseCaseExecutor {
    public static UseCaseExecutor instance;
    public final ResultDispatcher repository;

    public UseCaseExecutor(ResultDispatcher uiRepository) {
        this.repository = uiRepository;
    }

    /**
     * Creates the shared instance on the first call, backed by a new ThreadPoolDispatcher, and
     * returns that same instance afterwards.
     */
    public static UseCaseExecutor getInstance() {
        if (instance == null) {
            instance = new UseCaseExecutor(new ThreadPoolDispatcher());
        }
        return instance;
    }

    public void execute(UseCase useCase, UseCase.RequestValues values, UseCase.UseCaseCallback callback) {
        useCase.setRequestValues(values);
        // The use case sees only the wrapper, so its results reach the caller through the
        // dispatcher rather than directly from the worker thread.
        useCase.setUseCaseCallback(new CallbackWrapper(callback, this));
        repository.execute(useCase::run);
    }

    public void postSuccess(UseCase.ResponseValue response, UseCase.UseCaseCallback callback) {
        repository.postSuccess(response, callback);
    }

    public final void postError(String code, UseCase.UseCaseCallback callback) {
        repository.postError(code, callback);
    }

    // Routes results of a use case back through the executor's dispatcher.
    public static final class CallbackWrapper implements UseCase.UseCaseCallback {

        public final UseCase.UseCaseCallback delegate;
        public final UseCaseExecutor executor;

        public CallbackWrapper(UseCase.UseCaseCallback delegate, UseCaseExecutor executor) {
            this.delegate = delegate;
            this.executor = executor;
        }

        @Override
        public void onSuccess(Object response) {
            // A response that is not a ResponseValue throws ClassCastException here, on whichever
            // thread reported it.
            deliverResponse((UseCase.ResponseValue) response);
        }

        @Override
        public void onError(String errorString) {
            dispatchError(executor, errorString, delegate);
        }

        public void deliverResponse(final UseCase.ResponseValue response) {
            executor.postSuccess(response, delegate);
        }
    }

    /**
     * Static helper that the wrapper's onError uses to forward an error code through the given
     * executor.
     */
    public static void dispatchError(UseCaseExecutor executor, String code, UseCase.UseCaseCallback callback) {
        executor.postError(code, callback);
    }
}
