/*
 * Loads the ZallaLin list from IORestClient's rxZallaLinList endpoint and passes the whole
 * response body to a ZallaLinDataSource callback, observing on an RxJava io thread. A successful
 * response with a body calls onLoaded. A rejected response, a null body or any error calls
 * onEmpty.
 */
package me.obteno.io.architecture.data.source.remote;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import javax.inject.Singleton;

import me.obteno.io.architecture.data.source.ZallaLinDataSource;
import me.obteno.io.architecture.data.source.remote.response.RESPONSE_TEMP_WORKPLACE_LIST;
import me.obteno.io.net.IORestClient;

/**
 * The injector keeps one instance. The class has no fields, so callers share no state through it.
 */
@Singleton
public class ZallaLinRemoteDataSource implements ZallaLinDataSource {



    @Override
    public void loadZallaLinList(HashMap jsonData, final LoadZallaLinListCallback callback) {

        IORestClient.api().rxZallaLinList(jsonData)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<RESPONSE_TEMP_WORKPLACE_LIST>() {
                    @Override
                    public void accept(RESPONSE_TEMP_WORKPLACE_LIST response) throws Exception {
                        // Requiring a non-null body means onLoaded is only called from this class
                        // with a body present.
                        if(IORestClient.isSuccess(response) && response.body != null){
                            callback.onLoaded(response.body);
                        }else {
                            callback.onEmpty();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error itself is not passed on. The caller sees the same onEmpty as
                        // for an empty or rejected response.
                        callback.onEmpty();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }
}
