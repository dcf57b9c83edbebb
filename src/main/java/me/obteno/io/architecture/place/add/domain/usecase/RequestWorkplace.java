package me.obteno.io.architecture.place.add.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.PlaceDataSource;
import me.obteno.io.architecture.data.source.PlaceRepository;
import me.obteno.io.net.NET;
import me.obteno.io.shared.workplace.ApData;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

/**
 * Sends the user's request to join a workplace (api/v1/request-workplace): the workplace with its
 * checked address and position, the face photo with the Wi-Fi seen when it was taken, the
 * workplace photos by label with their Wi-Fi, and whether it becomes the user's default workplace.
 */
public class RequestWorkplace extends UseCase<RequestWorkplace.Request, RequestWorkplace.Result> {

    private final PlaceRepository repository;

    @Inject
    public RequestWorkplace(@NonNull PlaceRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(Request request) {
        repository.updatePlace(request.getParams(), request.getFiles(), new PlaceDataSource.RequestCallback() {
            @Override
            public void onSuccess() {
                getUseCaseCallback().onSuccess(new Result());
            }

            @Override
            public void onError(String message) {
                getUseCaseCallback().onError(message);
            }
        });
    }

    public static final class Request implements UseCase.RequestValues {

        private final WorkplaceLegacy workplace;
        private final String facePath;
        private final List<ApData> faceWifiList;
        private final Map<String, List<ApData>> photoList;
        private final String defaultWorkplace;

        public Request(WorkplaceLegacy workplace, String facePath, List<ApData> faceWifiList,
                Map<String, List<ApData>> photoList, String defaultWorkplace) {
            this.workplace = workplace;
            this.facePath = facePath;
            this.faceWifiList = faceWifiList;
            this.photoList = photoList;
            this.defaultWorkplace = defaultWorkplace;
        }

        public HashMap<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            if (workplace != null) {
                params.put(NET.KEY.WORKPLACE_ID, workplace.WORKPLACE_ID);
                params.put("WORKPLACE_ADDR", workplace.WORKPLACE_ADDR);
                params.put("WORKPLACE_ADDR_DETAIL", workplace.WORKPLACE_ADDR_DETAIL);
                params.put("WORKPLACE_LAT", String.valueOf(workplace.WORKPLACE_LAT));
                params.put("WORKPLACE_LNG", String.valueOf(workplace.WORKPLACE_LNG));
            }
            if (faceWifiList != null) {
                params.put(NET.KEY.WIFI_LIST, faceWifiList);
            }
            if (photoList != null) {
                params.put(NET.KEY.WORKPLACE_IMG_LIST, photoList);
            }
            params.put("IS_DEFAULT", defaultWorkplace);
            return params;
        }

        /** The face photo, the one file the request carries. */
        public List<Object> getFiles() {
            List<Object> files = new ArrayList<>();
            if (facePath != null) {
                files.add(facePath);
            }
            return files;
        }
    }

    public static final class Result implements UseCase.ResponseValue {
    }
}
