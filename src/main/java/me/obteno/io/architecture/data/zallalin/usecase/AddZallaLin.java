/*
 * Submits a new temporary workplace, with a name, coordinates and an optional reason, through
 * CommonRepository.addZallaLin and relays the outcome to the use case callback. RequestValues
 * builds the request map. On success the returned data is turned into text and wrapped in
 * ResponseValue as its id. Errors pass the repository's message through unchanged.
 */
package me.obteno.io.architecture.data.zallalin.usecase;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;

public class AddZallaLin extends UseCase<AddZallaLin.RequestValues, AddZallaLin.ResponseValue> {

    private final CommonRepository repository;

    @Inject
    public AddZallaLin(@NonNull CommonRepository repository) {
        // checkNotNull throws NullPointerException at construction when no repository is given, so
        // executeUseCase needs no null check.
        this.repository = Preconditions.checkNotNull(repository, "usersRepository cannot be null");
    }

    @Override
    public void executeUseCase(final RequestValues values) {
        repository.addZallaLin(values.toMap(), new CommonDataSource.RequestDataCallback() {
            @Override
            public void onSuccess(Object data) {
                // The id is whatever text data.toString() produces for the object the repository
                // returns.
                ResponseValue value = new ResponseValue(data.toString());
                getUseCaseCallback().onSuccess(value);
            }

            @Override
            public void onError(String message) {
                getUseCaseCallback().onError(message);
            }
        });
    }



    public static final class RequestValues implements UseCase.RequestValues {

        private final String name;
        private final String lat;
        private final String lng;
        private final String reason;

        public RequestValues(String name, String lat, String lng, String reason) {
            this.name = name;
            this.lat = lat;
            this.lng = lng;
            this.reason = reason;
        }

        public HashMap toMap() {
            HashMap map = new HashMap();
            map.put("TEMP_WORKPLACE_NAME", name);
            map.put("TEMP_WORKPLACE_LAT", lat);
            map.put("TEMP_WORKPLACE_LNG", lng);
            // TextUtils.isEmpty is true for null and for length zero, so a missing reason leaves
            // the key out of the map. Name, lat and lng are always put, even when null.
            if (!TextUtils.isEmpty(reason)) {
                map.put("TEMP_WORKPLACE_REASON", reason);
            }
            return map;
        }
    }


    public static final class ResponseValue implements UseCase.ResponseValue {

        private String id;

        public ResponseValue(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
