/*
 * Base for a unit of work that callers configure through the setters and then start with run().
 * run() passes the stored request to the subclass's executeUseCase, and the subclass reports its
 * result through the stored callback. The request and callback are plain fields, so both have to
 * be set before run is scheduled on another thread.
 */
package me.obteno.io.architecture;

import java.io.Serializable;

public abstract class UseCase<Q extends UseCase.RequestValues, P extends UseCase.ResponseValue> implements Serializable {

    private Q mRequestValues;

    private UseCaseCallback mUseCaseCallback;

    public abstract void executeUseCase(Q requestValues);

    public Q getRequestValues() {
        return mRequestValues;
    }

    public UseCaseCallback getUseCaseCallback() {
        return mUseCaseCallback;
    }

    /**
     * If setRequestValues was never called, executeUseCase receives null.
     */
    public void run() {
        executeUseCase(mRequestValues);
    }

    public void setRequestValues(Q requestValues) {
        mRequestValues = requestValues;
    }

    public void setUseCaseCallback(UseCaseCallback useCaseCallback) {
        mUseCaseCallback = useCaseCallback;
    }

    public interface RequestValues {
    }

    public interface ResponseValue {
    }

    /**
     * Error results carry only a string code, with no exception or response object.
     */
    public interface UseCaseCallback<R> {
        void onSuccess(R response);

        void onError(String string);
    }

    /**
     * The same callback under the name some callers give it.
     */
    public interface Callback<R> extends UseCaseCallback<R> {
    }
}
