/*
 * Contract for an asynchronous vision similarity request: a raw list of request bodies goes in,
 * and the callback receives a response string or an error message.
 */
package me.obteno.io.architecture.data.source;

import java.util.List;

public interface AIDataSource {

    interface LoadVisionSimilarityCallback {
        void onSuccess(String responseNetBodyRestClient);

        void onError(String message);
    }

    void loadVisionSimilarity(List requestNetBodyRestClients, LoadVisionSimilarityCallback callback);
}
