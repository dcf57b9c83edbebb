/*
 * Uploads a workplace's Wi-Fi list. The request builds multipart text fields for the workplace id,
 * the Wi-Fi list and an optional auth description, and hands the repository these fields plus a
 * separate description string. Its action callback is adapted so an error reason is forwarded
 * unchanged and success yields an empty UploadWiFiResult.
 */
package me.obteno.io.architecture.place.detail.domain.usecase;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import javax.inject.Inject;

import me.obteno.io.net.IORestClient;
import me.obteno.io.net.NET;

import data.PlaceDetailDataSource;
import data.PlaceDetailRepository;

import me.obteno.io.architecture.UseCase;

import okhttp3.RequestBody;

public class UploadWiFiList extends UseCase<UploadWiFiList.UploadWiFiRequest, UploadWiFiList.UploadWiFiResult> {

    private final PlaceDetailRepository repository;

    @Inject
    public UploadWiFiList(@NonNull PlaceDetailRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(UploadWiFiRequest httpRequest) {
        // The description from getDescription is passed as its own argument, beside the form map,
        // not inside it.
        repository.uploadWiFiList(
                httpRequest.getParams(),
                httpRequest.getDescription(),
                new PlaceDetailDataSource.ActionCallback() {
                    @Override
                    public void onError(String reason) {
                        getUseCaseCallback().onError(reason);
                    }

                    @Override
                    public void onSuccess() {
                        UploadWiFiResult result = new UploadWiFiResult();
                        getUseCaseCallback().onSuccess(result);
                    }
                });
    }

    public static final class UploadWiFiRequest implements UseCase.RequestValues {

        public final String workplaceId;
        /**
         * Sent as a single text field; any list format is the caller's choice.
         */
        public final String wifiList;
        /**
         * Feeds only the AUTH_DESC form field. authDescription is separate and is returned by
         * getDescription; either can be set without the other.
         */
        public final String authDesc;
        public final String authDescription;

        public UploadWiFiRequest(String workplaceId, String wifiList, String authDesc, String authDescription) {
            this.workplaceId = workplaceId;
            this.wifiList = wifiList;
            this.authDesc = authDesc;
            this.authDescription = authDescription;
        }

        public String getDescription() {
            return authDescription;
        }

        public HashMap<String, RequestBody> getParams() {
            HashMap<String, RequestBody> params = IORestClient.newBodyMap();
            params.put("WORKPLACE_ID", NET.createTextBody(workplaceId));
            params.put("WIFI_LIST", NET.createTextBody(wifiList));
            // AUTH_DESC is added only when authDesc is non-empty. For example, ("W1", list, "", d)
            // sends just WORKPLACE_ID and WIFI_LIST, while d still reaches the repository as the
            // separate argument.
            if (!TextUtils.isEmpty(authDesc)) {
                params.put("AUTH_DESC", NET.createTextBody(authDesc));
            }

            return params;
        }

    }

    /**
     * Empty marker; only the success callback firing matters.
     */
    public static final class UploadWiFiResult implements UseCase.ResponseValue {

        public UploadWiFiResult() {
        }

    }
}
