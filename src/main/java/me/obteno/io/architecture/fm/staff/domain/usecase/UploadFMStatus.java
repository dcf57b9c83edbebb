/*
 * Sends a quantity status for a category through the injected FMRepository, choosing the endpoint
 * from a type code. The type also decides whether the quantity goes under the sold key or the
 * collected key. executeUseCase builds the map and passes it to the chosen call with one callback
 * made in the constructor, which maps success to an empty UploadStatusResult and forwards errors
 * with their message.
 */
package me.obteno.io.architecture.fm.staff.domain.usecase;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.FMDataSource;
import me.obteno.io.architecture.data.source.FMRepository;
import me.obteno.io.net.IORestClient;

/**
 * Uploads the sold or collected status of a category, by type.
 */

public class UploadFMStatus extends UseCase<UploadFMStatus.UploadStatusParams, UploadFMStatus.UploadStatusResult> {

    private final FMRepository repository;
    private final FMDataSource.RequestCallback callback;

    @Override
    public void executeUseCase(final UploadStatusParams requestValues) {

        // "2" maps to deleteRequest, "1" to fetchRequest, "3" to updateRequest and "4" to
        // confirmRequest. Any other type, or null, sends nothing and never calls back.
        if ("2".equals(UploadStatusParams.getType(requestValues))) {

            repository.deleteRequest(requestValues.toRequestMap(), callback);
        }

        else if ("1".equals(UploadStatusParams.getType(requestValues))) {

            repository.fetchRequest(requestValues.toRequestMap(), callback);
        }

        else if ("3".equals(UploadStatusParams.getType(requestValues))) {

            repository.updateRequest(requestValues.toRequestMap(), callback);
        }

        else if ("4".equals(UploadStatusParams.getType(requestValues))) {

            repository.confirmRequest(requestValues.toRequestMap(), callback);
        }
    }

    @Inject
    public UploadFMStatus(@NonNull FMRepository paymentsRepository) {

        this.repository = Preconditions.checkNotNull(paymentsRepository, "repository cannot be null");

        // One callback serves every type, so the caller cannot tell the endpoints apart by their
        // results.
        this.callback = new FMDataSource.RequestCallback() {
            @Override
            public void onSuccess() {

                UploadStatusResult responseValue = new UploadStatusResult();

                getUseCaseCallback().onSuccess(responseValue);
            }

            @Override
            public void onError(String message) {

                getUseCaseCallback().onError(message);
            }
        };

    }

    public static final class UploadStatusParams implements UseCase.RequestValues {

        public final String type;

        public final String collectDate;
        public final String workplaceId;
        public final String categoryId;
        public final String brandId;
        public final String quantity;

        /**
         * The argument order is type, date, category, workplace, brand, quantity.
         */
        public UploadStatusParams(String type, String collectDate, String categoryId, String workplaceId, String brandId, String quantity) {

            this.type = type;
            this.collectDate = collectDate;
            this.categoryId = categoryId;
            this.workplaceId = workplaceId;
            this.brandId = brandId;
            this.quantity = quantity;
        }

        public static String getType(UploadStatusParams requestValues) {
            return requestValues.type;
        }

        public HashMap toRequestMap() {

            HashMap map = IORestClient.newRequestMap();

            map.put("COLLECT_DATE", collectDate);
            map.put("CATEGORY_ID", categoryId);
            map.put("WORKPLACE_ID", workplaceId);

            // Only type "1" sends the quantity as NO_SOLD. Every other value, including "2", "3",
            // "4" and null, sends it as NO_COLLECT. For example, type "3" with quantity "5" puts
            // NO_COLLECT=5.
            if ("1".equals(type)) {

                map.put("NO_SOLD", quantity);
            }

            else {
                map.put("NO_COLLECT", quantity);
            }

            // A null or empty brandId leaves BRAND_ID out of the map entirely, rather than sending
            // it blank.
            if (!TextUtils.isEmpty(brandId)) {

                map.put("BRAND_ID", brandId);
            }

            return map;
        }
    }

    public static final class UploadStatusResult implements UseCase.ResponseValue {

        public UploadStatusResult() {}
    }
}
