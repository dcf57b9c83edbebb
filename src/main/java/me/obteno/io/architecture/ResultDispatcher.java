/*
 * Contract for running use-case work and posting a success result or an error code to a callback.
 */
package me.obteno.io.architecture;

public interface ResultDispatcher {
    void postSuccess(UseCase.ResponseValue response, UseCase.UseCaseCallback callback);

    void postError(String string, UseCase.UseCaseCallback callback);

    void execute(Runnable work);
}
