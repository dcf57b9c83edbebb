/*
 * Loads a workplace's detail. The request carries a workplace id and an optional date range. The
 * id is sent as a WORKPLACE_ID header, alongside a JSON body built from a RequestParam. The
 * repository callback is adapted to the use case callback: a loaded PlaceDetail is wrapped in a
 * PlaceDetailResult and passed to onSuccess, and a failure becomes onError.
 */
package me.obteno.io.architecture.place.detail.domain.usecase;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

import javax.inject.Inject;

import me.obteno.data.network.util.CoreNet;

import data.PlaceDetailDataSource;
import data.PlaceDetailRepository;

import kotlin.jvm.JvmField;

import me.obteno.io.architecture.UseCase;

import me.obteno.io.net.data.PlaceDetail;

import okhttp3.RequestBody;

import util.WorkplaceUtils;

public class GetPlaceDetail extends UseCase<GetPlaceDetail.PlaceDetailRequest, GetPlaceDetail.PlaceDetailResult> {

    private final PlaceDetailRepository repository;

    @Inject
    public GetPlaceDetail(@NonNull PlaceDetailRepository repository) {
        // Fails fast with a NullPointerException at construction, rather than on the first
        // execution.
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(PlaceDetailRequest httpRequest) {
        repository.getPlaceDetail(httpRequest.getHeaders(), httpRequest.toRequestBody(), new PlaceDetailDataSource.PlaceDetailCallback() {
            @Override
            public void onFailure() {
                // The repository's failure callback carries no reason, so a fixed message is
                // passed on instead.
                getUseCaseCallback().onError("");
            }

            @Override
            public void onLoaded(PlaceDetail detail) {

                PlaceDetailResult result = new PlaceDetailResult(detail);
                getUseCaseCallback().onSuccess(result);
            }
        });

    }

    /**
     * Shape of the JSON body sent by toRequestBody; the Gson annotations give each field's JSON
     * key.
     */
    public static class RequestParam implements Serializable {
        @Expose
        @SerializedName("workplaceId")
        @JvmField
        String workplaceId;

        @Expose
        @SerializedName("startDate")
        @JvmField
        String startDate;

        @Expose
        @SerializedName("endDate")
        @JvmField
        String endDate;

        @Expose
        @SerializedName("page")
        @JvmField
        String page;

        @Expose
        @SerializedName("records")
        @JvmField
        String records;

        /**
         * Private, so only code inside GetPlaceDetail, here toRequestBody, can build one.
         */
        private RequestParam() {
        }
    }

    public static final class PlaceDetailRequest implements UseCase.RequestValues {

        public final String workplaceId;
        public final String startDate;
        public final String endDate;

        public PlaceDetailRequest(String workplaceId, String startDate, String endDate) {
            this.workplaceId = workplaceId;
            this.startDate = startDate;
            this.endDate = endDate;
        }

        /**
         * The workplace id travels as a header as well as in the body; each call builds a new map.
         */
        public HashMap<String, String> getHeaders() {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("WORKPLACE_ID", workplaceId);
            return headers;
        }

        public RequestBody toRequestBody() {
            RequestParam requestParam = new RequestParam();
            // Empty or null dates stay unset instead of being copied. For example, startDate ""
            // with endDate "X" sets only endDate and workplaceId on the RequestParam.
            if (!TextUtils.isEmpty(startDate))
                requestParam.startDate = startDate;

            if (!TextUtils.isEmpty(endDate))
                requestParam.endDate = endDate;

            // Copied unconditionally, even when null or empty.
            requestParam.workplaceId = workplaceId;


            return CoreNet.INSTANCE.createJsonBody(WorkplaceUtils.toJson(requestParam));
        }
    }

    public static final class PlaceDetailResult implements UseCase.ResponseValue {

        public final PlaceDetail data;

        public PlaceDetailResult(PlaceDetail data) {
            this.data = data;
        }

        public PlaceDetail getData() {
            return data;
        }
    }
}
