/*
 * Passes loadZallaLinList straight to the injected remote ZallaLinDataSource and keeps no state
 * besides that delegate.
 */
package me.obteno.io.architecture.data.source;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ZallaLinRepository implements ZallaLinDataSource {

    private final ZallaLinDataSource remoteDataSource;

    @Inject
    public ZallaLinRepository(ZallaLinDataSource remoteDataSource) {
        // Guava's checkNotNull throws NullPointerException here if the injected source is null.
        this.remoteDataSource = Preconditions.checkNotNull(remoteDataSource);
    }

    @Override
    public void loadZallaLinList(HashMap params, LoadZallaLinListCallback callback) {
        remoteDataSource.loadZallaLinList(params, callback);
    }

}
