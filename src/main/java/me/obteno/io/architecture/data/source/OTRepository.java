/*
 * Implements each of the four OT loads by forwarding the parameter map and callback unchanged to
 * the Remote-qualified source. As a singleton, one instance and one remote source serve every
 * injection in the singleton component.
 */
package me.obteno.io.architecture.data.source;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class OTRepository implements OTDataSource {

    private final OTDataSource remoteDataSource;

    @Inject
    public OTRepository(@Remote OTDataSource  remoteDataSource) {
        // Refuses a null source with NullPointerException, which keeps the forwarding methods free
        // of checks.
        this.remoteDataSource = Preconditions.checkNotNull(remoteDataSource);
    }


    @Override
    public void loadUserOtwSummary(HashMap map, LoadUserOTWSummaryCallback cb) {
        remoteDataSource.loadUserOtwSummary(map, cb);
    }

    @Override
    public void loadOtwStatusTrend(HashMap map, LoadOtwStatusTrendCallback cb) {

        remoteDataSource.loadOtwStatusTrend(map, cb);
    }

    @Override
    public void loadOtwSummary(HashMap map, LoadUserOTWSummaryCallback cb) {
        remoteDataSource.loadOtwSummary(map,cb);
    }

    @Override
    public void loadOtwStatusList(HashMap map, LoadOtwStatusListCallback cb) {
        remoteDataSource.loadOtwStatusList(map, cb);

    }

}
