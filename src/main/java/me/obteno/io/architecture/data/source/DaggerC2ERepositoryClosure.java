/*
 * Wraps the caller's callback for loadC2Es. On success it caches the page named by the request's
 * PAGE entry, mirrors the items into the local source, and then passes the same three arguments to
 * the caller. On error it only forwards the error.
 */
package me.obteno.io.architecture.data.source;

import java.util.HashMap;
import java.util.List;

class DaggerC2ERepositoryClosure implements DaggerC2EDataSource.LoadC2EsCallback {
    DaggerC2ERepository daggerC2ERepository;
    DaggerC2EDataSource.LoadC2EsCallback callback;
    HashMap param;

    DaggerC2ERepositoryClosure(DaggerC2ERepository daggerC2ERepository,
                               DaggerC2EDataSource.LoadC2EsCallback callback, HashMap param) {
        this.daggerC2ERepository = daggerC2ERepository;
        this.callback = callback;
        this.param = param;
    }

    @Override
    public void onSuccess(List products, boolean hasRewards, int totalRewards) {
        // PAGE must be a String holding an integer. Any other type throws ClassCastException, and
        // a missing key makes updateCache throw NumberFormatException. In both cases this happens
        // before the caller's callback runs.
        DaggerC2ERepository.cachePage(daggerC2ERepository, (String) param.get("PAGE"), products);
        DaggerC2ERepository.persistLocally(daggerC2ERepository, products);
        callback.onSuccess(products, hasRewards, totalRewards);
    }

    @Override
    public void onError() {
        callback.onError();
    }
}
