package me.obteno.io.architecture.place.add.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.PlaceDataSource;
import me.obteno.io.architecture.data.source.PlaceRepository;
import me.obteno.io.net.IORestClient;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

/**
 * Loads the workplaces near a point, optionally narrowed by name, one page at a time
 * (api/v1/search-place-gps).
 */
public class GetPlaces extends UseCase<GetPlaces.PlacesParams, GetPlaces.PlacesResult> {

    private final PlaceRepository repository;

    @Inject
    public GetPlaces(@NonNull PlaceRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(PlacesParams request) {
        repository.loadPlace(request.getParams(), new PlaceDataSource.LoadPlaceCallback() {
            @Override
            public void onPlaceLoaded(List list, boolean hasMore, String cursor) {
                getUseCaseCallback().onSuccess(new PlacesResult(list));
            }

            @Override
            public void onDataNotAvailable() {
                getUseCaseCallback().onError(null);
            }
        });
    }

    public static final class PlacesParams implements UseCase.RequestValues {

        private final String query;
        private final double latitude;
        private final double longitude;
        private final int page;

        public PlacesParams(String query, double latitude, double longitude, int page) {
            this.query = query;
            this.latitude = latitude;
            this.longitude = longitude;
            this.page = page;
        }

        public HashMap<String, String> getParams() {
            HashMap<String, String> params = IORestClient.newStringMap();
            if (query != null) {
                params.put("WORKPLACE_NAME", query);
            }
            params.put("USER_LAT", String.valueOf(latitude));
            params.put("USER_LNG", String.valueOf(longitude));
            params.put("PAGE", String.valueOf(page));
            return params;
        }
    }

    public static final class PlacesResult implements UseCase.ResponseValue {

        private final List<WorkplaceLegacy> places;

        public PlacesResult(List<WorkplaceLegacy> places) {
            this.places = places != null ? places : new ArrayList<>();
        }

        public List<WorkplaceLegacy> places() {
            return places;
        }
    }
}
