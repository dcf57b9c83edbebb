/*
 * Sends approval of a pending workplace request, with status "1", through
 * PlaceRepository.addPlace. The request values are turned into a flat parameter map, and Wi-Fi
 * access points are written as JSON text. The repository's error message or success is passed on
 * to the UseCase callback; success carries an empty response.
 */
package me.obteno.io.architecture.approval.place.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.PlaceDataSource;
import me.obteno.io.architecture.data.source.PlaceRepository;
import me.obteno.io.shared.workplace.ApData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;

public class ApprovalWorkplace extends UseCase<ApprovalWorkplace.ApprovalRequest, ApprovalWorkplace.ApprovalResponse> {

    private final PlaceRepository repository;

    @SuppressWarnings("unchecked")
    @Override
    public void executeUseCase(final ApprovalRequest requestValues) {
        // The repository outcome is relayed as-is; an error string reaches the callback unchanged.
        repository.addPlace(requestValues.buildParams(), new PlaceDataSource.RequestCallback() {
            @Override
            public void onError(String error) {
                getUseCaseCallback().onError(error);
            }

            @Override
            public void onSuccess() {
                ApprovalResponse response = new ApprovalResponse();
                getUseCaseCallback().onSuccess(response);
            }
        });
    }

    @Inject
    public ApprovalWorkplace(@NonNull PlaceRepository repository) {
        // A null repository fails at construction with a NullPointerException carrying this
        // message.
        this.repository = Preconditions.checkNotNull(repository, "PlaceRepository cannot be null");
    }

    public static final class ApprovalRequest implements RequestValues {
        public final String requestId;
        /**
         * A raw list whose elements must be ApData; any other element type makes buildParams throw
         * ClassCastException.
         */
        public final List wifiList;
        public final String isDefaultWorkplace;
        public final String imageList;

        public ApprovalRequest(String requestId, List wifiList, String imageList, String isDefaultWorkplace) {
            this.requestId = requestId;
            this.wifiList = wifiList;
            this.imageList = imageList;
            this.isDefaultWorkplace = isDefaultWorkplace;
        }

        /**
         * Always puts REQUEST_ID, APPROVAL_STATUS, APPROVAL_IMG_LIST and IS_DEFAULT_WORKPLACE,
         * even when their values are null. APPROVAL_WIFI_LIST is added only when wifiList is not
         * null.
         */
        public HashMap buildParams() {
            HashMap<String,Object> params = new HashMap<>();

            params.put("REQUEST_ID",requestId);
            params.put("APPROVAL_STATUS","1");  // 1:Accept, 2:Reject

            // With two access points the value is the string {"LIST":[{"SSID":..,"MAC":..},{..}]};
            // an empty list gives {"LIST":[]}.
            if (wifiList != null) {
                JSONArray jsonArray = new JSONArray();
                for (Object obj : wifiList) {
                    ApData wifi = (ApData)obj;
                    JSONObject jObject = new JSONObject();
                    try {
                        jObject.put("SSID",wifi.SSID);
                        jObject.put("MAC",wifi.MAC);
                        // org.json drops a key whose value is null, so an access point with a null
                        // SSID or MAC yields an entry without that field.
                        jsonArray.put(jObject);
                    } catch (JSONException e) {
                        // A failing entry is logged and left out; the remaining entries are still
                        // sent.
                        Logger.logError(e);
                    }
                }
                JSONObject jObject = new JSONObject();
                try {
                    jObject.put("LIST",jsonArray);
                } catch (JSONException e) {
                    Logger.logError(e);
                }

                params.put("APPROVAL_WIFI_LIST",jObject.toString());
            }

            params.put("APPROVAL_IMG_LIST",imageList);
            params.put("IS_DEFAULT_WORKPLACE",isDefaultWorkplace);

            return params;
        }
    }

    public static final class ApprovalResponse implements ResponseValue {
    }
}
