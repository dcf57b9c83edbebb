/*
 * Declares one list load from a raw params map whose callback answers with onLoaded or onEmpty.
 */
package me.obteno.io.architecture.data.source;

import java.util.HashMap;
import java.util.List;

public interface ZallaLinDataSource {

    interface LoadZallaLinListCallback {

        void onLoaded(List workplaces);

        void onEmpty();
    }


    void loadZallaLinList(HashMap params, LoadZallaLinListCallback callback);
}
