/*
 * Requests a product's trend over a date range from the common repository and passes the result to
 * the use-case callback. ProductTrendRequest formats the DatePeriod bounds into start and end
 * keys, and executeUseCase hands the map to getProductTrend. onLoaded wraps the list, paging flag
 * and cursor in a ProductTrendResponse. onFailure has no message of its own, so the callback
 * receives a fixed error text.
 */
package me.obteno.io.architecture.fm.leader.sales.usecase;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import app.datetime.DateTimeUtils;
import logging.Logger;
import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.DatePeriod;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;

/**
 *
 * Fetches the Product trend data from the repository.
 *
 * Class GetQuaveTraProductTrend
 *
 **/

public class GetQuaveTraProductTrend extends UseCase<GetQuaveTraProductTrend.ProductTrendRequest, GetQuaveTraProductTrend.ProductTrendResponse> {

    private final CommonRepository repository;

    @Inject
    public GetQuaveTraProductTrend(@NonNull CommonRepository repository) {
        // Rejects a null repository up front with this message, so later calls can rely on it.
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(GetQuaveTraProductTrend.ProductTrendRequest requestValues) {

        repository.getProductTrend(requestValues.toParams(),
            new CommonDataSource.TrendListCallback() {
                @Override
                public void onFailure() {
                    // The failure callback has no parameters, so the same constant message is
                    // reported for every failure.
                    getUseCaseCallback().onError("onDataNotAvailable");
                }

                @Override
                public void onLoaded(List trends, boolean hasMore, String cursor) {
                    // A RuntimeException from building or delivering the response is logged, and
                    // no error is sent to the caller afterwards.
                    try {
                        GetQuaveTraProductTrend.ProductTrendResponse responseValue =
                                new GetQuaveTraProductTrend.ProductTrendResponse(trends, hasMore, cursor);

                        getUseCaseCallback().onSuccess(responseValue);
                    } catch (RuntimeException e) {
                        Logger.error(e.getMessage());
                    }
                }

            });

    }

    public static final class ProductTrendRequest implements UseCase.RequestValues {

        public final DatePeriod datePeriod;
        public final String workplaceId;
        public final String productId;
        public final HashMap extraParams;

        public ProductTrendRequest(DatePeriod datePeriod, String workplaceId, String productId, HashMap extraParams) {
            this.datePeriod = datePeriod;
            this.workplaceId = workplaceId;
            this.productId = productId;
            this.extraParams = extraParams;
        }

        /**
         * datePeriod must not be null, since getPeriod is called unguarded. DAILY formats both
         * bounds with ISO_DATE as START_DATE and END_DATE, WEEKLY formats them with WEEK_YEAR as
         * START_WEEK and END_WEEK, and other periods send no range.
         */
        public HashMap toParams(){
            HashMap params = new HashMap();

            if (DatePeriod.PERIOD.DAILY == datePeriod.getPeriod()) {
                params.put("START_DATE", DateTimeUtils.ISO_DATE.print(datePeriod.getStart()));
                params.put("END_DATE", DateTimeUtils.ISO_DATE.print(datePeriod.getEnd()));
            } else if (DatePeriod.PERIOD.WEEKLY == datePeriod.getPeriod()) {
                params.put("START_WEEK", DateTimeUtils.WEEK_YEAR.print(datePeriod.getStart()));
                params.put("END_WEEK", DateTimeUtils.WEEK_YEAR.print(datePeriod.getEnd()));
            }

            // A workplace id is only sent when it is neither null nor empty.
            if(!TextUtils.isEmpty(workplaceId)){
                params.put("WORKPLACE_ID", workplaceId);
            }

            // This key is added even if productId is null.
            params.put("PRODUCT_ID", productId);

            // Merged after everything else, so an extra entry can replace PRODUCT_ID or a range
            // key.
            if (null != extraParams) {
                params.putAll(extraParams);
            }

            return params;
        }
    }

    public static final class ProductTrendResponse implements UseCase.ResponseValue {

        public final List trends;
        /**
         * hasMore and cursor are stored exactly as onLoaded delivered them; nothing here reads
         * them.
         */
        public final boolean hasMore;
        public final String cursor;
        public Gson gson;

        public ProductTrendResponse(List trends, boolean hasMore, String cursor) {
            this.trends = trends;
            this.hasMore = hasMore;
            this.cursor = cursor;
            this.gson = new Gson();
        }

        /**
         * Hands back the same list instance that the repository delivered.
         */
        public List getTrends(){
            return trends;
        }
    }
}
