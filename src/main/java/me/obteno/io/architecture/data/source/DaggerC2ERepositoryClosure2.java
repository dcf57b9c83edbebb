/*
 * Wraps the caller's callback for reloadC2Es and behaves the same as the loadC2Es wrapper. On
 * success it caches the page by its PAGE entry, replaces the local source's items, and then
 * forwards the result. On failure it only passes the error on.
 */
package me.obteno.io.architecture.data.source;

import java.util.HashMap;
import java.util.List;

class DaggerC2ERepositoryClosure2 implements DaggerC2EDataSource.LoadC2EsCallback {
    DaggerC2ERepository daggerC2ERepository;
    DaggerC2EDataSource.LoadC2EsCallback callback;
    HashMap param;

    DaggerC2ERepositoryClosure2(DaggerC2ERepository daggerC2ERepository,
                                DaggerC2EDataSource.LoadC2EsCallback callback, HashMap param) {
        this.daggerC2ERepository = daggerC2ERepository;
        this.callback = callback;
        this.param = param;
    }

    @Override
    public void onSuccess(List products, boolean hasRewards, int totalRewards) {
        // The cache and local writes run before the caller is told. If PAGE is not a String
        // holding an integer, an exception is thrown here and onSuccess is never forwarded.
        DaggerC2ERepository.cachePage(daggerC2ERepository, (String) param.get("PAGE"), products);
        DaggerC2ERepository.persistLocally(daggerC2ERepository, products);
        callback.onSuccess(products, hasRewards, totalRewards);
    }

    @Override
    public void onError() {
        callback.onError();
    }
}
