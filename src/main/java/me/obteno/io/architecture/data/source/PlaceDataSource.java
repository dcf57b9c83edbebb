/*
 * Declares place operations. Add, update and delete report plain success or an error message,
 * while loading places and geocoding return data through their own callbacks. Every call takes a
 * HashMap of parameters.
 */
package me.obteno.io.architecture.data.source;

import java.util.HashMap;
import java.util.List;

public interface PlaceDataSource {

    /**
     * Unlike the other writes, an update also carries a separate list alongside the parameter map.
     */
    void updatePlace(HashMap map, List list , RequestCallback cb);

    void deletePlace(HashMap map, RequestCallback cb);

    void loadGeoCode(HashMap map, LoadGeoCodeCallback cb);

    void loadPlace(HashMap map, LoadPlaceCallback cb);

    void addPlace(HashMap map, RequestCallback cb);

    interface LoadPlaceCallback {

        /**
         * Delivers one batch of places together with a hasMore flag and a cursor string.
         */
        void onPlaceLoaded(List list, boolean hasMore, String cursor);

        void onDataNotAvailable();

    }

    interface LoadGeoCodeCallback {

        /**
         * A resolved location comes back as latitude and longitude plus a full address and a
         * second address string.
         */
        void onGeoCodeLoaded(double lat, double lng, String fullAddress, String address1);

        void onDataNotAvailable();

    }

    interface RequestCallback {
        void onSuccess();

        void onError(String message);

    }

    interface LoadWorkplaceByCallback {

    }

    interface LoadPlaceDetailCallback {

    }

}
