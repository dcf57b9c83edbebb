package me.obteno.io.architecture.place.add.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.PlaceDataSource;
import me.obteno.io.architecture.data.source.PlaceRepository;
import me.obteno.io.net.IORestClient;
import me.obteno.io.net.NET;

/**
 * Looks up the coordinates of a workplace address.
 */
public class GetGeoCode extends UseCase<GetGeoCode.Request, GetGeoCode.Response2> {

    private final PlaceRepository repository;

    @Inject
    public GetGeoCode(@NonNull PlaceRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(Request request) {
        repository.loadGeoCode(request.getParams(), new PlaceDataSource.LoadGeoCodeCallback() {
            @Override
            public void onGeoCodeLoaded(double lat, double lng, String fullAddress, String address1) {
                getUseCaseCallback().onSuccess(new Response2(lat, lng));
            }

            @Override
            public void onDataNotAvailable() {
                getUseCaseCallback().onError(null);
            }
        });
    }

    public static final class Request implements UseCase.RequestValues {

        public final String address;

        public Request(String address) {
            this.address = address;
        }

        public HashMap<String, String> getParams() {
            HashMap<String, String> params = IORestClient.newStringMap();
            params.put(NET.KEY.ADDRESS, address);
            return params;
        }
    }

    public static final class Response2 implements UseCase.ResponseValue {

        private final double latitude;
        private final double longitude;

        public Response2(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
