/*
 * Sends a multipart request to the long-timeout AI service and passes the returned similarity
 * value to a callback. The static INSTANCE lets callers share one object through getInstance, and
 * any direct constructor call replaces the stored object.
 */
package me.obteno.io.architecture.data.source.remote;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Singleton;

import me.obteno.io.architecture.data.source.AIDataSource;
import me.obteno.io.net.IOAIRestClient;

import okhttp3.MultipartBody;

@Singleton
public class AIRemoteDataSource implements AIDataSource {
    private static AIRemoteDataSource INSTANCE;

    public AIRemoteDataSource() {
        INSTANCE = this;
    }

    public static AIRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AIRemoteDataSource();
        }
        return INSTANCE;
    }

    @Override
    public void loadVisionSimilarity(List requestBody, LoadVisionSimilarityCallback callback) {
        // The raw List is cast to MultipartBody parts without a check. Callbacks run on an RxJava
        // io thread, and any thrown error reaches onError with an empty message rather than a
        // status code.
        IOAIRestClient.getLongTimeoutAIService()
                .rxAIVisionSimilarity((List<MultipartBody.Part>) requestBody)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            callback.onSuccess(response.similarity);
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

}
