/*
 * Asks the common repository for a product-group summary and hands the result to the use-case
 * callback. A ProductGroupSummaryRequest turns its fields into a flat parameter map, and
 * executeUseCase passes that map to getProductGroupSummary. The repository's callback then either
 * forwards an error message or wraps the raw payload in a ResponseValue. The payload stays untyped
 * until getProductGroup converts it through Gson.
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
import me.obteno.io.net.data.fm.ProductGroupData;

 /**
 *
 * Fetches the Product Group data from the repository.
 *
 * Class GetQuaveTraProductGroupSummary
 *
 **/

public class GetQuaveTraProductGroupSummary extends UseCase<GetQuaveTraProductGroupSummary.ProductGroupSummaryRequest, GetQuaveTraProductGroupSummary.ResponseValue> {

    private final CommonRepository repository;

    @Inject
    public GetQuaveTraProductGroupSummary(@NonNull CommonRepository repository) {
        // Construction fails at once with a NullPointerException carrying this message, so
        // executeUseCase can call the repository without checking for null.
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(GetQuaveTraProductGroupSummary.ProductGroupSummaryRequest requestValues) {

        repository.getProductGroupSummary(requestValues.toParams(),
                new CommonDataSource.RequestDataCallback() {

                    @Override
                    public void onError(final String message) {
                        // The repository's message is passed on unchanged.
                        getUseCaseCallback().onError(message);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // A RuntimeException thrown while wrapping the payload or inside the
                        // success callback is caught here and only logged. onError is not called
                        // for it, so the caller hears nothing more about this request.
                        try {
                            GetQuaveTraProductGroupSummary.ResponseValue responseValue =
                                    new GetQuaveTraProductGroupSummary.ResponseValue(data);

                            getUseCaseCallback().onSuccess(responseValue);
                        } catch (RuntimeException e) {
                            Logger.error(e.getMessage());
                        }
                    }
                });

    }

    public static final class ProductGroupSummaryRequest implements UseCase.RequestValues {

        public final String collectDate;
        public final DatePeriod.PERIOD period;
        public final String workplaceId;
        public final String productGroupId;
        public final HashMap extraParams;

        public ProductGroupSummaryRequest(String collectDate, DatePeriod.PERIOD period, String workplaceId, String productGroupId, HashMap extraParams) {
            this.collectDate = collectDate;
            this.period = period;
            this.workplaceId = workplaceId;
            this.productGroupId = productGroupId;
            this.extraParams = extraParams;
        }

        /**
         * Builds the query map. The date goes under COLLECT_DATE for DAILY or COLLECT_WEEK for
         * WEEKLY, and any other or null period sends no date key. For example, WEEKLY with an
         * empty workplaceId, productGroupId g and extraParams {PRODUCT_GROUP_ID: h} yields
         * {COLLECT_WEEK: collectDate, PRODUCT_GROUP_ID: h}.
         */
        public HashMap toParams(){
            HashMap params = new HashMap();

            if (DatePeriod.PERIOD.DAILY == period){
                params.put("COLLECT_DATE", collectDate);
            } else if (DatePeriod.PERIOD.WEEKLY == period){
                params.put("COLLECT_WEEK", collectDate);
            }

            // A null or empty workplace id is left out of the map rather than sent as a blank
            // value.
            if(!TextUtils.isEmpty(workplaceId)){
                params.put("WORKPLACE_ID", workplaceId);
            }

            // This key is written even when the id is null, since HashMap accepts null values.
            params.put("PRODUCT_GROUP_ID", productGroupId);

            // Extra entries are merged last, so any key here replaces the value set above.
            if (null != extraParams) {
                params.putAll(extraParams);
            }

            return params;
        }
    }

    /**
     * Keeps the raw response and converts it to {@link ProductGroupData} through Gson on request.
     */
    public static final class ResponseValue implements UseCase.ResponseValue {

        public final Object data;
        public Gson gson;

        public ResponseValue(@NonNull Object data) {
            this.data = data;
            this.gson = new Gson();
        }

        /**
         * Each call serializes data to JSON and parses it back as ProductGroupData, which turns a
         * map-shaped payload into a typed object. Every call repeats the conversion and returns a
         * new instance.
         */
        public ProductGroupData getProductGroup(){
            Type type = new TypeToken<ProductGroupData>() {}.getType();

            String jsonString = gson.toJson(data);

            return gson.fromJson(jsonString, type);
        }
    }
}
