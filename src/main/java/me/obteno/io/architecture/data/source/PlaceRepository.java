/*
 * Forwards each of the five place operations, with parameters and callback unchanged, to the
 * Remote-qualified source given at construction. It carries no Singleton annotation, so Dagger
 * builds a new wrapper for each injection.
 */
package me.obteno.io.architecture.data.source;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class PlaceRepository implements PlaceDataSource {

    private final PlaceDataSource remoteDataSource;

    @Inject
    public PlaceRepository(@Remote PlaceDataSource remoteDataSource) {
        // A null source fails immediately with NullPointerException.
        this.remoteDataSource = Preconditions.checkNotNull(remoteDataSource);
    }

    @Override
    public void updatePlace(HashMap map, List list ,RequestCallback cb) {
        remoteDataSource.updatePlace(map,list,cb);
    }

    @Override
    public void deletePlace(HashMap map, RequestCallback cb) {
        remoteDataSource.deletePlace(map, cb);
    }

    @Override
    public void loadGeoCode(HashMap map, LoadGeoCodeCallback cb) {
        remoteDataSource.loadGeoCode(map,cb);
    }

    @Override
    public void addPlace(HashMap map, RequestCallback cb) {
        remoteDataSource.addPlace(map, cb);
    }

    @Override
    public void loadPlace(HashMap map, LoadPlaceCallback cb){
        remoteDataSource.loadPlace(map,cb);
    }

}
