/*
 * Fetches a summary for a single product from the common repository and delivers it through the
 * use-case callback. ProductSummaryRequest flattens its fields into a parameter map, and
 * executeUseCase sends that map to getProductSummary. The repository's callback either passes an
 * error message straight through or wraps the untyped payload in a ResponseValue. The payload
 * stays untyped until getProduct turns it into a ProductData.
 */
package me.obteno.io.architecture.fm.leader.sales.usecase;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import javax.inject.Inject;

import logging.Logger;
import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.DatePeriod;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.shared.telnolor.ProductData;

 /**
 *
 * Fetches the Product data from the repository.
 *
 * Class GetQuaveTraProductSummary
 *
 **/

public class GetQuaveTraProductSummary extends UseCase<GetQuaveTraProductSummary.ProductSummaryRequest, GetQuaveTraProductSummary.ResponseValue> {

    private final CommonRepository repository;

    @Inject
    public GetQuaveTraProductSummary(@NonNull CommonRepository repository) {
        // A null repository fails construction with this message, which keeps executeUseCase free
        // of null checks.
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(GetQuaveTraProductSummary.ProductSummaryRequest requestValues) {

        repository.getProductSummary(requestValues.toParams(),
                new CommonDataSource.RequestDataCallback() {

                    @Override
                    public void onError(final String message) {
                        // The message is forwarded exactly as the repository reported it.
                        getUseCaseCallback().onError(message);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // A RuntimeException raised while wrapping or delivering the payload is
                        // only logged. No onError follows, so the caller receives no further
                        // signal for this request.
                        try {
                            GetQuaveTraProductSummary.ResponseValue responseValue =
                                    new GetQuaveTraProductSummary.ResponseValue(data);

                            getUseCaseCallback().onSuccess(responseValue);
                        } catch (RuntimeException e) {
                            Logger.error(e.getMessage());
                        }
                    }
                });

    }

    public static final class ProductSummaryRequest implements UseCase.RequestValues {

        public final String collectDate;
        public final DatePeriod.PERIOD period;
        public final String workplaceId;
        public final String productId;
        public final HashMap extraParams;

        public ProductSummaryRequest(String collectDate, DatePeriod.PERIOD period, String workplaceId, String productId, HashMap extraParams) {
            this.collectDate = collectDate;
            this.period = period;
            this.workplaceId = workplaceId;
            this.productId = productId;
            this.extraParams = extraParams;
        }

        /**
         * The period picks the date key: DAILY gives COLLECT_DATE, WEEKLY gives COLLECT_WEEK, and
         * anything else, including null, omits the date. For example, DAILY with workplaceId w,
         * productId p and extraParams null gives {COLLECT_DATE: collectDate, WORKPLACE_ID: w,
         * PRODUCT_ID: p}.
         */
        public HashMap toParams(){
            HashMap params = new HashMap();

            if (DatePeriod.PERIOD.DAILY == period){
                params.put("COLLECT_DATE", collectDate);
            } else if (DatePeriod.PERIOD.WEEKLY == period){
                params.put("COLLECT_WEEK", collectDate);
            }

            // A null or empty workplace id adds no entry.
            if(!TextUtils.isEmpty(workplaceId)){
                params.put("WORKPLACE_ID", workplaceId);
            }

            // This key is always present, holding null if productId is null.
            params.put("PRODUCT_ID", productId);

            // These entries are applied after the fixed keys, so they win on any clash.
            if (null != extraParams) {
                params.putAll(extraParams);
            }

            return params;
        }
    }

    /**
     * Keeps the raw response and converts it to {@link ProductData} through Gson on request.
     */
    public static final class ResponseValue implements UseCase.ResponseValue {

        public final Object data;
        public Gson gson;

        public ResponseValue(@NonNull Object data) {
            this.data = data;
            this.gson = new Gson();
        }

        /**
         * Round-trips data through Gson, first to JSON and then to ProductData. Each call redoes
         * the conversion and yields a fresh object.
         */
        public ProductData getProduct(){
            Type type = new TypeToken<ProductData>() {}.getType();

            String jsonString = gson.toJson(data);

            return gson.fromJson(jsonString, type);
        }
    }
}
